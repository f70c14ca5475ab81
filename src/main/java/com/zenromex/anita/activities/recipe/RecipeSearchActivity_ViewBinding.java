/*
 * Connects RecipeSearchActivity's fields to the views in its layout and routes clicks on the back
 * button to onBackclk. ButterKnife.bind builds it through the one-argument constructor, which
 * searches the window's decor view, so setContentView must already have run. Each required lookup
 * throws if the id is missing or the view has the wrong type. unbind clears the fields and the
 * listener, and it can run only once.
 */
package com.zenromex.anita.activities.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class RecipeSearchActivity_ViewBinding implements Unbinder {
    private RecipeSearchActivity target;

    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View btnBackView;

    @UiThread
    public RecipeSearchActivity_ViewBinding(RecipeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipeSearchActivity_ViewBinding(final RecipeSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mRvMeals = Utils.findRequiredViewAsType(source, R.id.rv_meals, "field 'mRvMeals'", RecyclerView.class);
        target.mIvNoMeal = Utils.findRequiredViewAsType(source, R.id.iv_no_meal, "field 'mIvNoMeal'", ImageView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'mEdtSearch'", EditText.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mLlNoMeal = Utils.findRequiredViewAsType(source, R.id.ll_no_meal, "field 'mLlNoMeal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackclk'");
        btnBackView = view;
        // The debouncing listener ignores further clicks that arrive before the first one is
        // handled, so a double tap triggers only one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackclk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipeSearchActivity target = this.target;
        // target is nulled right after this check, so a second unbind call always reaches the
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMeals = null;
        target.mIvNoMeal = null;
        target.mEdtSearch = null;
        target.mTxtTitle = null;
        target.mLlNoMeal = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
