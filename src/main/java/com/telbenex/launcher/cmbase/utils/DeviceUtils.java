/*
 * Formats the display size in pixels, using the context kept in ContextHolder.
 */
package com.telbenex.launcher.cmbase.utils;

import android.util.DisplayMetrics;

public class DeviceUtils {
    /**
     * The display's width and height in pixels, as "width*height".
     */
    public static String getVga() {
        // Needs ContextHolder to be set first, or this throws NullPointerException. A display 1080
        // wide and 1920 high gives "1080*1920".
        DisplayMetrics metrics = ContextHolder.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
