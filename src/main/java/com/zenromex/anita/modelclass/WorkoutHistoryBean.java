package com.zenromex.anita.modelclass;

/**
 * An entry of the profile's workout_history: a workout done on a date, with its index in the
 * plan, or -1 for one the user added by hand.
 */
public class WorkoutHistoryBean {

    private String label;
    private String date;
    private String indexOfWorkout;

    public String getLabel() {
        return label;
    }

    public String getDate() {
        return date;
    }

    public String getIndexOfWorkout() {
        return indexOfWorkout;
    }
}
