/*
 * Tests the intro pager: the button reads SKIP on every page but the last, where it reads DONE,
 * and clicking it, here from page 2, starts home without finishing the screen.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intro pager (started by intent): four pages, SKIP until the last page says DONE, then home. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityJobsTest {

    @Test
    public void pagesThroughToHome() {
        IntroActivity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        TextView button = screen.findViewById(R.id.button_skip_done);
        assertEquals("intro_screen", PreferenceConnector.readString("screenName", "", screen));
        assertEquals(4, pager.getAdapter().getCount());
        StringBuilder labels = new StringBuilder(button.getText());
        // Visits pages 1, 2 and 3, then goes back to 2, to show that the label turns back to SKIP
        // after leaving the last page.
        for (int page : new int[] {1, 2, 3, 2}) {
            pager.setCurrentItem(page);
            labels.append(' ').append(button.getText());
        }
        assertEquals("SKIP SKIP SKIP DONE SKIP", labels.toString());

        // The pager is back on page 2, so this click is a SKIP, which also starts home.
        button.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());
    }
}
