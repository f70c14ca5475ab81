/*
 * Checks how OnSwipeTouchListener turns a touch sequence into one of four swipe callbacks: the
 * axis with the larger travel decides the direction, and a short drag gives none. Each callback
 * appends its direction to swipes, so the single assertion checks both which gestures counted and
 * their order.
 */
package com.zenromex.anita.apphelper;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnSwipeTouchListenerTest {

    private final List<String> swipes = new ArrayList<>();
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final OnSwipeTouchListener listener = new OnSwipeTouchListener(view.getContext()) {
        @Override
        public void onSwipeLeft() {
            swipes.add("left");
        }

        @Override
        public void onSwipeRight() {
            swipes.add("right");
        }

        @Override
        public void onSwipeTop() {
            swipes.add("top");
        }

        @Override
        public void onSwipeBottom() {
            swipes.add("bottom");
        }
    };

    /**
     * Sends a down event, then four evenly spaced moves 10 ms apart, then an up at 50 ms, so each
     * fling is quick and moves at a steady speed.
     */
    private void fling(float fromX, float fromY, float toX, float toY) {
        long start = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            float x = fromX + (toX - fromX) * i / 4, y = fromY + (toY - fromY) * i / 4;
            listener.onTouch(view, MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        listener.onTouch(view, MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void aFlingIsASwipeTowardsItsLongerSide() {
        // x falls by 350 while y moves only 20, so the horizontal axis wins and the swipe is left.
        fling(400, 300, 50, 320);
        fling(50, 300, 400, 280);
        // y falls by 400 while x moves 10, so this is a swipe towards the top.
        fling(200, 500, 210, 100);
        fling(200, 100, 190, 500);
        // too short to be a swipe
        fling(200, 300, 240, 300);
        assertEquals(List.of("left", "right", "top", "bottom"), swipes);
    }
}
