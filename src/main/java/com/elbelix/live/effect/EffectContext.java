/*
 * Extends the core effect context with one SensorHub, built from the same Android Context at
 * construction and shared by every effect that asks for it.
 */
package com.elbelix.live.effect;

import android.content.Context;

/**
 * The live effects' context, with the hub that hands them sensor readings and the theme's
 * visibility.
 */
public class EffectContext extends com.elbelix.effect.core.EffectContext {
    private final SensorHub sensorHub;

    public EffectContext(Context context) {
        super(context);
        sensorHub = new SensorHub(context);
    }

    public SensorHub getSensorHub() {
        return sensorHub;
    }
}
