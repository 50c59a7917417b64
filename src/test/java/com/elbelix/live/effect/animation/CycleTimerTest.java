/*
 * Checks that a repeating CycleTimer wraps into a new cycle, while a one-shot timer stops after a
 * single period.
 */
package com.elbelix.live.effect.animation;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CycleTimerTest {

    @Test
    public void repeatingTimerWrapsAndOtherRestsAfterOnePeriod() {
        CycleTimer repeating = new CycleTimer();
        CycleTimer once = new CycleTimer();
        once.setRepeat(false);
        for (CycleTimer timer : new CycleTimer[]{repeating, once}) {
            timer.setPeriod(1000f);
            timer.setAmplitude(2f);
            timer.update();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1250));
        repeating.update();
        once.update();
        // At 1250 ms the repeating timer is 250 ms into its second 1000 ms period and reads the
        // amplitude, 2; the one-shot timer has ended and reads 0.
        assertEquals(2f, repeating.getValue(), 1e-4f);
        assertEquals(0f, once.getValue(), 1e-4f);
    }
}
