package com.zenromex.anita.new_features.interactor;

/**
 * Told whether the active workout plan was fetched (and cached).
 */
public interface WorkoutPlanInteractor {

    void workoutPlanSuccess();

    void workoutPlanError(String error);
}
