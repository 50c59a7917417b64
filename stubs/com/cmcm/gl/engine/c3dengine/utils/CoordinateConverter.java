// Stand-in for the GL renderer, which is not part of this project: only what the project calls.
package com.cmcm.gl.engine.c3dengine.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CoordinateConverter {
    /**
     * Screen coordinates to GL ones: the origin at the screen's centre, y pointing up.
     */
    public static float[] convertCoordinatesSG(float x, float y) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new float[]{x - metrics.widthPixels / 2f, metrics.heightPixels / 2f - y};
    }
}
