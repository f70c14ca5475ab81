/*
 * Collects a mailing address and sends it to the Shopify Storefront API in one of three ways.
 * Country and state spinners are filled from the bundled countries.json and provinces.json, and
 * the state list is filtered by the chosen country's code. On submit the required fields are
 * checked and a MailingAddressInput is built. In update mode this sends customerUpdate plus
 * customerAddressUpdate. A guest checkout sets the checkout's shipping address, picks the first
 * shipping rate and opens CustomerSavedAddress; otherwise the address is created for the signed-in
 * customer. selectedCountry, selectedState and mStates are shared by the spinner listeners,
 * updateState and the submit path, so the setup order in init matters.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.shopifyadapters.CustomAdapter;
import com.zenromex.anita.adapters.shopifyadapters.StateAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.CountryModel;
import com.zenromex.anita.modelclass.shopify.CountryResponseDto;
import com.zenromex.anita.modelclass.shopify.CustomerInfo;
import com.zenromex.anita.modelclass.shopify.StateModel;
import com.zenromex.anita.modelclass.shopify.StateResponseDto;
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

/**
 * Screen for entering a mailing address, reached either to add one to a checkout or, when a
 * CustomerInfo extra is passed, to update the signed-in customer's name and that saved address.
 */
public class CustomerAddress extends AppCompatActivity {
    /**
     * Tag for both verbose logging and the toasts shown through AppLogger.
     */
    public static final String TAG = "CustomerAddress";
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.ll_back)
    protected LinearLayout mLlBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCartCircle;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.ll_tool_bar)
    protected RelativeLayout mLlToolBar;
    @BindView(R.id.customer_first_name_edt)
    protected TextInputEditText mCustomerFirstNameEdt;
    @BindView(R.id.customer_first_name_layout)
    protected TextInputLayout mCustomerFirstNameLayout;
    @BindView(R.id.customer_last_name_edt)
    protected TextInputEditText mCustomerLastNameEdt;
    @BindView(R.id.customer_last_name_layout)
    protected TextInputLayout mCustomerLastNameLayout;
    @BindView(R.id.customer_contact_number_edt)
    protected TextInputEditText mCustomerContactNumberEdt;
    @BindView(R.id.customer_contact_number_layout)
    protected TextInputLayout mCustomerContactNumberLayout;
    @BindView(R.id.customer_Address_line1_layout)
    protected TextInputLayout mCustomerAddressLine1Layout;
    @BindView(R.id.customer_address_line1_edt)
    protected TextInputEditText mCustomerAddressLine1Edt;
    @BindView(R.id.customer_address_line2_edt)
    protected TextInputEditText mCustomerAddressLine2Edt;
    @BindView(R.id.customer_Address_line2_layout)
    protected TextInputLayout mCustomerAddressLine2Layout;
    @BindView(R.id.customer_city_layout)
    protected TextInputLayout mCustomerCityLayout;
    @BindView(R.id.customer_city_edt)
    protected TextInputEditText mCustomerCityEdt;
    @BindView(R.id.customer_zip_code_edt)
    protected TextInputEditText mCustomerZipCodeEdt;
    @BindView(R.id.customer_zip_code_layout)
    protected TextInputLayout mCustomerZipCodeLayout;
    @BindView(R.id.customer_company_layout)
    protected TextInputLayout mCustomerCompanyLayout;
    @BindView(R.id.customer_company_edt)
    protected TextInputEditText mCustomerCompanyEdt;
    @BindView(R.id.sp_countries)
    protected AppCompatSpinner mSpCountries;
    @BindView(R.id.sp_states)
    protected AppCompatSpinner mSpStates;
    @BindView(R.id.tv_add)
    protected TextView mTvAdd;

    private GraphClient mGraphClient;
    private PreferencesUtil mPreferencesUtil;
    private ProgressDialogHelper mDialogHelper;
    private CustomProgressDialog mDialog;
    /**
     * Read from the "key_guest_checkout" extra; when true, add mode goes through
     * updateShippingAddress instead of creating a customer address.
     */
    private boolean mIsGuestCheckout = false;
    /**
     * Checkout ID from the "key_checkout_id" extra; in add mode onAddClk sends nothing while it is
     * null.
     */
    private String mCheckoutID;
    /**
     * Initial defaults: setCountries selects the country matching selectedCountry, and updateState
     * keeps selectedState only if it is one of that country's states, otherwise replacing it with
     * the first state, or "" when the country has none.
     */
    private String selectedState = "Punjab";
    private String selectedCountry = "India";
    /**
     * Backing list given to mStateAdapter in setStates; updateState clears and refills this same
     * list object instead of assigning a new one, then notifies the adapter, so spinner positions
     * line up with indexes here.
     */
    private List<StateModel> mStates = new ArrayList<>();
    /**
     * Every province parsed from provinces.json; each entry's getCountryName value is compared
     * with a country code in updateState.
     */
    private List<StateModel> mAllStates = new ArrayList<>();
    private List<CountryModel> mCountries = new ArrayList<>();
    private StateAdapter mStateAdapter;
    /**
     * Non-null only when the "key_customer_info" extra was passed, which puts the screen into
     * update mode.
     */
    private CustomerInfo mCustomerInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_address);
        ButterKnife.bind(this);
        // Set before init so that init can replace the title when a CustomerInfo extra switches
        // the screen to update mode.
        mTvCategoryTitle.setText(R.string.add_new_address);
        mFlCartIcon.setVisibility(View.GONE);
        init();
    }

    private void init() {
        mIsGuestCheckout = getIntent().getBooleanExtra("key_guest_checkout", false);
        mCheckoutID = getIntent().getStringExtra("key_checkout_id");
        mCustomerInfo = (CustomerInfo) getIntent().getSerializableExtra("key_customer_info");
        mDialog = new CustomProgressDialog();
        mDialogHelper = new ProgressDialogHelper(this, "update Checkout");
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        // Must run before setSavedData, which indexes mCountries and calls updateState, and
        // updateState needs both mAllStates and mStateAdapter to exist.
        setCountryState();
        if (mCustomerInfo != null) {
            setSavedData(mCustomerInfo);
            // The button text doubles as the mode flag: onAddClk compares it with R.string.update
            // to choose the update path.
            mTvAdd.setText(getString(R.string.update));
            mTvCategoryTitle.setText(R.string.update_customer_address);
        }
        // Listeners are attached after the initial selections are made; a later country selection
        // still calls updateState, which keeps selectedState when it belongs to that country.
        setListener();
    }

    /**
     * Fills the form fields with fixed sample values; it leaves the spinners and the company field
     * untouched.
     */
    private void setDummyData() {

        mCustomerFirstNameEdt.setText("jane");
        mCustomerLastNameEdt.setText("doe");
        mCustomerContactNumberEdt.setText("+910000000000");
        mCustomerAddressLine1Edt.setText("add1");
        mCustomerAddressLine2Edt.setText("add2");
        mCustomerCityEdt.setText("mohali");
        mCustomerZipCodeEdt.setText("160071");

    }

    private void setListener() {

        mSpCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.Logger.verbose(TAG, "state" + mCountries.get(position).getCountryName());
                // Records the country name, which is what gets sent, while the state list is
                // filtered by the country code.
                selectedCountry = mCountries.get(position).getCountryName();
                updateState(mCountries.get(position).getCountryCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into mStates because the state spinner's adapter was
                // built on that list.
                selectedState = mStates.get(position).getStateName();
                AppLogger.Logger.verbose(TAG, "state" + selectedState);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setCountryState() {
        mAllStates.clear();
        mCountries.clear();
        // Provinces are loaded first, and setStates runs before setCountries, because setCountries
        // ends in updateState, which filters mAllStates and notifies mStateAdapter.
        mAllStates = getStates("provinces.json");
        mCountries = getCountries("countries.json");
        setStates();
        setCountries();
    }

    private void setSavedData(CustomerInfo customerInfo) {
        mCustomerFirstNameEdt.setText(customerInfo.getFirstName());
        mCustomerLastNameEdt.setText(customerInfo.getLastName());
        mCustomerContactNumberEdt.setText(customerInfo.getPhone());
        mCustomerAddressLine1Edt.setText(customerInfo.getAddress1());
        mCustomerAddressLine2Edt.setText(customerInfo.getAddress2());
        mCustomerCityEdt.setText(customerInfo.getCity());
        mCustomerZipCodeEdt.setText(customerInfo.getZip());
        // Assigned before updateState so that updateState keeps the saved state when it is among
        // the saved country's states, and falls back to the first state otherwise.
        selectedState = customerInfo.getState();
        // A saved country name that matches no entry falls back to index 0, the first country in
        // the list.
        int countryIndex = updateSelectedCountry(customerInfo.getCountry());
        mSpCountries.setSelection(countryIndex);
        updateState(mCountries.get(countryIndex).getCountryCode());

    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }


    @OnClick(R.id.tv_add)
    protected void onAddClk() {
        // checkRequiredField returns true when something is missing, so nothing is sent and no
        // dialog is shown.
        if (checkRequiredField()) return;
        mDialogHelper.show();
        // Text fields are trimmed; country and province come from the spinner-driven
        // selectedCountry and selectedState, and the company field is not included.
        Storefront.MailingAddressInput mailingAddressInput = new Storefront.MailingAddressInput().setCity(mCustomerCityEdt.getText().toString().trim()).setAddress1(mCustomerAddressLine1Edt.getText().toString().trim()).setAddress2(mCustomerAddressLine2Edt.getText().toString().trim()).setCountry(selectedCountry).setProvince(selectedState).setFirstName(mCustomerFirstNameEdt.getText().toString().trim()).setLastName(mCustomerLastNameEdt.getText().toString().trim()).setPhone(mCustomerContactNumberEdt.getText().toString().trim()).setZip(mCustomerZipCodeEdt.getText().toString().trim());
        // In update mode the names go to the customer and the address fields to the saved address.
        if (mTvAdd.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
            updateUserInfo(mailingAddressInput);
            return;
        }
        // In add mode a missing checkout ID ends the method here without sending any request.
        if (mCheckoutID == null) return;
        if (mIsGuestCheckout) {
            updateShippingAddress(mailingAddressInput);
        } else {
            // Creates the address for the signed-in customer with the stored access token; the
            // response payload is not inspected, so any response leads back to the previous
            // screen.
            mGraphClient.mutateGraph(Query.createCustomerAddressQuery(mPreferencesUtil.getPreferences("key_customer_access_token"), mailingAddressInput)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
                @Override
                public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                    mDialogHelper.dismiss();
                    // Navigation is posted with runOnUiThread because the callback is not assumed
                    // to run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomerAddress.super.onBackPressed();
                        }
                    });

                }

                @Override
                public void onFailure(@NonNull GraphError error) {
                    mDialogHelper.dismiss();
                    // On failure the error message is shown and the screen stays open with the
                    // entered data.
                    AppLogger.showToast(TAG, error.getMessage());
                }
            });
        }
    }

    private void updateShippingAddress(Storefront.MailingAddressInput mailingAddressInput) {
        // The guest path swaps the helper's progress dialog for the CustomProgressDialog that
        // stays up while the shipping address is updated.
        mDialogHelper.dismiss();
        ShopifyMethod.showDialog(this, mDialog);
        AppLogger.Logger.verbose(TAG, "input:" + mailingAddressInput);
        AppLogger.Logger.verbose(TAG, "input:" + mCheckoutID);
        mGraphClient.mutateGraph(Query.updateShippingAddress(mailingAddressInput, mCheckoutID)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                ShopifyMethod.hideDialog(mDialog);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The chain continues only when the payload is present; the first user
                        // error, if any, is shown and the chain stops.
                        if (response.data().getCheckoutShippingAddressUpdate() != null) {
                            if (response.data().getCheckoutShippingAddressUpdate().getUserErrors() != null && response.data().getCheckoutShippingAddressUpdate().getUserErrors().size() > 0) {
                                AppLogger.showToast(TAG, response.data().getCheckoutShippingAddressUpdate().getUserErrors().get(0).getMessage());
                                return;
                            }
                            // Next step of the guest chain: fetch the shipping rates, set the
                            // first one as the shipping line, then open the saved-address screen.
                            getShippingRate();
                            AppLogger.Logger.verbose(TAG, "checkout id:" + response.data().getCheckoutShippingAddressUpdate().getCheckout().getId());
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                mDialog.dismissDialog();
                AppLogger.Logger.verbose(TAG, "resp" + error.getMessage());
            }
        });
    }

    /**
     * Queries the checkout node by mCheckoutID, casts it to Checkout and reads its available
     * shipping rates.
     */
    private void getShippingRate() {
        mGraphClient.queryGraph(Query.getAvailableShippingRates(mCheckoutID)).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                Storefront.Checkout checkout = (Storefront.Checkout) response.data().getNode();
                List<Storefront.ShippingRate> rates = checkout.getAvailableShippingRates().getShippingRates();
                // With a null or empty rate list the user is told, and the chain stops before any
                // shipping line is set.
                if (rates == null || rates.isEmpty()) {
                    AppLogger.showToast(TAG, "No shipping rates available for this address");
                    return;
                }
                // Always takes the first rate; for example, with rates [standard, express] the
                // handle of standard is sent.
                updateShippingLine(rates.get(0).getHandle());
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                AppLogger.showToast(TAG, error.getMessage());
            }
        });
    }

    private void updateShippingLine(String s) {
        mGraphClient.mutateGraph(Query.updateShippingLine(mCheckoutID, s)).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                AppLogger.Logger.verbose(TAG, "shipping line resp:" + response);
                // User errors of the shipping-line update are checked first; any error shows the
                // first message and stops before navigation.
                List<Storefront.UserError> errors = response.data().getCheckoutShippingLineUpdate().getUserErrors();
                if (!errors.isEmpty()) {
                    AppLogger.showToast(TAG, errors.get(0).getMessage());
                    return;
                }
                // The checkout ID is taken from the mutation's payload and passed on as a String.
                openSavedCustomerAddress(String.valueOf(response.data().getCheckoutShippingLineUpdate().getCheckout().getId()));
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                AppLogger.showToast(TAG, error.getMessage());
            }
        });
    }

    /**
     * Passes the checkout ID under the same "key_checkout_id" key this screen reads, and finishes
     * this screen so Back from the saved-address list does not return here.
     */
    private void openSavedCustomerAddress(String id) {
        Intent intent = new Intent(this, CustomerSavedAddress.class);
        intent.putExtra("key_checkout_id", id);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the first and last name through customerUpdate and the address through
     * customerAddressUpdate, using the access token stored under "key_customer_access_token". On
     * success it goes back on the UI thread.
     */
    private void updateUserInfo(Storefront.MailingAddressInput mailingAddressInput) {
        // Input.value wraps each trimmed name so that it is sent as an explicitly set value in the
        // customer update.
        Storefront.CustomerUpdateInput customerUpdateInput = new Storefront.CustomerUpdateInput().setFirstNameInput(Input.value(mCustomerFirstNameEdt.getText().toString().trim()))
                .setLastNameInput(Input.value(mCustomerLastNameEdt.getText().toString().trim()));
        Storefront.MutationQuery query = Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery q) {
                // Both mutations go in one request with the same stored token; the selections ask
                // only for the names and address1, and the callback does not read them.
                q.customerUpdate(mPreferencesUtil.getPreferences("key_customer_access_token"), customerUpdateInput, new Storefront.CustomerUpdatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerUpdatePayloadQuery q) {
                        q.customer(new Storefront.CustomerQueryDefinition() {
                            @Override
                            public void define(Storefront.CustomerQuery q) {
                                q.firstName();
                                q.lastName();
                            }
                        });
                    }
                });
                // The address to update is identified by mCustomerInfo.getId(), so this path needs
                // the CustomerInfo extra, which update mode guarantees.
                q.customerAddressUpdate(mPreferencesUtil.getPreferences("key_customer_access_token"), new ID(mCustomerInfo.getId()), mailingAddressInput, new Storefront.CustomerAddressUpdatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerAddressUpdatePayloadQuery q) {
                        q.customerAddress(new Storefront.MailingAddressQueryDefinition() {
                            @Override
                            public void define(Storefront.MailingAddressQuery q) {
                                q.address1();
                            }
                        });
                    }
                });
            }
        });
        mGraphClient.mutateGraph(query).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                mDialogHelper.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomerAddress.super.onBackPressed();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                // Failure only dismisses the dialog; no message is shown and the screen stays
                // open.
                mDialogHelper.dismiss();
            }
        });
    }

    private void setCountries() {
        // The adapter's item click refilters the states by the clicked country's code, just as the
        // spinner's selection listener does.
        CustomAdapter countryAdapter = new CustomAdapter(this, mCountries, new OnItemClickListener() {
            @Override
            public void onItemClick(Object position, int index) {
                updateState(mCountries.get(index).getCountryCode());
            }
        });
        mSpCountries.setAdapter(countryAdapter);
        // The initial selection follows selectedCountry, and updateState runs right away so the
        // state spinner is filled before any spinner callback fires.
        int countryIndex = updateSelectedCountry(selectedCountry);
        mSpCountries.setSelection(countryIndex);
        updateState(mCountries.get(countryIndex).getCountryCode());
    }

    /**
     * Case-insensitive linear search where the first match wins; for example, "india" matches an
     * entry named "India". It returns 0 when no name matches.
     */
    private int updateSelectedCountry(String country) {
        int countryIndex = 0;
        for (int i = 0; i < mCountries.size(); i++) {
            if (mCountries.get(i).getCountryName().equalsIgnoreCase(country)) {
                countryIndex = i;
                break;
            }
        }
        return countryIndex;
    }

    private void setStates() {
        mStateAdapter = new StateAdapter(this, mStates);
        mSpStates.setAdapter(mStateAdapter);
    }

    /**
     * The parameter is a country code, matched against StateModel.getCountryName. For example,
     * with code "IN", three matching states and selectedState "Punjab" among them, the selection
     * is left as is. If selectedState is not among them, it becomes the first state's name and the
     * spinner moves to position 0. With no matching states it becomes "".
     */
    private void updateState(String state) {
        mStates.clear();
        boolean keepState = false;
        for (StateModel stateModel : mAllStates) {
            if (stateModel.getCountryName().equalsIgnoreCase(state)) {
                mStates.add(stateModel);
                // OR-assignment, so a single match anywhere in the list is enough to keep the
                // current state.
                keepState |= stateModel.getStateName().equalsIgnoreCase(selectedState);
            }
        }
        // Called after every refill so the spinner rereads mStates, which was changed in place.
        mStateAdapter.notifyDataSetChanged();
        if (!keepState) {
            selectedState = mStates.isEmpty() ? "" : mStates.get(0).getStateName();
            if (!mStates.isEmpty()) mSpStates.setSelection(0);
        }
    }

    private List<CountryModel> getCountries(String fileName) {
        List<CountryModel> list = new ArrayList<>();
        // Reads the asset as a string and lets Gson map it to CountryResponseDto; the returned
        // list is a new one holding the parsed countries.
        String jsonStr = ShopifyMethod.loadJSONFromAsset(this, fileName);
        Gson gson = new Gson();
        CountryResponseDto dto = gson.fromJson(jsonStr, new TypeToken<CountryResponseDto>() {
        }.getType());
        list.clear();
        list.addAll(dto.getCountryModels());
        return list;
    }

    private List<StateModel> getStates(String fileName) {
        List<StateModel> list = new ArrayList<>();
        // Same approach as getCountries, mapped to StateResponseDto for the province entries.
        String jsonStr = ShopifyMethod.loadJSONFromAsset(this, fileName);
        Gson gson = new Gson();
        StateResponseDto dto = gson.fromJson(jsonStr, new TypeToken<StateResponseDto>() {
        }.getType());
        list.clear();
        list.addAll(dto.getStateModels());
        return list;
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, marking its layout
     * with an error and moving focus there. Emptiness is tested on the untrimmed text. The company
     * and second address lines are optional.
     */
    private boolean checkRequiredField() {

        if (mCustomerFirstNameEdt.getText().toString().isEmpty()) {
            mCustomerFirstNameLayout.setError(getString(R.string.field_can_not_be_empty));
            mCustomerFirstNameEdt.requestFocus();
            return true;
        }
        if (mCustomerLastNameEdt.getText().toString().isEmpty()) {
            mCustomerLastNameLayout.setError(getString(R.string.field_can_not_be_empty));
            mCustomerLastNameEdt.requestFocus();
            return true;
        }
        if (mCustomerContactNumberEdt.getText().toString().isEmpty()) {
            mCustomerContactNumberLayout.setError(getString(R.string.field_can_not_be_empty));
            mCustomerContactNumberEdt.requestFocus();
            return true;
        }
        if (mCustomerAddressLine1Edt.getText().toString().isEmpty()) {
            mCustomerAddressLine1Layout.setError(getString(R.string.field_can_not_be_empty));
            mCustomerAddressLine1Edt.requestFocus();
            return true;
        }
        if (mCustomerCityEdt.getText().toString().isEmpty()) {
            mCustomerCityLayout.setError(getString(R.string.field_can_not_be_empty));
            mCustomerCityEdt.requestFocus();
            return true;
        }
        if (mCustomerZipCodeEdt.getText().toString().isEmpty()) {
            mCustomerZipCodeLayout.setError(getString(R.string.field_can_not_be_empty));
            mCustomerZipCodeEdt.requestFocus();
            return true;
        }
        // selectedCountry comes from the spinner or its default, so this only triggers if a
        // country entry has an empty name.
        if (selectedCountry.isEmpty()) {
            AppLogger.showToast(TAG, "please select country");
            return true;
        }
        // An empty state is accepted only when the chosen country has no states in the list.
        if (selectedState.isEmpty() && !mStates.isEmpty()) {
            AppLogger.showToast(TAG, "please select state");
            return true;
        }
        return false;
    }
}
