/*
 * Binds PaymentActivity's annotated fields to the views of its payment form and connects its
 * controls to the activity's handlers. The constructor finds and type-checks each required view
 * under a root view. It wires debounced click listeners for back, select card, save card and next.
 * It also adds a checked-change listener on the same-address box that passes the new state to
 * onChecked. Each control with a listener is kept here so unbind can detach it; unbind then nulls
 * every activity field and may run only once.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private PaymentActivity target;

  private View llBackView;
  private View btnSelectCardView;
  private View btnSaveCardView;
  private View btnNextView;
  /**
   * Held as a plain View and cast to CompoundButton both when attaching and when removing its
   * listener.
   */
  private View chkSameAddressView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    // Every required lookup throws, naming the field, if the id is absent or the view is not the
    // requested class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    View view;
    // Back is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onBackClk'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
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
    // Here the toolbar must be a RelativeLayout; if the layout uses another class, the type check
    // throws at bind time.
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", RelativeLayout.class);
    target.mTvCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'mTvCardDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_card, "field 'mBtnSelectCard' and method 'onCardSelctClk'");
    target.mBtnSelectCard = Utils.castView(view, R.id.btn_select_card, "field 'mBtnSelectCard'", Button.class);
    btnSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardSelctClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_card, "field 'mBtnSaveCard' and method 'onSaveCardClk'");
    target.mBtnSaveCard = Utils.castView(view, R.id.btn_save_card, "field 'mBtnSaveCard'", Button.class);
    btnSaveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveCardClk();
      }
    });
    // The form fields are only bound here; reading and checking their text is left to the
    // activity.
    target.mEdtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edt_email_address, "field 'mEdtEmailAddress'", EditText.class);
    target.mEdtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'mEdtCardNumber'", EditText.class);
    target.mEdtExpirayDate = Utils.findRequiredViewAsType(source, R.id.edt_expiray_date, "field 'mEdtExpirayDate'", EditText.class);
    target.mEdtCvv = Utils.findRequiredViewAsType(source, R.id.edt_cvv, "field 'mEdtCvv'", EditText.class);
    target.mEdtNameOnCard = Utils.findRequiredViewAsType(source, R.id.edt_name_on_card, "field 'mEdtNameOnCard'", EditText.class);
    target.mEdtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'mEdtFirstName'", EditText.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    target.mEdtShippingAddress = Utils.findRequiredViewAsType(source, R.id.edt_shipping_address, "field 'mEdtShippingAddress'", EditText.class);
    target.mEdtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'mEdtCity'", EditText.class);
    target.mEdtZipCode = Utils.findRequiredViewAsType(source, R.id.edt_zip_code, "field 'mEdtZipCode'", EditText.class);
    target.mEdtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'mEdtLastName'", EditText.class);
    target.mEdtCountry = Utils.findRequiredViewAsType(source, R.id.edt_country, "field 'mEdtCountry'", EditText.class);
    target.mEdtState = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'mEdtState'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClk'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClk();
      }
    });
    // The field named for the shipping address is bound to the view with id ll_shipping_layout.
    target.mLlShippingAddress = Utils.findRequiredViewAsType(source, R.id.ll_shipping_layout, "field 'mLlShippingAddress'", LinearLayout.class);
    // This view must be a CompoundButton, such as a CheckBox, or the cast below throws
    // ClassCastException.
    view = Utils.findRequiredView(source, R.id.chk_same_address, "method 'onChecked'");
    chkSameAddressView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state: ticking the box calls onChecked(true) and clearing it calls
        // onChecked(false). CompoundButton reports only actual state changes, so setting the same
        // state again does not call it.
        target.onChecked(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Throws on a second call; the stored views are already null by then and would fail below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mLlBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductCount = null;
    target.mCvCartCircle = null;
    target.mFlCartIcon = null;
    target.mLlToolBar = null;
    target.mTvCardDetails = null;
    target.mBtnSelectCard = null;
    target.mBtnSaveCard = null;
    target.mEdtEmailAddress = null;
    target.mEdtCardNumber = null;
    target.mEdtExpirayDate = null;
    target.mEdtCvv = null;
    target.mEdtNameOnCard = null;
    target.mEdtFirstName = null;
    target.mEdtAddress = null;
    target.mEdtShippingAddress = null;
    target.mEdtCity = null;
    target.mEdtZipCode = null;
    target.mEdtLastName = null;
    target.mEdtCountry = null;
    target.mEdtState = null;
    target.mBtnNext = null;
    target.mLlShippingAddress = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSelectCardView.setOnClickListener(null);
    btnSelectCardView = null;
    btnSaveCardView.setOnClickListener(null);
    btnSaveCardView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((CompoundButton) chkSameAddressView).setOnCheckedChangeListener(null);
    chkSameAddressView = null;
  }
}
