/*
 * Lists one week's recipes, fetched through RecipePresenter with the week id from the launching
 * intent, and shows the intent's header label as the toolbar title. Fetched meals are copied into
 * a list the RecyclerView adapter shares. Tapping a row opens RecipeItemDetailActivity with that
 * meal, and the search button opens RecipeSearchActivity; both carry the header label along. A
 * rotating loader runs while the request is pending.
 */
package com.zenromex.anita.activities.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.recipes.RecipeItemAdapter;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.interfaces.recipes.RecipeCallback;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.recipe_presenter.RecipePresenter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class RecipeItemActivity extends AppCompatActivity {

    public static final String TAG = "RecipeItemActivity";
    public static final String EXTRA_HEADER_LABEL = "extra_header_label";
    public static final String EXTRA_WEEK_ID = "extra_week_id";

    @BindView(R.id.rv_recipes)
    protected RecyclerView mRvRecipeItems;

    @BindView(R.id.btn_back)
    protected ImageView mBtnBack;

    @BindView(R.id.txt_title)
    protected TextView mTvTitle;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.rotating_loader)
    protected RotateLoading mRotateLoading;

    private RecipeItemAdapter mRecipeItemAdapter;
    /**
     * The same list instance goes to the adapter in setupRecycleView, so updateList changes it in
     * place rather than replacing it, or the adapter would keep showing the old list.
     */
    private List<NutritionMealBean> mMealBeanList = new ArrayList<>();
    private RecipePresenter mRecipePresenter;
    private String headerTxt = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_item);
        // Must come after setContentView because the annotated views are looked up in the inflated
        // layout, and init uses them straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        String weekID = getIntent().getStringExtra(EXTRA_WEEK_ID);
        // Without a week id the screen stops here: no title, no adapter and no request, so the
        // list stays empty.
        if (weekID == null || weekID.isEmpty()) return;
        headerTxt = getIntent().getStringExtra(EXTRA_HEADER_LABEL);
        mTvTitle.setText(headerTxt);
        // The adapter has to exist before the request starts, since the success callback calls
        // notifyDataSetChanged on it.
        setupRecycleView();
        mRecipePresenter = new RecipePresenter();
        getSelectedRecipeDetails(weekID);
    }

    private void setupRecycleView() {
        mRecipeItemAdapter = new RecipeItemAdapter(this, mMealBeanList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // The adapter hands back the clicked item as Object, so it is cast to the meal
                // bean it holds.
                NutritionMealBean nutritionMealBean = (NutritionMealBean) object;
                openRecipeItemDetail(nutritionMealBean);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvRecipeItems.setLayoutManager(manager);
        mRvRecipeItems.setAdapter(mRecipeItemAdapter);
    }

    private void openRecipeItemDetail(NutritionMealBean nutritionMealBean) {
        Intent intent = new Intent(this, RecipeItemDetailActivity.class);
        Bundle args = new Bundle();
        // The meal travels as a Serializable under this literal key, so the bean must be
        // Serializable and the detail screen must read the same key.
        args.putSerializable("extra_meal_data", nutritionMealBean);
        args.putString(EXTRA_HEADER_LABEL, headerTxt);
        intent.putExtras(args);
        startActivity(intent);
    }

    @OnClick(R.id.btn_search)
    protected void onSearchClk() {
        Intent intent = new Intent(this, RecipeSearchActivity.class);
        intent.putExtra(EXTRA_HEADER_LABEL, headerTxt);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    protected void onBackPress() {
        // Goes to the default back handling of the superclass.
        super.onBackPressed();
    }

    private void getSelectedRecipeDetails(String weekID) {
        mRotateLoading.start();
        mRecipePresenter.getRecipeDetail(new RecipeCallback() {
            @Override
            public void onSuccess(List<NutritionMealBean> recipeBeanList) {
                // The loader is stopped on both outcomes; on failure the error text is dropped and
                // the current list stays as it is.
                mRotateLoading.stop();
                updateList(recipeBeanList);
            }

            @Override
            public void onFailure(String error) {
                mRotateLoading.stop();
            }
        }, weekID);
    }

    private void updateList(List<NutritionMealBean> recipeBeanList) {
        // A null or empty result is ignored, so rows already shown are kept rather than cleared.
        if (recipeBeanList == null || recipeBeanList.isEmpty()) return;
        mMealBeanList.clear();
        mMealBeanList.addAll(recipeBeanList);
        // The whole content was replaced, so every row is redrawn rather than only changed ones.
        mRecipeItemAdapter.notifyDataSetChanged();
    }

}
