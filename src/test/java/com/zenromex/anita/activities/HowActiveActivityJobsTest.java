/*
 * Tests the activity-level screen built with no intent. Choosing a level colours its button and
 * shows a dialog, and once one second has passed on the main looper it starts home and finishes;
 * the back button finishes without starting anything.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.zenromex.anita.R;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "how active" screen (started by intent): a level, a second's spinner, then home; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class HowActiveActivityJobsTest {

    @Test
    public void aLevelLeadsHome() {
        HowActiveActivity screen = Robolectric.buildActivity(HowActiveActivity.class).setup().get();
        // Opening the screen already stores this screen name.
        assertEquals("home_screen", PreferenceConnector.readString("screenName", "", screen));
        screen.findViewById(R.id.in_shape_btn).performClick();
        assertEquals(screen.getResources().getColor(R.color.app_theme), ((ColorDrawable) screen.findViewById(R.id.in_shape_btn).getBackground()).getColor());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing starts during the delay.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Advances the paused main looper by one second so the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of true means each of the three extras has to be present and set to false
        // for this to pass.
        assertFalse(home.getBooleanExtra("isCompleted", true) || home.getBooleanExtra("openProgressPic", true) || home.getBooleanExtra("openProgressPicImageView", true));
        // The dialog is closed by the time the screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesIt() {
        HowActiveActivity screen = Robolectric.buildActivity(HowActiveActivity.class).setup().get();
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
