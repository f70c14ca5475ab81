package com.zenromex.anita.recipe_presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.interfaces.recipes.RecipeCallback;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipePresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private List<NutritionMealBean> meals;
    private String failure;

    @Test
    public void returnsTheWeeksMealsInDayOrderAndKeepsThemAsOneDayForSearch() {
        new RecipePresenter().getRecipeDetail(new RecipeCallback() {
            @Override
            public void onSuccess(List<NutritionMealBean> list) {
                meals = list;
            }

            @Override
            public void onFailure(String message) {
                failure = message;
            }
        }, "week_lunch");
        BackendRule.settle(() -> meals != null || failure != null);

        assertNull(failure);
        List<String> names = new ArrayList<>();
        for (NutritionMealBean meal : meals) names.add(meal.getMealName());
        // day 1 holds meal1 and meal2, day 2 only meal1; the empty meals are skipped
        assertEquals("[Chicken Kabobs, Greek Salad, Turkey Lettuce Wraps]", names.toString());
        assertEquals("meal04.jpg", meals.get(0).getMealImage());
        assertEquals("http://203.0.113.10:3000/uploads/nutritionplans/meal04.mp4", meals.get(0).getMealVideo());
        assertEquals("", meals.get(2).getMealVideo());

        assertEquals(1, BodyByAnita.getNutritionList().size());
        assertEquals(3, BodyByAnita.getNutritionList().get(0).getDayMealList().size());
    }
}
