/*
 * Immutable wrapper around one WorkoutDays reference, stored as passed and returned unchanged by
 * the getter.
 */
package com.zenromex.anita.events;

import com.zenromex.anita.modelclass.WorkoutDays;

public class WorkoutSelectEvent {
    private final WorkoutDays workoutDays;
    public WorkoutSelectEvent(WorkoutDays data){
        this.workoutDays = data;
    }

    public WorkoutDays getWorkoutDays() {
        return workoutDays;
    }
}
