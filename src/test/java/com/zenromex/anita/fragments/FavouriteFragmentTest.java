package com.zenromex.anita.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {

    private static final String PLAN = "{\"success\":true,\"plan\":{\"weeks\":\"1\",\"workoutdays\":["
            + "{\"_id\":\"d1\",\"label\":\"Lower Body Burn\",\"week\":\"1\",\"weekday\":\"1\"},"
            + "{\"_id\":\"d2\",\"label\":\"Upper Body Sculpt\",\"week\":\"1\",\"weekday\":\"2\"},"
            + "{\"_id\":\"d3\",\"label\":\"Core Crusher\",\"week\":\"1\",\"weekday\":\"3\"}]}}";

    @Test
    public void listsTheStarredWorkoutsAndOpensTheOverviewOfTheOneTapped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Utility.deleteWorkouts();
        PreferenceConnector.writeString("my_schedule", PLAN, activity);
        Gson gson = new Gson();
        for (WorkoutDays day : gson.fromJson(PLAN, com.zenromex.anita.modelclass.MySchedule.class).getPlan().getWorkoutdays()) {
            Utility.saveWorkoutData(day, "2024-03-0" + day.getWeekday(), false, false);
        }
        Utility.favouriteWorkoutData(true, "d1");
        Utility.favouriteWorkoutData(true, "d3");

        FavouriteFragment fragment = FavouriteFragment.newInstance("", "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.favourite_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("Lower Body Burn", ((TextView) list.getChildAt(0).findViewById(R.id.history_label)).getText().toString());
        assertEquals("2024-03-03", ((TextView) list.getChildAt(1).findViewById(R.id.history_date)).getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.favourite_empty).getVisibility());

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenromex.anita.activities.OverviewActivity", opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isFromFAv", false));
        assertEquals("d3", BodyByAnita.getInstance().getSelectedWorkout().get_id());

        // unstarred elsewhere: gone when the list shows again
        Utility.favouriteWorkoutData(false, "d1");
        Utility.favouriteWorkoutData(false, "d3");
        fragment.onResume();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.favourite_empty).getVisibility());
    }
}
