/*
 * Checks the schedule pager's day cards. Each page shows the day's number, name and length, and
 * its buttons depend on whether the day is done, is today or is a rest day. Every button reports
 * to the MyScheduleCallback, which records each call as a string in calls, so the final assertion
 * checks both which callbacks fired and their order. Stored workouts are cleared first and one day
 * is then saved as done, because the card for a finished day reads that store.
 */
package com.zenromex.anita.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.modelclass.WorkoutDays.Workout.Children.WorkoutChild.MainEquipments;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySchedulePageAdapterTest {

    /**
     * Filled in click order by the callback and compared as a whole at the end.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Goes through Gson so the nested workout, circuit and main-equipment objects are filled as
     * from real JSON; the description is the label plus " day", which the rest card shows.
     */
    private static WorkoutDays day(String id, String label, String weekday) {
        return new Gson().fromJson("{\"_id\":\"" + id + "\",\"label\":\"" + label + "\",\"description\":\"" + label + " day\","
                + "\"week\":\"1\",\"weekday\":\"" + weekday + "\",\"workout\":{\"time\":\"1800\",\"children\":[{\"label\":\"circuit 1\","
                + "\"children\":[{\"label\":\"squat\",\"main_equipments\":[{\"label\":\"Mat\"}]}]}]}}", WorkoutDays.class);
    }

    private static WorkoutCompletedData done(String id, String complete) {
        WorkoutCompletedData data = new WorkoutCompletedData();
        data.set_id(id);
        data.setDuration("1850");
        data.setWorkoutComplete(complete);
        return data;
    }

    @Test
    public void theDayCardsOfferStartRepeatSkipOrRestAndReportTheirClicks() {
        Utility.deleteWorkouts();
        ArrayList<WorkoutDays> days = new ArrayList<>();
        days.add(day("d1", "Lower Body Burn", "1"));
        days.add(day("d2", "Upper Body Sculpt", "2"));
        days.add(day("d3", "Rest", "3"));
        ArrayList<WorkoutCompletedData> completed = new ArrayList<>();
        completed.add(done("d1", "Yes"));
        completed.add(done("d2", "No"));
        completed.add(done("d3", "No"));
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // The last argument is d2, and the start click on d2 is the one that reports isToday as
        // true.
        MySchedulePageAdapter adapter = new MySchedulePageAdapter(pager.getContext(), days, new MySchedulePageAdapter.MyScheduleCallback() {
            @Override
            public void onStartWorkoutClick(WorkoutDays datum, boolean isToday, int size, ArrayList<MainEquipments> equipments) {
                calls.add("start " + datum.get_id() + " today=" + isToday);
            }

            @Override
            public void onSkipWorkoutClick(WorkoutDays datum, ArrayList<MainEquipments> equipments) {
                calls.add("skip " + datum.get_id());
            }

            @Override
            public void onSkipRestWorkoutClick(WorkoutDays datum, ArrayList<MainEquipments> equipments) {
                calls.add("skip rest " + datum.get_id());
            }

            // Preview and scroll-down clicks record nothing, so they never appear in the expected
            // list.
            @Override
            public void onPreviewWorkoutClick(WorkoutDays datum, boolean isToday) {
            }

            @Override
            public void onRepeatWorkoutClick(WorkoutDays datum, int size, ArrayList<MainEquipments> equipments) {
                calls.add("repeat " + datum.get_id() + " done this week=" + size);
            }

            @Override
            public void onPreviousClick(int i) {
                calls.add("previous " + i);
            }

            @Override
            public void onNextClick(int i) {
                calls.add("next " + i);
            }

            @Override
            public void onScrollDownClick(int position) {
            }
        }, completed, "d2");
        // Marks d1 as done in the store; this single saved workout is what the repeat callback
        // later reports as done this week=1.
        Utility.saveWorkoutData(days.get(0), "2024-03-04", false, true);

        View doneDay = (View) adapter.instantiateItem(pager, 0);
        assertEquals("DAY 1", text(doneDay, R.id.workout_day));
        assertEquals("Lower Body Burn", text(doneDay, R.id.workoutName));
        // The workout time 1800 is shown as 30 Minutes, that is 1800 divided by 60.
        assertEquals("30 Minutes", text(doneDay, R.id.workout_time));
        assertEquals("REPEAT WORKOUT", text(doneDay, R.id.button_start_workout));
        // A finished day offers REPEAT WORKOUT in place of START, and its skip button is hidden.
        assertEquals(View.GONE, doneDay.findViewById(R.id.skipWorkout).getVisibility());
        doneDay.findViewById(R.id.button_start_workout).performClick();
        // The forward arrow reports the position of its own page, here 0.
        doneDay.findViewById(R.id.forward_arrow).performClick();

        View today = (View) adapter.instantiateItem(pager, 1);
        assertEquals("START WORKOUT", text(today, R.id.button_start_workout));
        assertEquals(View.VISIBLE, today.findViewById(R.id.skipWorkout).getVisibility());
        today.findViewById(R.id.button_start_workout).performClick();
        today.findViewById(R.id.skipWorkout).performClick();
        today.findViewById(R.id.back_arrow).performClick();

        // The third day is labelled Rest, so its card swaps the normal layout for the rest layout.
        View rest = (View) adapter.instantiateItem(pager, 2);
        assertEquals(View.VISIBLE, rest.findViewById(R.id.restDaysLayout).getVisibility());
        assertEquals(View.GONE, rest.findViewById(R.id.noramlDaysLayout).getVisibility());
        assertEquals("Rest day", text(rest, R.id.rest_desc));
        rest.findViewById(R.id.skipRestWorkout).performClick();

        assertEquals(List.of("repeat d1 done this week=1", "next 0", "start d2 today=true", "skip d2", "previous 1",
                "skip rest d3"), calls);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
