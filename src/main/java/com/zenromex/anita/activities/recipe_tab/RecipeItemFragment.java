/*
 * Shows the meals of one week in a vertical list. newInstanse packs the week id and header label
 * into the fragment arguments, and onCreateView binds the views with ButterKnife and runs init.
 * init sets the title, attaches an adapter over mMealBeanList, and asks RecipePresenter for the
 * meals while a rotating loader is shown. A successful result replaces the list contents and
 * refreshes the adapter. onDestroyView unbinds the views, and the callbacks treat a null loader as
 * a sign that the view is gone.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.recipes.RecipeItemAdapter;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.interfaces.recipes.RecipeCallback;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.recipe_presenter.RecipePresenter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class RecipeItemFragment extends Fragment {
    public static final String TAG = "RecipeItemFragment";
    public static final String EXTRA_WEEK_ID = "extra_week_id";
    public static final String EXTRA_HEADER_LABEL = "extra_header_label";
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
    private View rootView;
    /**
     * The adapter is built with this same list instance, and updateList changes its contents
     * instead of replacing the field.
     */
    private List<NutritionMealBean> mMealBeanList = new ArrayList<>();
    private RecipeItemAdapter mRecipeItemAdapter;
    private RecipePresenter mRecipePresenter;
    private String headerTxt = "";
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recipe_item_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards a second call: the binding throws IllegalStateException if unbind runs twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void init() {
        // An empty week id returns before the title, adapter and presenter are set up, so the view
        // shows no list and no request is made.
        String weekId = getArguments().getString(EXTRA_WEEK_ID);
        if (weekId.isEmpty()) {
            return;
        }
        headerTxt = getArguments().getString(EXTRA_HEADER_LABEL);
        mTvTitle.setText(headerTxt);
        setupRecycleView();
        mRecipePresenter = new RecipePresenter();
        getSelectedRecipeDetails(weekId);
    }

    /**
     * Factory that stores the week id and header label in the arguments that init reads back.
     */
    public static RecipeItemFragment newInstanse(String weekId, String headerLable) {
        RecipeItemFragment recipeItemFragment = new RecipeItemFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_WEEK_ID, weekId);
        args.putString(EXTRA_HEADER_LABEL, headerLable);
        recipeItemFragment.setArguments(args);
        return recipeItemFragment;
    }

    private void setupRecycleView() {
        mRecipeItemAdapter = new RecipeItemAdapter(getActivity(), mMealBeanList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int pos) {
                NutritionMealBean nutritionMealBean = (NutritionMealBean) item;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvRecipeItems.setLayoutManager(linearLayoutManager);
        mRvRecipeItems.setAdapter(mRecipeItemAdapter);
    }

    private void getSelectedRecipeDetails(String id) {
        mRotateLoading.start();

        mRecipePresenter.getRecipeDetail(new RecipeCallback() {
            @Override
            public void onSuccess(List<NutritionMealBean> list) {
                // Unbinding in onDestroyView sets mRotateLoading to null, so a result that arrives
                // after the view is destroyed is ignored.
                if (mRotateLoading == null) {
                    return;
                }
                mRotateLoading.stop();
                updateList(list);
            }

            @Override
            public void onFailure(String message) {
                if (mRotateLoading == null) {
                    return;
                }
                mRotateLoading.stop();
            }
        }, id);
    }

    private void updateList(List<NutritionMealBean> list) {
        // A null or empty result leaves the items already shown in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        mMealBeanList.clear();
        mMealBeanList.addAll(list);
        mRecipeItemAdapter.notifyDataSetChanged();
    }
}
