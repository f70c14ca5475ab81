package com.zenromex.anita.interfaces.nutrition;

import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.recipe_model.RecipesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of NutritionHomeFragmentPresenter: the trainer's nutrition plans, the user's current
 * plan, the state of a plan the user starts, the status update on the server and a prepared day.
 */
public interface NutritionHomeFragmentInteractor {

    /**
     * Plan ids, labels and calorie labels line up by index; json is the whole plans response and
     * weekId the first plan's first week. startedPlanIdList holds the plan the user follows, if
     * any. recipeWeeks are weeks (id and label): the first plan's weeks for the recipe screens,
     * otherwise each plan's first week, by plan index.
     */
    void onNutritionPlansReceivedSuccessful(ArrayList<String> planIdList,
                                            ArrayList<String> planLabelList,
                                            ArrayList<String> calorieList,
                                            String json,
                                            String weekId,
                                            ArrayList<String> startedPlanIdList,
                                            List<RecipesModel> recipeWeeks);

    void onNutritionPlanReceivedFailed(String message);

    /**
     * The plan the user follows and when it was started (as Date.toString()).
     */
    void onCurrentNutritionPlanReceived(String planId, String startedOn);

    void onNoCurrentNutrtionPlanFound();

    /**
     * The started plan is the one already followed; day counts from 1 on its start date.
     * isPlanStarted is false when the plan has no start date saved yet.
     */
    void onSamePlanStarted(String planId, long day, boolean isPlanStarted);

    void onPlanStartedForTheFirstTime(String planId);

    void onDifferentPlanStarted(String planId);

    void onNutritionPlanUpdatedToServer(String planId);

    void onNutritionPlanFailedToUpdateOnServer(String message);

    void onDataPrepared(NutritionDayDetailsBean nutritionData);
}
