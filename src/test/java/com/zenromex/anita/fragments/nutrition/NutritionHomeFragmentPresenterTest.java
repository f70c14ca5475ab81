package com.zenromex.anita.fragments.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.recipe_model.RecipesModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NutritionHomeFragmentPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Records what the presenter reports. */
    static class Screen implements NutritionHomeFragmentInteractor {
        List<String> planIds = new ArrayList<>(), weekIds = new ArrayList<>();
        String json, failure, firstTime, different, samePlan, updated, updateFailure;
        long day;
        boolean started, noCurrentPlan;
        NutritionDayDetailsBean prepared;

        @Override
        public void onNutritionPlansReceivedSuccessful(ArrayList<String> planIdList, ArrayList<String> planLabelList, ArrayList<String> calorieList,
                                                       String json, String weekId, ArrayList<String> startedPlanIdList, List<RecipesModel> recipeWeeks) {
            planIds = planIdList;
            for (RecipesModel week : recipeWeeks) weekIds.add(week.getRecipeWeekId());
            this.json = json;
        }

        @Override
        public void onNutritionPlanReceivedFailed(String message) {
            failure = message;
        }

        @Override
        public void onCurrentNutritionPlanReceived(String planId, String startedOn) {
        }

        @Override
        public void onNoCurrentNutrtionPlanFound() {
            noCurrentPlan = true;
        }

        @Override
        public void onSamePlanStarted(String planId, long day, boolean isPlanStarted) {
            samePlan = planId;
            this.day = day;
            started = isPlanStarted;
        }

        @Override
        public void onPlanStartedForTheFirstTime(String planId) {
            firstTime = planId;
        }

        @Override
        public void onDifferentPlanStarted(String planId) {
            different = planId;
        }

        @Override
        public void onNutritionPlanUpdatedToServer(String planId) {
            updated = planId;
        }

        @Override
        public void onNutritionPlanFailedToUpdateOnServer(String message) {
            updateFailure = message;
        }

        @Override
        public void onDataPrepared(NutritionDayDetailsBean nutritionData) {
            prepared = nutritionData;
        }
    }

    private final NutritionHomeFragmentPresenter presenter = new NutritionHomeFragmentPresenter();
    private final Screen screen = new Screen();

    @Test
    public void listsThePlansWithTheirFirstWeeksAndPreparesADayWithItsMeals() {
        presenter.getNutritionPlan(screen, false);
        BackendRule.settle(() -> screen.json != null || screen.failure != null);

        assertEquals("[plan_balanced, plan_plant, plan_calorie]", screen.planIds.toString());
        assertEquals("[week_breakfast, week_plant_1, week_calorie_1]", screen.weekIds.toString());
        assertTrue(screen.noCurrentPlan);

        // the plant based plan has one week: day 9 is its day 2 again
        presenter.prepareData("plan_plant", 9, screen.json, screen);
        BackendRule.settle(() -> screen.prepared != null || screen.failure != null);

        assertNull(screen.failure);
        assertEquals("day11", screen.prepared.getDayID());
        assertEquals("Day 2", screen.prepared.getDayHeader());
        List<String> meals = new ArrayList<>();
        for (NutritionMealBean meal : screen.prepared.getDayMealList()) meals.add(meal.getMealName());
        assertEquals("[Berry Protein Shake, Chickpea Buddha Bowl, Veggie Stir Fry]", meals.toString());
    }

    @Test
    public void aStartedPlanIsSavedInTheProfileAndKnownOnTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject user = new JsonObject();
        user.addProperty("_id", "user1");
        user.addProperty("email", "camper@mail.example");
        user.add("profile", new JsonObject());
        backend.server.users.put("user1", user);
        PreferenceConnector.writeString("token", backend.server.newToken("user1"), app);

        presenter.startNutritionPlan("plan_plant", app, screen);
        assertEquals("plan_plant", screen.firstTime);

        Activity activity = Robolectric.setupActivity(Activity.class);
        presenter.updateNutritionStatusOnServer("plan_plant", activity, screen, app);
        BackendRule.settle(() -> screen.updated != null || screen.updateFailure != null);

        assertNull(screen.updateFailure);
        assertEquals("plan_plant", screen.updated);
        assertEquals("plan_plant", user.getAsJsonObject("profile").getAsJsonObject("nutrition").get("plan_id").getAsString());

        presenter.startNutritionPlan("plan_plant", app, screen);
        assertEquals("plan_plant", screen.samePlan);
        assertEquals(1, screen.day);
        assertTrue(screen.started);
        presenter.startNutritionPlan("plan_calorie", app, screen);
        assertEquals("plan_calorie", screen.different);
    }
}
