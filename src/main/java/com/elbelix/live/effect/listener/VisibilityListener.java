/*
 * Told by SensorHub.setVisible when the theme shows, through onShow, or hides, through onHide.
 */
package com.elbelix.live.effect.listener;

public interface VisibilityListener {
    void onShow();

    void onHide();
}
