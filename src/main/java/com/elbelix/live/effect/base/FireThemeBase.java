/*
 * Base for fire themes that keeps the live effect context and a list of render nodes; subclasses
 * implement render for each frame, given an offset, a total distance and an alpha.
 */
package com.elbelix.live.effect.base;

import com.elbelix.effect.core.config.RenderNode;
import com.elbelix.live.effect.EffectContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of a fire live theme: its layers, in the order added, and a frame render.
 */
public abstract class FireThemeBase {
    protected EffectContext context;
    /**
     * Public, so callers can also read or change the list directly.
     */
    public final List<RenderNode> layers = new ArrayList<RenderNode>();

    public FireThemeBase(EffectContext context) {
        this.context = context;
    }

    public void addLayer(RenderNode layer) {
        layers.add(layer);
    }

    public abstract void render(int offset, int totalDistance, float alpha);
}
