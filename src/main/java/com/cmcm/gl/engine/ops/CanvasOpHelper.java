/*
 * Records an assist node into a recording canvas's op list as a canvas op whose handler draws
 * nothing, so the node travels with the other recorded ops.
 */
package com.cmcm.gl.engine.ops;

import com.cmcm.gl.assist.AssistNode;
import com.cmcm.gl.engine.param.DrawParams;
import com.cmcm.gl.engine.pipeline.PassState;
import com.cmcm.gl.engine.pipeline.PassTarget;
import com.cmcm.gl.engine.render.context.DrawContext;
import com.cmcm.gl.engine.render.handler.OpHandler;
import com.cmcm.gl.engine.render.op.CanvasOp;
import com.cmcm.gl.view.GLES20RecordingCanvas;

public class CanvasOpHelper {
    public static final String TAG = "AssistTag";
    /**
     * One handler instance is shared by every op this helper records; it has no fields, so each op
     * can point to the same object.
     */
    private static AssistDrawOp sDefaultOp = new AssistDrawOp();

    /**
     * The node is reachable from the added op only through its context's target field.
     */
    public static void drawAssist(GLES20RecordingCanvas glCanvas, AssistNode assist){
        DrawContext ctx = DrawContext.obtain();

        ctx.target = assist;

        CanvasOp canvasOp = CanvasOp.obtain();

        canvasOp.context = ctx;
        canvasOp.handler = sDefaultOp;

        glCanvas.addOp(canvasOp);
    }

    // Handler that does nothing when executed; the op only carries the assist node.
    static class AssistDrawOp extends OpHandler {

        @Override
        public void execute(int pass, PassTarget op) {

        }

        @Override
        public void execute(int pass, PassTarget op,
                            DrawParams params) {

        }

        @Override
        public void execute(PassState op) {

        }
    }

}
