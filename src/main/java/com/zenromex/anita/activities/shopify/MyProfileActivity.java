/*
 * Shows the customer's profile and first saved address, and offers logout, account settings and
 * order history. init hides the cart icon. When an Intent is present, it reads the access token
 * from the key_customer_access_token extra and runs one Storefront customer query. On the UI
 * thread the response is copied into customerInfo and written to the text views by updateUserInfo.
 * Logout asks for confirmation, clears the stored token and leaves the screen.
 */
package com.zenromex.anita.activities.shopify;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.modelclass.shopify.CustomerInfo;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.util.Iterator;

public class MyProfileActivity extends AppCompatActivity {

    public static final String TAG = "MyProfileActivity";
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.ll_tool_bar)
    protected LinearLayout mLlToolBar;
    @BindView(R.id.log_out)
    protected LinearLayout mLogOut;
    @BindView(R.id.ll_account_settings)
    protected LinearLayout mLlAccountSettings;

    @BindView(R.id.tv_user_letter)
    protected TextView mTvUserLetter;
    @BindView(R.id.tv_user_name)
    protected TextView mTvUserName;
    @BindView(R.id.tv_user_email)
    protected TextView mTvUserEmail;
    @BindView(R.id.tv_usr_name)
    protected TextView mTvUsrName;
    @BindView(R.id.tv_usr_address)
    protected TextView mTvUsrAddress;
    @BindView(R.id.tv_usr_number)
    protected TextView mTvUsrNumber;

    /**
     * Token comes from the launching Intent, not from preferences; getStringExtra gives null when
     * the extra is missing, replacing this empty default.
     */
    private String mCustomerAccessToken = "";
    private GraphClient mGraphClient;
    private CustomProgressDialog mDialog;
    private PreferencesUtil mPreferencesUtil;
    /**
     * Stays null until a response holds at least one address; while it is null, updateUserInfo is
     * not called.
     */
    private CustomerInfo customerInfo = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mFlCartIcon.setVisibility(View.GONE);
        mTvCategoryTitle.setText(R.string.my_profile);
        // Without an Intent, init stops here: no query is sent, and the client, preferences and
        // dialog fields stay null.
        if (getIntent() == null) {
            return;
        }
        mCustomerAccessToken = getIntent().getStringExtra("key_customer_access_token");

        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mDialog = new CustomProgressDialog();

        getCustomerDetail();
    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }

    @OnClick(R.id.log_out)
    protected void onLogoutClk() {
        // The dialog is not cancelable, so it closes only through Yes or No; No has a null
        // listener and only dismisses it.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to logout?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppLogger.showToast(TAG, "User successfully logout");
                        // Removes the preference key that MyOrdersActivity reads its token from.
                        mPreferencesUtil.clearPreferences("key_customer_access_token");
                        // Calls the superclass onBackPressed directly to leave this screen after
                        // logout.
                        MyProfileActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void getCustomerDetail() {
        // The dialog shown here is hidden in both onResponse and onFailure.
        ShopifyMethod.showDialog(this, mDialog);

        Storefront.QueryRootQuery query = Query.getCustomerAddressQuery(mCustomerAccessToken);

        mGraphClient.queryGraph(query).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull final GraphResponse<Storefront.QueryRoot> response) {
                ShopifyMethod.hideDialog(mDialog);
                // All view updates run inside runOnUiThread, since text views may be changed only
                // on the main thread.
                MyProfileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null customer, as for an invalid token, ends the update and leaves
                        // the views with their layout text.
                        if (response.data().getCustomer() == null) {
                            AppLogger.showToast(TAG, "Unable to load profile");
                            return;
                        }
                        AppLogger.Logger.verbose(TAG, "nae" + response.data().getCustomer().getAddresses().getEdges().size());
                        if (response.data().getCustomer().getAddresses().getEdges() != null) {
                            AppLogger.Logger.verbose(TAG, "nae in" + response.data().getCustomer().getAddresses().getEdges().size());
                            AppLogger.Logger.verbose(TAG, "nae in" + response.data().getCustomer().getAddresses().getEdges().toString());

                            // only the first address is shown
                            Iterator<Storefront.MailingAddressEdge> iterator = response.data().getCustomer().getAddresses().getEdges().iterator();
                            if (iterator.hasNext()) {

                                Storefront.MailingAddressEdge addressEdge = iterator.next();
                                Storefront.MailingAddress address = addressEdge.getNode();
                                AppLogger.Logger.verbose(TAG, "nae" + address.getName());

                                // The email comes from the customer; every other field comes from
                                // the first address node, with the id turned into a string.
                                customerInfo = new CustomerInfo(address.getId().toString(), address.getName(),address.getCompany(), address.getAddress1(), address.getAddress2(), address.getCity(), address.getProvince(), address.getCountry(), address.getPhone(), address.getZip(), response.data().getCustomer().getEmail());
                            }
                            // With no addresses, customerInfo keeps its earlier value; on first
                            // load that is null, so the views keep their layout text.
                            if (customerInfo == null)
                                return;

                            updateUserInfo(customerInfo);
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                ShopifyMethod.hideDialog(mDialog);
                AppLogger.Logger.verbose(TAG, "get profile error:" + error.getMessage());
                AppLogger.showToast(TAG, "Unable to load profile");
            }
        });
    }

    private void updateUserInfo(CustomerInfo customerInfo) {
        // The avatar letter is derived from the address name by
        // ShopifyMethod.getFirstLetterOfName.
        mTvUserLetter.setText(ShopifyMethod.getFirstLetterOfName(customerInfo.getCustName()));
        mTvUserName.setText(customerInfo.getCustName());
        mTvUserEmail.setText(customerInfo.getEmail());
        mTvUsrName.setText(customerInfo.getCustName());
        // address2 is appended after a space only when it is non-null: "12 High St" and "Flat 3"
        // give "12 High St Flat 3", while a null address2 shows address1 alone. An empty address2
        // still adds a trailing space.
        String address = customerInfo.getAddress2() == null ? customerInfo.getAddress1()
                : customerInfo.getAddress1() + " " + customerInfo.getAddress2();
        mTvUsrAddress.setText(address);
        mTvUsrNumber.setText(customerInfo.getPhone());
    }

    @OnClick(R.id.ll_account_settings)
    protected void onAccountClicked() {
        // Opens SettingActivity on top of this screen, which stays on the back stack.
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Bound by a numeric id instead of an R.id constant; a click opens MyOrdersActivity.
     */
    @OnClick(2131297038)
    protected void onViewOrderClk() {
        startActivity(new Intent(this, MyOrdersActivity.class));
    }
}
