/*
 * Groups theme layers under one scene node, with a size and a yaw that the renderer reads. Drawing
 * runs the scene's own callback first, then each layer's callback, in the order the layers were
 * added.
 */
package com.elbelix.effect.core.config;

import com.elbelix.effect.core.EffectContext;
import com.elbelix.live.effect.render.ThemeLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene of layers, turned by its yaw.
 */
public class ModelScene extends RenderNode {
    final EffectContext context;
    public float size;
    public float yaw;
    public final List<ThemeLayer> layers = new ArrayList<ThemeLayer>();

    public ModelScene(EffectContext context) {
        this.context = context;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void addLayer(ThemeLayer layer) {
        layers.add(layer);
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void draw() {
        // The scene's callback runs before any layer's, so whatever it changes is in place when
        // the layers draw.
        dispatchDraw();
        for (ThemeLayer layer : layers) {
            layer.dispatchDraw();
        }
    }
}
