/*
 * Looks up the three row views of a ProductAdapter.ViewHolder by id in the given source view,
 * stores them in the holder's fields, and clears them again on unbind. The constructor does all
 * lookups once. unbind may run only once after that: it nulls the stored target before the fields,
 * so a second call finds no target and throws.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenromex.anita.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the row or names a view of another
    // type; the quoted string names the field in that error.
    target.mIvCloths = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvCloths'", SimpleDraweeView.class);
    target.mTvClothDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvClothDesc'", TextView.class);
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCloths = null;
    target.mTvClothDesc = null;
    target.mBtnPrice = null;
  }
}
