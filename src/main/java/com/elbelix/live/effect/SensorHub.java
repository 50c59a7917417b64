/*
 * Forwards raw sensor values to orientation listeners through the platform SensorManager, and fans
 * a shown or hidden signal out to visibility listeners. Sensor listeners register straight with
 * the platform. Visibility listeners are kept in a list and called in registration order each time
 * setVisible runs.
 */
package com.elbelix.live.effect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.elbelix.live.effect.listener.OrientationListener;
import com.elbelix.live.effect.listener.VisibilityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the live effects each sensor reading they listen to, and tells them when the theme shows
 * or hides.
 */
public class SensorHub {
    private final SensorManager sensorManager;
    private final List<VisibilityListener> visibilityListeners = new ArrayList<VisibilityListener>();

    public SensorHub(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerListener(final OrientationListener listener, int sensorType) {
        // getDefaultSensor gives null when the device has no sensor of that type.
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // A new wrapper is made on each call and none is kept here, so registering the same
        // listener twice delivers each reading twice. Readings come at the platform's game rate.
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The platform's values array is passed on as it is; its length and meaning depend
                // on sensorType.
                listener.onValues(event.values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void registerListener(VisibilityListener listener) {
        // Duplicates are kept, so a listener added twice is told twice.
        visibilityListeners.add(listener);
    }

    /**
     * The host's call when the theme shows or hides.
     */
    public void setVisible(boolean visible) {
        for (VisibilityListener listener : visibilityListeners) {
            // The same flag goes to every listener; calling setVisible(true) again calls onShow
            // again.
            if (visible) {
                listener.onShow();
            } else {
                listener.onHide();
            }
        }
    }
}
