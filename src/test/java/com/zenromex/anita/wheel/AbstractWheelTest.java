/*
 * Tests AbstractWheel fed by a WheelViewAdapter that shows part of a string array: the values it
 * displays, its change notifications, and scrolling. The wheel helper builds each wheel and
 * registers a listener that appends every change, as "old>new", to the changes list shared by the
 * test. JUnit creates a new instance for each test, so each test starts with that list empty.
 */
package com.zenromex.anita.wheel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenromex.anita.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractWheelTest {

    private final List<String> changes = new ArrayList<>();

    /**
     * start and end pick the slice of items that the adapter shows; the first assertion below
     * shows how the bounds apply.
     */
    private AbstractWheel wheel(String[] items, int start, int end) {
        AbstractWheel wheel = new AbstractWheel(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new WheelViewAdapter(wheel.getContext(), items, start, end));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        return wheel;
    }

    @Test
    public void showsTheAdaptersRangeOfItems() {
        String[] weeks = {"Week1", "Week2", "Week3", "Week4", "Week5"};
        AbstractWheel wheel = wheel(weeks, 1, 4);
        // With start 1 and end 4 the wheel shows the items at indices 1, 2 and 3, so end is
        // exclusive. The current item is an index into this slice and starts at 0.
        assertArrayEquals(new String[]{"Week2", "Week3", "Week4"}, wheel.getDisplayedValues());
        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void tellsItsListenersOfEachChangeOfTheCurrentItem() {
        AbstractWheel wheel = wheel(new String[]{"1 day", "2 days", "3 days"}, 0, 3);
        wheel.setCurrentItem(2);
        // Setting the item that is already current fires no event, so only two changes are
        // recorded for three calls.
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(0);
        assertEquals(List.of("0>2", "2>0"), changes);
    }

    @Test
    public void scrollingMovesToTheNextItem() {
        AbstractWheel wheel = wheel(new String[]{"80", "81", "82", "83"}, 0, 4);
        // The wheel is given a size before scrolling, since how far a scroll moves it depends on
        // the laid-out item height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 300);
        // moving the wheel up by about one item's height brings the next item into the middle
        wheel.scrollBy(0, -110);
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(List.of("0>1"), changes);
    }
}
