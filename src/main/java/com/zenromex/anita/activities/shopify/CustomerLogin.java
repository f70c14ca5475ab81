/*
 * Runs a customer sign-in screen that switches among log-in, sign-up, guest-email and
 * password-recovery modes and sends each request as a Shopify Storefront GraphQL mutation.
 * onCreate binds the views, then init takes the shared GraphClient and preferences and reads the
 * checkout id from the intent; every later request depends on these. The mode-switching handlers
 * rewrite the main button's text, and onLoginClk picks sign-in, checkout email update or password
 * reset from that text. Each request shows a progress dialog, is enqueued asynchronously and
 * dismisses the dialog in its callback. Sign-in stores the access token and opens saved addresses,
 * while a guest email update opens the address screen with the checkout's id and web URL.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

public class CustomerLogin extends AppCompatActivity {
    public static final String TAG = CustomerLogin.class.getSimpleName();
    /**
     * Set in init from the application singleton. All three request methods use it, so none may
     * run before onCreate.
     */
    private GraphClient mGraphClient;

    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.ll_back)
    protected LinearLayout mLlBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.btn_login)
    protected TextView btnLogin;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCartCircle;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.edt_sign_in_email_address)
    protected EditText mEdtSigninEmailAddress;
    @BindView(R.id.edt_sign_in_password)
    protected EditText mEdtSigninPassword;
    @BindView(R.id.edt_first_name)
    protected EditText mEdtFirstName;
    @BindView(R.id.edt_last_name)
    protected EditText mEdtLastName;
    @BindView(R.id.edt_sign_up_email_address)
    protected EditText mEdtSignupEmail;
    @BindView(R.id.edt_sign_up_password)
    protected EditText mEdtSignupPassword;

    /**
     * Used only to save the customer access token after a successful sign-in.
     */
    private PreferencesUtil mPreferencesUtil;
    @BindView(R.id.btn_register)
    protected TextView mBtnRegister;
    @BindView(R.id.tv_forgot)
    protected TextView mTvForgot;
    @BindView(R.id.tv_continue_as_guest)
    protected TextView mTvContinueAsGuest;
    @BindView(R.id.ll_sign_in)
    protected LinearLayout mLlSignIn;
    @BindView(R.id.ll_sign_up)
    protected LinearLayout mLlSignUp;
    @BindView(R.id.tv_register)
    protected TextView mTvRegister;
    /**
     * Replaced in init by the intent's key_checkout_id extra, which is null when that extra is
     * absent. openCustomerAddress forwards it and updateEmailAddress wraps it as an ID.
     */
    private String checkoutId = "";
    @BindView(R.id.ll_existing_user)
    protected LinearLayout mLlExistingUser;
    @BindView(R.id.ll_register_forgot)
    protected LinearLayout mLlRegisterForgot;
    @BindView(R.id.ll_password)
    protected LinearLayout mLlPassword;
    /**
     * Shared by all three requests: each shows it before enqueueing and dismisses it in both
     * callbacks.
     */
    private ProgressDialogHelper mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind so the ids resolve, and bind must come before init,
        // which reads bound fields.
        setContentView(R.layout.activity_customer_login);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        mTvCategoryTitle.setText(R.string.customer_login);
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();

        mDialog = new ProgressDialogHelper(CustomerLogin.this, "please wait...");

        checkoutId = getIntent().getStringExtra("key_checkout_id");
        // The cart icon is hidden on this screen.
        mFlCartIcon.setVisibility(View.GONE);
    }

    /**
     * Works as a toggle keyed on mTvRegister's current text. When that text equals the log_in
     * string, which showOnlyEmailLayout sets, the sign-in labels and the guest option come back;
     * otherwise the sign-up panel replaces the sign-in panel.
     */
    @OnClick(2131297721)
    protected void onLoginTvClk() {

        // Shows the password row in both branches, undoing the INVISIBLE set by
        // showOnlyEmailLayout.
        findViewById(R.id.ll_sign_in_password).setVisibility(View.VISIBLE);
        if (mTvRegister.getText().toString().equalsIgnoreCase(
                getString(R.string.log_in))) {
            mTvRegister.setText(getString(R.string.register_now));
            mTvForgot.setText(getString(R.string.forgot_password));
            btnLogin.setText(getString(R.string.log_in));
            mTvContinueAsGuest.setVisibility(View.VISIBLE);
        } else {
            // A click already runs on the UI thread, so runOnUiThread runs this block at once.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    mLlSignIn.setVisibility(View.GONE);
                    mLlSignUp.setVisibility(View.VISIBLE);
                    mTvContinueAsGuest.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Goes from the sign-up panel back to sign-in and shows the guest option again.
     */
    @OnClick(2131297662)
    protected void onAlredyUserClk() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mLlSignIn.setVisibility(View.VISIBLE);
                mTvContinueAsGuest.setVisibility(View.VISIBLE);
                mLlSignUp.setVisibility(View.GONE);

            }
        });
    }

    @OnClick(R.id.btn_login)
    protected void onLoginClk() {

        // Chooses the action from the button's trimmed text matched against exact lowercase
        // literals. The match is case-sensitive, and text matching none of the three cases does
        // nothing.
        switch (btnLogin.getText().toString().trim()) {
            case "log in":
                userSignin();
                break;
            case "proceed":
                updateEmailAddress();
                break;
            case "submit":
                userForgotPassword();
                break;
        }
    }

    /**
     * Sends a password recovery request for the entered email address
     */
    private void userForgotPassword() {
        // checkEmail returns true when the email is blank, so the method stops here before the
        // dialog is shown.
        if (checkEmail()) return;
        mDialog.show();
        mGraphClient.mutateGraph(Query.forgotPasswordQuery(mEdtSigninEmailAddress.getText().toString().trim()))
                .enqueue(new GraphCall.Callback<Storefront.Mutation>() {
                    @Override
                    public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                        mDialog.dismiss();
                        AppLogger.Logger.verbose(TAG, "on password forgot:" + response);
                        // The dialog is dismissed directly in the callback, and the toasts are
                        // posted to the UI thread.
                        runOnUiThread(() -> {
                            // Runs only when the customerRecover payload exists; a null payload
                            // shows nothing. Payload user errors win over top-level GraphQL
                            // errors, and the success toast appears only when neither list has
                            // entries.
                            if (response.data().getCustomerRecover() != null) {
                                if (response.data().getCustomerRecover().getUserErrors() != null && !response.data().getCustomerRecover().getUserErrors().isEmpty()) {
                                    AppLogger.showToast(TAG, response.data().getCustomerRecover().getUserErrors().get(0).getMessage());
                                } else if (response.errors() != null && !response.errors().isEmpty()) {
                                    AppLogger.showToast(TAG, response.errors().get(0).message());
                                } else {
                                    AppLogger.showToast(TAG, "Please check your email for password reset!");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull GraphError e) {
                        mDialog.dismiss();
                        AppLogger.showToast(TAG, e.getMessage());
                        AppLogger.Logger.error(TAG, "password forgot error:" + e.getMessage());
                    }
                });

    }

    /**
     * Returns true when the field is invalid, so callers return early on true. Both the reset flow
     * and the guest flow use it.
     */
    private boolean checkEmail() {
        if (mEdtSigninEmailAddress.getText().toString().trim().isEmpty()) {
            mEdtSigninEmailAddress.setError(getString(R.string.field_can_not_be_empty));
            mEdtSigninEmailAddress.requestFocus();
            return true;
        }
        return false;
    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        // Passes straight to the superclass back handling.
        super.onBackPressed();
    }

    @OnClick(R.id.btn_register)
    protected void onRegisterClk() {
        // checkRequiredField marks only the first empty field and leaves userSignup uncalled.
        if (checkRequiredField())
            return;
        userSignup();
    }

    @OnClick(R.id.tv_continue_as_guest)
    protected void checkoutAsGuest() {
        // Guest mode: hides the password row and sets the main button to the proceed text, which
        // onLoginClk is meant to route to updateEmailAddress.
        showOnlyEmailLayout(getString(R.string.proceed));
    }

    @OnClick(R.id.tv_forgot)
    protected void onForgotClk() {
        // Acts only while the label is the forgot_password string. After showOnlyEmailLayout the
        // label reads register_now and taps here do nothing.
        if (mTvForgot.getText().toString().equalsIgnoreCase(
                getString(R.string.forgot_password))) {
            showOnlyEmailLayout(getString(R.string.submit));
        }

    }

    /**
     * Switches to email-only mode. INVISIBLE keeps the password row's space, mTvRegister gets the
     * log_in text that onLoginTvClk treats as the cue to restore sign-in, and btnLogin gets s,
     * which onLoginClk reads.
     */
    private void showOnlyEmailLayout(String s) {
        findViewById(R.id.ll_sign_in_password).setVisibility(View.INVISIBLE);
        mTvContinueAsGuest.setVisibility(View.GONE);
        mTvRegister.setText(getString(R.string.log_in));
        mTvForgot.setText(getString(R.string.register_now));
        btnLogin.setText(s);
    }

    private void userSignin() {
        if (checkFields()) return;
        mDialog.show();
        // Both email and password are trimmed, so leading or trailing spaces are never sent as
        // part of the password.
        Storefront.CustomerAccessTokenCreateInput inputCreateInput = new Storefront
                .
                CustomerAccessTokenCreateInput(mEdtSigninEmailAddress.getText().toString().trim(),
                mEdtSigninPassword.getText().toString().trim());
        mGraphClient.mutateGraph(Query.getCustomerLoginQuery(inputCreateInput)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                mDialog.dismiss();
                AppLogger.Logger.verbose(TAG, "sign in resp:" + response);
                // A null payload ends here with the dialog dismissed. With any user errors, the
                // first message is shown and no token is saved.
                if (response.data().getCustomerAccessTokenCreate() != null) {
                    if (response.data().getCustomerAccessTokenCreate().getUserErrors().size() > 0) {
                        AppLogger.showToast(TAG, response.data().getCustomerAccessTokenCreate().getUserErrors().get(0).getMessage());
                    } else {
                        // The token is saved under key_customer_access_token before navigating, so
                        // the next screen can read it from preferences.
                        mPreferencesUtil.savePreferences("key_customer_access_token",
                                response.data().getCustomerAccessTokenCreate().getCustomerAccessToken().getAccessToken());
                        AppLogger.Logger.verbose(TAG, "customer access token saved");

                        openCustomerAddress();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull GraphError e) {
                mDialog.dismiss();
                AppLogger.showToast(TAG, e.getMessage());
                AppLogger.Logger.verbose(TAG, "sign in error:" + e.getMessage());
            }

        });
    }

    private void openCustomerAddress() {
        Intent intent = new Intent(CustomerLogin.this, CustomerSavedAddress.class);
        // Forwards the checkout id read in init without change. finish removes this screen from
        // the back stack, so going back from saved addresses does not return here.
        intent.putExtra("key_checkout_id", checkoutId);
        startActivity(intent);
        finish();
    }

    /**
     * Runs only after checkRequiredField passes. Marketing acceptance is sent as true for every
     * new customer.
     */
    private void userSignup() {
        mDialog.show();
        Storefront.CustomerCreateInput input = new Storefront
                .
                CustomerCreateInput(mEdtSignupEmail.getText().toString().trim(),
                mEdtSignupPassword.getText().toString().trim())
                .setFirstName(mEdtFirstName.getText().toString().trim())
                .setLastName(mEdtLastName.getText().toString().trim())
                .setAcceptsMarketingInput(Input.value(true));
        mGraphClient.mutateGraph(Query.getCustomerSignupQuery(input)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                // All result handling, including dismissing the dialog, runs on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mDialog.dismiss();

                        // Payload user errors come first; top-level errors are checked only when
                        // the payload is null. On success the sign-in panel returns so the new
                        // customer can log in; the app does not sign them in.
                        if (response.data().getCustomerCreate() != null) {
                            if (response.data().getCustomerCreate().getUserErrors() != null && response.data().getCustomerCreate().getUserErrors().size() > 0) {
                                String errorMsg = response.data().getCustomerCreate().getUserErrors().get(0).getMessage();
                                AppLogger.showToast(TAG, errorMsg);
                            } else {
                                AppLogger.showToast(TAG, getString(R.string.cust_created_sucessfuly));
                                mLlSignIn.setVisibility(View.VISIBLE);
                                mLlSignUp.setVisibility(View.GONE);
                            }
                        } else if (response.errors().size() > 0) {
                            AppLogger.showToast(TAG, response.errors().get(0).message());
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError e) {
                // Failure is logged only, with no toast.
                mDialog.dismiss();
                AppLogger.Logger.verbose(TAG, "error creating customer:" + e.getMessage());
            }
        });
    }

    /**
     * Checks the email before the password; only the first blank field gets an error and focus.
     */
    private boolean checkFields() {
        if (mEdtSigninEmailAddress.getText().toString().trim().isEmpty()) {
            mEdtSigninEmailAddress.setError(getString(R.string.field_can_not_be_empty));
            mEdtSigninEmailAddress.requestFocus();
            return true;
        } else if (mEdtSigninPassword.getText().toString().trim().isEmpty()) {
            mEdtSigninPassword.setError(getString(R.string.field_can_not_be_empty));
            mEdtSigninPassword.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Same true-means-invalid rule as checkFields. Checks first name, last name, email and
     * password in that order and stops at the first blank one.
     */
    private boolean checkRequiredField() {
        if (mEdtFirstName.getText().toString().trim().isEmpty()) {
            mEdtFirstName.requestFocus();
            mEdtFirstName.setError(getString(R.string.field_can_not_be_empty));
            return true;
        } else if (mEdtLastName.getText().toString().trim().isEmpty()) {
            mEdtLastName.requestFocus();
            mEdtLastName.setError(getString(R.string.field_can_not_be_empty));
            return true;
        } else if (mEdtSignupEmail.getText().toString().trim().isEmpty()) {
            mEdtSignupEmail.requestFocus();
            mEdtSignupEmail.setError(getString(R.string.field_can_not_be_empty));
            return true;
        } else if (mEdtSignupPassword.getText().toString().trim().isEmpty()) {
            mEdtSignupPassword.requestFocus();
            mEdtSignupPassword.setError(getString(R.string.field_can_not_be_empty));
            return true;
        }
        return false;
    }

    /**
     * Update email address into checkout and pass checkout url into in it
     */
    private void updateEmailAddress() {
        // The sign-in email box doubles as the guest email field.
        if (checkEmail()) return;
        mDialog.show();
        // Wraps the checkout id string from the launching intent as a GraphQL ID for the mutation.
        final ID checkoutID = new ID(checkoutId);
        mGraphClient.mutateGraph(Query.getCustomerEmailUpdateQuery(checkoutID, mEdtSigninEmailAddress.getText().toString().trim()))
                .enqueue(new GraphCall.Callback<Storefront.Mutation>() {
                    @Override
                    public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                        mDialog.dismiss();

                        // A null checkout means the update did not apply. The first user error is
                        // shown if there is one, and the screen stays as it is.
                        if (response.data().getCheckoutEmailUpdate().getCheckout() == null) {
                            if (!response.data().getCheckoutEmailUpdate().getUserErrors().isEmpty()) {
                                AppLogger.showToast(TAG, response.data().getCheckoutEmailUpdate().getUserErrors().get(0).getMessage());
                            }
                            return;
                        }

                        // Marks the checkout as a guest checkout and forwards the id and web URL
                        // from the response rather than checkoutId. Unlike openCustomerAddress,
                        // this screen is not finished.
                        Intent intent = new Intent(CustomerLogin.this, CustomerAddress.class);
                        intent.putExtra("key_guest_checkout", true);
                        intent.putExtra("key_checkout_id", response.data().getCheckoutEmailUpdate().getCheckout().getId().toString());
                        intent.putExtra("key_checkout_url", response.data().getCheckoutEmailUpdate().getCheckout().getWebUrl());
                        startActivity(intent);

                    }

                    @Override
                    public void onFailure(@NonNull GraphError e) {
                        mDialog.dismiss();

                        // Failure is logged only; the user sees no message.
                        AppLogger.Logger.verbose(TAG, "onFailure:" + e.getMessage());
                    }
                });
    }

}
