/*
 * Checks the pager that carries a workout's exercise pages. The adapter serves the given views as
 * pages, a finger drag leaves the page where it is, and only setCurrentItem turns it. The test
 * also covers how instantiateItem and destroyItem move a page view into and out of the pager,
 * including a page that another parent still holds.
 */
package com.zenromex.anita.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenromex.anita.customviews.CustomViewPager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class MyPagerAdapterTest {

    @Test
    public void theWorkoutPagerShowsTheExercisePagesAndMovesOnlyWhenTold() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ViewGroup> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pages.add(new FrameLayout(context));
        }
        CustomViewPager pager = new CustomViewPager(context);
        MyPagerAdapter adapter = new MyPagerAdapter(context, pages);
        pager.setAdapter(adapter);
        context.setContentView(pager);
        // Running the main looper lets the pager finish adding its first pages before their
        // parents are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getCount());
        assertSame(pager, pages.get(0).getParent());

        // a drag does not turn the page: the pages' own swipe handling does
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 300, 0));
        // The gesture runs from x 350 to x 20, far enough for any swipe, yet the current item
        // stays 0.
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
        assertSame(pager, pages.get(2).getParent());

        // a page that is made again leaves its old parent first
        FrameLayout elsewhere = new FrameLayout(context);
        // At item 2, item 0 is two pages away, beyond the ViewPager's default of one kept page on
        // each side, so it has been removed.
        assertEquals("the first page was dropped", null, pages.get(0).getParent());
        elsewhere.addView(pages.get(0));
        // instantiateItem hands back the same view object and has to take it from its old parent
        // first, because a view can have only one parent.
        assertSame(pages.get(0), adapter.instantiateItem(pager, 0));
        assertSame(pager, pages.get(0).getParent());
        adapter.destroyItem(pager, 0, pages.get(0));
        assertEquals(null, pages.get(0).getParent());
    }
}
