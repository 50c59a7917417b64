/*
 * Builds a fire scene with three shader layers (skull, jaw, flame) held under one model scene, and
 * animates them each frame from two cycle timers, a gravity-driven tilt value and a swipe tracker.
 * The constructor runs init, which builds the layers before creating the animators and registering
 * a gravity listener and a visibility listener. The listeners only push values into the tilt
 * sensor and swipe tracker. render reads those values into alpha and uniforms first and advances
 * every animator afterwards, so each frame shows what the previous update produced.
 */
package com.elbelix.fire;

import android.hardware.Sensor;

import com.elbelix.live.effect.EffectContext;
import com.elbelix.live.effect.animation.CycleTimer;
import com.elbelix.live.effect.animation.SwipeTracker;
import com.elbelix.live.effect.animation.TiltSensor;
import com.elbelix.live.effect.base.FireThemeBase;
import com.elbelix.live.effect.listener.OrientationListener;
import com.elbelix.live.effect.listener.VisibilityListener;
import com.elbelix.effect.core.config.ModelScene;
import com.elbelix.effect.core.config.RenderNode;
import com.elbelix.live.effect.render.ThemeLayer;

public class FireThemeRenderer extends FireThemeBase {

    private ModelScene scene;

    private ThemeLayer skullLayer;
    private ThemeLayer jawLayer;
    private ThemeLayer flameLayer;

    private CycleTimer swayTimer;
    private CycleTimer pulseTimer;

    private TiltSensor tiltSensor;
    private SwipeTracker swipeTracker;

    public FireThemeRenderer(EffectContext context) {
        super(context);

        init();
    }

    private void buildLayers() {
        scene = new ModelScene(context);
        scene.setSize(70f);
        // The callback does nothing, so the scene does no extra work of its own during render.
        scene.setCallback(new RenderNode.RenderNodeCallback() {
            @Override
            public void onRender() {}
        });
        addLayer(scene);

        skullLayer = new ThemeLayer(context, "fire_theme_skull");
        skullLayer.setGradient("skull_col_grad");
        skullLayer.setLoop(true);
        skullLayer.setTimeline(0, 300f, 1000f);
        skullLayer.setShaders("fire_theme_skull_vsh", "fire_theme_skull_fsh");
        addLayer(skullLayer);

        jawLayer = new ThemeLayer(context, "fire_theme_jaw");
        jawLayer.setGradient("skull_col_grad");
        jawLayer.setLoop(true);
        jawLayer.setTimeline(0, 300f, 1000f);
        jawLayer.setShaders("fire_theme_skull_vsh", "fire_theme_skull_fsh");
        addLayer(jawLayer);

        flameLayer = new ThemeLayer(context, "fire_theme_flame");
        flameLayer.setGradient("flame_col_grad");
        flameLayer.setShaders("fire_theme_flame_vsh", "fire_theme_flame_fsh");
        flameLayer.setLoop(true);
        // Only the flame layer gets a fixed rotation; the skull and jaw keep their default.
        flameLayer.getParams().rotation = -4.5f;
        flameLayer.setTimeline(0, 300f, 1000f);

        // The flame starts fully transparent; render replaces this alpha every frame with the
        // swipe tracker's output.
        flameLayer.setAlpha(0);
        addLayer(flameLayer);

        // Each layer was already passed to addLayer and is now also attached to the scene, so the
        // scene's yaw, alpha and uniforms reach all three.
        scene.addLayer(skullLayer);
        scene.addLayer(jawLayer);
        scene.addLayer(flameLayer);
    }

    @Override
    public void render(int offset, int totalDistance, float alpha) {
        flameLayer.setAlpha(swipeTracker.getOffset());

        // Tilt and pulse go on the scene's uniforms, shared by every layer; the sway offset goes
        // only on the jaw, so only the jaw sways.
        scene.getUniforms().offset = tiltSensor.getTilt();
        scene.getUniforms().pulse = pulseTimer.getValue();
        jawLayer.getUniforms().offset = swayTimer.getValue();

        // Updates run after the reads above; moving them earlier would show this frame's values at
        // once rather than one frame late.
        tiltSensor.update();
        swayTimer.update();
        pulseTimer.update();
        swipeTracker.update();

        // Yaw is offset scaled by 1/1032, so offset 516 gives yaw 0.5 and offset 0 gives 0.
        scene.setYaw(offset / 1032f);
        scene.draw();
        scene.setAlpha(alpha * 255f);
    }

    public void init() {
        buildLayers();

        // Sway drives the jaw offset with a 3000 period and amplitude 30, and is set not to
        // repeat.
        swayTimer = new CycleTimer();
        swayTimer.setPeriod(3000f);
        swayTimer.setAmplitude(30f);
        swayTimer.setRepeat(false);

        // Pulse feeds the scene's pulse uniform; its repeat setting is left at the default.
        pulseTimer = new CycleTimer();
        pulseTimer.setPeriod(5000f);
        pulseTimer.setAmplitude(20f);

        // The tilt value itself comes only from the gravity listener below.
        tiltSensor = new TiltSensor();
        tiltSensor.setSensitivity(0.175f);
        tiltSensor.setRange(0f, 40f);

        swipeTracker = new SwipeTracker();
        swipeTracker.setSensitivity(0.175f);
        swipeTracker.setFriction(0.5f);

        context.getSensorHub().registerListener(new OrientationListener() {
            @Override
            public void onValues(float[] values) {
                if (values != null) {
                    // For TYPE_GRAVITY these are the y and z gravity components in m/s².
                    float y = values[1],
                          z = values[2];

                    float g = 9.78f;
                    float p = 90f;
                    float angle;

                    float w = 10f;

                    // Negative y is clamped to 0, and when z is negative y is raised to at least
                    // 9.
                    if (y < 0f) y = 0f;
                    if (z < 0f && y < 9f) y = 9f;

                    // The sign of z picks the direction: with z > 0 and y = 4.78, angle = (9.78 -
                    // 4.78) * 90 / 10 = 45; with y = 9.78 it is 0; with z < 0 and y clamped to 9,
                    // angle = (9 - 9.78) * 9 = -7.02.
                    if (z > 0f) {
                        angle = (g - y) * p / w;
                    } else {
                        angle = (y - g) * p / w;
                    }
                    tiltSensor.setTilt(angle);
                }
            }
        }, Sensor.TYPE_GRAVITY);

        // Showing sets the swipe tracker's opacity to 255 and hiding sets it to 0.
        context.getSensorHub().registerListener(new VisibilityListener() {
            @Override
            public void onShow() {
                swipeTracker.setOpacity(255f);
            }

            @Override
            public void onHide() {
                swipeTracker.setOpacity(0f);
            }
        });
    }
}
