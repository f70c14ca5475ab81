package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.ChooseProgramBean;

/**
 * Told which plan the user chose, and whether saving it succeeded.
 */
public interface UpdateUserPlanInteractor {

    void updateUserPlan(ChooseProgramBean.PlansBean plan, String planKey);

    void updateUserPlanSuccess();

    void updateUserPlanError(String error);
}
