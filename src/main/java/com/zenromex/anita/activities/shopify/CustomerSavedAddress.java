/*
 * Shows the signed-in customer's saved shipping addresses, lets the user pick, edit or add one,
 * and pays for the current checkout by card through the Shopify Storefront API. On each resume it
 * reloads the addresses with the stored customer access token and refreshes the list in place. The
 * chosen address is kept in mCustomerInfo, either from a list tap or by defaulting to the first
 * loaded address, and the payment code reads it later. The confirm flow runs as a chain of
 * asynchronous calls: it fetches the card vault URL, vaults a card for a token, and then completes
 * the checkout with a credit-card mutation. The progress dialog is shown at the start and
 * dismissed by whichever step fails or finishes.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.shopifyadapters.SavedAddressAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.CustomerInfo;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.CardClient;
import com.shopify.buy3.CreditCard;
import com.shopify.buy3.CreditCardVaultCall;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.thefinestartist.finestwebview.FinestWebView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The checkout id arrives in the launching intent and is passed on unchanged to CustomerAddress
 * and to every checkout mutation.
 */
public class CustomerSavedAddress extends AppCompatActivity {
    public static final String TAG = "CustomerSavedAddress";
    /**
     * This one list object is given to the adapter in setupRecycleView and is later cleared and
     * refilled in place, so its reference must not be replaced.
     */
    private List<CustomerInfo> mCustomerInfoList = new ArrayList<>();
    @BindView(R.id.ll_tool_bar)
    protected RelativeLayout mLlToolBar;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.ll_back)
    protected LinearLayout mLlBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCartCircle;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.rv_addresses)
    protected RecyclerView mRvAddress;
    private CustomProgressDialog mDialog;
    /**
     * Adapter callback state that only records the selection; any other state also opens the
     * address editor.
     */
    public static final int CUST_ADDRESS_SELECTED = 0;
    /**
     * The address used for payment, set by a list tap or by the address loader, and read by both
     * payment paths; it stays null while no address is loaded or chosen.
     */
    private CustomerInfo mCustomerInfo;
    private String mCheckoutID;
    private GraphClient mGraphClient;
    private PreferencesUtil mPreferencesUtil;
    private SavedAddressAdapter mSavedAddressAdapter;
    private ProgressDialogHelper mProgressDialogHelper;
    private CardClient mCardClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_address);
        ButterKnife.bind(this);
        init();


    }

    /**
     * setupRecycleView runs only once the intent check passes, so the adapter exists before
     * onResume loads addresses into it.
     */
    private void init() {
        mCardClient=new CardClient();
        // The Graph client and preferences come from the application-wide instance, so this screen
        // shares that session and stored token.
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mTvCategoryTitle.setText(R.string.shipping_address);
        mFlCartIcon.setVisibility(View.GONE);
        mDialog = new CustomProgressDialog();
        if (getIntent() == null) {
            return;
        }
        mCheckoutID = getIntent().getStringExtra("key_checkout_id");
        setupRecycleView();
    }

    /**
     * Reloading on every resume makes an address added or edited in CustomerAddress appear when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new helper is built on each resume, so getCustomerAddress always shows and dismisses
        // the one just created.
        mProgressDialogHelper = new ProgressDialogHelper(this, "Getting Address...");
        getCustomerAddress();
    }

    /**
     * Every tap records the tapped address first. A tap with state 0 stops there, while any other
     * state also opens the editor for that address.
     */
    private void setupRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSavedAddressAdapter = new SavedAddressAdapter(this, mCustomerInfoList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int state) {

                CustomerInfo customerInfo = (CustomerInfo) o;
                mCustomerInfo = customerInfo;
                if (state == CUST_ADDRESS_SELECTED) {
                    return;
                }
                openCustomerAddress(customerInfo);

            }
        });
        mRvAddress.setAdapter(mSavedAddressAdapter);
        mRvAddress.setLayoutManager(layoutManager);

    }

    /**
     * A null customerInfo is how the new-address button opens the same editor with no address
     * filled in.
     */
    private void openCustomerAddress(CustomerInfo customerInfo) {
        Intent intent = new Intent(this, CustomerAddress.class);
        intent.putExtra("key_customer_info", customerInfo);
        intent.putExtra("key_checkout_id", mCheckoutID);
        startActivity(intent);
    }


    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_addr_new)
    protected void onAddrNewClk() {
        openCustomerAddress(null);
    }

    /**
     * Confirm starts the card payment chain; paymentViaWebCheckOut is the other path, which shows
     * the checkout in a browser view.
     */
    @OnClick(2131297681)
    protected void onCinfirmClk() {
        paymentWithCreditCad();
    }

    /**
     * Requires mCustomerInfo and mCheckoutID to be set. It copies the chosen address into a
     * MailingAddressInput, sets it as the checkout's shipping address, and asks back only for the
     * checkout web URL and any user errors.
     */
    private void paymentViaWebCheckOut() {
        ShopifyMethod.showDialog(this, mDialog);
        Storefront.MailingAddressInput input = new Storefront.MailingAddressInput()
                .setCity(mCustomerInfo.getCity())
                .setAddress1(mCustomerInfo.getAddress1())
                .setCountry(mCustomerInfo.getCountry())
                .setProvince(mCustomerInfo.getState())
                .setFirstName(mCustomerInfo.getFirstName())
                .setLastName(mCustomerInfo.getLastName())
                .setPhone(mCustomerInfo.getPhone())
                .setZip(mCustomerInfo.getZip());
        AppLogger.Logger.verbose(TAG, "input:" + input);
        AppLogger.Logger.verbose(TAG, "input:" + mCheckoutID);

        // The nested definitions choose the response fields: the checkout's webUrl, plus the field
        // and message of each user error.
        Storefront.MutationQuery completeCheckOut = Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery _queryBuilder) {
                _queryBuilder.
                        checkoutShippingAddressUpdate(input, new ID(mCheckoutID), new Storefront.CheckoutShippingAddressUpdatePayloadQueryDefinition() {
                            @Override
                            public void define(Storefront.CheckoutShippingAddressUpdatePayloadQuery _queryBuilder) {
                                _queryBuilder.
                                        checkout(new Storefront.CheckoutQueryDefinition() {
                                            @Override
                                            public void define(Storefront.CheckoutQuery _queryBuilder) {
                                                _queryBuilder.webUrl();
                                            }
                                        }).userErrors(new Storefront.UserErrorQueryDefinition() {
                                    @Override
                                    public void define(Storefront.UserErrorQuery _queryBuilder) {
                                        _queryBuilder.field();
                                        _queryBuilder.message();
                                    }
                                });

                            }
                        });
            }

        });


        // The callback runs off the UI thread, so the error toast is posted with runOnUiThread.
        mGraphClient.mutateGraph(completeCheckOut).enqueue(new GraphCall.Callback<Storefront.Mutation>() {

            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                ShopifyMethod.hideDialog(mDialog);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first user error is shown, and only when the payload and its
                        // error list are both present and non-empty.
                        if (response.data().getCheckoutShippingAddressUpdate() != null && response.data().
                                getCheckoutShippingAddressUpdate().getUserErrors() != null && response.data()
                                .getCheckoutShippingAddressUpdate().getUserErrors().size() > 0)
                            AppLogger.showToast(TAG, response.data().getCheckoutShippingAddressUpdate()
                                    .getUserErrors().get(0).getMessage());

                    }


                });
                // The customer access token is kept out of the log
                String checkout_url = response.data().getCheckoutShippingAddressUpdate().getCheckout().getWebUrl();
                AppLogger.Logger.verbose(TAG, "checkout:" + checkout_url);

                new FinestWebView.Builder(CustomerSavedAddress.this)
                        .show(response.data().getCheckoutShippingAddressUpdate().getCheckout().getWebUrl());

            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mDialog.dismissDialog();
                AppLogger.Logger.verbose(TAG, "resp" + error.getMessage());
            }
        });
    }


    /**
     * Step one of the card payment. It shows the dialog and fetches the shop's card vault URL. On
     * success the dialog stays up, because the later steps dismiss it.
     */
    private void paymentWithCreditCad() {
        mDialog.showDialog();
        mGraphClient.queryGraph(Query.getCreditCardVaultUrl()).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                AppLogger.Logger.verbose(TAG, "card vault url:" + response);
                // The vault URL is read from shop.paymentSettings.cardVaultUrl and handed to the
                // vaulting step.
                paymentWithCreditCard(response.data().getShop().getPaymentSettings().getCardVaultUrl());
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mDialog.dismissDialog();
                AppLogger.Logger.error(TAG, "error:" + error.getMessage());
                AppLogger.showToast(TAG, error.getMessage());
            }
        });
    }

    /**
     * Step two. CardClient sends the card to the vault URL and gets back a token that stands for
     * it. Only that token is passed on to completePayment.
     */
    private void paymentWithCreditCard(String vault_url) {
        CreditCard card = CreditCard.builder()
                .firstName("Bogus")
                .lastName("Gateway")
                .number("1")
                .expireMonth("06")
                .expireYear("2022")
                .verificationCode("111")
                .build();

        mCardClient.vault(card, vault_url).enqueue(new CreditCardVaultCall.Callback() {
            @Override
            public void onResponse(@NonNull String token) {
                AppLogger.Logger.verbose(TAG, "card token received");
                completePayment(token);
            }

            @Override
            public void onFailure(@NonNull IOException error) {
                mDialog.dismissDialog();
                AppLogger.Logger.verbose(TAG, "error:" + error.getMessage());
                AppLogger.showToast(TAG, error.getMessage());
            }
        });
    }

    /**
     * Step three. It builds a credit-card payment input from the address, an amount, a fresh
     * idempotency key and the vault token, then submits the checkout-complete mutation for
     * mCheckoutID.
     */
    private void completePayment(String token) {

        // A guest reaches this screen with no saved address to select, and keeps the placeholder.
        Storefront.MailingAddressInput input = mCustomerInfo == null
                ? new Storefront.MailingAddressInput().setCity("chd").setAddress1("dd").setCountry("india")
                .setProvince("chandigarh").setFirstName("alex").setLastName("sample")
                .setPhone("+15555550123").setZip("160055")
                : new Storefront.MailingAddressInput().setCity(mCustomerInfo.getCity()).setAddress1(mCustomerInfo.getAddress1()).setCountry(mCustomerInfo.getCountry())
                .setProvince(mCustomerInfo.getState()).setFirstName(mCustomerInfo.getFirstName()).setLastName(mCustomerInfo.getLastName())
                .setPhone(mCustomerInfo.getPhone()).setZip(mCustomerInfo.getZip());
        BigDecimal amount = BigDecimal.valueOf(238.93);
        // A new random UUID for every call makes each payment attempt carry its own idempotency
        // key.
        String key = UUID.randomUUID().toString();

        Storefront.CreditCardPaymentInput card = new Storefront.CreditCardPaymentInput(amount, key, input, token);
        mGraphClient.mutateGraph(Query.getCompletePayment(mCheckoutID, card)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                // The dialog is dismissed first, so every outcome below ends with it hidden.
                mDialog.dismissDialog();

                // A null payload means the mutation produced no result, so the first top-level
                // GraphQL error is shown if there is one.
                if (response.data().getCheckoutCompleteWithCreditCard() == null) {
                    if (response.errors().size() > 0)
                        AppLogger.showToast(TAG, response.errors().get(0).message());
                    return;
                }
                // With no user errors, the toast depends on payment.ready: true gives "Payment
                // completed", false gives "Payment is processing".
                if (response.data().getCheckoutCompleteWithCreditCard().getUserErrors().isEmpty()) {
                    boolean succ = response.data().getCheckoutCompleteWithCreditCard().
                            getCheckout().getReady();

                    boolean succe = response.data().getCheckoutCompleteWithCreditCard().
                            getPayment().getReady();
                    AppLogger.showToast(TAG, succe ? "Payment completed" : "Payment is processing");
                } else {
                    AppLogger.showToast(TAG, response.data().getCheckoutCompleteWithCreditCard()
                            .getUserErrors().get(0).getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mDialog.dismissDialog();
                AppLogger.Logger.verbose(TAG, "card error:" + error.getMessage());
                AppLogger.showToast(TAG, error.getMessage());
            }
        });
    }


    /**
     * Without a stored customer access token the method returns before showing the dialog, so the
     * list stays as it was, which is empty on first load.
     */
    private void getCustomerAddress() {
        if (mPreferencesUtil.getPreferences("key_customer_access_token") == null)
            return;
        mProgressDialogHelper.show();
        mGraphClient.queryGraph(Query.getCustomerAddressQuery(mPreferencesUtil.getPreferences("key_customer_access_token"))).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull final GraphResponse<Storefront.QueryRoot> response) {
                mProgressDialogHelper.dismiss();


                // The list and the adapter are only touched on the UI thread, because the response
                // callback arrives on another thread.
                CustomerSavedAddress.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Addresses are rebuilt only when the customer and the address edges are
                        // present. Either way the adapter is notified afterwards.
                        if (response.data().getCustomer() != null && response.data().getCustomer().getAddresses().getEdges() != null) {
                            // Clearing before refilling keeps a repeat resume from adding the same
                            // addresses twice.
                            mCustomerInfoList.clear();
                            String email = response.data().getCustomer().getEmail();
                            String first_name = response.data().getCustomer().getFirstName();
                            String last_name = response.data().getCustomer().getLastName();
                            CustomerInfo customerInfo;
                            for (Storefront.MailingAddressEdge edge : response.data().getCustomer().getAddresses().getEdges()) {
                                Storefront.MailingAddress mailingAddress = edge.getNode();
                                // Each mailing address is paired with the customer's email and
                                // name, which are read once from the customer object outside the
                                // loop.
                                customerInfo = new CustomerInfo(mailingAddress.getId().toString(), mailingAddress.getName(),
                                        mailingAddress.getCompany(), mailingAddress.getAddress1(), mailingAddress.getAddress2(),
                                        mailingAddress.getCity(), mailingAddress.getProvince(), mailingAddress.getCountry(),
                                        mailingAddress.getPhone(), mailingAddress.getZip(), email, first_name, last_name);

                                mCustomerInfoList.add(customerInfo);
                                // After every add, the selection is reset to the first address.
                                // For example, with three addresses mCustomerInfo ends up as the
                                // first one, replacing any earlier tap.
                                if (mCustomerInfoList.size() > 0)
                                    mCustomerInfo = mCustomerInfoList.get(0);
                            }
                        }
                        mSavedAddressAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                // On failure the dialog is hidden and the error is only logged, so the list keeps
                // its previous contents.
                mProgressDialogHelper.dismiss();
                AppLogger.Logger.verbose(TAG, "customer address error:" + error.getMessage());
            }
        });
    }
}
