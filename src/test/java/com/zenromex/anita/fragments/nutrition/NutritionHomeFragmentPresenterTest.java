/*
 * Runs NutritionHomeFragmentPresenter against the backend held by BackendRule, with Screen
 * recording the interactor callbacks. The test first fetches the nutrition plans to get their
 * JSON. It then hands that JSON to prepareData and checks which day it picks when the requested
 * day lies past the plan's last week. Both calls report later, so each is followed by
 * BackendRule.settle until a result or a failure arrives.
 */
package com.zenromex.anita.fragments.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.recipe_model.RecipesModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NutritionHomeFragmentPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Records what the presenter reports. */
    static class Screen implements NutritionHomeFragmentInteractor {
        /**
         * json is set by the plans callback and fed back into prepareData. failure catches an
         * error from either step.
         */
        String json, failure;
        NutritionDayDetailsBean prepared;

        @Override
        public void onNutritionPlansReceivedSuccessful(ArrayList<String> planIdList, ArrayList<String> planLabelList, ArrayList<String> calorieList,
                                                       String json, String weekId, ArrayList<String> startedPlanIdList, List<RecipesModel> recipeWeeks) {
            this.json = json;
        }

        @Override
        public void onNutritionPlanReceivedFailed(String message) {
            failure = message;
        }

        @Override
        public void onDataPrepared(NutritionDayDetailsBean nutritionData) {
            prepared = nutritionData;
        }

        /**
         * Callbacks this test does not reach are left empty.
         */
        @Override
        public void onCurrentNutritionPlanReceived(String planId, String startedOn) {
        }

        @Override
        public void onNoCurrentNutrtionPlanFound() {
        }

        @Override
        public void onSamePlanStarted(String planId, long day, boolean isPlanStarted) {
        }

        @Override
        public void onPlanStartedForTheFirstTime(String planId) {
        }

        @Override
        public void onDifferentPlanStarted(String planId) {
        }

        @Override
        public void onNutritionPlanUpdatedToServer(String planId) {
        }

        @Override
        public void onNutritionPlanFailedToUpdateOnServer(String message) {
        }
    }

    private final NutritionHomeFragmentPresenter presenter = new NutritionHomeFragmentPresenter();
    private final Screen screen = new Screen();

    @Test
    public void aDayPastThePlansLastWeekStartsTheWeeksOver() {
        presenter.getNutritionPlan(screen, false);
        // Waiting on either field keeps the test from hanging when the fetch fails. The failure
        // itself is checked after the second step.
        BackendRule.settle(() -> screen.json != null || screen.failure != null);

        // the plant based plan has one week: day 9 is its day 2 again
        presenter.prepareData("plan_plant", 9, screen.json, screen);
        BackendRule.settle(() -> screen.prepared != null || screen.failure != null);

        assertNull(screen.failure);
        // The day ID comes from the plan data, not from the requested number, so it differs from
        // the "Day 2" header.
        assertEquals("day11", screen.prepared.getDayID());
        assertEquals("Day 2", screen.prepared.getDayHeader());
        List<String> meals = new ArrayList<>();
        for (NutritionMealBean meal : screen.prepared.getDayMealList()) meals.add(meal.getMealName());
        // Meal names are compared in list order, so the order in which the day's meals are stored
        // matters.
        assertEquals("[Berry Protein Shake, Chickpea Buddha Bowl, Veggie Stir Fry]", meals.toString());
    }
}
