/*
 * Connects a ProductDetailActivity to its layout. The constructor finds each view by id, casts it
 * and stores it in the activity's fields, and attaches click listeners that forward to
 * addProductToCart, openProductdetail and onBackClk. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may be called only once per binding.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove the listener attached to it.
   */
  private View tvAddView;

  private View flCartIconView;

  private View llBackView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // rather than leaving the field null.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvProductDesc'", TextView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", RelativeLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mTvDetailProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_product_price, "field 'mTvDetailProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'addProductToCart'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a rapid double tap adds to the cart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProductToCart();
      }
    });
    target.mRvRelatedItems = Utils.findRequiredViewAsType(source, R.id.rv_related_items, "field 'mRvRelatedItems'", RecyclerView.class);
    target.mCvCountCircle = Utils.findRequiredViewAsType(source, R.id.cv_cart_circle, "field 'mCvCountCircle'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fl_cart_icon, "field 'mCartLayout' and method 'openProductdetail'");
    target.mCartLayout = Utils.castView(view, R.id.fl_cart_icon, "field 'mCartLayout'", FrameLayout.class);
    flCartIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProductdetail();
      }
    });
    // The back row has no field in the activity, so only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClk'");
    llBackView = view;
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
    ProductDetailActivity target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind fails here instead
    // of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductDesc = null;
    target.mTvProductCount = null;
    target.mLlToolBar = null;
    target.mViewpager = null;
    target.mCirclePageIndicator = null;
    target.mTvDetailProductPrice = null;
    target.mTvAdd = null;
    target.mRvRelatedItems = null;
    target.mCvCountCircle = null;
    target.mCartLayout = null;

    // Detaching listeners drops their references to the activity before the view references
    // themselves are nulled.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    flCartIconView.setOnClickListener(null);
    flCartIconView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
