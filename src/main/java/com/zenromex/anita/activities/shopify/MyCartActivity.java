/*
 * Shows the Shopify cart held by ShopifyMethod, lets the user change quantities or remove lines,
 * and starts checkout. init loads the cart, builds the checkout inputs and the total, then
 * attaches the adapter. The adapter callback and removeItem edit the shared cart, the stored
 * product_count and the total shown in mTvTotalPrice. A checkout tap creates a Storefront
 * checkout, signs the customer in or creates an account when needed, sets the checkout email, then
 * opens PaymentActivity. makePayment chains a payment session request into completePayment, which
 * only logs the outcome.
 */
package com.zenromex.anita.activities.shopify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.zenromex.anita.adapters.shopifyadapters.MyCartAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.dataprovider.models.Cart;
import com.zenromex.anita.dataprovider.models.CartLineItem;
import com.zenromex.anita.dataprovider.models.CreditCard;
import com.zenromex.anita.dataprovider.models.Payment;
import com.zenromex.anita.dataprovider.models.PaymentModel;
import com.zenromex.anita.dataprovider.models.RequestDetail;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interactor.shopify.IncrementDecrementPrice;
import com.zenromex.anita.interactor.shopify.RemoveItemClickListener;
import com.zenromex.anita.services.PaymentService;
import com.zenromex.anita.services.ResponseCallbackHandler;
import com.zenromex.anita.services.impl.PaymentServiceImpl;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * removeItem, required by RemoveItemClickListener, is the path for deleting a whole line at once.
 */
public class MyCartActivity extends AppCompatActivity implements RemoveItemClickListener {

    public static final String TAG = "MyCartActivity";
    @BindView(R.id.iv_cart_empty)
    protected ImageView mIvCartEmpty;
    @BindView(R.id.rv_cart_items)
    protected RecyclerView mRvCartItems;
    @BindView(R.id.tv_total_price)
    protected TextView mTvTotalPrice;
    @BindView(R.id.ll_bottom_layout)
    protected LinearLayout mLlBottomLayout;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.ll_tool_bar)
    protected RelativeLayout mLlToolBar;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    /**
     * Reassigned from ShopifyMethod.getCart().getLineItems() by lineItems, showEmptyCartView and
     * removeProductFromCart, and handed to the adapter in setupRecycleView.
     */
    private List<CartLineItem> mCartLineItems = new ArrayList<>();
    /**
     * Rebuilt from the cart by lineItems after every quantity change, so the checkout created in
     * onCheckOutClicked carries the current quantities.
     */
    private List<Storefront.CheckoutLineItemInput> mLineItemInputs = new ArrayList<>();
    private MyCartAdapter mMyCartAdapter;
    private PreferencesUtil mPreferencesUtil;
    private PaymentService mPaymentService;
    private ProgressDialogHelper alertDialog;

    /**
     * Filled once in init and sent as the payment's unique token and request IP in
     * completePayment; they stay empty if init's try block throws first.
     */
    private String mUniqueId = "";
    private String mIpAddress = "";
    /**
     * Sum built by getTotalPrice; init displays it once, and after that mTvTotalPrice itself holds
     * the running total.
     */
    private float totPrice = 0;
    private GraphClient mGraphClient;
    private String customerEmail = "";
    private String customerName = "";
    /**
     * The same password is sent by both loginCustomer and createCustomer, so an account created
     * here can then be signed into.
     */
    private String customerPassword = "123456";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        // Views must be bound before init, which sets visibility and text on them.
        ButterKnife.bind(this);
        init();
    }

    /**
     * A random UUID with its dashes removed and its letters upper-cased gives 32 hexadecimal
     * characters, such as 3F2504E04F8911D39A0C0305E82C3301.
     */
    public String createTransactionID() throws Exception {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "").toUpperCase();
        return uuid;
    }

    public String getIPAddress() {
        // WifiInfo packs the address with its first octet in the lowest byte, so the bytes are
        // printed from low to high: 0x0100A8C0 gives 192.168.0.1.
        WifiManager wifiManager = (WifiManager)
                this.getSystemService(WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        int ipAddr = wInfo.getIpAddress();
        @SuppressLint("DefaultLocale") String ipAddress = String.format("%d.%d.%d.%d",
                (ipAddr & 0xff), (ipAddr >> 8 & 0xff),
                (ipAddr >> 16 & 0xff), (ipAddr >> 24 & 0xff));
        return ipAddress;
    }

    private void init() {
        try {
            // Both identifiers are made here for later use by completePayment; a failure is only
            // printed and leaves them empty.
            mUniqueId = createTransactionID();
            mIpAddress = getIPAddress();
            AppLogger.Logger.verbose(TAG, "uuid:" + mUniqueId);
            AppLogger.Logger.verbose(TAG, "uuid:" + getIPAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFlCartIcon.setVisibility(View.GONE);
        mTvCategoryTitle.setText(R.string.my_cart);
        alertDialog = new ProgressDialogHelper(this, "Creating Checkout...");
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mPaymentService = new PaymentServiceImpl();
        customerEmail = mPreferencesUtil.getPreferences("key_customer_email");
        customerName = mPreferencesUtil.getPreferences("key_customer_name");
        // lineItems must run before setupRecycleView because it loads mCartLineItems, the list the
        // adapter receives.
        lineItems();
        mTvTotalPrice.setText(String.valueOf(getTotalPrice()));
        setupRecycleView();
    }

    private void setupRecycleView() {
        mMyCartAdapter = new MyCartAdapter(this, mCartLineItems, new IncrementDecrementPrice() {
            @Override
            public void onItemClick(Object obj, boolean tag, int quantity, int pos) {
                CartLineItem lineItem = (CartLineItem) obj;
                // the shown line keeps the new quantity for when its row is bound again
                lineItem.setQuantity(quantity);
                if (quantity == 0) {
                    removeProductFromCart(lineItem, quantity, pos);
                }

                // The total moves by one unit price either way: 21.0 shown with a 10.50 line
                // decremented gives 10.5. lineItems then rebuilds the checkout inputs from the
                // updated cart.
                updateTotalPrice(lineItem.getPrice(), tag);
                lineItems();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCartItems.setHasFixedSize(true);
        mRvCartItems.setLayoutManager(linearLayoutManager);
        mRvCartItems.setAdapter(mMyCartAdapter);
    }

    private float getTotalPrice() {
        // Each line's quantity is multiplied by its price string parsed as a float, so 2 and
        // "10.50" add 21.0. A null or empty line list returns 0 without touching totPrice.
        List<CartLineItem> lineItems = ShopifyMethod.getCart().getLineItems();
        if (lineItems == null || lineItems.isEmpty())
            return 0;

        for (CartLineItem l : lineItems) {
            float res = l.getQuantity() * Float.valueOf(l.getPrice());
            totPrice = totPrice + res;
        }
        return totPrice;
    }

    private void showEmptyCartView() {
        // The empty state appears only when the stored product_count is zero and the cart has no
        // lines. Otherwise nothing changes, and the list is not made visible again here.
        mCartLineItems = ShopifyMethod.getCart().getLineItems();
        if (mPreferencesUtil.getPreferencesInt("product_count") == 0
                && (mCartLineItems == null || mCartLineItems.size() == 0)) {
            mIvCartEmpty.setVisibility(View.VISIBLE);
            mRvCartItems.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.GONE);
        }
    }

    private void lineItems() {
        // Cleared first so each call mirrors the cart instead of appending duplicates; quantities
        // are cast to int for the checkout input.
        mLineItemInputs.clear();
        mCartLineItems = ShopifyMethod.getCart().getLineItems();

        for (CartLineItem l : mCartLineItems) {
            Storefront.CheckoutLineItemInput lineItemInput = new Storefront.CheckoutLineItemInput((int) l.getQuantity(), l.getVariant().getId());
            mLineItemInputs.add(lineItemInput);
        }
    }


    private void updateTotalPrice(String price, boolean isIncrement) {
        double d;
        // The total is read back from the TextView, so its text must stay a plain number as
        // written by String.valueOf; any other text makes Float.valueOf throw.
        float currentPrice = Float.valueOf(mTvTotalPrice.getText().toString());
        if (isIncrement) {
            d = currentPrice + Double.valueOf(price);
            mTvTotalPrice.setText(String.valueOf(roundValue(d)));
        } else {
            d = currentPrice - Double.valueOf(price);
            mTvTotalPrice.setText(String.valueOf(roundValue(d)));
        }
    }

    /**
     * Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, and divides back to 3.14.
     */
    private double roundValue(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Requests a payment session for the card built here. Only on success is the returned session
     * id passed to completePayment; an error is only logged.
     */
    private void makePayment() {
        CreditCard card = new CreditCard();
        card.setFirstName("Bogus");
        card.setLastName("Test");
        card.setMonth("12");
        card.setYear("20");

        card.setNumber("1");
        card.setFirstDigit("411111");
        card.setLastDigit("1111");
        card.setBrand("visa");
        card.setVerificationValue("111");

        mPaymentService.createPaymentSession(new ResponseCallbackHandler<String, String>() {
            @Override
            public void onResult(String data) {
                AppLogger.Logger.verbose(TAG, "session result :" + data);
                completePayment(data);
            }

            @Override
            public void onError(String errorMessage) {
                AppLogger.Logger.error(TAG, "session error :" + errorMessage);
            }
        }, card);
    }

    private void completePayment(String sessionId) {
        // Wraps the request detail, amount, session id and the unique token from init into a
        // PaymentModel, then submits it with the same session id; the result is only logged.
        PaymentModel paymentModel = new PaymentModel();
        Payment payment = new Payment();
        RequestDetail requestDetail = new RequestDetail();
        requestDetail.setAcceptLanguage("en-US");
        requestDetail.setIpAdress(mIpAddress);
        requestDetail.setUserAgent("Chrome/54.0.2840.98");
        payment.setRequestDetail(requestDetail);
        payment.setAmount("200.10");
        payment.setSessionId(sessionId);
        payment.setUniqueToken(mUniqueId);
        paymentModel.setPayment(payment);

        mPaymentService.makePaymentWithSessionId(new ResponseCallbackHandler<String, String>() {
            @Override
            public void onResult(String data) {
                AppLogger.Logger.verbose(TAG, "complete payment:" + data);
            }

            @Override
            public void onError(String errorMessage) {
                AppLogger.Logger.verbose(TAG, "complete payment error:" + errorMessage);
            }
        }, sessionId, paymentModel);
    }

    @OnClick(R.id.btn_checkout)
    protected void onCheckOutClicked() {

        // An empty cart gets a toast and returns before the progress dialog is shown, so there is
        // nothing to dismiss.
        if (ShopifyMethod.getCart().getLineItems().size() == 0) {
            AppLogger.showToastWithEmoji(TAG, getString(R.string.cart_is_empty), "\ud83d\ude14");
            return;
        }

        alertDialog.show();

        // The checkout is built from mLineItemInputs, which lineItems keeps in step with the cart.
        Storefront.CheckoutCreateInput checkoutCreateInput = new Storefront.CheckoutCreateInput().setLineItemsInput(Input.value(mLineItemInputs));

        mGraphClient.mutateGraph(Query.getCustomerCheckoutQuery(checkoutCreateInput)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                // All user errors are logged but only the first is shown; in both error paths the
                // dialog is dismissed on the UI thread.
                if (!response.data().getCheckoutCreate().getUserErrors().isEmpty()) {
                    for (Storefront.UserError e : response.data().getCheckoutCreate().getUserErrors())
                        AppLogger.Logger.verbose(TAG, "user error hai:" + e.getMessage());
                    final String message = response.data().getCheckoutCreate().getUserErrors().get(0).getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();
                            AppLogger.showToast(TAG, message);
                        }
                    });
                } else {
                    // On success the dialog closes and the sign-in or email step starts with the
                    // new checkout id.
                    alertDialog.dismiss();
                    String checkOutId = response.data().getCheckoutCreate().getCheckout().getId().toString();
                    onSuccessCartCreate(checkOutId);
                }
            }

            @Override
            public void onFailure(@NonNull GraphError e) {
                AppLogger.Logger.verbose(TAG, "onFailure:" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        AppLogger.showToast(TAG, e.getMessage());
                    }
                });
            }
        });
    }

    private void onSuccessCartCreate(String checkOutId) {
        // With no saved access token the customer is signed in first; otherwise the checkout goes
        // straight to the email update.
        if (customerAccessTokenIsEmpty())
            loginCustomer(checkOutId);
        else
            updateCustomerEmailAddress(checkOutId);
    }


    private void loginCustomer(final String checkOutId) {
        // On success the token is saved, so later checkouts skip this step. An "Unidentified
        // customer" error creates the account, and that success calls loginCustomer again, which
        // then reaches the email update. Other errors end the flow after a toast.
        Storefront.CustomerAccessTokenCreateInput signInInput = new Storefront.CustomerAccessTokenCreateInput(customerEmail, customerPassword);

        mGraphClient.mutateGraph(Query.getCustomerLoginQuery(signInInput)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull final GraphResponse<Storefront.Mutation> response) {
                AppLogger.Logger.verbose(TAG, "sign in resp:" + response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null customerAccessTokenCreate result does nothing, so the flow stops
                        // there.
                        if (response.data().getCustomerAccessTokenCreate() != null) {
                            if (response.data().getCustomerAccessTokenCreate().getUserErrors().size() > 0) {
                                String error = response.data().getCustomerAccessTokenCreate().getUserErrors().get(0).getMessage();
                                AppLogger.showToast(TAG, error);
                                if (error.equalsIgnoreCase("Unidentified customer")) {
                                    createCustomer(checkOutId);
                                }
                            } else {
                                mPreferencesUtil.savePreferences("key_customer_access_token", response.data().getCustomerAccessTokenCreate().getCustomerAccessToken().getAccessToken());
                                updateCustomerEmailAddress(checkOutId);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(@NonNull GraphError e) {
                AppLogger.Logger.verbose(TAG, "sign in error:" + e.getMessage());

            }
        });
    }


    private void createCustomer(final String checkoutId) {
        // The account uses the stored email and name and the same password as loginCustomer, so
        // the sign-in that follows can succeed; it also opts in to marketing.
        final Storefront.CustomerCreateInput customer = new Storefront.CustomerCreateInput(customerEmail, customerPassword).setFirstName(customerName).setAcceptsMarketingInput(Input.value(true));
        mGraphClient.mutateGraph(Query.getCustomerSignupQuery(customer)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {

            @Override
            public void onResponse(@NonNull final GraphResponse<Storefront.Mutation> response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.data().getCustomerCreate() != null) {
                            if (response.data().getCustomerCreate().getUserErrors() != null && response.data().getCustomerCreate().getUserErrors().size() > 0) {
                                AppLogger.showToast(TAG, response.data().getCustomerCreate().getUserErrors().get(0).getMessage());
                            } else {
                                // Any non-empty id text counts as created and starts a fresh
                                // sign-in for the same checkout.
                                if (!String.valueOf(response.data().getCustomerCreate().getCustomer().getId()).isEmpty()) {
                                    loginCustomer(checkoutId);
                                }
                            }
                        } else {
                            // When no customerCreate result came back, the first response-level
                            // error is shown instead.
                            if (response.errors().size() > 0) {
                                AppLogger.showToast(TAG, response.errors().get(0).message());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError e) {
                AppLogger.Logger.verbose(TAG, "error creating customer:" + e.getMessage());
            }
        });

    }

    /**
     * Only a null stored value counts as empty; any other string, even an empty one, sends
     * onSuccessCartCreate straight to the email update.
     */
    private boolean customerAccessTokenIsEmpty() {
        //is empty if key is equal to null
        return mPreferencesUtil.getPreferences("key_customer_access_token") == null;
    }


    private void updateCustomerEmailAddress(String checkOutId) {
        ID checkOutIdInput = new ID(checkOutId);
        // Sets the checkout email to the customer's address. It then opens PaymentActivity,
        // flagged as a guest checkout, with the id and web URL of the updated checkout from the
        // response.
        mGraphClient.mutateGraph(Query.getCustomerEmailUpdateQuery(checkOutIdInput, customerEmail)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                Intent intent = new Intent(MyCartActivity.this, PaymentActivity.class);
                intent.putExtra("key_guest_checkout", true);
                intent.putExtra("key_checkout_id", response.data().getCheckoutEmailUpdate().getCheckout().getId().toString());
                intent.putExtra("key_checkout_url", response.data().getCheckoutEmailUpdate().getCheckout().getWebUrl());
                startActivity(intent);
            }

            @Override
            public void onFailure(@NonNull GraphError e) {
                AppLogger.Logger.verbose(TAG, "update shipping email onFailure:" + e.getMessage());
            }
        });
    }


    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }


    @Override
    public void removeItem(Object o, int pos, int count) {
        CartLineItem c = (CartLineItem) o;
        removeProductFromCart(c, count, pos);
        updateTotalPrice(String.valueOf(count * Double.valueOf(c.getPrice())), false);
    }

    private void removeProductFromCart(CartLineItem c, int quantity, int pos) {
        Cart cart = ShopifyMethod.getCart();
        mCartLineItems = ShopifyMethod.getCart().getLineItems();
        // Loops over a copy so removing from mCartLineItems inside the loop does not disturb the
        // iteration. Each line matching the variant id removes the cart's variant and saves the
        // cart.
        for (CartLineItem l : new ArrayList<>(mCartLineItems)) {
            if (l.getVariantId().equals(c.getVariantId())) {
                mCartLineItems.remove(c);
                cart.removeVariant(ShopifyMethod.getCart().getProductVariant(c));
                ShopifyMethod.saveCart(cart);
            }
        }
        // After the cart changes, the adapter row at pos is updated, the stored count is reduced,
        // and the empty view is shown if nothing is left.
        mMyCartAdapter.updateItem(pos);
        updateProductCount(quantity);
        showEmptyCartView();
    }

    private void updateProductCount(int quantity) {
        // A stored count of zero is left as it is; otherwise the quantity is subtracted, so 5
        // stored with 2 removed saves 3.
        int productCount = mPreferencesUtil.getPreferencesInt("product_count");
        if (productCount == 0) {
            return;
        }
        productCount = productCount - quantity;
        mPreferencesUtil.savePreferencesInt("product_count", productCount);
    }
}
