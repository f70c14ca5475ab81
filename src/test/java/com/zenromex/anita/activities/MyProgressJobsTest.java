/*
 * Builds MyProgressActivity directly for a user logged in through AtHome, once with a seven-day
 * week of answers and once with none. The first test waits for the completed count to fill, then
 * checks counts and streaks, that the week and app version reached the user's server profile, that
 * the calendar marks done days but not skipped ones, and that the history row opens
 * WorkoutHistory. The second removes the active network before building the screen and expects the
 * no-internet snackbar.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older progress screen (nothing in the app opens it: started by intent) after a workout was
 * logged: the week saved on the server, then the server's streaks and the days done shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProgressJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * True when the calendar holds any event on day, looked up by the epoch millis of that day's
     * start in the system time zone.
     */
    private static boolean marked(CompactCalendarView calendar, LocalDate day) {
        return !calendar.getEvents(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()).isEmpty();
    }

    @Test
    public void savesTheWeekAndShowsTheServersStreaksAndTheDaysDone() throws Exception {
        // Four Yes, one Skipped and two No give the completed 4 and skipped 1 checked below; the
        // first two Yes answers form the longest streak of 2.
        AtHome.logIn(backend, "moe@mail.example", "Yes", "Yes", "Skipped", "Yes", "No", "Yes", "No");
        MyProgressActivity progress = Robolectric.buildActivity(MyProgressActivity.class).setup().get();
        // The completed text starts blank, so waiting for it to be non-blank keeps the checks from
        // reading the layout before the data arrives.
        BackendRule.settle(() -> text(progress, R.id.text_completed).trim().length() > 0);
        assertEquals("4", text(progress, R.id.text_completed));
        assertEquals("1", text(progress, R.id.text_skipped));
        assertEquals("2", text(progress, R.id.my_progress_header_streak));
        assertEquals("2", text(progress, R.id.text_longest_streak));
        // the week went to the server with the app version the screen sends
        assertEquals("2.1.4", AtHome.profile(backend, "moe@mail.example").get("app_version").getAsString());
        // The day at index 6 of the week saved on the server reads back as Yes.
        assertEquals("Yes", AtHome.savedDay(backend, "moe@mail.example", 6));
        CompactCalendarView calendar = progress.findViewById(R.id.progress_calender);
        // Six days ago was a Yes and is marked; four days ago was the Skipped one and is not.
        assertTrue(marked(calendar, LocalDate.now().minusDays(6)));
        assertFalse(marked(calendar, LocalDate.now().minusDays(4)));

        click(progress, R.id.workout_history_rl);
        AtHome.next(progress, WorkoutHistory.class);
    }

    @Test
    public void offlineItSaysThereIsNoInternet() throws Exception {
        AtHome.logIn(backend, "noa@mail.example");
        // Null active network info makes the connectivity check see no connection before the
        // screen is built, so its first load reports no internet.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyProgressActivity progress = Robolectric.buildActivity(MyProgressActivity.class).setup().get();
        assertEquals(progress.getString(R.string.noInternet), AtHome.snackbar(progress));
    }
}
