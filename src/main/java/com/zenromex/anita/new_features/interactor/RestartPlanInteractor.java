package com.zenromex.anita.new_features.interactor;

/**
 * Called when the user confirms the restart in Restart_planDialog.
 */
public interface RestartPlanInteractor {
    void onRestartPlan();
}
