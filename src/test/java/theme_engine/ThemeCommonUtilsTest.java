/*
 * Checks ThemeCommonUtils helpers by name: reading a float from an array, converting screen
 * coordinates, giving the current time as digits, and returning null for an unknown name.
 */
package theme_engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import theme_engine.script.CommandParser.ParameterObject;

@RunWith(RobolectricTestRunner.class)
public class ThemeCommonUtilsTest {
    private final ThemeCommonUtils utils = new ThemeCommonUtils();

    @Test
    public void floatFromArrayGivesZeroOutOfRange() {
        ParameterObject array = new ParameterObject(new float[]{1f, 2f, 3f});
        // The index 2.9 is cut to 2 and reads 3; index 3 is past the end and -1 is before the
        // start, and both give 0.
        assertEquals(3f, utils.call("getFloatFromArray", array, new ParameterObject(2.9f)).mFValue, 0f);
        assertEquals(0f, utils.call("getFloatFromArray", array, new ParameterObject(3f)).mFValue, 0f);
        assertEquals(0f, utils.call("getFloatFromArray", array, new ParameterObject(-1f)).mFValue, 0f);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    public void convertsScreenToGlCoordinates() {
        ParameterObject result = utils.call("conversionCoordinatesSG",
                new ParameterObject(100f), new ParameterObject(100f));
        // On a 400 by 800 screen at density 1, (100, 100) maps to (100 − 200, 400 − 100), so the
        // origin is at the centre and y points up.
        assertArrayEquals(new float[]{-100f, 300f}, result.mFAValue, 0f);
    }

    @Test
    public void timeArrayHasOneDigitPerPlace() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int[] digits = utils.call("getTimeArray").mIAValue;
        // The hour has no leading zero, so 9:05:07 gives the 5 digits 9, 0, 5, 0, 7; the tens of
        // minutes and of seconds sit 4th and 2nd from the end.
        assertEquals(hour >= 10 ? 6 : 5, digits.length);
        for (int digit : digits) {
            assertTrue(digit >= 0 && digit <= 9);
        }
        assertTrue(digits[digits.length - 4] <= 5 && digits[digits.length - 2] <= 5);
    }

    @Test
    public void unknownNameGivesNull() {
        assertNull(utils.call("getNothing"));
    }
}
