/*
 * Assigns ShippingActivity's eleven annotated view fields from views found by id under a source
 * view, and sets them back to null in unbind. No listeners are attached, so unbind only clears
 * fields and may succeed once.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.TextViewRalewaySemiBold;

public class ShippingActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind call is detected.
     */
    private ShippingActivity target;

    @UiThread
    public ShippingActivity_ViewBinding(ShippingActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingActivity_ViewBinding(ShippingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name is used in that error message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextViewRalewaySemiBold.class);
        target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
        target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
        target.mCvCartCircle = Utils.findRequiredViewAsType(source, R.id.cv_cart_circle, "field 'mCvCartCircle'", CardView.class);
        target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
        target.mRdFreeShipping = Utils.findRequiredViewAsType(source, R.id.rd_free_shipping, "field 'mRdFreeShipping'", AppCompatRadioButton.class);
        target.mRdWorldwide = Utils.findRequiredViewAsType(source, R.id.rd_worldwide, "field 'mRdWorldwide'", AppCompatRadioButton.class);
        target.mRdExpressShipping = Utils.findRequiredViewAsType(source, R.id.rd_express_shipping, "field 'mRdExpressShipping'", AppCompatRadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShippingActivity target = this.target;
        // A second unbind call fails here because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as cleared before any field is reset.
        this.target = null;

        target.mIvBack = null;
        target.mLlBack = null;
        target.mTvCategoryTitle = null;
        target.mIvCart = null;
        target.mTvProductCount = null;
        target.mCvCartCircle = null;
        target.mFlCartIcon = null;
        target.mLlToolBar = null;
        target.mRdFreeShipping = null;
        target.mRdWorldwide = null;
        target.mRdExpressShipping = null;
    }
}
