/*
 * Compile-time constants: a default theme id plus six boolean feature switches, of which FEATURE_3
 * and FEATURE_6 are off.
 */
package com.telbenex.base.theme;

public class ThemeFlags {
    public static final String DEFAULT_THEME_ID = "themedefault";

    public static final boolean FEATURE_1 = true;
    public static final boolean FEATURE_2 = true;
    public static final boolean FEATURE_3 = false;
    public static final boolean FEATURE_4 = true;
    public static final boolean FEATURE_5 = true;
    public static final boolean FEATURE_6 = false;
}
