/*
 * Looks up SignInSignUpActivity's login and sign-up views by id, stores them in its fields and
 * attaches click handlers that call the activity's methods. Each clickable view is also kept in a
 * field of this class so unbind can detach its listener. The forgot-password view gets a listener
 * but no activity field. unbind clears the target, every activity field and every listener, and a
 * second call throws IllegalStateException.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SignInSignUpActivity_ViewBinding implements Unbinder {
  private SignInSignUpActivity target;

  /**
   * Each of these holds one view that was given a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131297065;

  private View view2131297580;

  private View view2131297592;

  private View view2131296404;

  private View view2131296408;

  private View view2131296410;

  private View view2131296409;

  private View view2131297572;

  @UiThread
  public SignInSignUpActivity_ViewBinding(SignInSignUpActivity target) {
    // Searches from the activity's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInSignUpActivity_ViewBinding(final SignInSignUpActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, saved for unbind,
    // then given its listener.
    View view;
    target.editText_signUp_name = Utils.findRequiredViewAsType(source, R.id.editText_signUp_name, "field 'editText_signUp_name'", AppCompatEditText.class);
    target.editTextSignUpEmail = Utils.findRequiredViewAsType(source, R.id.editText_signUp_email, "field 'editTextSignUpEmail'", AppCompatEditText.class);
    target.editTextSignUpPassword = Utils.findRequiredViewAsType(source, R.id.editText_signUp_password, "field 'editTextSignUpPassword'", AppCompatEditText.class);
    target.editTextSignUpConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_signUp_confirm_password, "field 'editTextSignUpConfirmPassword'", AppCompatEditText.class);
    target.editTextLoginEmail = Utils.findRequiredViewAsType(source, R.id.editText_login_email, "field 'editTextLoginEmail'", AppCompatEditText.class);
    target.editTextLoginPassword = Utils.findRequiredViewAsType(source, R.id.editText_login_password, "field 'editTextLoginPassword'", AppCompatEditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.login_first_layout_rl = Utils.findRequiredViewAsType(source, R.id.login_first_layout_rl, "field 'login_first_layout_rl'", RelativeLayout.class);
    target.facebool_email_login = Utils.findRequiredViewAsType(source, R.id.facebool_email_login, "field 'facebool_email_login'", LinearLayout.class);
    // Only findRequiredView is used here, so the same view can be cast into the field and also
    // kept for its listener. The description names both the field and the method, so the error for
    // a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.login_signup_back_btn, "field 'login_signup_back_btn' and method 'backBtn'");
    target.login_signup_back_btn = Utils.castView(view, R.id.login_signup_back_btn, "field 'login_signup_back_btn'", ImageView.class);
    view2131297065 = view;
    // DebouncingOnClickListener calls doClick, which forwards to the activity method. Taps that
    // come in rapid succession are filtered out by the debouncer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_login, "field 'textView_login' and method 'LoginTextBtn'");
    target.textView_login = Utils.castView(view, R.id.textView_login, "field 'textView_login'", TextView.class);
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginTextBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_signup, "field 'textView_signup' and method 'signUpTextBtn'");
    target.textView_signup = Utils.castView(view, R.id.textView_signup, "field 'textView_signup'", TextView.class);
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpTextBtn();
      }
    });
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_signUp = Utils.findRequiredViewAsType(source, R.id.ll_signUp, "field 'll_signUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_create_account, "field 'button_create_account' and method 'onSignupButtonClick'");
    target.button_create_account = Utils.castView(view, R.id.button_create_account, "field 'button_create_account'", TextView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignupButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'button_login' and method 'onLoginButtonClick'");
    target.button_login = Utils.castView(view, R.id.button_login, "field 'button_login'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_with_fb, "field 'button_login_with_fb' and method 'onFbButtonClick'");
    target.button_login_with_fb = Utils.castView(view, R.id.button_login_with_fb, "field 'button_login_with_fb'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_with_email, "field 'button_login_with_email' and method 'showLoginSignUpLayout'");
    target.button_login_with_email = Utils.castView(view, R.id.button_login_with_email, "field 'button_login_with_email'", TextView.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLoginSignUpLayout();
      }
    });
    // The phone-number view is bound as a TextView and country_code as an EditText. The layout's
    // view types must be compatible with these, or the cast fails.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", TextView.class);
    target.editTextSignUpCodeBox = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'editTextSignUpCodeBox'", EditText.class);
    // This view gets a listener but no field. The tapped view is passed to onForgotPasswordClick
    // as p0.
    view = Utils.findRequiredView(source, R.id.textView_forgot_password, "method 'onForgotPasswordClick'");
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInSignUpActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on listener views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_signUp_name = null;
    target.editTextSignUpEmail = null;
    target.editTextSignUpPassword = null;
    target.editTextSignUpConfirmPassword = null;
    target.editTextLoginEmail = null;
    target.editTextLoginPassword = null;
    target.rlRoot = null;
    target.login_first_layout_rl = null;
    target.facebool_email_login = null;
    target.login_signup_back_btn = null;
    target.textView_login = null;
    target.textView_signup = null;
    target.ll_login = null;
    target.ll_signUp = null;
    target.button_create_account = null;
    target.button_login = null;
    target.button_login_with_fb = null;
    target.button_login_with_email = null;
    target.etPhoneNumber = null;
    target.editTextSignUpCodeBox = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
  }
}
