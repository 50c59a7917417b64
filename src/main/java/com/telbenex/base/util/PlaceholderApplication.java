/*
 * Application entry point that stores the app context in ContextHolder as soon as the process
 * creates the application.
 */
package com.telbenex.base.util;

import android.app.Application;

import com.telbenex.launcher.cmbase.utils.ContextHolder;

public class PlaceholderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.setContext(this);
    }
}
