/*
 * Fills the three view fields of a WatchesAdapter.ViewHolder by looking up their ids in the row
 * view, and clears them again on unbind. The constructor does all lookups at once, so a missing or
 * mistyped view fails at bind time rather than at first use. unbind may run only once per binding.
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

public class WatchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WatchesAdapter.ViewHolder target;

  @UiThread
  public WatchesAdapter$ViewHolder_ViewBinding(WatchesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name goes into that message.
    target.mIvCloths = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvCloths'", ImageView.class);
    target.mTvClothDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvClothDesc'", TextViewOswaldRegular.class);
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", ButtonRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding cannot touch the holder again.
    this.target = null;

    target.mIvCloths = null;
    target.mTvClothDesc = null;
    target.mBtnPrice = null;
  }
}
