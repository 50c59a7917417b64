/*
 * Static holder for the application context that DeviceUtils reads.
 */
package com.telbenex.launcher.cmbase.utils;

import android.content.Context;

/**
 * The application context, set once by the app when it starts.
 */
public class ContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        // Stores the application context rather than the one passed, so an activity passed in is
        // not kept; a null argument throws NullPointerException here.
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Null until setContext has run.
        return context;
    }
}
