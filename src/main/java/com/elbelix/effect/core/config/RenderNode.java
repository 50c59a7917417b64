/*
 * Base node whose draw hook runs an optional callback; subclasses such as ParticleEmitter override
 * dispatchDraw to add per-frame work on top of it.
 */
package com.elbelix.effect.core.config;

/**
 * The base of what is drawn: its alpha, its shader uniforms and parameters, and a callback at
 * each draw. The renderer reads the public state.
 */
public class RenderNode {
    /**
     * 255 is full opacity, the value that BaseConfig.reset restores.
     */
    public float alpha = 255f;
    private RenderNodeCallback callback;
    /**
     * Uniforms and params are created once and handed out by reference, so callers change their
     * fields in place rather than replacing them.
     */
    private final Uniforms uniforms = new Uniforms();
    private final Params params = new Params();

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setCallback(RenderNodeCallback callback) {
        this.callback = callback;
    }

    public void dispatchDraw() {
        // With no callback set, drawing does nothing in this base class.
        if (callback != null) {
            callback.onRender();
        }
    }

    public Uniforms getUniforms() {
        return uniforms;
    }

    public Params getParams() {
        return params;
    }

    public interface RenderNodeCallback {
        void onRender();
    }

    public static class Uniforms {
        public float offset;
        public float pulse;
    }

    public static class Params {
        public float rotation;
    }
}
