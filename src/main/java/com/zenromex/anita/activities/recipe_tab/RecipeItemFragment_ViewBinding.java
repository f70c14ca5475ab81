/*
 * Connects RecipeItemFragment's annotated view fields to views in the inflated layout, and clears
 * them again when unbind runs.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.victor.loading.rotate.RotateLoading;

public class RecipeItemFragment_ViewBinding implements Unbinder {
    private RecipeItemFragment target;

    @UiThread
    public RecipeItemFragment_ViewBinding(RecipeItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the quoted field name is used in that error message.
        target.mRvRecipeItems = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'mRvRecipeItems'", RecyclerView.class);
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRotateLoading = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'mRotateLoading'", RotateLoading.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecipeItemFragment target = this.target;
        // A second unbind throws, which is why the fragment nulls its Unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the views, and it is the null loader field that the
        // fragment's callbacks test for.
        target.mRvRecipeItems = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mRotateLoading = null;
    }
}
