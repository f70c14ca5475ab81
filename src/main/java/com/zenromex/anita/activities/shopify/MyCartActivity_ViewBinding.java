/*
 * Wires MyCartActivity's view fields and two click handlers to views found under a given root
 * view, and reverses that wiring on unbind. The constructor looks up each required view by id and
 * assigns it to the activity's field, then attaches debouncing click listeners to the checkout and
 * back views. Those two views are kept in fields so unbind can detach their listeners. unbind may
 * run only once; a second call throws because target is already null.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyCartActivity_ViewBinding implements Unbinder {
  private MyCartActivity target;

  /**
   * Checkout view, kept so unbind can clear its click listener; null after unbind.
   */
  private View view2131297676;

  private View view2131297024;

  @UiThread
  public MyCartActivity_ViewBinding(MyCartActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCartActivity_ViewBinding(final MyCartActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", RelativeLayout.class);
    target.mRvCartItems = Utils.findRequiredViewAsType(source, R.id.rv_cart_items, "field 'mRvCartItems'", RecyclerView.class);
    target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mIvCartEmpty = Utils.findRequiredViewAsType(source, R.id.iv_cart_empty, "field 'mIvCartEmpty'", ImageView.class);
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
    // Throws an exception naming onCheckOutClicked if tv_check_out is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_check_out, "method 'onCheckOutClicked'");
    view2131297676 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onCheckOutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckOutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClk'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeated call throws
    // instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductCount = null;
    target.mLlToolBar = null;
    target.mRvCartItems = null;
    target.mFlCartIcon = null;
    target.mTvTotalPrice = null;
    target.mIvCartEmpty = null;
    target.mLlBottomLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // anonymous listeners that reference the activity.
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
