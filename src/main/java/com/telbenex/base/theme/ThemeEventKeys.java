/*
 * Shared string constants for analytics-style events, grouped in three kinds. There are event
 * names, all starting with "beautify_", then field keys that go with those events, then numeric
 * code values written as decimal strings. Callers combine one event name with some key and value
 * pairs taken from these groups. The class holds only constants and has no methods or state.
 */
package com.telbenex.base.theme;

public class ThemeEventKeys {
    /**
     * Event names: each one shares the "beautify_" prefix, and the ad-related names add an "adSDK"
     * segment.
     */
    public static final String KEY_THEME_RESULT = "beautify_theme_result";
    public static final String KEY_THEME_OPEN = "beautify_theme_open";
    public static final String KEY_THEME_DETAIL = "beautify_theme_detail";
    public static final String KEY_THEME_SHOW_RESULT = "beautify_theme_showresult";
    public static final String KEY_THEME_SET = "beautify_theme_set";
    public static final String KEY_REFERRER = "beautify_referrer";
    public static final String KEY_THEME_RESULT_LINE = "beautify_theme_result_line";
    public static final String KEY_BACK_CLICK = "beautify_theme_back_click";
    public static final String KEY_THEME_SOURCE = "beautify_theme_source";
    public static final String KEY_AD_LOAD = "beautify_theme_adSDK_LoadAD";
    public static final String KEY_AD_SHOW = "beautify_theme_adSDK_showAD";
    public static final String KEY_AD_RETURN = "beautify_theme_adSDK_ReturnAD";
    public static final String KEY_AD_CLICK = "beautify_theme_adSDK_clickAD";
    public static final String KEY_POPUPS_RESULT = "beautify_themeapk_result_popups";
    public static final String KEY_PRIVACY="beautify_privacy";
    public static final String KEY_PRIVACY_REQUEST="beautify_privacyrequest";

    /**
     * Field keys are short lowercase strings used as names inside an event, unlike the prefixed
     * event names above.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_URL = "url";
    public static final String KEY_CONTEXT = "context";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CLASS = "class";
    public static final String KEY_IS_SHOW = "isshow";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SHOW_RESULT = "showresult";
    public static final String KEY_RESULT = "result";
    public static final String KEY_BIG_THEME = "bigtheme";
    public static final String KEY_SHOWCASE = "showcase";
    public static final String KEY_CML_INSTALLED = "cmlinstalled";
    public static final String KEY_CM_INSTALLED = "cminstalled";
    public static final String KEY_LOCKER_INSTALLED = "lockerinstalled";
    public static final String KEY_HD_INSTALLED = "hdinstalled";
    public static final String KEY_ACTION = "action";
    public static final String KEY_IS_CLICK = "isclick";
    public static final String KEY_WINDOW_SHOW = "windowshow";
    public static final String KEY_INTIME = "intime";
    public static final String KEY_LOAD_TIME = "loadtime";
    public static final String KEY_THEME_ID = "themeid";
    public static final String KEY_PLACE = "place";
    public static final String KEY_INLET = "inlet";
    public static final String KEY_FIRST_CLICK = "firstclick";
    public static final String KEY_SECOND_CLICK = "secondclick";
    public static final String KEY_VALUE = "value";
    /**
     * Holds the same "value" string as KEY_VALUE, so code using either constant writes to the same
     * field name.
     */
    public static final String KEY_VALUE_ALT = "value";
    public static final String KEY_RETENTION_SHOW = "retentionshow";
    public static final String KEY_CLICK = "click";
    public static final String KEY_RETENTION_CLICK = "retentionclick";
    public static final String KEY_CLICK_TIME = "clktime";
    public static final String KEY_SHOW_LINE = "showline";
    /**
     * Code values are plain decimal strings whose constant name matches its content, for example
     * CODE_12 is "12".
     */
    public static final String CODE_0 = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    /**
     * The sequence jumps from CODE_18 to CODE_22, so the strings "19" to "21" have no constant
     * here.
     */
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";
    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";
    public static final String CODE_26 = "26";
    public static final String CODE_27 = "27";
    public static final String CODE_28 = "28";
    public static final String CODE_29 = "29";
    public static final String CODE_30 = "30";
    public static final String CODE_31 = "31";
    public static final String CODE_32 = "32";
    /**
     * After CODE_32 the next and last code is CODE_40; the values 33 to 39 have no constants.
     */
    public static final String CODE_40 = "40";
}
