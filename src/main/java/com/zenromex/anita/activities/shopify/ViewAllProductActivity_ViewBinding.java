/*
 * Connects an activity's layout views to its fields and click handlers, and undoes those links
 * later. The one-argument constructor searches from the window's decor view and passes that to the
 * two-argument one. That constructor fills each required field, casting it to the expected type,
 * and attaches debouncing click listeners that call back into the activity. The three clickable
 * views are kept in fields so that unbind can detach their listeners. unbind may run only once,
 * and it nulls every bound field on the target.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.widget.ShopifyDraweeView;

public class ViewAllProductActivity_ViewBinding implements Unbinder {
  private ViewAllProductActivity target;

  /**
   * Kept so unbind can remove the cart layout's click listener. The next two fields hold the back
   * and top-header views for the same reason.
   */
  private View view2131296758;

  private View view2131297024;

  private View view2131297380;

  @UiThread
  public ViewAllProductActivity_ViewBinding(ViewAllProductActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllProductActivity_ViewBinding(final ViewAllProductActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", RelativeLayout.class);
    target.mIvNewProduct = Utils.findRequiredViewAsType(source, R.id.iv_new_product, "field 'mIvNewProduct'", ShopifyDraweeView.class);
    target.mIvNewLogo = Utils.findRequiredViewAsType(source, R.id.iv_new_logo, "field 'mIvNewLogo'", ImageView.class);
    target.mTvNewProducDesc = Utils.findRequiredViewAsType(source, R.id.tv__new_product_desc, "field 'mTvNewProducDesc'", TextView.class);
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvProducts'", RecyclerView.class);
    // The cart layout is both a field and a click target. It is found once as a plain View, then
    // cast for the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.fl_cart_icon, "field 'mCartLayout' and method 'onCartIconClk'");
    target.mCartLayout = Utils.castView(view, R.id.fl_cart_icon, "field 'mCartLayout'", FrameLayout.class);
    view2131296758 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onCartIconClk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartIconClk();
      }
    });
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mCvCartCircle = Utils.findRequiredViewAsType(source, R.id.cv_cart_circle, "field 'mCvCartCircle'", CardView.class);
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", Button.class);
    // The back container and top header are only click targets; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClk'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_header, "method 'topheaderClicked'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topheaderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllProductActivity target = this.target;
    // Any second call throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mLlToolBar = null;
    target.mIvNewProduct = null;
    target.mIvNewLogo = null;
    target.mTvNewProducDesc = null;
    target.mRvProducts = null;
    target.mCartLayout = null;
    target.mTvProductCount = null;
    target.mCvCartCircle = null;
    target.mBtnPrice = null;

    // Removing the listeners releases the anonymous classes, which still reach the activity
    // through the captured target.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
  }
}
