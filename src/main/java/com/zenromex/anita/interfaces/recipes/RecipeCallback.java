package com.zenromex.anita.interfaces.recipes;

import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.util.List;

/**
 * Result of a recipe (week meals) request: the meals of the week, or a message to show.
 */
public interface RecipeCallback {
    void onSuccess(List<NutritionMealBean> list);

    void onFailure(String message);
}
