// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.engine.render.handler;

import com.cmcm.gl.engine.param.DrawParams;
import com.cmcm.gl.engine.pipeline.PassState;
import com.cmcm.gl.engine.pipeline.PassTarget;

/**
 * Runs a recorded op in the renderer's passes.
 */
public abstract class OpHandler {
    public abstract void execute(int pass, PassTarget op);

    public abstract void execute(int pass, PassTarget op, DrawParams params);

    public abstract void execute(PassState op);
}
