/*
 * Lets the user pick a monthly, quarterly or annual subscription, shows a tick on the current plan
 * and, when asked over the event bus, saves the chosen plan to the user's server profile. A tap on
 * a plan row stores a product id from string resources and a plan type in planSelected and
 * planType, then hands the id to BaseActivity's purchaseProduct. A SaveUserDetailEvent later
 * triggers a PUT carrying those two values. A TickSubscribedPlanEvent reveals the tick for plan 1,
 * 2 or 3. Any response to that request sends the user to HomeActivity and closes this screen with
 * RESULT_OK.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.events.SaveUserDetailEvent;
import com.zenromex.anita.events.TickSubscribedPlanEvent;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageSusbcriptionActivity extends BaseActivity implements View.OnClickListener,
        ServiceResponseCallback
{

    public static final String TAG = ManageSusbcriptionActivity.class.getSimpleName();
    /**
     * Request tag given to the Volley handler for the profile save; onResult does not look at it.
     */
    private static final int SAVE_PROFILE = 2322;
    @BindView(R.id.button_cancel)
    protected TextView button_cancel;
    String PRIVACY_URL = "https://fitnessapp.example/privacy-policy.html";
    String TERMS_URL = "https://fitnessapp.example/terms-of-use.html";
    @BindView(R.id.image_tick_quaterly)
    protected RelativeLayout image_tick_quaterly;
    @BindView(R.id.image_tick_yearly)
    protected RelativeLayout image_tick_annual;
    @BindView(R.id.image_tick_monthly)
    protected RelativeLayout image_tick_month;
    @BindView(R.id.linear_monthly)
    protected RelativeLayout linear_ex_monthly;
    @BindView(R.id.linear_annual)
    protected RelativeLayout linear_ex_anually;
    @BindView(R.id.linear_quaterly)
    protected RelativeLayout linear_ex_quaterly;
    @BindView(R.id.img_cross)
    protected ImageView img_cross;
    private VolleyServiceHandler mVolleyServiceHandler;
    private ConnectionCheck mConnectionCheck;
    /**
     * The default bus, registered in onCreate and unregistered in onDestroy, so the subscriber
     * methods run only while the activity is alive.
     */
    private EventBus mBus = EventBus.getDefault();
    /**
     * Both stay null until a plan row is tapped; saveUserRequest reads them.
     */
    private String planSelected;
    private String planType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_program);
        ButterKnife.bind(this);
        mBus.register(this);
        super.initialSubscription(true, false);
        init();
    }

    private void init()
    {

        // The connection checker is a shared singleton, so its context is set once, to the
        // application context that outlives this activity, before first use.
        if (mConnectionCheck == null)
        {

            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mVolleyServiceHandler = new VolleyServiceHandler(ManageSusbcriptionActivity.this);
        setListener();


    }

    /**
     * Opens the terms page through an ACTION_VIEW intent; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void onTermsOfUserClick(View view)
    {
        Uri uriUrl = Uri.parse(TERMS_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(intent);
    }

    public void onPrivacyClick(View view)
    {
        Uri uriUrl = Uri.parse(PRIVACY_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(intent);
    }

    /**
     * The plan rows and the close icon use this activity's onClick, while the cancel button is
     * bound to onCancelClick through ButterKnife.
     */
    private void setListener()
    {

        linear_ex_anually.setOnClickListener(this);
        linear_ex_monthly.setOnClickListener(this);
        linear_ex_quaterly.setOnClickListener(this);
        img_cross.setOnClickListener(this);

    }

    @OnClick(R.id.button_cancel)
    void onCancelClick(View view)
    {
        // Only shows a notice with the cancellation text; no purchase or server call is made here.
        Utility.showNoticeDialog(ManageSusbcriptionActivity.this, getString(R.string.cancel_subs), getString(R.string.cancel_subs_msg));

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Example: tapping the monthly row sets planSelected to the monthly_product string and
            // planType to "monthly" before the purchase starts, so a later save reports that plan.
            case R.id.linear_monthly:
                planSelected = getResources().getString(R.string.monthly_product);
                planType = "monthly";
                super.purchaseProduct(planSelected);
                break;
            case R.id.linear_annual:
                planSelected = getResources().getString(R.string.yearly_product);
                planType = "annually";
                super.purchaseProduct(planSelected);
                break;
            case R.id.linear_quaterly:
                planSelected = getResources().getString(R.string.quaterly_product);
                planType = "quarterly";
                super.purchaseProduct(planSelected);
                break;
            case R.id.img_cross:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onResult(String result, int tag)
    {
        startActivity(new Intent(ManageSusbcriptionActivity.this, HomeActivity.class));
        PreferenceConnector.writeString("screenName", "home", ManageSusbcriptionActivity.this);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError(String error, int tag)
    {

    }

    public void saveUserDetails()
    {
        // Without a network connection nothing is sent, and a snackbar on the rl_root view says
        // so.
        if (mConnectionCheck.isNetworkConnected())
        {
            callVolleyWebservice(SAVE_PROFILE, "http://203.0.113.10:3000/api/user/profile", saveUserRequest(), Request.Method.PUT, true);
        }
        else
        {
            Utility.showSnackbar(ManageSusbcriptionActivity.this, findViewById(R.id.rl_root), getResources().getString(R.string.noInternet));
        }
    }

    public JSONObject saveUserRequest()
    {
        // Builds {token, profile:{...}} from the stored token and a profile marked as subscribed
        // from today's date. On a JSONException the stack trace is printed and the partly filled
        // object is returned.
        JSONObject requestObject = null;
        try
        {
            requestObject = new JSONObject();
            JSONObject objBasic = new JSONObject();
            objBasic.accumulate("app_version", "2.1.4");
            objBasic.accumulate("device_type", "Android");
            objBasic.accumulate("subscribed_plan", "1");
            objBasic.accumulate("startPlan_date", Utility.getCurrentDateUS());
            objBasic.accumulate("endPlan_date", "");
            objBasic.accumulate("subscription_plan_name", planSelected);
            objBasic.accumulate("subscription_plan_type", planType);
            requestObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            requestObject.put("profile", objBasic);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return requestObject;
    }

    @Override
    public void onException(String error, int tag)
    {

    }

    public void callVolleyWebservice(int method, String url, JSONObject jsonObject, int requestType, boolean isShow)
    {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, requestType, method, isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Delivery on the main thread lets the save show a snackbar and start its request from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserProfileData(SaveUserDetailEvent saveUserDetailEvent)
    {
        saveUserDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSubscribedPlan(TickSubscribedPlanEvent tickSubscribedPlanEvent)
    {
        checkPlan(tickSubscribedPlanEvent.getPlan());
    }

    private void checkPlan(int plan)
    {

        // Plan 1 is monthly, 2 quarterly and 3 annual. Any other value changes nothing. Ticks are
        // only shown, never hidden, so an earlier tick stays.
        switch (plan)
        {
            case 1:
                image_tick_month.setVisibility(View.VISIBLE);
                break;
            case 2:
                image_tick_quaterly.setVisibility(View.VISIBLE);
                break;
            case 3:
                image_tick_annual.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops the bus from delivering to this finished activity and from keeping
        // it reachable.
        mBus.unregister(this);
    }
}
