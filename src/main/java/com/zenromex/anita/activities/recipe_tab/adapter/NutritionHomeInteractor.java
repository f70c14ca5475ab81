/*
 * Callbacks for the outcome of a nutrition load (success or an error message) and for a tapped
 * meal item.
 */
package com.zenromex.anita.activities.recipe_tab.adapter;

import com.zenromex.anita.nutrition_model.NutritionMealBean;

public interface NutritionHomeInteractor {
    void onNutritionSuccess();

    void onNutritionError(String msg);

    void onNutritionClicked(NutritionMealBean result);
}
