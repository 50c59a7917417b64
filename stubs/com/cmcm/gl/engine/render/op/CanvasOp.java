// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.engine.render.op;

import com.cmcm.gl.engine.render.context.DrawContext;
import com.cmcm.gl.engine.render.handler.OpHandler;

public class CanvasOp {
    public DrawContext context;
    public OpHandler handler;

    public static CanvasOp obtain() {
        return new CanvasOp();
    }
}
