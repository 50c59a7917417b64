/*
 * Feeds gravity readings through a Robolectric sensor to the renderer and checks, frame by frame,
 * the scene's offset uniform, the flame layer's alpha, and the scene's yaw and alpha. Layer 0 must
 * be the ModelScene and layer 3 the flame node.
 */
package com.elbelix.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.elbelix.effect.core.config.ModelScene;
import com.elbelix.effect.core.config.RenderNode;
import com.elbelix.live.effect.EffectContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class FireThemeRendererTest {

    @Test
    public void framesFollowTiltVisibilityAndHost() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        sensors.addSensor(gravity);
        EffectContext context = new EffectContext(app);
        FireThemeRenderer renderer = new FireThemeRenderer(context);
        ModelScene scene = (ModelScene) renderer.layers.get(0);
        RenderNode flame = renderer.layers.get(3);

        // y 0 with z up tilts to 88.02, held at 40; the tilt closes 0.175 of the gap a frame
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gravity).setValues(new float[]{0f, 0f, 1f}).build());
        context.getSensorHub().setVisible(true);
        renderer.render(0, 1032, 1f);
        renderer.render(0, 1032, 1f);
        // After two frames the offset is 7, which is 0.175 of the gap of 40.
        assertEquals(7f, scene.getUniforms().offset, 1e-4f);
        float lastAlpha = flame.alpha;
        assertTrue(lastAlpha > 0f);
        // Over 100 more frames the flame alpha must never fall and never pass 255, and the offset
        // settles at 40 within 0.01.
        for (int i = 0; i < 100; i++) {
            renderer.render(0, 1032, 1f);
            assertTrue(flame.alpha >= lastAlpha && flame.alpha <= 255f);
            lastAlpha = flame.alpha;
        }
        assertEquals(40f, scene.getUniforms().offset, 0.01f);
        assertEquals(255f, flame.alpha, 1f);

        // z down holds y at 9 or more: the angle is below 0, held at 0
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gravity).setValues(new float[]{0f, 9f, -1f}).build());
        // Once hidden, the flame must fade to below 1 within 100 frames.
        context.getSensorHub().setVisible(false);
        for (int i = 0; i < 100; i++) {
            renderer.render(516, 1032, 0.5f);
        }
        assertEquals(0f, scene.getUniforms().offset, 0.01f);
        assertTrue(flame.alpha < 1f);
        // The scene yaw equals the third render argument, 0.5, and the scene alpha is 255 times
        // that value, 127.5.
        assertEquals(0.5f, scene.yaw, 0f);
        assertEquals(127.5f, scene.alpha, 0f);
    }
}
