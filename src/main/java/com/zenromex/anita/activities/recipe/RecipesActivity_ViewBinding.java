/*
 * Connects RecipesActivity's recycler view and loader fields to its layout and sends clicks on
 * both back views to onBack. It also loads the two typed arrays from resources. ButterKnife.bind
 * builds it through the one-argument constructor, which searches the window's decor view, so
 * setContentView has to come first. unbind can run only once; it nulls the view fields and
 * detaches both listeners.
 */
package com.zenromex.anita.activities.recipe;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.victor.loading.rotate.RotateLoading;

public class RecipesActivity_ViewBinding implements Unbinder {
    private RecipesActivity target;

    private View btnBackView;
    /**
     * Each clickable view is stored separately so that unbind can remove each one's listener.
     */
    private View llBackView;

    @UiThread
    public RecipesActivity_ViewBinding(RecipesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipesActivity_ViewBinding(final RecipesActivity target, View source) {
        this.target = target;

        View view;
        target.mRvRecipes = Utils.findRequiredViewAsType(source, R.id.rv_recpies, "field 'mRvRecipes'", RecyclerView.class);
        target.webpageLoader = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'webpageLoader'", RotateLoading.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        btnBackView = view;
        // Debouncing drops a repeated click that comes before the first is handled, so a double
        // tap does not go back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });

        // The array fields are read from the resources of the source view's context rather than
        // looked up as views.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mRecipesArr = res.obtainTypedArray(R.array.recipes_arr);
        target.mRecipesImgArr = res.obtainTypedArray(R.array.recipes_img_arr);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipesActivity target = this.target;
        // Clearing target right after this check makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; mRecipesArr and mRecipesImgArr keep their values after
        // unbind.
        target.mRvRecipes = null;
        target.webpageLoader = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
