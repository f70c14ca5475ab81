/*
 * Connects ShopifyStoreActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that in unbind. The constructor looks up each required view and assigns it to
 * the activity's field. For each clickable view it installs a debouncing listener that calls the
 * matching activity method, and it keeps that view in a field so unbind can detach the listener.
 * After unbind the binding holds no activity, and calling unbind a second time throws.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ShopifyStoreActivity_ViewBinding implements Unbinder {
  private ShopifyStoreActivity target;

  private View view2131296623;

  private View view2131297024;

  private View view2131297053;

  private View view2131297291;

  private View view2131297290;

  @UiThread
  public ShopifyStoreActivity_ViewBinding(ShopifyStoreActivity target) {
    // When only the activity is given, lookups start from the window's decor view, so the content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopifyStoreActivity_ViewBinding(final ShopifyStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the view is missing or has
    // another type, rather than leaving the field null.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'mTvStoreTitle'", TextView.class);
    target.mTvSortBy = Utils.findRequiredViewAsType(source, R.id.tv_sort_by, "field 'mTvSortBy'", TextView.class);
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", Toolbar.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mRlSortBy = Utils.findRequiredViewAsType(source, R.id.rl_sort_by_l, "field 'mRlSortBy'", RelativeLayout.class);
    // The cancel card is both a bound field and a click target, so it is found once, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.cv_cancel, "field 'mCvCancel' and method 'closeDialog'");
    target.mCvCancel = Utils.castView(view, R.id.cv_cancel, "field 'mCvCancel'", CardView.class);
    view2131296623 = view;
    // The debouncing listener filters rapid repeat taps, so the handler is not called many times
    // by a burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackPress'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'sortBy'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortBy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_pr_low_high, "method 'onRdBtnClicked'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both radio buttons call the one handler; the clicked view is cast to RadioButton so the
        // handler can switch on its id.
        target.onRdBtnClicked(Utils.castParam(p0, "doClick", 0, "onRdBtnClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_pr_high_low, "method 'onRdBtnClicked'");
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRdBtnClicked(Utils.castParam(p0, "doClick", 0, "onRdBtnClicked", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopifyStoreActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvStoreTitle = null;
    target.mTvSortBy = null;
    target.mLlToolBar = null;
    target.mFl = null;
    target.mRlSortBy = null;
    target.mCvCancel = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
  }
}
