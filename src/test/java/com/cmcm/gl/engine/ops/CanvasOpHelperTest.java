/*
 * Checks that each drawAssist call records exactly one op on the recording canvas, in call order,
 * that the op's context targets the node passed in, and that its handler is an AssistDrawOp.
 */
package com.cmcm.gl.engine.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.gl.assist.AssistNode;
import com.cmcm.gl.engine.param.DrawParams;
import com.cmcm.gl.engine.pipeline.PassState;
import com.cmcm.gl.engine.pipeline.PassTarget;
import com.cmcm.gl.engine.render.op.CanvasOp;
import com.cmcm.gl.view.GLES20RecordingCanvas;

import org.junit.Test;

public class CanvasOpHelperTest {

    @Test
    public void drawAssistRecordsOneOpPerNodeInOrder() {
        GLES20RecordingCanvas canvas = new GLES20RecordingCanvas();
        AssistNode first = new AssistNode();
        AssistNode second = new AssistNode();
        CanvasOpHelper.drawAssist(canvas, first);
        CanvasOpHelper.drawAssist(canvas, second);

        // Two calls give two ops; separate nodes are never merged into one op.
        assertEquals(2, canvas.ops.size());
        assertSame(first, canvas.ops.get(0).context.target);
        assertSame(second, canvas.ops.get(1).context.target);
        // Every handler must accept all three execute forms on fresh pass objects without
        // throwing; no result is checked.
        for (CanvasOp op : canvas.ops) {
            assertTrue(op.handler instanceof CanvasOpHelper.AssistDrawOp);
            op.handler.execute(0, new PassTarget());
            op.handler.execute(0, new PassTarget(), new DrawParams());
            op.handler.execute(new PassState());
        }
    }
}
