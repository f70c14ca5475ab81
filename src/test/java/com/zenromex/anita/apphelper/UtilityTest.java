/*
 * Checks Utility's stored state: the active plan key kept in preferences, date helpers, the
 * flattening of a schedule saved week by week, and the Realm store that marks plan days as done,
 * skipped or favourite. setUp deletes all workouts before each test. In the store test, days are
 * written the way the schedule writes them, then marked through saveWorkoutData and
 * favouriteWorkoutData. They are read back through getCompletedWorkouts and
 * getCompletedWorkoutData, then reset and deleted.
 */
package com.zenromex.anita.apphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.interactor.RealmCallBack;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing here means each test reads only the days it stores itself.
        Utility.deleteWorkouts();
    }

    /** Stores a plan's days the way the schedule does (createOrUpdateAllFromJson). */
    private void storeDays(String json) throws Exception {
        final JSONArray days = new JSONArray(json);
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, days);
            }
        });
    }

    private static WorkoutDays day(String id) {
        return new Gson().fromJson("{\"_id\":\"" + id + "\",\"label\":\"Lower Body Burn\",\"week\":\"1\",\"weekday\":\"1\"}", WorkoutDays.class);
    }

    @Test
    public void theActivePlanKeyIsKept() {
        // Before anything is written, the key reads as an empty string, not null.
        assertEquals("", Utility.getActivePlanKey(context));
        Utility.writeActivePlanKey("5b3fb2a1bb2b53737d1fe702", context);
        assertEquals("5b3fb2a1bb2b53737d1fe702", Utility.getActivePlanKey(context));
    }

    @Test
    public void aSubscriptionIsActiveUntilItsEndDate() {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertTrue(Utility.compareCurrentDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(next.getTime())));
        // Unlike the AppConstants check, this one counts today as still active; only past days and
        // an empty string give false.
        assertTrue(Utility.compareCurrentDate(Utility.getCurrentDate()));
        assertFalse(Utility.compareCurrentDate("2019-03-04"));
        assertFalse(Utility.compareCurrentDate(""));
    }

    @Test
    public void startDatesBecomeTheKeptForm() {
        Calendar march = Calendar.getInstance();
        march.set(2019, Calendar.MARCH, 4, 12, 0);
        // A millisecond time and a date already in the kept form both yield the same day.
        assertEquals("2019-03-04", Utility.getCurrentDateFormat(String.valueOf(march.getTimeInMillis())));
        assertEquals("2019-03-04", Utility.getCurrentDateFormat("2019-03-04"));
        assertEquals("Mar 04", Utility.getCurrentDate("MMM dd", "2019-03-04"));
        // The latest date is chosen by value, not by position: the middle entry is the latest.
        assertEquals("2019-03-09", Utility.getLatestWorkHistoryDate(
                "[{\"label\":\"a\",\"date\":\"2019-03-02\"},{\"label\":\"b\",\"date\":\"2019-03-09\"},{\"label\":\"c\",\"date\":\"2019-03-05\"}]"));
    }

    @Test
    public void aSavedScheduleKeptPerWeekIsFlattened() throws Exception {
        // Each inner array holds one week's days; normalizedString joins them in order into one
        // flat array of three, and it leaves an already flat array as it is.
        JSONArray flat = new JSONArray(Utility.normalizedString("[[{\"_id\":\"a\"},{\"_id\":\"b\"}],[{\"_id\":\"c\"}]]"));
        assertEquals(3, flat.length());
        assertEquals("c", flat.getJSONObject(2).getString("_id"));
        assertEquals("[{\"_id\":\"a\"}]", Utility.normalizedString("[{\"_id\":\"a\"}]"));
    }

    @Test
    public void theStoreMarksDaysDoneSkippedAndFavourite() throws Exception {
        storeDays("[{\"_id\":\"d1\",\"label\":\"Lower Body Burn\",\"week\":\"1\",\"weekday\":\"1\",\"workoutComplete\":\"No\"},"
                + "{\"_id\":\"d2\",\"label\":\"Upper Body Sculpt\",\"week\":\"1\",\"weekday\":\"2\",\"workoutComplete\":\"No\"}]");
        // an update by primary key keeps one record per day
        storeDays("[{\"_id\":\"d2\",\"color\":\"#9C27B0\"}]");

        // With false and true, d1 becomes Yes and takes the given date; with true, false and no
        // date, d2 becomes Skipped.
        Utility.saveWorkoutData(day("d1"), "2019-03-04", false, true);
        Utility.saveWorkoutData(day("d2"), null, true, false);
        final boolean[] told = new boolean[2];
        Utility.favouriteWorkoutData(day("d2"), null, false, true, new RealmCallBack() {
            @Override
            public void onSuccess() {
                told[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        // A day id that is not in the store makes favouriteWorkoutData call onError instead of
        // onSuccess.
        Utility.favouriteWorkoutData(day("missing"), null, false, true, new RealmCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                told[1] = true;
            }
        });

        List<WorkoutCompleted> days = Utility.getCompletedWorkouts();
        assertEquals(2, days.size());
        assertEquals("Yes", days.get(0).getWorkoutComplete());
        assertEquals("2019-03-04", days.get(0).getDateWithYear());
        // The kept date is also offered in a short month-and-day form.
        assertEquals("Mar 04", days.get(0).getDate());
        assertEquals("Skipped", days.get(1).getWorkoutComplete());
        assertEquals("#9C27B0", Utility.getCompletedWorkoutData().get(1).getColor());
        assertTrue(Utility.getCompletedWorkoutData().get(1).isFavourtie());
        assertTrue(told[0] && told[1]);
        // getScheduleMonths lists the month of the stored completion first, then the current
        // month, each as full month name and year.
        assertEquals(Arrays.asList("March 2019", new SimpleDateFormat("MMMM yyyy", Locale.US).format(new java.util.Date())),
                Utility.getScheduleMonths());

        // Only d1 is done in week 1; d2 was skipped, so a query for Yes cannot find it.
        RealmResults<WorkoutCompletedData> done = Realm.getDefaultInstance().where(WorkoutCompletedData.class)
                .equalTo("workoutComplete", "Yes").equalTo("week", "1").findAll();
        assertEquals(1, done.size());
        assertNull(done.where().equalTo("_id", "d2").findFirst());

        // Fetched before the reset and delete, to show that a RealmResults follows later changes
        // to the store.
        RealmResults<WorkoutCompletedData> all = Realm.getDefaultInstance().where(WorkoutCompletedData.class).findAll();
        Utility.resetCompletedWorkoutData(context);
        // The reset turns d1 back to No without removing it.
        assertEquals("No", Utility.getCompletedWorkoutData().get(0).getWorkoutComplete());
        Utility.deleteWorkouts();
        assertEquals("results are live", 0, all.size());
        assertNull(Realm.getDefaultInstance().where(WorkoutCompletedData.class).equalTo("_id", "d1").findFirst());
    }
}
