/*
 * Checks how the rest rings turn progress into a sweep angle. The angle is progress over max times
 * 360 degrees, with progress held between zero and max. An animated change ends on the same angle
 * a plain set would give.
 */
package com.zenromex.anita.customviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewRestCircularprogressTest {

    @Test
    public void theRingFillsWithProgressWithinZeroToMax() {
        NewRestCircularprogress ring = new NewRestCircularprogress(RuntimeEnvironment.getApplication());
        ring.setMax(30);
        ring.setProgress(15);
        // 15 of 30 is half the ring: 15 / 30 * 360 = 180 degrees.
        assertEquals(180f, ring.getSweepAngle(), 0.01f);
        ring.setProgress(45);
        // 45 is past the max of 30, so it is held at the max and the ring is full.
        assertEquals(360f, ring.getSweepAngle(), 0.01f);
        ring.setProgress(-3);
        assertEquals(0f, ring.getSweepAngle(), 0.01f);
        // the sets ring: set 2 of 4, counted in thousandths
        ring.setMax(4 * 1000);
        ring.setProgress(2 * 1000);
        // 2000 of 4000 is again half, so scaling max and progress together leaves 180.
        assertEquals(180f, ring.getSweepAngle(), 0.01f);
    }

    @Test
    public void anAnimatedChangeEndsAtTheNewProgress() {
        RestCircleProgressBar ring = new RestCircleProgressBar(RuntimeEnvironment.getApplication());
        ring.setMax(40);
        ring.setProgressWithAnimation(10);
        // Idling the main looper for a second lets the animation run out: 10 / 40 * 360 = 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(90f, ring.getSweepAngle(), 0.01f);
        // a plain change stops a running animation
        ring.setProgressWithAnimation(40);
        ring.setProgress(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The plain set to 20 wins over the animation toward 40, so after idling the angle is 20 /
        // 40 * 360 = 180, not 360.
        assertEquals(180f, ring.getSweepAngle(), 0.01f);
    }
}
