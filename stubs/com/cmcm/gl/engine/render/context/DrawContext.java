// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.engine.render.context;

public class DrawContext {
    /**
     * What the op draws, or carries.
     */
    public Object target;

    public static DrawContext obtain() {
        return new DrawContext();
    }
}
