/*
 * Holds one script value, each kind in its own public field; the constructor used decides which
 * field is set, and the other fields keep their defaults of 0, false or null.
 */
package theme_engine.script.CommandParser;

import theme_engine.script.converter.ExpressionTyper;

/**
 * A script value: a number, a string, a boolean or an array, in the field of its kind.
 */
public class ParameterObject {
    public float mFValue;
    public float[] mFAValue;
    public String mSValue;
    public boolean mBValue;
    public int[] mIAValue;

    public ParameterObject(float value) {
        mFValue = value;
    }

    public ParameterObject(String value) {
        mSValue = value;
    }

    public ParameterObject(float[] value) {
        mFAValue = value;
    }

    public ParameterObject(int[] value) {
        mIAValue = value;
    }

    /**
     * Parses value by the type names that ExpressionTyper gives; the text is kept in mSValue too.
     */
    public ParameterObject(String type, String value) {
        mSValue = value;
        // Any other type, such as the string type, leaves only mSValue set; number text that does
        // not parse throws NumberFormatException.
        if (ExpressionTyper.TYPE_NUMBER.equals(type)) {
            mFValue = Float.parseFloat(value);
        } else if (ExpressionTyper.TYPE_BOOLEAN.equals(type)) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" becomes
            // false.
            mBValue = Boolean.parseBoolean(value);
        }
    }
}
