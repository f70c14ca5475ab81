package com.zenromex.anita.interfaces.nutrition;

/**
 * Told when the user confirms starting (or switching to) a nutrition plan in a dialog.
 */
public interface ChangeNutritionPlanInteractor {
    void onConfirmPlanChangeSelected();
}
