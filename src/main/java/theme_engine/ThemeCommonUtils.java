/*
 * Script-callable helpers for array lookup, coordinate conversion and the current time. The call
 * method maps a function name to one helper and wraps the result in a ParameterObject. Each time
 * getter reads a fresh Calendar, so it reports the moment of the call in the default time zone.
 */
package theme_engine;

import com.cmcm.gl.engine.c3dengine.utils.CoordinateConverter;

import java.util.Calendar;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;

public class ThemeCommonUtils implements ScriptFunction {

    private static final String FLOAT_FROM_ARRAY = "getFloatFromArray";

    private static final String TIME_STRING = "getTimeString";

    private static final String TIME_ARRAY = "getTimeArray";

    private static final String CONVERSION_COORDINATES_SG = "conversionCoordinatesSG";

    /**
     * An out-of-range index gives 0f instead of throwing: on a 3-element array, index 3 or -1 both
     * return 0f.
     */
    public static float getFloatFromArray(float[] array, int index) {
        if (index >= 0 && index < array.length) {
            return array[index];
        } else {
            return 0f;
        }
    }

    public static String getYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getDayOfMonth() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    //返回0~23

    public static String getHourOfDay() {
        return "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    //返回0~59

    public static String getSecond() {
        return "" + Calendar.getInstance().get(Calendar.SECOND);
    }

    //返回0~11 january == 0

    public static String getMonth() {
        return "" + Calendar.getInstance().get(Calendar.MONTH);
    }

    public static String getTimeString() {
        Calendar calendar = Calendar.getInstance();
        // Fields are not zero-padded and seconds follow a space, so 09:05:07 yields "9:5 7".
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.SECOND);
    }

    public static String getMinute() {
        return "" + Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Returns the current time as single digits, with minutes and seconds always two digits each.
     * The hour's tens digit is left out when it is zero, so the length is 5 or 6: 09:05:07 gives
     * [9,0,5,0,7], and 14:05:07 gives [1,4,0,5,0,7].
     */
    public static int[] getTimeArray() {
        int[] digits;

        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int num10 = h / 10;
        // Same as h % 10; for h = 14, num10 = 1 and num01 = 4.
        int num01 = h - num10 * 10;

        int index = 0;
        if (num10 > 0) {
            digits = new int[6];
            digits[index++] = num10;
        } else {
            digits = new int[5];
        }

        digits[index++] = num01;

        int m = calendar.get(Calendar.MINUTE);

        num10 = m / 10;
        num01 = m - num10 * 10;
        digits[index++] = num10;
        digits[index++] = num01;

        int s = calendar.get(Calendar.SECOND);
        num10 = s / 10;
        num01 = s - num10 * 10;
        digits[index++] = num10;
        digits[index++] = num01;

        return digits;
    }


    /**
     * Dispatches on the exact, case-sensitive function name and returns null for any name it does
     * not know. getFloatFromArray expects the array first and the index second. The index arrives
     * as a float and is cast to int, which drops the fraction toward zero: 2.9 reads index 2, and
     * -0.5 reads index 0. conversionCoordinatesSG takes x then y.
     */
    @Override
    public ParameterObject call(String funcName, ParameterObject... params) {
        if (FLOAT_FROM_ARRAY.equals(funcName)) {
            float[] value = params[0].mFAValue;
            int index = (int) params[1].mFValue;
            return new ParameterObject(getFloatFromArray(value, index));
        } else if (CONVERSION_COORDINATES_SG.equals(funcName)) {
            float x = params[0].mFValue;
            float y = params[1].mFValue;
            return new ParameterObject(CoordinateConverter.convertCoordinatesSG(x, y));
        } else if (TIME_STRING.equals(funcName)) {
            return new ParameterObject(getTimeString());
        } else if (TIME_ARRAY.equals(funcName)) {
            return new ParameterObject(getTimeArray());
        } else {
            return null;
        }
    }
}
