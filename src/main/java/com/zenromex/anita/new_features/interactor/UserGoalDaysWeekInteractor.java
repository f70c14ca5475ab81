package com.zenromex.anita.new_features.interactor;

/**
 * Told whether the weekly workout goal was saved.
 */
public interface UserGoalDaysWeekInteractor {

    void onGoalWeekUpdateSuccess(String message);

    void onGoalWeekUpdateFailed(String error);
}
