/*
 * Binds MyOrdersActivity's toolbar, title, cart and list views from a root view and routes clicks
 * on ll_back to onBackClk, undoing both in unbind. The back view is held in a field so unbind can
 * remove its listener. unbind throws if the bindings were already cleared.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  private View view2131297024;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
    // ll_tool_bar is cast to LinearLayout to match the field type in MyOrdersActivity; if the
    // layout's view is of another class, the lookup throws.
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
    target.mRvMyOrders = Utils.findRequiredViewAsType(source, R.id.rv_my_orders, "field 'mRvMyOrders'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClk'");
    view2131297024 = view;
    // Debounced, so a quick double tap on back calls onBackClk once.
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
    MyOrdersActivity target = this.target;
    // unbind works once only; a null target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductCount = null;
    target.mFlCartIcon = null;
    target.mLlToolBar = null;
    target.mRvMyOrders = null;

    // Detaches the back listener so the view no longer reaches the activity through it.
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
