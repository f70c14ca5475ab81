/*
 * Tests the weekly schedule pager that home opens on, with accounts and plans held by the fake
 * server. AtHome.logIn signs a user in and opens home, and dayCard reads the card at a pager
 * position. The one call with extra strings passes seven values, which match the completion states
 * read back from Utility.getCompletedWorkoutData. The tests check card contents, how the pager
 * moves when a day is repeated, skipped or passed as a rest day, and the week's goal chosen from a
 * wheel.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.dayCard;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.wheel.AbstractWheel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The weekly schedule home opens on: the plan's day cards from the server and the week's goal. */
@RunWith(RobolectricTestRunner.class)
public class HomeScheduleJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsThePlansDaysFromTheServerAndSetsTheWeeksGoal() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "sam@mail.example");
        ViewPager pager = home.findViewById(R.id.schedulePager);
        // One page per day of the week.
        assertEquals(7, pager.getAdapter().getCount());
        View today = dayCard(pager, 0);
        assertEquals("Full Body Blast", text(today, R.id.workoutName));
        assertEquals("30 Minutes", text(today, R.id.workout_time));
        assertEquals(View.VISIBLE, today.findViewById(R.id.skipWorkout).getVisibility());
        View rest = dayCard(pager, 4);
        assertEquals(View.VISIBLE, rest.findViewById(R.id.restDaysLayout).getVisibility());
        assertEquals("Rest, walk, drink water: your muscles grow today.", text(rest, R.id.rest_desc));

        // The goal wheel counts from zero, so item 2 sets a goal of 3 days, and only the matching
        // text view stays visible.
        click(home, R.id.hint_text_ll);
        ((AbstractWheel) home.findViewById(R.id.wheel_goal)).setCurrentItem(2);
        click(home, R.id.textView_select_goal);
        assertEquals("Workout 3 days this week", text(home, R.id.text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_three).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.text_four).getVisibility());
    }

    @Test
    public void aPlanTheServerDoesNotHaveShowsItsError() throws Exception {
        AtHome.account(backend, "kim@mail.example");
        // A plan key the server has no plan for; the profile points home at it before home opens.
        AtHome.profile(backend, "kim@mail.example").addProperty("active_plan_key", "5b3fb2a1bb2b53737d1fe7ff");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignedIn.logIn("kim@mail.example")).setup().get();
        assertEquals("Plan not found", AtHome.snackbar(home));
        // With no plan, the pager gets no adapter at all.
        assertNull(((ViewPager) home.findViewById(R.id.schedulePager)).getAdapter());
    }

    @Test
    public void repeatsADoneDayAndSkipsTodaysWorkout() throws Exception {
        // Seven values, one per day; only the first day is done.
        HomeActivity home = AtHome.logIn(backend, "ann@mail.example", "Yes", "No", "No", "No", "No", "No", "No");
        ViewPager pager = home.findViewById(R.id.schedulePager);
        // Home opens on the first day that is not done, index 1.
        assertEquals(1, pager.getCurrentItem());
        View done = dayCard(pager, 0);
        assertEquals("REPEAT WORKOUT", text(done, R.id.button_start_workout));
        click(done.findViewById(R.id.button_start_workout));
        // Repeating asks for confirmation first; the positive button opens the overview of the
        // done day's workout.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AtHome.next(home, OverviewActivity.class);
        // The selected id is the plan key followed by "-w1d1", the workout of the repeated day.
        assertEquals(AtHome.PLAN + "-w1d1", BodyByAnita.getInstance().getSelectedWorkout().get_id());

        click(dayCard(pager, 1).findViewById(R.id.skipWorkout));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The skip is counted on the server profile as skipped_workout.
        BackendRule.settle(() -> AtHome.profile(backend, "ann@mail.example").get("skipped_workout").getAsInt() == 1);
        // The same skip is read back through savedDay with 2 and from the local list at index 1,
        // the card that was skipped.
        assertEquals("Skipped", AtHome.savedDay(backend, "ann@mail.example", 2));
        assertEquals("Skipped", Utility.getCompletedWorkoutData().get(1).getWorkoutComplete());
        // After the skip, the pager moves to the next day, which offers a skip of its own.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, dayCard(pager, 2).findViewById(R.id.skipWorkout).getVisibility());
    }

    @Test
    public void aSkipAnsweredNoKeepsTheDayAndARestDayMovesOn() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "lea@mail.example");
        ViewPager pager = home.findViewById(R.id.schedulePager);
        click(dayCard(pager, 0).findViewById(R.id.skipWorkout));
        // Answering no leaves the day as it was.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("No", Utility.getCompletedWorkoutData().get(0).getWorkoutComplete());

        click(dayCard(pager, 4).findViewById(R.id.skipRestWorkout));
        // Skipping a rest day moves the pager from 4 to 5.
        assertEquals(5, pager.getCurrentItem());
    }
}
