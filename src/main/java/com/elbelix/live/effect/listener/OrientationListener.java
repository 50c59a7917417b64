/*
 * Receives raw sensor value arrays, which SensorHub passes on from each platform reading.
 */
package com.elbelix.live.effect.listener;

public interface OrientationListener {
    void onValues(float[] values);
}
