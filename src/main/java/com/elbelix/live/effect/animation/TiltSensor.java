/*
 * Stores a target and a current tilt; each update clamps the target to the range, then moves the
 * tilt toward it.
 */
package com.elbelix.live.effect.animation;

/**
 * A tilt that follows its target, held in a range, by the sensitivity's share of the gap at each
 * update.
 */
public class TiltSensor {
    private float sensitivity = 1f;
    private float min = -Float.MAX_VALUE;
    private float max = Float.MAX_VALUE;
    private float target;
    private float tilt;

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public void setTilt(float target) {
        this.target = target;
    }

    public void update() {
        // Range -30 to 30, target 50, tilt 0 and sensitivity 0.25: the target counts as 30 and the
        // tilt becomes 7.5. A sensitivity of 1 jumps straight there.
        tilt += (Math.max(min, Math.min(max, target)) - tilt) * sensitivity;
    }

    public float getTilt() {
        return tilt;
    }
}
