package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;

public class HomeRoutesTest {

    private static String day(String label, String date, String complete) {
        return "{\"label\":\"" + label + "\",\"dateWithYear\":\"" + date + "\",\"workoutComplete\":\"" + complete + "\"}";
    }

    @Test
    public void streaksRunOverWorkoutDaysAndTheirRestDaysFromTheStoredHistory() {
        JsonObject profile = new JsonObject();
        profile.addProperty("active_plan_key", "p1");
        // the plan's days as the app stores them; a skipped day breaks nothing by itself
        profile.addProperty("savedData_p1", "[" + String.join(",",
                day("Arms", "2024-02-29", "Yes"),
                day("Lower Body Burn", "2024-03-01", "Yes"),
                day("Upper Body Sculpt", "2024-03-02", "Yes"),
                day("Rest", "2024-03-03", "No"),
                day("Core Crusher", "2024-03-04", "Yes"),
                day("Full Body", "2024-03-05", "Skipped"),
                day("Glutes", "2024-03-08", "Yes"),
                day("Legs", "2024-03-09", "No")) + "]");
        // the history repeats the plan's days done (by index) and holds the ones added by hand (-1)
        profile.addProperty("workout_history_p1", "[{\"label\":\"Lower Body Burn\",\"date\":\"2024-03-01\",\"indexOfWorkout\":0},"
                + "{\"label\":\"Run\",\"date\":\"2024-03-09\",\"indexOfWorkout\":\"-1\"},"
                + "{\"label\":\"Swim\",\"date\":\"2024-03-10\",\"indexOfWorkout\":\"-1\"}]");

        HomeRoutes.workoutFigures(profile, LocalDate.of(2024, 3, 11));
        assertEquals(7, profile.get("completed_workout").getAsInt());
        assertEquals(1, profile.get("skipped_workout").getAsInt());
        // Feb 29, 1, 2, (rest) 3, 4 make four; 8, 9, 10 make three, still running on the 11th
        assertEquals(4, profile.get("longest_streak_count").getAsInt());
        assertEquals(3, profile.get("current_streak_count").getAsInt());

        HomeRoutes.workoutFigures(profile, LocalDate.of(2024, 3, 12));
        assertEquals("a day missed ends the streak", 0, profile.get("current_streak_count").getAsInt());
    }
}
