/*
 * Shows the list of recipe groups and opens the recipes of the tapped group. onCreate binds the
 * views and two resource arrays. It then builds the adapter around the still empty mRecipesModels
 * and starts a loader while NutritionHomeFragmentPresenter fetches the nutrition plans. When plans
 * arrive, the loader stops and the returned recipe models replace the list's contents in place,
 * which the adapter sees through the shared reference. A tap sends that row's week id and label to
 * RecipeItemActivity.
 */
package com.zenromex.anita.activities.recipe;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.RecipesAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.fragments.nutrition.NutritionHomeFragmentPresenter;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.recipe_model.RecipesModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class RecipesActivity extends AppCompatActivity {
    public static final String TAG = "RecipesActivity";

    @BindView(R.id.rv_recpies)
    protected RecyclerView mRvRecipes;
    @BindView(R.id.rotating_loader)
    protected RotateLoading webpageLoader;

    @BindArray(R.array.recipes_arr)
    protected TypedArray mRecipesArr;
    @BindArray(R.array.recipes_img_arr)
    protected TypedArray mRecipesImgArr;

    private RecipesAdapter mRecipesAdapter;
    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter always reads the current data.
     */
    private List<RecipesModel> mRecipesModels = new ArrayList<>();
    private NutritionHomeFragmentPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recpies);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The adapter must exist before getRecipes, because updateRecipeList calls
        // notifyDataSetChanged on it.
        setupRecycleView();
        getRecipes();
    }

    private void setupRecycleView() {
        mRecipesAdapter = new RecipesAdapter(RecipesActivity.this, mRecipesArr, mRecipesImgArr, mRecipesModels, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                Log.d("MY ARrray", String.valueOf(mRecipesArr));
                Intent mIntent = new Intent(RecipesActivity.this, RecipeItemActivity.class);
                // position is used as an index into mRecipesModels, so the adapter's rows must
                // follow that list's order.
                AppLogger.Logger.verbose(TAG, "week id:" + mRecipesModels.get(position).getRecipeWeekId());
                mIntent.putExtra("extra_week_id", mRecipesModels.get(position).getRecipeWeekId());
                mIntent.putExtra("extra_header_label", mRecipesModels.get(position).getRecipeLabel());
                startActivity(mIntent);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvRecipes.setLayoutManager(mLayoutManager);
        mRvRecipes.setAdapter(mRecipesAdapter);
    }

    /**
     * The button and the surrounding layout both trigger the same back navigation.
     */
    @OnClick({R.id.btn_back, R.id.ll_back})
    protected void onBack() {
        super.onBackPressed();
    }

    private void getRecipes() {
        // The loader is stopped only in the failure and plans-received callbacks; no other
        // callback touches it.
        webpageLoader.start();
        mPresenter = new NutritionHomeFragmentPresenter();
        // Of all these callbacks, only the failure and plans-received ones act; the rest are
        // empty.
        mPresenter.getNutritionPlan(new NutritionHomeFragmentInteractor() {
            @Override
            public void onDataPrepared(NutritionDayDetailsBean nutritionData) {

            }

            @Override
            public void onNoCurrentNutrtionPlanFound() {

            }

            @Override
            public void onNutritionPlanReceivedFailed(String message) {
                webpageLoader.stop();
            }

            @Override
            public void onNutritionPlansReceivedSuccessful(ArrayList<String> currentNutritionPlanList,
                                                           ArrayList<String> currentAppliedNutritionPlanList,
                                                           ArrayList<String> currentNutritionPlanIdList,
                                                           String currentNutritionPlanOrderId,
                                                           String currentNutritionPlanDate,
                                                           ArrayList<String> nutritionPlanBoughtDate,
                                                           List<RecipesModel> recipeModels) {
                webpageLoader.stop();
                updateRecipeList(recipeModels);
            }

            @Override
            public void onCurrentNutritionPlanReceived(String currentNutritionPlan, String currentNutritionPlanName) {

            }

            @Override
            public void onSamePlanStarted(String currentTime, long msLeft, boolean isStartPlanApiCalled) {

            }

            @Override
            public void onPlanStartedForTheFirstTime(String planId) {

            }

            @Override
            public void onDifferentPlanStarted(String planId) {

            }

            @Override
            public void onNutritionPlanUpdatedToServer(String message) {

            }

            @Override
            public void onNutritionPlanFailedToUpdateOnServer(String message) {

            }
        }, true);


    }

    private void updateRecipeList(List<RecipesModel> recipeModels) {
        // A null result returns early, and an empty one also leaves the current rows in place. A
        // reply with 0 recipes after an earlier reply of 4 still shows those 4.
        if (recipeModels == null) {
            return;
        }

        if (recipeModels.size() > 0) {
            // clear plus addAll keeps the same list object the adapter holds, so notifying the
            // adapter is enough to redraw it.
            mRecipesModels.clear();
            mRecipesModels.addAll(recipeModels);
            mRecipesAdapter.notifyDataSetChanged();
        }
    }
}
