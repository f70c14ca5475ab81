/*
 * Shows one week of a nutrition plan. onCreateView titles the screen from the arguments and sets
 * up a RecipeItemAdapter over mMealList; loadWeek then asks RecipePresenter for the week's meals
 * and refills that same list when they arrive. The start button is visible only when "whichButton"
 * is "btnStart". A tap looks up the plans screen by NutritionHomeFragment.TAG and passes it to
 * NutritionHomeFragmentPresenter.startNutritionPlan as the receiver of the result. Tapping a meal
 * goes through NutritionPlanDayFragment.openMeal, titled with the week label.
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
import com.zenromex.anita.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.anita.interfaces.recipes.RecipeCallback;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.recipe_presenter.RecipePresenter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * A plan's week ("week_id", titled "plan_name" and "week_count") with its meals; tapping a meal
 * opens it. Opened by a plan's start button ("whichButton" "btnStart"), it offers to start the
 * plan: the plans screen (tagged NutritionHomeFragment.TAG) then learns the plan's state.
 */
public class NutritionPlanWeekFragment extends Fragment {

    public static final String TAG = NutritionPlanWeekFragment.class.getSimpleName();
    /**
     * This list is handed to the adapter once. loadWeek clears and refills this same instance and
     * then notifies the adapter, so the field must not be reassigned.
     */
    private List<NutritionMealBean> mMealList = new ArrayList<>();
    private RecipeItemAdapter mAdapter;
    private RotateLoading mRotateLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nutrition_plan_week, container, false);
        final Bundle args = getArguments();
        ((TextView) root.findViewById(R.id.txt_title)).setText(args.getString("plan_name"));
        ((TextView) root.findViewById(R.id.tv_week_label)).setText(args.getString("week_count"));
        mRotateLoading = (RotateLoading) root.findViewById(R.id.rotating_loader);

        View startButton = root.findViewById(R.id.btn_start_plan);
        // The literal comes first, so a missing "whichButton" gives false and hides the button
        // instead of throwing.
        startButton.setVisibility("btnStart".equals(args.getString("whichButton")) ? View.VISIBLE : View.GONE);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever fragment carries that tag is cast to the interactor. If none is in this
                // fragment's manager, null is passed to the presenter.
                NutritionHomeFragmentInteractor plans = (NutritionHomeFragmentInteractor) getFragmentManager().findFragmentByTag(NutritionHomeFragment.TAG);
                new NutritionHomeFragmentPresenter().startNutritionPlan(args.getString("plan_id"), getActivity(), plans);
            }
        });
        root.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.getInstance().getFragmentManager().popBackStack();
            }
        });

        mAdapter = new RecipeItemAdapter(getActivity(), mMealList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // Meals opened from here are titled with "week_count", the same text shown as the
                // week label.
                NutritionPlanDayFragment.openMeal(NutritionPlanWeekFragment.this, (NutritionMealBean) item, args.getString("week_count"));
            }
        });
        RecyclerView meals = (RecyclerView) root.findViewById(R.id.rv_week_meals);
        meals.setLayoutManager(new LinearLayoutManager(getActivity()));
        meals.setAdapter(mAdapter);
        // This must run after mRotateLoading and mAdapter are assigned above, because it starts
        // the loader and its callback notifies the adapter.
        loadWeek(args.getString("week_id"));
        return root;
    }

    private void loadWeek(String weekId) {
        mRotateLoading.start();
        new RecipePresenter().getRecipeDetail(new RecipeCallback() {
            @Override
            public void onSuccess(List<NutritionMealBean> list) {
                mRotateLoading.stop();
                // Clearing first means a repeated load replaces the meals rather than appending to
                // them.
                mMealList.clear();
                mMealList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                // The failure message is not shown: the loader stops and the list keeps whatever
                // it already held.
                mRotateLoading.stop();
            }
        }, weekId);
    }
}
