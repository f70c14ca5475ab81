/*
 * Looks up the CustomerAddress screen's views by id, stores them in the activity's fields and
 * attaches click handlers for the back container and the add text, then undoes all of it in
 * unbind. The constructor searches the source view for each id and casts the result to the field's
 * widget type. It keeps the two clickable views in its own fields so that unbind can later detach
 * their listeners. unbind may run only once: it clears target first and throws on a repeat call,
 * then nulls every bound field and removes both listeners.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class CustomerAddress_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind uses null here to detect a second call.
   */
  private CustomerAddress target;

  /**
   * Kept only so unbind can remove the click listener that the constructor put on the back
   * container.
   */
  private View llBackView;

  /**
   * Kept only so unbind can remove the click listener that the constructor put on the add text.
   */
  private View tvAddView;

  @UiThread
  public CustomerAddress_ViewBinding(CustomerAddress target) {
    // Uses the activity window's decor view as the lookup root, so every id must exist in the
    // activity's inflated hierarchy. A required view that is missing makes the lookup throw during
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddress_ViewBinding(final CustomerAddress target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The back container is both a field and a click target. It is found once as a plain View,
    // then cast for mLlBack and kept in llBackView for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onBackClk'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been handled, so a
    // quick double tap calls onBackClk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mCvCartCircle = Utils.findRequiredViewAsType(source, R.id.cv_cart_circle, "field 'mCvCartCircle'", CardView.class);
    target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", RelativeLayout.class);
    target.mCustomerFirstNameEdt = Utils.findRequiredViewAsType(source, R.id.customer_first_name_edt, "field 'mCustomerFirstNameEdt'", TextInputEditText.class);
    target.mCustomerFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_first_name_layout, "field 'mCustomerFirstNameLayout'", TextInputLayout.class);
    target.mCustomerLastNameEdt = Utils.findRequiredViewAsType(source, R.id.customer_last_name_edt, "field 'mCustomerLastNameEdt'", TextInputEditText.class);
    target.mCustomerLastNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_last_name_layout, "field 'mCustomerLastNameLayout'", TextInputLayout.class);
    target.mCustomerCompanyEdt = Utils.findRequiredViewAsType(source, R.id.customer_company_edt, "field 'mCustomerCompanyEdt'", TextInputEditText.class);
    target.mCustomerCompanyLayout = Utils.findRequiredViewAsType(source, R.id.customer_company_layout, "field 'mCustomerCompanyLayout'", TextInputLayout.class);
    target.mCustomerContactNumberEdt = Utils.findRequiredViewAsType(source, R.id.customer_contact_number_edt, "field 'mCustomerContactNumberEdt'", TextInputEditText.class);
    target.mCustomerContactNumberLayout = Utils.findRequiredViewAsType(source, R.id.customer_contact_number_layout, "field 'mCustomerContactNumberLayout'", TextInputLayout.class);
    target.mSpCountries = Utils.findRequiredViewAsType(source, R.id.sp_countries, "field 'mSpCountries'", AppCompatSpinner.class);
    target.mSpStates = Utils.findRequiredViewAsType(source, R.id.sp_states, "field 'mSpStates'", AppCompatSpinner.class);
    target.mCustomerAddressLine1Edt = Utils.findRequiredViewAsType(source, R.id.customer_address_line1_edt, "field 'mCustomerAddressLine1Edt'", TextInputEditText.class);
    // The layout ids are spelled with a capital A while the edit-text ids are not; each id must
    // match the resource name exactly or the lookup fails.
    target.mCustomerAddressLine1Layout = Utils.findRequiredViewAsType(source, R.id.customer_Address_line1_layout, "field 'mCustomerAddressLine1Layout'", TextInputLayout.class);
    target.mCustomerAddressLine2Edt = Utils.findRequiredViewAsType(source, R.id.customer_address_line2_edt, "field 'mCustomerAddressLine2Edt'", TextInputEditText.class);
    target.mCustomerAddressLine2Layout = Utils.findRequiredViewAsType(source, R.id.customer_Address_line2_layout, "field 'mCustomerAddressLine2Layout'", TextInputLayout.class);
    target.mCustomerCityEdt = Utils.findRequiredViewAsType(source, R.id.customer_city_edt, "field 'mCustomerCityEdt'", TextInputEditText.class);
    target.mCustomerCityLayout = Utils.findRequiredViewAsType(source, R.id.customer_city_layout, "field 'mCustomerCityLayout'", TextInputLayout.class);
    target.mCustomerZipCodeEdt = Utils.findRequiredViewAsType(source, R.id.customer_zip_code_edt, "field 'mCustomerZipCodeEdt'", TextInputEditText.class);
    target.mCustomerZipCodeLayout = Utils.findRequiredViewAsType(source, R.id.customer_zip_code_layout, "field 'mCustomerZipCodeLayout'", TextInputLayout.class);
    // The add text follows the same pattern as the back container: one lookup, a cast for mTvAdd,
    // kept for unbinding, and a debounced click that calls onAddClk.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAddClk'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddress target = this.target;
    // target is cleared before any field, so a second call throws instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the views be freed once unbound. The activity must not
    // use these fields after this point.
    target.mIvBack = null;
    target.mLlBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductCount = null;
    target.mCvCartCircle = null;
    target.mFlCartIcon = null;
    target.mLlToolBar = null;
    target.mCustomerFirstNameEdt = null;
    target.mCustomerFirstNameLayout = null;
    target.mCustomerLastNameEdt = null;
    target.mCustomerLastNameLayout = null;
    target.mCustomerCompanyEdt = null;
    target.mCustomerCompanyLayout = null;
    target.mCustomerContactNumberEdt = null;
    target.mCustomerContactNumberLayout = null;
    target.mSpCountries = null;
    target.mSpStates = null;
    target.mCustomerAddressLine1Edt = null;
    target.mCustomerAddressLine1Layout = null;
    target.mCustomerAddressLine2Edt = null;
    target.mCustomerAddressLine2Layout = null;
    target.mCustomerCityEdt = null;
    target.mCustomerCityLayout = null;
    target.mCustomerZipCodeEdt = null;
    target.mCustomerZipCodeLayout = null;
    target.mTvAdd = null;

    // Both listeners capture target, so they are removed here; otherwise the views would still
    // reference the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
