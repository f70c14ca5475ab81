/*
 * Connects the CustomerLogin screen's layout to its fields and click handlers, and later
 * disconnects them. The constructor looks up each view under a root, stores it in the target
 * activity's field, and gives the clickable ones a debounced listener that calls a method on the
 * target. It also keeps its own reference to each clicked view, so unbind can remove those
 * listeners after nulling the target's fields. unbind may run only once per binding.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

/**
 * Holds the bound activity plus one reference per clicked view, because unbind must reach those
 * views after the activity's fields are nulled.
 */
public class CustomerLogin_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as "already unbound" and throws.
   */
  private CustomerLogin target;

  /**
   * Each of these seven view fields exists only so unbind can call setOnClickListener(null) on the
   * view that received a listener.
   */
  private View view7f090300;

  private View view7f090592;

  private View view7f0905b9;

  private View view7f09059f;

  private View view7f090076;

  private View view7f09007c;

  private View view7f09057e;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public CustomerLogin_ViewBinding(CustomerLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerLogin_ViewBinding(final CustomerLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Clicked views are found and cast in two steps because the same view object is also needed
    // for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onBackClk'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view7f090300 = view;
    // ButterKnife's debouncing listener ignores a rapid second tap, so onBackClk runs once per
    // burst of clicks rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClk();
      }
    });
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mCvCartCircle = Utils.findRequiredViewAsType(source, R.id.cv_cart_circle, "field 'mCvCartCircle'", CardView.class);
    target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
    // The guest option binds the same way: the field is set, the view is kept for unbind, and taps
    // go to checkoutAsGuest.
    view = Utils.findRequiredView(source, R.id.tv_continue_as_guest, "field 'mTvContinueAsGuest' and method 'checkoutAsGuest'");
    target.mTvContinueAsGuest = Utils.castView(view, R.id.tv_continue_as_guest, "field 'mTvContinueAsGuest'", TextView.class);
    view7f090592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkoutAsGuest();
      }
    });
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    target.mLlRegisterForgot = Utils.findRequiredViewAsType(source, R.id.ll_register_forgot, "field 'mLlRegisterForgot'", LinearLayout.class);
    target.mEdtSigninEmailAddress = Utils.findRequiredViewAsType(source, R.id.edt_sign_in_email_address, "field 'mEdtSigninEmailAddress'", EditText.class);
    target.mEdtSigninPassword = Utils.findRequiredViewAsType(source, R.id.edt_sign_in_password, "field 'mEdtSigninPassword'", EditText.class);
    // The register text view calls onLoginTvClk, not a register method; the handler name is given
    // exactly as the target declares it.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onLoginTvClk'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view7f0905b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginTvClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'mTvForgot' and method 'onForgotClk'");
    target.mTvForgot = Utils.castView(view, R.id.tv_forgot, "field 'mTvForgot'", TextView.class);
    view7f09059f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotClk();
      }
    });
    // btnLogin is cast to TextView, so the layout view may be any TextView subclass.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClk'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClk();
      }
    });
    target.mEdtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'mEdtFirstName'", EditText.class);
    target.mEdtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'mEdtLastName'", EditText.class);
    target.mLlExistingUser = Utils.findRequiredViewAsType(source, R.id.ll_existing_user, "field 'mLlExistingUser'", LinearLayout.class);
    target.mLlSignIn = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    target.mLlSignUp = Utils.findRequiredViewAsType(source, R.id.ll_sign_up, "field 'mLlSignUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onRegisterClk'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClk();
      }
    });
    target.mEdtSignupEmail = Utils.findRequiredViewAsType(source, R.id.edt_sign_up_email_address, "field 'mEdtSignupEmail'", EditText.class);
    target.mEdtSignupPassword = Utils.findRequiredViewAsType(source, R.id.edt_sign_up_password, "field 'mEdtSignupPassword'", EditText.class);
    // This view only gets a click handler and no field, so unbind clears its listener but has
    // nothing to null on the target.
    view = Utils.findRequiredView(source, R.id.tv_already_user, "method 'onAlredyUserClk'");
    view7f09057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlredyUserClk();
      }
    });
  }

  /**
   * Clears target before the field nulling, so a second call fails at the null check instead of
   * repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mLlBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductCount = null;
    target.mCvCartCircle = null;
    target.mFlCartIcon = null;
    target.mTvContinueAsGuest = null;
    target.mLlPassword = null;
    target.mLlRegisterForgot = null;
    target.mEdtSigninEmailAddress = null;
    target.mEdtSigninPassword = null;
    target.mTvRegister = null;
    target.mTvForgot = null;
    target.btnLogin = null;
    target.mEdtFirstName = null;
    target.mEdtLastName = null;
    target.mLlExistingUser = null;
    target.mLlSignIn = null;
    target.mLlSignUp = null;
    target.mBtnRegister = null;
    target.mEdtSignupEmail = null;
    target.mEdtSignupPassword = null;

    // Removing the listeners drops each view's reference to the anonymous callbacks, which hold
    // the activity; nulling the stored views then releases them from this binding.
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f090592.setOnClickListener(null);
    view7f090592 = null;
    view7f0905b9.setOnClickListener(null);
    view7f0905b9 = null;
    view7f09059f.setOnClickListener(null);
    view7f09059f = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
  }
}
