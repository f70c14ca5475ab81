/*
 * Finds the four views of a ProductsViewAllAdapter.ViewHolder in a product_row: two image views, a
 * text view and a button. It stores each one in the holder's matching field. unbind clears the
 * stored target first and then the fields, so a repeated unbind throws instead of clearing twice.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ProductsViewAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductsViewAllAdapter.ViewHolder target;

  @UiThread
  public ProductsViewAllAdapter$ViewHolder_ViewBinding(ProductsViewAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both image views are required: binding throws when the holder is created if the row lacks
    // iv_product or iv_product_copy, or if either id is not an ImageView.
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mIvProductCopy = Utils.findRequiredViewAsType(source, R.id.iv_product_copy, "field 'mIvProductCopy'", ImageView.class);
    target.mTvClothDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvClothDesc'", TextView.class);
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsViewAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProduct = null;
    target.mIvProductCopy = null;
    target.mTvClothDesc = null;
    target.mBtnPrice = null;
  }
}
