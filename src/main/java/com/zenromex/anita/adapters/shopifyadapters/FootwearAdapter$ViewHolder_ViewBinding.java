/*
 * Wires a FootwearAdapter row holder to its views. The constructor finds the image, description
 * text and price button by id in the row and stores them in the holder's fields, and unbind later
 * clears them. unbind works once per binding; a second call throws.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.ButtonRegular;
import com.zenromex.anita.customviews.TextViewOswaldRegular;

public class FootwearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FootwearAdapter.ViewHolder target;

  @UiThread
  public FootwearAdapter$ViewHolder_ViewBinding(FootwearAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name appears in the error raised when the id is
    // missing or the view has another type.
    target.mIvCloths = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvCloths'", ImageView.class);
    target.mTvClothDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvClothDesc'", TextViewOswaldRegular.class);
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", ButtonRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootwearAdapter.ViewHolder target = this.target;
    // Clearing target first is what makes a repeated call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCloths = null;
    target.mTvClothDesc = null;
    target.mBtnPrice = null;
  }
}
