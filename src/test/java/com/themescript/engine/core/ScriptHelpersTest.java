/*
 * Calls each script helper directly and checks results by function name, and checks that every
 * helper returns null for a name it does not serve.
 */
package com.themescript.engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import com.themescript.engine.core.functions.CalculateFunction;
import com.themescript.engine.core.functions.ProductFunction;
import com.themescript.engine.core.functions.SensorConverter;
import com.themescript.engine.core.functions.SettingsFunction;
import com.themescript.engine.core.functions.TimeDateFunction;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

@RunWith(RobolectricTestRunner.class)
public class ScriptHelpersTest {
    private static ParameterObject value(float f) {
        return new ParameterObject(f);
    }

    @Test
    public void helpersComputeTheirValues() {
        // pow(2, 3) is 8, subtract(2, 3) is 2 − 3 = −1, and divide(5, 2) keeps the fraction, 2.5.
        assertEquals(8f, new MathHelper.MathFunction().call("pow", value(2f), value(3f)).mFValue, 0f);
        assertEquals(-1f, new CalculateFunction().call("subtract", value(2f), value(3f)).mFValue, 0f);
        assertEquals(2.5f, new CalculateFunction().call("divide", value(5f), value(2f)).mFValue, 0f);
        assertEquals(Build.MODEL, new ProductFunction().call("getModel").mSValue);
        SensorConverter sensor = new SensorConverter();
        // Half of 9.80665 gives 30, the angle whose sine is 0.5; -12 is beyond one full gravity
        // and gives -90.
        assertEquals(30f, sensor.call("gravityToAngle", value(9.80665f / 2)).mFValue, 1e-3f);
        assertEquals(-90f, sensor.call("gravityToAngle", value(-12f)).mFValue, 0f);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR),
                new TimeDateFunction().call("getYear").mFValue, 0f);

        ParameterObject stored = value(4f);
        // Settings is one shared instance: get hands back the very object that was set under the
        // same name, not a copy.
        SettingsFunction.getInstance().call("set", new ParameterObject("speed"), stored);
        assertSame(stored, SettingsFunction.getInstance().call("get", new ParameterObject("speed")));
    }

    @Test
    public void unservedNamesGiveNull() {
        // All six helpers keep the rule that an unknown name gives null, whatever the arguments.
        ScriptFunction[] helpers = {new MathHelper.MathFunction(), new CalculateFunction(), new ProductFunction(),
                new SensorConverter(), SettingsFunction.getInstance(), new TimeDateFunction()};
        for (ScriptFunction helper : helpers) {
            assertNull(helper.call("noSuchFunction", value(1f)));
        }
    }
}
