/*
 * Lets the user search, by name, every meal held in the app-wide nutrition list and open one in
 * detail. onCreate binds the views and calls init. init sets the title from the intent, collects
 * all days' meals into mMealBeanList and builds the adapter only when that list is non-empty, then
 * attaches a text watcher. Each edit lowercases the query, filters the full list into a new list
 * for the adapter and swaps the search icon on or off. Tapping a row sends the meal and the header
 * label to RecipeItemDetailActivity.
 */
package com.zenromex.anita.activities.recipe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.recipes.RecipeSearchItemAdapter;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecipeSearchActivity extends AppCompatActivity {

    public static final String TAG = "RecipeSearchActivity";

    @BindView(R.id.search_editText)
    protected EditText mEdtSearch;
    @BindView(R.id.rv_meals)
    protected RecyclerView mRvMeals;
    @BindView(R.id.iv_no_meal)
    protected ImageView mIvNoMeal;
    @BindView(R.id.txt_title)
    protected TextView mTxtTitle;
    /**
     * Shown as the title and passed on to the detail screen as its header label.
     */
    private String headerTxt = "";
    private RecipeSearchItemAdapter mRecipeSearchItemAdapter;
    /**
     * Master list that filtering never changes; filterList scans it on every edit, so deleting
     * characters brings back meals that were hidden.
     */
    private List<NutritionMealBean> mMealBeanList = new ArrayList<>();
    @BindView(R.id.ll_no_meal)
    protected LinearLayout mLlNoMeal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_search);
        overridePendingTransition(R.anim.enter_from_right_long_anim, R.anim.exit_to_left_long_duration);
        // Must run after setContentView and before init, because init reads the bound view fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent() != null) {
            // If the intent lacks this extra, getStringExtra returns null, and that null is what
            // the title and the detail screen receive.
            headerTxt = getIntent().getStringExtra("extra_header_label");
        } else {
            headerTxt = "Search";
        }
        mTxtTitle.setText(headerTxt);
        // The list is filled and the adapter built before the watcher is attached, so the first
        // keystroke already has data to filter.
        setupRecycleView();
        searchListener();
    }

    @OnClick(R.id.btn_back)
    protected void onBackclk() {
        super.onBackPressed();
    }

    private void searchListener() {
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both sides of the match are lowercased, so the query "Oat" becomes "oat" and
                // matches a meal named "Overnight Oats".
                String text = mEdtSearch.getText().toString().toLowerCase(Locale.getDefault());
                filterList(text);
                // The search icon shows only while the field is empty; typing any character
                // removes every compound drawable.
                if (text.length() == 0) {
                    Drawable img = getResources().getDrawable(R.mipmap.seacrh);
                    mEdtSearch.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                } else {
                    mEdtSearch.setCompoundDrawables(null, null, null, null);
                }
            }
        });
    }

    private void filterList(String text) {
        // the adapter is only created when there are meals to show
        if (mRecipeSearchItemAdapter == null) {
            return;
        }
        // A new list is built on each edit; an empty query matches every name, because every
        // string contains "".
        List<NutritionMealBean> filterList = new ArrayList<>();
        for (NutritionMealBean bean : mMealBeanList) {
            if (bean.getMealName().toLowerCase().contains(text)) {
                filterList.add(bean);
            }
        }
        mRecipeSearchItemAdapter.updateList(filterList);
    }

    private void setupRecycleView() {
        // setMealList appends to the field rather than replacing it, so it relies on running once
        // per onCreate.
        setMealList();
        if (mMealBeanList.isEmpty()) {
            mRvMeals.setVisibility(View.GONE);
            mLlNoMeal.setVisibility(View.VISIBLE);
        } else {
            mRvMeals.setVisibility(View.VISIBLE);
            mLlNoMeal.setVisibility(View.GONE);
            // The adapter starts with a reference to the unfiltered master list.
            mRecipeSearchItemAdapter = new RecipeSearchItemAdapter(RecipeSearchActivity.this, mMealBeanList, new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    NutritionMealBean mNutritionMealBean = (NutritionMealBean) item;
                    openRecipeItemDetail(mNutritionMealBean);
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mRvMeals.setLayoutManager(mLayoutManager);
            mRvMeals.setAdapter(mRecipeSearchItemAdapter);
        }
    }

    private void openRecipeItemDetail(NutritionMealBean mNutritionMealBean) {

        Intent mIntent = new Intent(this, RecipeItemDetailActivity.class);
        Bundle mBundle = new Bundle();
        //passing the selected NutritionMealBean to RecipeItemDetailActivity
        mBundle.putSerializable("extra_meal_data", mNutritionMealBean);
        mBundle.putString("extra_header_label", headerTxt);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    private void setMealList() {
        // Days whose meal list is null or empty are skipped, and meals are added in day order.
        // Days holding 3, null and 2 meals give 5 entries, and a meal listed on two days appears
        // twice.
        for (int index = 0; index < BodyByAnita.getNutritionList().size(); index++) {
            if (BodyByAnita.getNutritionList().get(index).getDayMealList() != null) {
                if (BodyByAnita.getNutritionList().get(index).getDayMealList().size() > 0) {
                    mMealBeanList.addAll(BodyByAnita.getNutritionList().get(index).getDayMealList());
                }
            }
        }
    }
}
