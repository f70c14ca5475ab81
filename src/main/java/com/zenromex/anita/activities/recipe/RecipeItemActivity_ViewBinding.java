/*
 * Wires RecipeItemActivity's ButterKnife fields to views found under a root view, which is the
 * window's decor view when only the activity is given. It attaches debounced click listeners that
 * call the activity's onBackPress and onSearchClk. The clicked views are kept so unbind can detach
 * their listeners; unbind also clears the activity's fields, and a second call throws.
 */
package com.zenromex.anita.activities.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.victor.loading.rotate.RotateLoading;

public class RecipeItemActivity_ViewBinding implements Unbinder {
  private RecipeItemActivity target;

  /**
   * Kept only so unbind can remove its listener; the same view also fills mBtnBack.
   */
  private View btnBackView;

  private View btnSearchView;

  @UiThread
  public RecipeItemActivity_ViewBinding(RecipeItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeItemActivity_ViewBinding(final RecipeItemActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view has another type, so a
    // layout mismatch shows up when the screen is bound.
    target.mRvRecipeItems = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'mRvRecipeItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBackPress'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRotateLoading = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'mRotateLoading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClk'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecipeItems = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRotateLoading = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
