/*
 * Checks the AppConstants helpers for workout history kept as a string, and for converting dates
 * between the app's text forms. Hand-added workouts go in through addmanuallyWorkout, which takes
 * the current history string and returns a new one. They come back out through parseHistory.
 * History from the server is first turned into the same string form by parseHistoryJSONString.
 */
package com.zenromex.anita.apphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    @Test
    public void handAddedWorkoutsAreKeptAndReadBack() {
        // An empty history string parses to an empty list.
        assertTrue(AppConstants.parseHistory("").isEmpty());

        WorkoutCompletedData run = new WorkoutCompletedData();
        run.set_id("-1");
        run.setLabel("Morning run");
        run.setDateWithYear("2019-03-04");
        // Each call returns the history with the new entry added, so its result must be passed
        // into the next call; entries read back in the order they were added.
        String history = AppConstants.addmanuallyWorkout("", run);
        WorkoutCompletedData swim = new WorkoutCompletedData();
        swim.set_id("-1");
        swim.setLabel("Swim");
        swim.setDateWithYear("2019-03-06");
        history = AppConstants.addmanuallyWorkout(history, swim);

        List<WorkoutCompletedData> read = AppConstants.parseHistory(history);
        assertEquals(2, read.size());
        assertEquals("Morning run", read.get(0).getLabel());
        assertEquals("2019-03-06", read.get(1).getDateWithYear());
    }

    @Test
    public void theServersHistoryKeepsOnlyTheHandAddedEntries() {
        WorkoutHistoryBean[] history = new Gson().fromJson("[{\"label\":\"Lower Body Burn\",\"date\":\"2019-03-01\",\"indexOfWorkout\":0},"
                + "{\"label\":\"Yoga\",\"date\":\"2019-03-02\",\"indexOfWorkout\":\"-1\"}]", WorkoutHistoryBean[].class);

        // Only the entry whose indexOfWorkout is "-1" survives, with -1 as its id; the entry with
        // index 0 is dropped.
        List<WorkoutCompletedData> manual = AppConstants.parseHistory(AppConstants.parseHistoryJSONString(Arrays.asList(history)));

        assertEquals(1, manual.size());
        assertEquals("-1", manual.get(0).get_id());
        assertEquals("Yoga", manual.get(0).getLabel());
        assertEquals("2019-03-02", manual.get(0).getDateWithYear());
    }

    @Test
    public void datesConvertBetweenTheAppsForms() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrowText = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());

        // compareCurrentDate here is strict: it is true only for a day after today, so today
        // itself gives false.
        assertTrue("a later day is in the future", AppConstants.compareCurrentDate(tomorrowText));
        assertFalse("today is not", AppConstants.compareCurrentDate(AppConstants.getCurrentDate()));
        assertFalse(AppConstants.compareCurrentDate("2019-03-04"));

        // dayPlus adds whole days to a date parsed by getCurrentDate, so adding 7 lands one week
        // later in the same month.
        assertEquals("2019-03-11", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(AppConstants.dayPlus(AppConstants.getCurrentDate("2019-03-04"), 7)));
        assertEquals("March 04, 2019", AppConstants.fullmonthDateYear("2019-03-04", "MMMM dd, yyyy"));
        assertEquals("2019-03-04", AppConstants.reversefullmonthDateYear("March 04, 2019", "yyyy-MM-dd"));
        // dMonthYear reads a slash-separated date with a time of day and drops the time.
        assertEquals("Mar 04, 2019", AppConstants.dMonthYear("2019/03/04 10:03:41", "MMM dd, yyyy"));
        assertEquals("March 2019", AppConstants.dateToMonthYear("2019-03-04"));
    }
}
