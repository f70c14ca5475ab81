/*
 * Drives the progress screen that HomeActivity shows after its menu entry is tapped, for users
 * logged in through AtHome with the WEEK answers or with none. Tests check the streaks, counts and
 * calendar marks, zeros again on a second visit, and WorkoutHistory. On WorkoutHistory they check
 * its rows, a workout added through its dialog and saved to the server profile, the refusal of a
 * future date and the default name. When no schedule is picked, a hand-added workout is kept in
 * local preferences instead.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bigkoo.pickerview.lib.WheelView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The progress screen from home's menu: the streaks and the calendar, and the workout history with a workout added by hand. */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    // the week so far: today is the last (rest) day
    private static final String[] WEEK = {"Yes", "Yes", "Skipped", "Yes", "No", "Yes", "No"};

    /**
     * Opens the menu, picks the progress entry, and returns once the completed count is filled, so
     * callers start from a loaded screen.
     */
    private HomeActivity progress(String email) throws Exception {
        HomeActivity home = AtHome.logIn(backend, email, WEEK);
        click(home, R.id.header_hamburg);
        click(home, R.id.rl_workout_fragment);
        BackendRule.settle(() -> !text(home, R.id.text_completed).trim().isEmpty());
        return home;
    }

    private static boolean marked(CompactCalendarView calendar, LocalDate day) {
        return !calendar.getEvents(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()).isEmpty();
    }

    @Test
    public void showsTheStreaksAndMarksTheDaysDoneOnTheCalendar() throws Exception {
        HomeActivity home = progress("ida@mail.example");
        assertEquals("2", text(home, R.id.my_progress_header_streak));
        assertEquals("2", text(home, R.id.text_longest_streak));
        assertEquals("4", text(home, R.id.text_completed));
        assertEquals("1", text(home, R.id.text_skipped));
        CompactCalendarView calendar = home.findViewById(R.id.progress_calender);
        LocalDate today = LocalDate.now();
        // Six and one days ago were Yes and are marked; four days ago was the Skipped day and is
        // not.
        assertTrue(marked(calendar, today.minusDays(6)));
        assertTrue(marked(calendar, today.minusDays(1)));
        assertFalse(marked(calendar, today.minusDays(4)));
    }

    @Test
    public void withNothingDoneYetItShowsZerosAgainFromWhatTheServerLastSaid() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "gus@mail.example");
        // Two visits in a row check that coming back shows zeros again, as the server last
        // reported, rather than whatever the first visit left.
        for (int visit = 1; visit <= 2; visit++) {
            click(home, R.id.header_hamburg);
            click(home, R.id.rl_workout_fragment);
            BackendRule.settle(() -> !text(home, R.id.text_completed).trim().isEmpty());
            assertEquals("0", text(home, R.id.text_completed));
            assertEquals("0", text(home, R.id.my_progress_header_streak));
            click(home, R.id.header_back);
            // the schedule home shows again has its plan before the progress replaces it
            BackendRule.settle(() -> ((ViewPager) home.findViewById(R.id.schedulePager)).getAdapter() != null);
        }
    }

    /**
     * Each row is its label and date joined by a space; the expected dates use LocalDate's
     * yyyy-MM-dd text.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.history_label) + " " + text(list.getChildAt(i), R.id.history_date));
        }
        return out;
    }

    /** Adds a workout by hand from the history's dialog, the year wheel moved by years. */
    private static void addByHand(WorkoutHistory history, String name, int years) {
        click(history, R.id.toolbar_add_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_workout_name)).setText(name);
        // The year wheel moves relative to its current item: 0 keeps this year, 1 moves to next
        // year and makes the date a future one.
        WheelView year = dialog.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() + years);
        click(dialog.findViewById(R.id.done));
    }

    @Test
    public void theHistoryListsTheWorkoutsDoneTakesOneAddedByHandAndOpensOne() throws Exception {
        HomeActivity home = progress("ray@mail.example");
        click(home, R.id.workout_history_rl);
        WorkoutHistory history = AtHome.next(home, WorkoutHistory.class);
        RecyclerView list = history.findViewById(R.id.history_recycler_view);
        LocalDate today = LocalDate.now();
        // Newest first, the four Yes days of WEEK (indexes 5, 3, 1 and 0) become rows at 1, 3, 5
        // and 6 days ago.
        assertEquals(List.of("Glute Focus " + today.minusDays(1), "Core and Cardio " + today.minusDays(3),
                "Lower Body Burn " + today.minusDays(5), "Full Body Blast " + today.minusDays(6)), rows(list));

        addByHand(history, "Evening run", 0);
        // Waits for the fifth row; the hand-added workout, dated today, sorts ahead of the older
        // ones.
        BackendRule.settle(() -> list.getChildCount() == 5);
        assertEquals("Evening run " + today, rows(list).get(0));
        BackendRule.settle(() -> AtHome.profile(backend, "ray@mail.example").has("workout_history_" + AtHome.PLAN));
        // The profile holds the history as a JSON string under workout_history_ plus the plan; a
        // hand-added entry carries indexOfWorkout -1.
        assertTrue(AtHome.profile(backend, "ray@mail.example").get("workout_history_" + AtHome.PLAN).getAsString()
                .contains("{\"label\":\"Evening run\",\"date\":\"" + today + "\",\"indexOfWorkout\":\"-1\"}"));

        // After the insert, row 1 is Glute Focus; tapping it makes that the app-wide selected
        // workout and opens its overview.
        click(list.getChildAt(1));
        AtHome.next(history, OverviewActivity.class);
        assertEquals("Glute Focus", BodyByAnita.getInstance().getSelectedWorkout().getLabel());
    }

    @Test
    public void aFutureDateIsRefusedAndAWorkoutAddedByHandHasNoDetails() throws Exception {
        HomeActivity home = progress("ned@mail.example");
        click(home, R.id.workout_history_rl);
        WorkoutHistory history = AtHome.next(home, WorkoutHistory.class);
        RecyclerView list = history.findViewById(R.id.history_recycler_view);
        addByHand(history, "Ski day", 1);
        // The snackbar refuses the date, and the list keeps its four rows.
        assertEquals("You can't select future date", AtHome.snackbar(history));
        assertEquals(4, list.getChildCount());

        // no name: it is called Workout
        addByHand(history, "", 0);
        BackendRule.settle(() -> list.getChildCount() == 5);
        assertEquals("Workout " + LocalDate.now(), rows(list).get(0));
        // The hand-added workout opens no overview; tapping it shows an alert with the offline
        // string instead.
        click(list.getChildAt(0));
        assertEquals(history.getString(R.string.offline), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withNoProgramPickedAWorkoutAddedByHandIsKept() throws Exception {
        SignedIn.logIn("zoe@mail.example");
        WorkoutHistory history = Robolectric.buildActivity(WorkoutHistory.class).setup().get();
        // An empty my_schedule means no program has been picked for this user.
        assertEquals("", PreferenceConnector.readString("my_schedule", "", history));
        addByHand(history, "Swim", 0);
        // With no program, the hand-added workout is kept in the manully_history preference, read
        // back here through AppConstants.parseHistory.
        List<WorkoutCompletedData> kept = AppConstants.parseHistory(PreferenceConnector.readString("manully_history", "", history));
        assertEquals(1, kept.size());
        assertEquals("Swim " + LocalDate.now(), kept.get(0).getLabel() + " " + kept.get(0).getDateWithYear());
    }
}
