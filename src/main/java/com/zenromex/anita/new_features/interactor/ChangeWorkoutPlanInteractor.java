package com.zenromex.anita.new_features.interactor;

/**
 * Called when the user confirms the change of program in ChangeWorkoutPlanDialog.
 */
public interface ChangeWorkoutPlanInteractor {
    void onChangeWorkoutPlan();
}
