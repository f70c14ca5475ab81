package com.zenromex.anita.modelclass;

import java.util.ArrayList;

/**
 * The answer of trainer/plan/{id} (kept as "my_schedule"): the plan with its days.
 */
public class MySchedule {

    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    /** A plan: its number of weeks and its days. */
    public static class Plan {

        private String weeks;
        private ArrayList<WorkoutDays> workoutdays;

        public String getWeeks() {
            return weeks;
        }

        public ArrayList<WorkoutDays> getWorkoutdays() {
            return workoutdays;
        }

        public void setWorkoutdays(ArrayList<WorkoutDays> workoutdays) {
            this.workoutdays = workoutdays;
        }

    }
}
