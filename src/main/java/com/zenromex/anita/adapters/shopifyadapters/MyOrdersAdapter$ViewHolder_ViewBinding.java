/*
 * Connects an order row holder to its seven views. The constructor finds each one by id in the row
 * view, checks its type and stores it in the holder, while unbind clears them. unbind works once;
 * a later call throws because target is nulled before the fields.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.TextViewOswaldRegular;

public class MyOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrdersAdapter.ViewHolder target;

  @UiThread
  public MyOrdersAdapter$ViewHolder_ViewBinding(MyOrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    // The status lookup expects the custom Oswald text class, so the layout must declare that type
    // at tv_order_status.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextViewOswaldRegular.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    // mLlOrder must be found here, because MyOrdersAdapter.ViewHolder sets its click listener
    // right after binding.
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProduct = null;
    target.mTvProductName = null;
    target.mTvProductType = null;
    target.mTvOrderStatus = null;
    target.mTvOrderDate = null;
    target.mTvProductPrice = null;
    target.mLlOrder = null;
  }
}
