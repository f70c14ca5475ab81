package com.zenromex.anita.interfaces.nutrition;

import android.app.Activity;

import com.zenromex.anita.R;

/**
 * Asks whether to start the first nutrition plan the user picks, from day 1. Yes tells the
 * interactor; cancel only closes.
 */
public class NutritionPlanStartedFirstTimeDialog extends ChangeNutritionPlanDialog {

    public NutritionPlanStartedFirstTimeDialog(Activity activity, ChangeNutritionPlanInteractor interactor) {
        super(activity, interactor, R.string.start_nutrition_plan_title, R.string.start_nutrition_plan_message);
    }
}
