/*
 * Callback receiving a success flag, a report string and an array of paths.
 */
package com.telbenex.base.theme;

public interface ResultCallback {
    void onResult(boolean isSuccessful, String report, String[] paths);
}
