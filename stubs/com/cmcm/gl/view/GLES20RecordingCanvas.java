// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.view;

import com.cmcm.gl.engine.render.op.CanvasOp;

import java.util.ArrayList;
import java.util.List;

/**
 * Records ops in order, for the renderer to replay.
 */
public class GLES20RecordingCanvas {
    public final List<CanvasOp> ops = new ArrayList<CanvasOp>();

    public void addOp(CanvasOp op) {
        ops.add(op);
    }
}
