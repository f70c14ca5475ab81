/*
 * Finds the five views of a SelectCardAdapter.ViewHolder in a credit_card_item row and stores each
 * one in the holder's package-visible field. The five are three text views, an image view and the
 * card's RelativeLayout. unbind clears the stored target before the fields, so calling it twice
 * throws IllegalStateException.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SelectCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCardAdapter.ViewHolder target;

  @UiThread
  public SelectCardAdapter$ViewHolder_ViewBinding(SelectCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    // This view is required like the rest, so binding throws if the row has no ImageView under the
    // ivType id.
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'mIvType'", ImageView.class);
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardNumber = null;
    target.mTvValidity = null;
    target.mTvMemberName = null;
    target.mIvType = null;
    target.mRlCard = null;
  }
}
