/*
 * Shows one day of a started nutrition plan. onCreateView reads the day label and the serialized
 * day details from the arguments, titles the screen, and lists the day's meals through a
 * RecipeItemAdapter. Tapping a meal calls openMeal, which bundles the meal and label into a new
 * NutritionPlanMealFragment and adds it through FragmentHelper. NutritionPlanWeekFragment reuses
 * openMeal for its own meals.
 */
package com.zenromex.anita.fragments.nutrition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.recipes.RecipeItemAdapter;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

/**
 * A day of the started plan ("day_details", titled "day_label") with its meals; tapping a meal
 * opens it.
 */
public class NutritionPlanDayFragment extends Fragment {

    public static final String TAG = NutritionPlanDayFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nutrition_plan_day, container, false);
        // The arguments must carry both keys, because dayDetails is used below without a null
        // check.
        final String dayLabel = getArguments().getString("day_label");
        NutritionDayDetailsBean dayDetails = (NutritionDayDetailsBean) getArguments().getSerializable("day_details");
        ((TextView) root.findViewById(R.id.txt_title)).setText(dayLabel);
        root.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the back stack of FragmentHelper's fragment manager, not the manager
                // this fragment returns from getFragmentManager().
                FragmentHelper.getInstance().getFragmentManager().popBackStack();
            }
        });
        RecyclerView meals = (RecyclerView) root.findViewById(R.id.rv_day_meals);
        meals.setLayoutManager(new LinearLayoutManager(getActivity()));
        meals.setAdapter(new RecipeItemAdapter(getActivity(), dayDetails.getDayMealList(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // The adapter was given getDayMealList(), so each item is cast back to
                // NutritionMealBean. The meal screen is titled with this day's label.
                openMeal(NutritionPlanDayFragment.this, (NutritionMealBean) item, dayLabel);
            }
        }));
        return root;
    }

    /**
     * Opens the meal screen over the screen of from, titled label.
     */
    static void openMeal(Fragment from, NutritionMealBean meal, String label) {
        // The meal travels as a Serializable under "meal_data", with the title under "day_label".
        Bundle args = new Bundle();
        args.putSerializable("meal_data", meal);
        args.putString("day_label", label);
        NutritionPlanMealFragment mealFragment = new NutritionPlanMealFragment();
        mealFragment.setArguments(args);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(from.getActivity(), mealFragment, NutritionPlanMealFragment.TAG);
        } catch (IllegalAccessException e) {
            // If the helper throws IllegalAccessException, only the stack trace is printed, no
            // meal screen opens and the caller is not told.
            e.printStackTrace();
        }
    }
}
