package com.zenromex.anita.activities.recipe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeSearchActivityTest {

    private static NutritionDayDetailsBean day(String... names) {
        ArrayList<NutritionMealBean> meals = new ArrayList<>();
        for (String name : names) {
            NutritionMealBean meal = new NutritionMealBean();
            meal.setMealName(name);
            meals.add(meal);
        }
        NutritionDayDetailsBean day = new NutritionDayDetailsBean();
        day.setDayMealList(meals);
        return day;
    }

    private static RecipeSearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeSearchActivity.class);
        intent.putExtra("extra_header_label", "SEARCH");
        return Robolectric.buildActivity(RecipeSearchActivity.class, intent).setup().get();
    }

    private static List<String> shown(RecipeSearchActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_meals);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return names;
    }

    @Test
    public void filtersTheMealsOfEveryDayByNameIgnoringCase() {
        List<NutritionDayDetailsBean> days = new ArrayList<>();
        days.add(day("Greek Salad", "Egg White Omelette"));
        days.add(day());
        days.add(day("Veggie Stir Fry", "Greek Yogurt Parfait"));
        BodyByAnita.setNutritionList(days);
        RecipeSearchActivity activity = open();
        EditText search = (EditText) activity.findViewById(R.id.search_editText);

        assertEquals("SEARCH", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(4, shown(activity).size());
        search.setText("GREEK");
        assertEquals("[Greek Salad, Greek Yogurt Parfait]", shown(activity).toString());
        search.setText("egg");
        assertEquals("[Egg White Omelette, Veggie Stir Fry]", shown(activity).toString());
        search.setText("");
        assertEquals(4, shown(activity).size());
    }

    @Test
    public void showsTheEmptyStateWhenThereAreNoMeals() {
        BodyByAnita.setNutritionList(new ArrayList<NutritionDayDetailsBean>());
        RecipeSearchActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_meal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_meals).getVisibility());
    }
}
