/*
 * Finds the eight views of a SavedAddressAdapter.ViewHolder in an item_saved_address row, one
 * radio button and seven text views, and stores each one in the holder's matching field. unbind
 * nulls the stored target first and then each field, so a second unbind call finds no target and
 * throws.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SavedAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SavedAddressAdapter.ViewHolder target;

  @UiThread
  public SavedAddressAdapter$ViewHolder_ViewBinding(SavedAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from the row or names another view
    // type; the quoted string names the field in that error.
    target.mRdSelectAddress = Utils.findRequiredViewAsType(source, R.id.rd_select_address, "field 'mRdSelectAddress'", RadioButton.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvAddres1Address2 = Utils.findRequiredViewAsType(source, R.id.tv_addres1_address2, "field 'mTvAddres1Address2'", TextView.class);
    target.mTvCityPincode = Utils.findRequiredViewAsType(source, R.id.tv_city_pincode, "field 'mTvCityPincode'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvContry = Utils.findRequiredViewAsType(source, R.id.tv_contry, "field 'mTvContry'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's references to the row views.
    target.mRdSelectAddress = null;
    target.mTvCustomerName = null;
    target.mTvCompanyName = null;
    target.mTvAddres1Address2 = null;
    target.mTvCityPincode = null;
    target.mTvState = null;
    target.mTvContry = null;
    target.mTvPhoneNumber = null;
  }
}
