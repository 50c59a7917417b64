/*
 * Script function that turns an accelerometer reading along one axis into a tilt angle with the
 * arcsine.
 */
package com.themescript.engine.core.functions;

import android.hardware.SensorManager;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

/**
 * gravityToAngle: a gravity reading along one axis, in m/s², to the degrees that axis is tilted.
 */
public class SensorConverter implements ScriptFunction {
    @Override
    public ParameterObject call(String funcName, ParameterObject... params) {
        if ("gravityToAngle".equals(funcName)) {
            // Clamping to [-1, 1] keeps asin defined when a reading exceeds gravity during motion:
            // half of GRAVITY_EARTH gives 30 degrees, and a reading of 12 gives 90.
            float ratio = Math.max(-1f, Math.min(1f, params[0].mFValue / SensorManager.GRAVITY_EARTH));
            return new ParameterObject((float) Math.toDegrees(Math.asin(ratio)));
        }
        return null;
    }
}
