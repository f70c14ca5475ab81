package com.zenromex.anita.adapters.recipes;

import android.content.Context;

import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.util.List;

/**
 * The meal rows of the recipe search, whose list is swapped for each query's matches.
 */
public class RecipeSearchItemAdapter extends RecipeItemAdapter {

    public RecipeSearchItemAdapter(Context context, List<NutritionMealBean> mealList, OnItemClickListener onItemClickListener) {
        super(context, mealList, onItemClickListener);
    }

    /**
     * Shows this list from now on; the list given before is left as it was.
     */
    public void updateList(List<NutritionMealBean> mealList) {
        this.mMealList = mealList;
        notifyDataSetChanged();
    }
}
