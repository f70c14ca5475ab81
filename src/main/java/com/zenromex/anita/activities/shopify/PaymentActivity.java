/*
 * Collects billing and card details from a form and runs a Shopify checkout through a chain of
 * asynchronous Storefront calls. Pressing next validates the form, then runs
 * updateShippingAddress, getShippingRate, updateShippingLine, getCreditCardVaultUrl,
 * paymentWithCreditCard and completePayment in turn, each step starting the next from its success
 * callback. Every step either hands off or dismisses the one shared progress dialog when it stops.
 * The checkout id read from the launching intent is the state every Storefront call targets.
 * Separately, card details can be saved into a preference list under "credit_card_info" and are
 * filled back in when a new intent carries a CreditCardModel, while text watchers format the card
 * number and expiry as the user types.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.dataprovider.models.CreditCardModel;
import com.zenromex.anita.dialog.MyAlertDialogFragment;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.CardClient;
import com.shopify.buy3.CreditCard;
import com.shopify.buy3.CreditCardVaultCall;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PaymentActivity extends AppCompatActivity {

    public static final String TAG = "PaymentActivity";

    @BindView(R.id.ll_shipping_layout)
    protected LinearLayout mLlShippingAddress;
    @BindView(R.id.tv_card_details)
    protected TextView mTvCardDetails;
    @BindView(R.id.edt_country)
    protected EditText mEdtCountry;
    @BindView(R.id.edt_city)
    protected EditText mEdtCity;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.btn_select_card)
    protected Button mBtnSelectCard;
    @BindView(R.id.btn_next)
    protected Button mBtnNext;
    @BindView(R.id.edt_first_name)
    protected EditText mEdtFirstName;
    @BindView(R.id.edt_last_name)
    protected EditText mEdtLastName;
    @BindView(R.id.edt_zip_code)
    protected EditText mEdtZipCode;
    @BindView(R.id.edt_address)
    protected EditText mEdtAddress;
    @BindView(R.id.edt_email_address)
    protected EditText mEdtEmailAddress;
    @BindView(R.id.edt_state)
    protected EditText mEdtState;
    @BindView(R.id.edt_shipping_address)
    protected EditText mEdtShippingAddress;
    @BindView(R.id.edt_card_number)
    protected EditText mEdtCardNumber;
    @BindView(R.id.edt_expiray_date)
    protected EditText mEdtExpirayDate;
    @BindView(R.id.edt_cvv)
    protected EditText mEdtCvv;
    @BindView(R.id.edt_name_on_card)
    protected EditText mEdtNameOnCard;
    @BindView(R.id.ll_back)
    protected LinearLayout mLlBack;
    @BindView(R.id.ll_tool_bar)
    protected RelativeLayout mLlToolBar;
    @BindView(R.id.btn_save_card)
    protected Button mBtnSaveCard;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCartCircle;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;

    /**
     * Read once in init from the "key_checkout_id" extra; the shipping-address, shipping-rate,
     * shipping-line and completion calls all target this checkout.
     */
    private String mCheckoutID;
    private GraphClient mGraphClient;
    private String mWebUrl = "";
    private CardClient mCardClient;
    /**
     * Shown once at the start of the chain in updateShippingAddress and dismissed by whichever
     * later step ends it, whether by success, user error or failure.
     */
    private ProgressDialogHelper mProgressDialogHelper;

    private PreferencesUtil mPreferencesUtil;
    private String address = "";
    /**
     * Length of the card number after the previous afterTextChanged run; comparing it with the
     * current length tells typing apart from deleting.
     */
    private int count=0;
    /**
     * Same role as count, but for the expiry field.
     */
    private int expDateCount=0;
    /**
     * Working copy of the saved cards, rebuilt from preferences before each new card is appended
     * so the write-back keeps earlier cards.
     */
    private List<CreditCardModel> mCreditCardModels = new ArrayList<>();
    private CreditCardModel mCreditCardModel = new CreditCardModel();

    private String cardtype = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cast yields null when the intent has no "credit_card_info" extra, so the form fields
        // are only overwritten when card data actually arrives.
        mCreditCardModel = (CreditCardModel) intent.getSerializableExtra("credit_card_info");
        if (mCreditCardModel != null) {
            setCardFields(mCreditCardModel);
        }
    }

    private void setDummyData() {
        mEdtEmailAddress.setText("user@mail.example");
        mEdtFirstName.setText("alex");
        mEdtLastName.setText("Sample");
        mEdtZipCode.setText("");
        mEdtCity.setText("Scotiabank");
        mEdtCardNumber.setText("4111111111111111");
        mEdtCvv.setText("111");
        mEdtNameOnCard.setText("Bogus gateway");
        mEdtAddress.setText("1 Sample Street Example City");
        mEdtShippingAddress.setText("1 Sample Street Example City");
        mEdtZipCode.setText("t1x 1e1");
    }

    /**
     * Must run after ButterKnife.bind, because it writes to bound views and attaches watchers to
     * them.
     */
    private void init() {
        mCardClient = new CardClient();
        // The graph client and preferences come from the application-wide instance, so all screens
        // share the same client and stored card list.
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mTvCategoryTitle.setText(R.string.paymen);
        mFlCartIcon.setVisibility(View.GONE);
        mProgressDialogHelper = new ProgressDialogHelper(PaymentActivity.this, "Payment Processing please wait...");
        mCheckoutID = getIntent().getStringExtra("key_checkout_id");
        mWebUrl = getIntent().getStringExtra("key_checkout_url");
        address = getIntent().getStringExtra("key_mailing_address");
        // Watchers are attached only after the views are bound; any later setText on these fields,
        // including from setCardFields, passes through them.
        textWatcher();
    }

    /**
     * Expiry is written as month, slash, year, e.g. "07" and "27" become "07/27", the same shape
     * that saveCreditCardInfo and paymentWithCreditCard later split on "/".
     */
    private void setCardFields(CreditCardModel creditCardModel) {
        mEdtCardNumber.setText(creditCardModel.getCardNumber());
        mEdtNameOnCard.setText(creditCardModel.getCardHolderName());
        mEdtCvv.setText(creditCardModel.getSecurityCode());
        mEdtExpirayDate.setText(creditCardModel.getExpirayMonth() + "/" + creditCardModel.getExpirayYear());
    }

    private void textWatcher() {
        // Card number: shows the card brand icon and inserts a space after each group of four digits
        mEdtCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Detection by prefix: the first two characters are tested against each pattern,
                // e.g. "41" against every entry in listOfPattern. The loop does not stop at a
                // match, so a later matching pattern overwrites the icon and cardtype set by an
                // earlier one.
                String cardNo = s.toString();
                if (cardNo.length() >= 2) {
                    for (int i = 0; i < ShopifyMethod.listOfPattern().size(); i++) {
                        String ex = cardNo.substring(0, 2);
                        if (ex.matches(ShopifyMethod.listOfPattern().get(i))) {
                            mEdtCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    ShopifyMethod.imageArray[i], 0);
                            cardtype = String.valueOf(i);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // count still holds the previous length. Growing to 4, 9 or 14 appends a space, so
                // typing "4111" becomes "4111 " and sixteen digits end up as "4111 1111 1111
                // 1111". Shrinking to one of those lengths removes one more character, e.g.
                // backspacing "4111 " to "4111" leaves "411".
                if (count <= mEdtCardNumber.getText().toString().length() &&
                        (mEdtCardNumber.getText().toString().length() == 4
                                || mEdtCardNumber.getText().toString().length() == 9
                                || mEdtCardNumber.getText().toString().length() == 14)) {
                    // setText re-enters this watcher. On re-entry the length is 5, 10 or 15, so
                    // neither branch fires and the recursion stops after one level.
                    mEdtCardNumber.setText(mEdtCardNumber.getText().toString() + " ");
                    int pos = mEdtCardNumber.getText().length();
                    // setText moves the cursor to the start, so it is put back at the end to let
                    // typing continue in place.
                    mEdtCardNumber.setSelection(pos);
                } else if (count >= mEdtCardNumber.getText().toString().length() &&
                        (mEdtCardNumber.getText().toString().length() == 4
                                || mEdtCardNumber.getText().toString().length() == 9
                                || mEdtCardNumber.getText().toString().length() == 14)) {
                    mEdtCardNumber.setText(mEdtCardNumber.getText().toString().substring(0, mEdtCardNumber.getText().toString().length() - 1));
                    int pos = mEdtCardNumber.getText().length();
                    mEdtCardNumber.setSelection(pos);
                }
                // Recorded after any edit made above, so the next call compares against the text
                // as it now stands, space included.
                count = mEdtCardNumber.getText().toString().length();

                // A second pass tests the whole text, not just a two-character prefix, against the
                // same patterns, and it can override the icon and cardtype chosen in
                // onTextChanged. An empty field falls back to the generic bank icon.
                if (!mEdtCardNumber.getText().toString().equalsIgnoreCase("")) {
                    for (int i = 0; i < ShopifyMethod.listOfPattern().size(); i++) {
                        if (mEdtCardNumber.getText().toString().matches(ShopifyMethod.listOfPattern().get(i))) {
                            mEdtCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    ShopifyMethod.imageArray[i], 0);
                            cardtype = String.valueOf(i);
                        }
                    }
                } else {
                    mEdtCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.generic_bank, 0);
                }
            }
        });

        // Expiry date: inserts "/" after the month
        mEdtExpirayDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the second character appends the slash, e.g. "07" becomes "07/". The
                // nested setText call sees length 3 and changes nothing. Backspacing from "07/" to
                // "07" drops one more character, leaving "0".
                if (expDateCount <= mEdtExpirayDate.getText().toString().length()
                        && mEdtExpirayDate.getText().toString().length() == 2) {
                    mEdtExpirayDate.setText(mEdtExpirayDate.getText().toString() + "/");
                    int pos = mEdtExpirayDate.getText().length();
                    mEdtExpirayDate.setSelection(pos);
                } else if (expDateCount >= mEdtExpirayDate.getText().toString().length() &&
                        ( mEdtExpirayDate.getText().toString().length() == 2)) {
                    mEdtExpirayDate.setText(mEdtExpirayDate.getText().toString().substring(0, mEdtExpirayDate.getText().toString().length() - 1));
                    int pos = mEdtExpirayDate.getText().length();
                    mEdtExpirayDate.setSelection(pos);
                }
                expDateCount = mEdtExpirayDate.getText().toString().length();
            }
        });
    }


    /**
     * Checked means the shipping section is hidden and its field cleared. Unchecked shows the
     * section pre-filled with the trimmed billing address.
     */
    @OnCheckedChanged(R.id.cb_same_as_shipping_address)
    protected void onChecked(boolean isChecked) {
        if (isChecked) {
            mLlShippingAddress.setVisibility(View.GONE);
            mEdtShippingAddress.setText("");
        } else {
            mLlShippingAddress.setVisibility(View.VISIBLE);
            mEdtShippingAddress.setText(mEdtAddress.getText().toString().trim());
        }
    }

    @OnClick(R.id.btn_save_card)
    protected void onSaveCardClk() {

        // checkCardRequiredField returns true when a field is missing; it has already put an error
        // and focus on that field, so the save is simply skipped.
        if (checkCardRequiredField()) return;
        saveCreditCardInfo();

    }

    /**
     * The card number is stored with only its ends trimmed, so the spaces inserted by the watcher
     * stay in it, and it is stored with the digits as typed.
     */
    private void saveCreditCardInfo() {
        String expDate = mEdtExpirayDate.getText().toString().trim();
        // "07/27" splits into ["07", "27"]. Text without a slash, such as "0727", gives one
        // element and is rejected here before any index is read.
        String[] splitDate = expDate.split("/");
        if (splitDate.length < 2) {
            mEdtExpirayDate.setError(getString(R.string.field_can_not_be_empty));
            mEdtExpirayDate.requestFocus();
            return;
        }
        String month = splitDate[0];
        String year = splitDate[1];
        AppLogger.Logger.verbose(TAG, "month:" + month);
        AppLogger.Logger.verbose(TAG, "year:" + year);
        String cardNumber = mEdtCardNumber.getText().toString().trim();
        // The last argument is the first digit of the card number as an int, e.g. "4111 1111 ..."
        // gives 4.
        CreditCardModel creditCardModel = new CreditCardModel(cardNumber, month, year,
                mEdtCvv.getText().toString().trim(), mEdtNameOnCard.getText().toString().trim(), Integer.parseInt(cardNumber.substring(0, 1)));
        // Duplicates are detected by card number alone, so the same number with a new expiry or
        // CVV is reported as already saved and not stored again.
        if (!checkCardAlreadySaved(creditCardModel)) {
            // The stored list replaces the in-memory one before appending, so cards saved earlier
            // or from other screens survive the write-back below.
            if (!mPreferencesUtil.getCreditCardModels("credit_card_info").isEmpty()) {
                mCreditCardModels.clear();
                mCreditCardModels.addAll(mPreferencesUtil.getCreditCardModels("credit_card_info"));
            }
            mCreditCardModels.add(creditCardModel);
                mPreferencesUtil.savePreferencesCrediCard("credit_card_info", mCreditCardModels);
            AppLogger.showToast(TAG,getString(R.string.card_saved));
        } else {
           AppLogger.showToast(TAG,"Card Already Saved");
        }
    }

    /**
     * Compares card-number strings with equalsIgnoreCase against every stored card. The loop keeps
     * scanning after a hit, and an empty store gives false.
     */
    private boolean checkCardAlreadySaved(CreditCardModel creditCardModel) {
        boolean isExist = false;
        if (!mPreferencesUtil.getCreditCardModels("credit_card_info").isEmpty()) {
            for (CreditCardModel card : mPreferencesUtil.getCreditCardModels("credit_card_info")) {
                if (card.getCardNumber().equalsIgnoreCase(creditCardModel.getCardNumber()))
                    isExist = true;
            }
        }
        return isExist;
    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_select_card)
    protected void onCardSelctClk() {
        // Opens card selection; chosen card data comes back through onNewIntent under
        // "credit_card_info".
        Intent selectCartIntent = new Intent(PaymentActivity.this, SelectCardActivity.class);
        startActivity(selectCartIntent);
    }

    @OnClick(R.id.btn_next)
    protected void onNextClk() {

        // All card and address fields are checked before any network call; on a missing field the
        // dialog is never shown.
        if (checkRequiredField()) return;
        updateShippingAddress();

    }

    /**
     * The address is built from the billing fields, then sent as a checkout shipping-address
     * mutation. The same input object is carried through the chain to the final payment step.
     */
    private void updateShippingAddress() {
        mProgressDialogHelper.show();
        Storefront.MailingAddressInput shippingAddress = new Storefront.MailingAddressInput()
                .setCity(mEdtCity.getText().toString().trim())
                .setAddress1(mEdtAddress.getText().toString().trim())
                .setCountry(mEdtCountry.getText().toString().trim())
                .setProvince(mEdtState.getText().toString().trim())
                .setFirstName(mEdtFirstName.getText().toString().trim())
                .setLastName(mEdtLastName.getText().toString().trim())
                .setZip(mEdtZipCode.getText().toString().trim());

        mGraphClient.mutateGraph(Query.updateShippingAddress(shippingAddress, mCheckoutID)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                // Callback results are moved onto the UI thread because the branches below touch
                // views and the progress dialog.
                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.data() != null && response.data().getCheckoutShippingAddressUpdate() != null) {
                            // Payload user errors are checked before top-level errors, and only
                            // the first message of each is shown. The chain advances only when the
                            // payload is present and both lists are empty.
                            if (response.data().getCheckoutShippingAddressUpdate().getUserErrors() != null &&
                                    response.data().getCheckoutShippingAddressUpdate().getUserErrors().size() > 0) {
                                AppLogger.showToast(TAG, response.data().getCheckoutShippingAddressUpdate().getUserErrors().get(0).getMessage());
                                mProgressDialogHelper.dismiss();
                                return;
                            }
                            if (response.errors() != null && response.errors().size() > 0) {
                                AppLogger.showToast(TAG, response.errors().get(0).message());
                                mProgressDialogHelper.dismiss();
                                return;
                            }
                            // The dialog stays visible here, because getShippingRate continues the
                            // same operation.
                            getShippingRate(shippingAddress);
                        } else {
                            // With no payload the chain stops; a top-level error message is shown
                            // if there is one, and otherwise the dialog just closes.
                            if (response.errors() != null && response.errors().size() > 0) {
                                AppLogger.showToast(TAG, response.errors().get(0).message());
                            }
                            mProgressDialogHelper.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                 mProgressDialogHelper.dismiss();
                AppLogger.Logger.verbose(TAG, "shipping address resp:" + error.getMessage());
            }
        });
    }

    /**
     * Fetches the checkout node by id and casts it to Checkout to read the shipping rates the
     * server offers for the address just set.
     */
    private void getShippingRate(final Storefront.MailingAddressInput shippingAddress) {
        mGraphClient.queryGraph(Query.getAvailableShippingRates(mCheckoutID)).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Storefront.Checkout checkout = response.data() != null ? (Storefront.Checkout) response.data().getNode() : null;
                        // A missing checkout, missing rate container, null list or empty list all
                        // end the chain with the same message.
                        if (checkout == null || checkout.getAvailableShippingRates() == null
                                || checkout.getAvailableShippingRates().getShippingRates() == null
                                || checkout.getAvailableShippingRates().getShippingRates().isEmpty()) {
                            mProgressDialogHelper.dismiss();
                            AppLogger.showToast(TAG, "No shipping rate available for this address");
                            return;
                        }
                        List<Storefront.ShippingRate> shippingRates = checkout.getAvailableShippingRates().getShippingRates();
                        // The first rate in the server's order is chosen without asking the user,
                        // e.g. with two rates returned, the handle of the first one is applied.
                        updateShippingLine(shippingRates.get(0).getHandle(), shippingAddress);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mProgressDialogHelper.dismiss();
                AppLogger.Logger.verbose(TAG, "get shipping rate resp:" + error.getMessage());
            }
        });


    }

    /**
     * Applies the chosen rate handle as the checkout's shipping line. A returned checkout is the
     * only success case.
     */
    private void updateShippingLine(String handle, final Storefront.MailingAddressInput shippingAddress) {

        mGraphClient.mutateGraph(Query.updateShippingLine(mCheckoutID, handle)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.data() != null && response.data().getCheckoutShippingLineUpdate() != null
                                && response.data().getCheckoutShippingLineUpdate().getCheckout() != null) {
                            // The total price taken from the checkout returned by this mutation
                            // becomes the payment amount, so the amount charged is read after the
                            // shipping line is applied.
                            getCreditCardVaultUrl(response.data().getCheckoutShippingLineUpdate().getCheckout().getTotalPrice(), shippingAddress);
                        } else {
                            mProgressDialogHelper.dismiss();
                            // Top-level errors take precedence over payload user errors. If
                            // neither is present, the dialog closes with no message.
                            if (response.errors() != null && !response.errors().isEmpty()) {
                                AppLogger.showToast(TAG, response.errors().get(0).message());
                            } else if (response.data() != null && response.data().getCheckoutShippingLineUpdate() != null
                                    && response.data().getCheckoutShippingLineUpdate().getUserErrors() != null
                                    && !response.data().getCheckoutShippingLineUpdate().getUserErrors().isEmpty()) {
                                AppLogger.showToast(TAG, response.data().getCheckoutShippingLineUpdate().getUserErrors().get(0).getMessage());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mProgressDialogHelper.dismiss();
                AppLogger.Logger.error(TAG, "shipping line resp:" + error.getMessage());
            }
        });

    }

    /**
     * Queries the shop's payment settings for the card vault URL; the amount and address are only
     * passed through to the next step.
     */
    private void getCreditCardVaultUrl(final BigDecimal paymentDue, final Storefront.MailingAddressInput shippingAddress) {
        mGraphClient.queryGraph(Query.getCreditCardVaultUrl()).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String vaultUrl = response.data().getShop().getPaymentSettings().getCardVaultUrl();
                        paymentWithCreditCard(vaultUrl, paymentDue, shippingAddress);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mProgressDialogHelper.dismiss();
                AppLogger.Logger.error(TAG, "credit card vault url resp:" + error.getMessage());
            }
        });

    }

    /**
     * Runs on the UI thread from the vault-URL callback, reading card fields as they are at this
     * moment, not as they were when next was pressed.
     */
    private void paymentWithCreditCard(String vaultUrl, final BigDecimal paymentDue, final Storefront.MailingAddressInput mShippingAddress) {
        String expDate = mEdtExpirayDate.getText().toString().trim();
        // Same expiry rule as saveCreditCardInfo: without a "/" the chain stops here, with the
        // dialog dismissed and the field flagged.
        String[] splitDate = expDate.split("/");
        if (splitDate.length < 2) {
            mProgressDialogHelper.dismiss();
            mEdtExpirayDate.setError(getString(R.string.field_can_not_be_empty));
            mEdtExpirayDate.requestFocus();
            return;
        }
        String month = splitDate[0];
        String year = splitDate[1];
        AppLogger.Logger.verbose(TAG, "month:" + month);
        AppLogger.Logger.verbose(TAG, "year:" + year);

        // Cardholder names come from the billing first and last name fields. The card number has
        // the watcher's spaces removed, so "4111 1111 1111 1111" is sent as "4111111111111111".
        CreditCard creditCard = CreditCard.builder()
                .firstName(mEdtFirstName.getText().toString().trim())
                .lastName(mEdtLastName.getText().toString().trim())
                .number(mEdtCardNumber.getText().toString().replace(" ", "").trim())
                .expireMonth(month)
                .expireYear(year)
                .verificationCode(mEdtCvv.getText().toString().trim())
                .build();

        // The card is posted to the vault URL, and the token it returns stands in for the raw card
        // details in the completion mutation.
        mCardClient.vault(creditCard, vaultUrl).enqueue(new CreditCardVaultCall.Callback() {
            @Override
            public void onResponse(@NonNull String creditCardToken) {
                completePayment(creditCardToken, paymentDue, mShippingAddress);
            }

            @Override
            public void onFailure(@NonNull IOException error) {
                mProgressDialogHelper.dismiss();
                AppLogger.Logger.verbose(TAG, "credit card token resp:" + error.getMessage());
            }
        });

    }

    /**
     * The billing address is rebuilt from the form here, and it is this address that goes into the
     * payment input.
     */
    private void completePayment(String ccToken, BigDecimal paymentDue, Storefront.MailingAddressInput shippingAddress) {

        Storefront.MailingAddressInput bShAddress1 = new Storefront.MailingAddressInput()
                .setCity(mEdtCity.getText().toString().trim())
                .setAddress1(mEdtAddress.getText().toString().trim())
                .setCountry(mEdtCountry.getText().toString().trim())
                .setProvince(mEdtState.getText().toString().trim())
                .setFirstName(mEdtFirstName.getText().toString().trim())
                .setLastName(mEdtLastName.getText().toString().trim())
                .setZip(mEdtZipCode.getText().toString().trim());

        // A fresh random key on each call makes every completePayment invocation a separate
        // payment request as far as the server's idempotency check is concerned.
        String idempotencyKey = UUID.randomUUID().toString();
        // Combines the amount due, idempotency key, billing address and vault token into the input
        // for completing the checkout by credit card.
        Storefront.CreditCardPaymentInput creditCardPaymentInput = new Storefront.CreditCardPaymentInput(paymentDue, idempotencyKey, bShAddress1, ccToken);
        mGraphClient.mutateGraph(Query.getCompletePayment(mCheckoutID, creditCardPaymentInput)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                // The dialog is closed before the result is examined, so every outcome below,
                // including silent ones, ends with it hidden.
                mProgressDialogHelper.dismiss();
                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the completion payload is present, only its first user error is
                        // shown. Otherwise the success dialog appears only when the checkout
                        // reports ready, and a checkout that is not ready shows nothing.
                        if (response.data().getCheckoutCompleteWithCreditCard() != null) {
                            if (!response.data().getCheckoutCompleteWithCreditCard().getUserErrors().
                                    isEmpty()) {
                                AppLogger.showToast(TAG, response.data().getCheckoutCompleteWithCreditCard().getUserErrors().get(0).getMessage());
                            } else {
                                boolean ready = response.data().getCheckoutCompleteWithCreditCard().getCheckout().getReady();
                                boolean paymentReady = response.data().getCheckoutCompleteWithCreditCard().getPayment().getReady();
                                if (ready) {
                                    paymentSuccessDialog();
                                }
                            }
                        } else {
                            // Without a completion payload, only the first top-level error message
                            // is shown to the user.
                            if (response.errors().size() > 0) {
                                AppLogger.showToast(TAG, response.errors().get(0).message());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mProgressDialogHelper.dismiss();
                AppLogger.Logger.verbose(TAG, "final payment resp:" + error.getMessage());
                // A transport-level failure is both logged and shown to the user.
                AppLogger.showToast(TAG, "Payment failed: " + error.getMessage());
            }
        });
    }

    /**
     * Uses the support fragment manager with the tag "fragment_alert" to show the success title
     * and message.
     */
    private void paymentSuccessDialog() {
        FragmentManager fm = getSupportFragmentManager();
        MyAlertDialogFragment myAlertDialogFragment = MyAlertDialogFragment.newInstance(getString(R.string.payment_successful), getString(R.string.payment_success), true);
        myAlertDialogFragment.show(fm, "fragment_alert");
    }

    /**
     * Checks card number, expiry, CVV and name on card in that order and stops at the first empty
     * one, which gets the error and focus. Only truly empty text fails, so a field holding just
     * spaces passes. Returns true when something is missing.
     */
    private boolean checkCardRequiredField() {
        boolean flag = false;
        if (mEdtCardNumber.getText().toString().isEmpty()) {
            mEdtCardNumber.setError(getString(R.string.field_can_not_be_empty));
            mEdtCardNumber.requestFocus();
            flag = true;
        } else if (mEdtExpirayDate.getText().toString().isEmpty()) {
            mEdtExpirayDate.setError(getString(R.string.field_can_not_be_empty));
            mEdtExpirayDate.requestFocus();
            flag = true;
        } else if (mEdtCvv.getText().toString().isEmpty()) {
            mEdtCvv.setError(getString(R.string.field_can_not_be_empty));
            mEdtCvv.requestFocus();
            flag = true;
        } else if (mEdtNameOnCard.getText().toString().isEmpty()) {
            mEdtNameOnCard.setError(getString(R.string.field_can_not_be_empty));
            mEdtNameOnCard.requestFocus();
            flag = true;
        }
        return flag;
    }

    /**
     * Card fields are checked first; if one is missing, no address field is flagged. After that,
     * email, first name, address, city, zip, country, last name and state are checked in that
     * order, and only the first empty one is marked. Returns true if anything is missing.
     */
    private boolean checkRequiredField() {

        if (checkCardRequiredField()) return true;
        boolean flag = false;
        if (mEdtEmailAddress.getText().toString().isEmpty()) {
            mEdtEmailAddress.setError(getString(R.string.field_can_not_be_empty));
            mEdtEmailAddress.requestFocus();
            flag = true;
        } else if (mEdtFirstName.getText().toString().isEmpty()) {
            mEdtFirstName.setError(getString(R.string.field_can_not_be_empty));
            mEdtFirstName.requestFocus();
            flag = true;
        } else if (mEdtAddress.getText().toString().isEmpty()) {
            mEdtAddress.setError(getString(R.string.field_can_not_be_empty));
            mEdtAddress.requestFocus();
            flag = true;
        } else if (mEdtCity.getText().toString().isEmpty()) {
            mEdtCity.setError(getString(R.string.field_can_not_be_empty));
            mEdtCity.requestFocus();
            flag = true;
        } else if (mEdtZipCode.getText().toString().isEmpty()) {
            mEdtZipCode.setError(getString(R.string.field_can_not_be_empty));
            mEdtZipCode.requestFocus();
            flag = true;
        } else if (mEdtCountry.getText().toString().isEmpty()) {
            mEdtCountry.setError(getString(R.string.field_can_not_be_empty));
            mEdtCountry.requestFocus();
            flag = true;
        } else if (mEdtLastName.getText().toString().isEmpty()) {
            mEdtLastName.setError(getString(R.string.field_can_not_be_empty));
            mEdtLastName.requestFocus();
            flag = true;
        } else if (mEdtState.getText().toString().isEmpty()) {
            mEdtState.setError(getString(R.string.field_can_not_be_empty));
            mEdtState.requestFocus();
            flag = true;
        }

        return flag;
    }

}
