/*
 * Keeps a target and an offset; update, called once per frame, moves the offset part of the way,
 * and getOffset reads it.
 */
package com.elbelix.live.effect.animation;

/**
 * An offset that eases toward its target: each update closes the sensitivity's share of the gap,
 * less the friction's share of that step.
 */
public class SwipeTracker {
    private float sensitivity = 1f;
    private float friction;
    private float target;
    private float offset;

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public void setOpacity(float target) {
        this.target = target;
    }

    public void update() {
        // Target 100, offset 0, sensitivity 0.5 and friction 0.2: the first step adds 100·0.5·0.8
        // = 40. A friction of 1 freezes the offset.
        offset += (target - offset) * sensitivity * (1f - friction);
    }

    public float getOffset() {
        return offset;
    }
}
