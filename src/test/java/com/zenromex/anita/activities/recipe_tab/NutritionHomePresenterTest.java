package com.zenromex.anita.activities.recipe_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomeInteractor;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NutritionHomePresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private boolean loaded;
    private String error;

    private void load() {
        new NutritionHomePresenter(RuntimeEnvironment.getApplication(), new NutritionHomeInteractor() {
            @Override
            public void onNutritionSuccess() {
                loaded = true;
            }

            @Override
            public void onNutritionError(String msg) {
                error = msg;
            }

            @Override
            public void onNutritionClicked(NutritionMealBean result) {
            }
        }).getNutritionData();
        BackendRule.settle(() -> loaded || error != null);
    }

    private static List<String> names(NutritionDayDetailsBean week) {
        List<String> names = new ArrayList<>();
        for (NutritionMealBean meal : week.getDayMealList()) names.add(meal.getMealName());
        return names;
    }

    @Test
    public void loadsEveryWeekOfTheFirstPlanWithItsMealsInDayOrder() {
        load();

        assertNull(error);
        ArrayList<NutritionDayDetailsBean> weeks = BodyByAnita.getNutritionArraylist();
        assertEquals(4, weeks.size());
        assertEquals("[Overnight Oats, Egg White Omelette, Berry Protein Shake, Greek Yogurt Parfait]", names(weeks.get(0)).toString());
        assertEquals("[Chicken Kabobs, Greek Salad, Turkey Lettuce Wraps]", names(weeks.get(1)).toString());
        assertEquals("[Healthy Snack Plate, Greek Yogurt Parfait]", names(weeks.get(3)).toString());
        NutritionMealBean oats = weeks.get(0).getDayMealList().get(0);
        assertEquals("meal01.jpg", oats.getMealImage());
        assertEquals("5", oats.getMealTime());
        assertEquals(weeks, BodyByAnita.getNutritionList());
    }

    @Test
    public void reportsTheServersErrorWhenThePlansAreRefused() {
        backend.server.tokens.remove(Urls.TRAINER_TOKEN);
        load();

        assertFalse(loaded);
        assertEquals("Invalid token", error);
    }
}
