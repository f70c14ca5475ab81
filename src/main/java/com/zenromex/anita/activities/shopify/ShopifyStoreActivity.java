/*
 * Hosts the Shopify store screen: it puts a single store fragment into the frame container, wires
 * the toolbar's back and sort controls, and fetches the user's profile in the background. onCreate
 * binds the views, runs init to attach the fragment and set up the connection check, then requests
 * the profile only when the network is up. The profile callback stores the email and a display
 * name in shared preferences. Sort choices slide the sort panel down and pass an ascending or
 * descending flag to the same fragment instance that init attached.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyStoreFragment;
import com.zenromex.anita.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.anita.new_features.model.GetUserProfileResponse;
import com.zenromex.anita.new_features.presentor.GetUserProfileDataPresenter;

public class ShopifyStoreActivity extends AppCompatActivity implements GetUserProfileDataInteractor {
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.tv_store_title)
    protected TextView mTvStoreTitle;
    @BindView(R.id.tv_sort_by)
    protected TextView mTvSortBy;
    @BindView(R.id.ll_tool_bar)
    protected Toolbar mLlToolBar;
    @BindView(R.id.fl)
    protected FrameLayout mFl;
    @BindView(R.id.rl_sort_by_l)
    protected RelativeLayout mRlSortBy;
    @BindView(R.id.cv_cancel)
    protected CardView mCvCancel;
    /**
     * Created on first use by getShopifyStoreFragment and reused after that, so the sort handlers
     * reach the fragment that is on screen.
     */
    private ShopifyStoreFragment mShopifyStoreFragment;
    private PreferencesUtil mPreferencesUtil;
    public static final String TAG = ShopifyStoreActivity.class.getSimpleName();
    private ConnectionCheck mConnectionCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopify_store_activity);
        ButterKnife.bind(this);
        setSupportActionBar(mLlToolBar);
        if (mLlToolBar != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // init must run before getUserProfile, which reads the mConnectionCheck created in init;
        // OnSuccess also needs the mPreferencesUtil that init sets.
        init();
        getUserProfile();
    }

    private void getUserProfile() {
        if (mConnectionCheck.isNetworkConnected()) {
            GetUserProfileDataPresenter GetUserProfileDataPresenter = new GetUserProfileDataPresenter();
            // The activity is passed as the GetUserProfileDataInteractor, so results come back in
            // OnSuccess or onError; with no network nothing is requested and the stored profile
            // values stay as they are.
            GetUserProfileDataPresenter.getProfileData(getApplicationContext(), this);
        }
    }

    private void init() {
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        setShopifyStoreFragment(getShopifyStoreFragment(), ShopifyStoreFragment.TAG);
        // The singleton connection checker gets this activity as its context only while the field
        // is still null, which is once per activity instance.
        if (mConnectionCheck == null) {
            mConnectionCheck = ConnectionCheck.getInstance();
            mConnectionCheck.setContext(ShopifyStoreActivity.this);
        }
    }


    private void openMyAccount() {
        // A missing access token in preferences means no signed-in customer, so a toast is shown
        // instead; otherwise the profile screen opens and gets the token as an extra.
        if (mPreferencesUtil.getPreferences("key_customer_access_token") == null) {
            AppLogger.showToast(TAG, "please login your account!");

        } else {
            Intent intent = new Intent(this, MyProfileActivity.class);
            intent.putExtra("key_customer_access_token", mPreferencesUtil.getPreferences("key_customer_access_token"));
            startActivity(intent);
        }
    }

    private void setShopifyStoreFragment(Fragment fragment, String tag) {
        // A null fragment is ignored and no transaction is started.
        if (fragment == null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl, fragment);
        // Replacing the container and adding the transaction to the back stack leaves one
        // back-stack entry once the commit runs; onBackPress takes that one entry as the signal to
        // close the activity.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public ShopifyStoreFragment getShopifyStoreFragment() {
        if (mShopifyStoreFragment == null) {
            mShopifyStoreFragment = ShopifyStoreFragment.newInstance();
        }
        return mShopifyStoreFragment;
    }

    @OnClick(R.id.ll_back)
    protected void onBackPress() {
        // One support back-stack entry means only the store fragment is showing, so the activity
        // finishes instead of popping it and leaving an empty container. Otherwise the framework
        // fragment manager's stack is checked, and default back handling is the last choice.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else
            super.onBackPressed();
    }

    @OnClick(R.id.ll_sort)
    protected void sortBy() {
        Utility.slideUp(this, mRlSortBy);
    }

    @OnClick(R.id.cv_cancel)
    protected void closeDialog() {
        Utility.slideDown(this, mRlSortBy);
    }

    @OnClick({R.id.rd_pr_low_high, R.id.rd_pr_high_low})
    protected void onRdBtnClicked(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.rd_pr_high_low:
                AppLogger.showToast(TAG, getString(R.string.price_high_to_low));
                Utility.slideDown(this, mRlSortBy);
                // false asks the fragment for high-to-low ordering and true for low-to-high,
                // matching the toast shown for each button.
                mShopifyStoreFragment.sortValue(false);
                break;
            case R.id.rd_pr_low_high:
                AppLogger.showToast(TAG, getString(R.string.price_low_to_high));
                Utility.slideDown(this, mRlSortBy);
                mShopifyStoreFragment.sortValue(true);
                break;
        }
    }


    @Override
    public void OnSuccess(GetUserProfileResponse response) {
         // Nothing is saved unless both user and profile are present; in that case the email is
         // always written.
         if (response.getUser() != null && response.getUser().getProfile() != null) {
          mPreferencesUtil.savePreferences("key_customer_email", response.getUser().getEmail());
                    // A null or empty profile name is replaced by the fixed name BoothCampUser, so
                    // key_customer_name is always written whenever this branch runs.
                    if(response.getUser().getProfile().getName() !=null && !response.getUser().getProfile().getName().isEmpty()) {
                        mPreferencesUtil.savePreferences("key_customer_name", response.getUser().getProfile().getName());
                    }
                    else
                    {
                        mPreferencesUtil.savePreferences("key_customer_name", "BoothCampUser");

                    }
         AppLogger.Logger.verbose(TAG,"name:"+response.getUser().getProfile().getName());
        AppLogger.Logger.verbose(TAG,"email:"+response.getUser().getEmail());
        }
    }

    @Override
    public void onError(String error) {
    }
}
