/*
 * Binds OrderHistory's annotated fields to views found under a root view. It wires two debounced
 * click handlers, continue shopping and back, to the activity's methods. Views are found by id and
 * type-checked, and the clickable ones are also kept here. unbind nulls every activity field and
 * removes both listeners. The activity calls ButterKnife.bind after setContentView, which creates
 * this object with the window's decor view as the root.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class OrderHistory_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a later unbind call throws.
     */
    private OrderHistory target;

    /**
     * Kept so unbind can detach the listener, which captures the activity.
     */
    private View tvContinueShoppingView;
    /**
     * ll_back has no activity field, so this is the only stored reference to it and the only way
     * to remove its listener.
     */
    private View llBackView;

    @UiThread
    public OrderHistory_ViewBinding(OrderHistory target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderHistory_ViewBinding(final OrderHistory target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, if the id is missing or
        // the view is of another class. A layout change that drops or retypes one of these views
        // therefore fails at bind time.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
        target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
        target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
        target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
        target.mTvTranscationStatus = Utils.findRequiredViewAsType(source, R.id.tv_transcation_status, "field 'mTvTranscationStatus'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvOrderQty = Utils.findRequiredViewAsType(source, R.id.tv_order_qty, "field 'mTvOrderQty'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvTransNumber = Utils.findRequiredViewAsType(source, R.id.tv_trans_number, "field 'mTvTransNumber'", TextView.class);
        View view;
        // Found once as a View, then cast for the field and reused for the listener, so both refer
        // to the same view.
        view = Utils.findRequiredView(source, R.id.tv_continue_shopping, "field 'mTvContinueShopping' and method 'onContinueShoppingClked'");
        target.mTvContinueShopping = Utils.castView(view, R.id.tv_continue_shopping, "field 'mTvContinueShopping'", TextView.class);
        tvContinueShoppingView = view;
        // The debounced listener ignores a repeat click until it re-arms on the next main-thread
        // pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueShoppingClked();
            }
        });
        // Lookup order does not matter here, since each id is found independently under the same
        // root.
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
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
        OrderHistory target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-cleared
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvCategoryTitle = null;
        target.mIvCart = null;
        target.mTvProductCount = null;
        target.mFlCartIcon = null;
        target.mLlToolBar = null;
        target.mTvTranscationStatus = null;
        target.mTvOrderNumber = null;
        target.mTvOrderDate = null;
        target.mIvProduct = null;
        target.mTvProductName = null;
        target.mTvOrderQty = null;
        target.mTvOrderStatus = null;
        target.mTvTransNumber = null;
        target.mTvContinueShopping = null;
        target.mTvAmount = null;

        // Listeners are removed before the stored views are dropped, so no view keeps a path back
        // to the activity.
        tvContinueShoppingView.setOnClickListener(null);
        tvContinueShoppingView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
