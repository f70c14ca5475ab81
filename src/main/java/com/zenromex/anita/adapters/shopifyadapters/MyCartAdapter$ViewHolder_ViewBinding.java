/*
 * Binds a cart row holder to its eight views. The constructor finds each one by id in the row,
 * checks it against the declared type and writes it into the matching holder field, while unbind
 * drops the holder reference and nulls every field. Binding runs on the UI thread, and a binding
 * can be unbound only once.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCartAdapter.ViewHolder target;

  @UiThread
  public MyCartAdapter$ViewHolder_ViewBinding(MyCartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    // The two quantity buttons and the quantity text are the views MyCartAdapter's click handlers
    // read and change together.
    target.mDecrementQuantity = Utils.findRequiredViewAsType(source, R.id.decrement_quantity, "field 'mDecrementQuantity'", ImageButton.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mQuantity'", TextView.class);
    target.mIncrementQuantity = Utils.findRequiredViewAsType(source, R.id.increment_quantity, "field 'mIncrementQuantity'", ImageButton.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvRemoveItem = Utils.findRequiredViewAsType(source, R.id.tv_remove_item, "field 'mTvRemoveItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartAdapter.ViewHolder target = this.target;
    // A second call finds target already null, because the first call cleared it before nulling
    // the fields, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder itself stays
    // reachable.
    target.mIvProduct = null;
    target.mTvProductName = null;
    target.mDecrementQuantity = null;
    target.mQuantity = null;
    target.mIncrementQuantity = null;
    target.mLlCount = null;
    target.mTvProductPrice = null;
    target.mTvRemoveItem = null;
  }
}
