/*
 * Holds a layer's drawing settings as public fields that the renderer reads, set through plain
 * setters; the name is fixed at construction. ModelScene draws its layers through the dispatchDraw
 * inherited from RenderNode.
 */
package com.elbelix.live.effect.render;

import com.elbelix.effect.core.EffectContext;
import com.elbelix.effect.core.config.RenderNode;

/**
 * A named layer of a theme, with the gradient, timeline and shaders that the renderer draws it
 * with.
 */
public class ThemeLayer extends RenderNode {
    final EffectContext context;
    public final String name;
    public String gradient;
    public boolean loop;
    public int timelineStart;
    public float timelineDuration;
    public float timelinePeriod;
    public String vertexShader;
    public String fragmentShader;

    public ThemeLayer(EffectContext context, String name) {
        this.context = context;
        this.name = name;
    }

    public void setGradient(String gradient) {
        this.gradient = gradient;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * All three timeline values are set together, so changing one means passing the current values
     * of the other two back in.
     */
    public void setTimeline(int start, float duration, float period) {
        timelineStart = start;
        timelineDuration = duration;
        timelinePeriod = period;
    }

    /**
     * Both shaders are replaced together, and the strings are stored as given.
     */
    public void setShaders(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
