/*
 * Keeps elapsed time, which update advances from the uptime clock, and getValue maps it onto the
 * sine, so update runs once per frame before getValue. Repeating timers wrap the time by the
 * period; the others clamp it.
 */
package com.elbelix.live.effect.animation;

import android.os.SystemClock;

/**
 * A sine wave over time: amplitude·sin(2π·t/period). One that does not repeat rests after one
 * period.
 */
public class CycleTimer {
    private float period = 1000f;
    private float amplitude = 1f;
    private boolean repeat = true;
    private float time;
    private long lastUpdate = -1;

    public void setPeriod(float millis) {
        period = millis;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Advances by the time since the last update; the first update starts the clock.
     */
    public void update() {
        long now = SystemClock.uptimeMillis();
        if (lastUpdate >= 0) {
            time += now - lastUpdate;
            // Repeating wraps: with a 1000 ms period, 1250 ms becomes 250, a quarter turn, where
            // the value equals the amplitude. A timer that does not repeat holds at 1000, where
            // sin(2π) is about 0.
            time = repeat ? time % period : Math.min(time, period);
        }
        lastUpdate = now;
    }

    public float getValue() {
        // Before the second update the time is still 0, so the value is 0.
        return amplitude * (float) Math.sin(2 * Math.PI * time / period);
    }
}
