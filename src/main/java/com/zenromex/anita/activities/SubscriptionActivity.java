/*
 * Offers subscription plans and a sample workout on a screen with a three-page slider. On creation
 * it fetches the trainer's plan list (GET_ALL_PLANS). Each plan labelled "Free Workout" or "Sample
 * Workout" triggers a detail request (GET_SAMPLE_WORKOUT), whose schedule is kept in planWorkout.
 * The gym and home buttons then pick its first or second workout day and open an overview. Tapping
 * a plan button records the choice in planSelected, planType and preferences, then hands off to
 * the base class purchase flow. A SaveUserDetailEvent on the EventBus then posts the profile
 * (SAVE_PROFILE), and the replies are handled in onResult by request code.
 */
package com.zenromex.anita.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.events.SaveUserDetailEvent;
import com.zenromex.anita.fragments.SliderFragment;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.MySchedule;
import com.zenromex.anita.modelclass.PlanDetails;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionActivity extends BaseActivity implements ServiceResponseCallback, View.OnClickListener {


    @BindView(R.id.back_btn)
    protected ImageView back_btn;

    @BindView(R.id.viewpager)
    protected ViewPager viewpager;

    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator circlePageIndicator;

    @BindView(R.id.linear_annual)
    protected ImageView btnSubsAnnual;
    @BindView(R.id.linear_quaterly)
    protected ImageView btnQuarterly;
    @BindView(R.id.linear_monthly)
    protected ImageView btnMonthly;

    /**
     * Fixed page count the slider adapter reports, so SliderFragment receives positions 0 to 2.
     */
    private static final int NUM_PAGES = 3;
    private ConnectionCheck mConnectionCheck;
    /**
     * Request codes given to the web service handler; onResult switches on SAVE_PROFILE by name
     * but on the literals 1 and 2 for the other two, so changing these values means changing those
     * cases too.
     */
    private static final int SAVE_PROFILE = 12;
    private static final int GET_ALL_PLANS = 2;
    private static final int GET_SAMPLE_WORKOUT = 1;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Product id from string resources and its plan type, both set in onClick and read later by
     * saveUserRequest and the SAVE_PROFILE branch; they stay null until a plan button is tapped.
     */
    private String planSelected;
    private String planType;
    private boolean isPaidUser;
    @BindView(R.id.home_plan_btn)
    TextView home_plan_btn;
    @BindView(R.id.gym_plan_btn)
    TextView gym_plan_btn;

    public final static String TAG = SubscriptionActivity.class.getSimpleName();

    /**
     * Set when the plan list contains a sample plan; validationOFSampleWorkout opens the overview
     * only when this and isSamplePlanWorkoutFound are both true.
     */
    private boolean isSamplePlanFound = false;
    String PRIVACY_URL = "https://fitnessapp.example/privacy-policy.html";
    String TERMS_URL = "https://fitnessapp.example/terms-of-use.html";
    /**
     * Set when a gym or home click finds a workout day in planWorkout; cleared only on the
     * SAVE_PROFILE path that opens SelectProgramActivity.
     */
    private boolean isSamplePlanWorkoutFound = false;
    /**
     * Schedule parsed from the last sample-plan detail reply handled; null until one arrives.
     */
    MySchedule planWorkout;
    String from = "";

    private EventBus bus = EventBus.getDefault();
    /**
     * Taken once when the activity object is created, so the subscription event sends that moment
     * rather than the time of the profile save.
     */
    Date date = Calendar.getInstance().getTime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subscription);
        // Views must be bound before init runs, since setUpViewPager and setListener use the bound
        // fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so saveUserProfileData receives
        // SaveUserDetailEvent only while this screen exists.
        bus.register(this);
        if (getIntent() != null) {
            isPaidUser = getIntent().getBooleanExtra("paid_user", false);
            // from keeps its empty default unless the extra holds a non-empty string.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("fromScreen"))) {
                from = getIntent().getStringExtra("fromScreen");

            }
        }
        // init must come first because getMyScheduleDataNew reads mConnectionCheck, which init
        // assigns.
        init();
        getMyScheduleDataNew();
    }

    /**
     * Hands the terms URL to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none can, and onPrivacyClick works the same way.
     */
    public void onTermsOfUserClick(View view) {
        Uri url_link = Uri.parse(TERMS_URL);
        startActivity(new Intent(Intent.ACTION_VIEW, url_link));
    }

    public void onPrivacyClick(View view) {
        Uri url_link = Uri.parse(PRIVACY_URL);
        startActivity(new Intent(Intent.ACTION_VIEW, url_link));
    }

    private void init() {
        // Gives the shared ConnectionCheck instance its context once per activity, using the
        // application context, which outlives this activity.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(this.getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        mVolleyServiceHandler = new VolleyServiceHandler(this);

        setUpViewPager();

        setListener();

        PreferenceConnector.writeString("screenName", "subscription_screen", this);

        super.initialSubscription(true, false);

    }

    /**
     * The gym sample uses the first workout day (index 0), so any non-empty list qualifies.
     * Validation runs either way: without a usable day it still opens the overview if an earlier
     * click set isSamplePlanWorkoutFound, otherwise it shows the not-found snackbar.
     */
    @OnClick(R.id.gym_plan_btn)
    public void onGymPlanClick() {

        if (planWorkout != null && planWorkout.getPlan() != null && planWorkout.getPlan().getWorkoutdays() != null && !planWorkout.getPlan().getWorkoutdays().isEmpty()) {

            WorkoutDays workout_plan = planWorkout.getPlan().getWorkoutdays().get(0);
            BodyByAnita.getInstance().setSelectedWorkout(workout_plan);
            isSamplePlanWorkoutFound = true;
            validationOFSampleWorkout(true);
        } else {
            validationOFSampleWorkout(true);
        }

    }

    /**
     * The home sample uses the second workout day (index 1), so it needs at least two days; a plan
     * with exactly one day takes the else branch, which behaves as in onGymPlanClick.
     */
    @OnClick(R.id.home_plan_btn)
    public void onHomePlanClick() {

        if (planWorkout != null && planWorkout.getPlan() != null && planWorkout.getPlan().getWorkoutdays() != null && planWorkout.getPlan().getWorkoutdays().size() > 1) {

            WorkoutDays workout_plan = planWorkout.getPlan().getWorkoutdays().get(1);
            BodyByAnita.getInstance().setSelectedWorkout(workout_plan);
            isSamplePlanWorkoutFound = true;
            validationOFSampleWorkout(true);
        } else {
            validationOFSampleWorkout(true);
        }
    }

    /**
     * Attaches the three-page adapter, then styles the dot indicator and hands it the pager that
     * already has that adapter.
     */
    private void setUpViewPager() {

        ScreenSlidePagerAdapter pagerAdapter =
                new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);

        //Circle Indicator
        circlePageIndicator.setFillColor(getResources().getColor(R.color.app_theme));
        circlePageIndicator.setPageColor(getResources().getColor(R.color.colorTranslucent));
        circlePageIndicator.setStrokeColor(getResources().getColor(R.color.app_theme));
        circlePageIndicator.setRadius(10);
        circlePageIndicator.setViewPager(viewpager);
    }

    private void setListener() {
        back_btn.setOnClickListener(this);
        btnSubsAnnual.setOnClickListener(this);
        btnQuarterly.setOnClickListener(this);
        btnMonthly.setOnClickListener(this);
    }

    /**
     * Each plan button stores a display name in preferences, read back for the subscription event.
     * It then takes a product id from resources and a plan type, and starts the purchase in the
     * base class. Only the annual option also writes "subscribed" as true, before any purchase
     * result is known.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.linear_quaterly:
                PreferenceConnector.writeString("subs_plan_name", "Quarterly", this);
                planSelected = getResources().getString(R.string.quaterly_product);
                planType = "quarterly";
                super.purchaseProduct(planSelected);
                break;
            case R.id.linear_monthly:
                PreferenceConnector.writeString("subs_plan_name", "Monthly", this);
                planSelected = getResources().getString(R.string.monthly_product);
                planType = "monthly";
                super.purchaseProduct(planSelected);
                break;
            case R.id.linear_annual:
                PreferenceConnector.writeString("subs_plan_name", "Annual", this);
                PreferenceConnector.writeBoolean("subscribed", true, this);
                planSelected = getResources().getString(R.string.yearly_product);
                planType = "annually";
                super.purchaseProduct(planSelected);
                break;
        }
    }

    /**
     * Leaving this screen, by system back or back_btn, logs the user out, opens sign-in and
     * finishes every activity in this task's affinity, so the user cannot return here.
     */
    @Override
    public void onBackPressed() {
        Utility.logoutUser(this);
        Intent intent = new Intent(SubscriptionActivity.this, SignInSignUpActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(SubscriptionActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps EventBus from holding a reference to the destroyed
        // activity.
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread whichever thread posts the event, and starts the profile save that
     * records the purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserProfileData(SaveUserDetailEvent event) {
        saveUserDetails();
    }

    @Override
    public void onResult(String result, int serviceCode) {
        Log.e("subscription", result);
        switch (serviceCode) {
            // Sample-plan detail reply. A parse that yields workout days is only stored, and
            // nothing opens until gym or home is tapped. A null result, a missing plan or empty
            // day list, or a parse exception goes to validationOFSampleWorkout, which shows the
            // snackbar unless both flags are already true.
            case 1:

                try {

                    Gson gson = new Gson();
                    planWorkout = gson.fromJson(result, MySchedule.class);
                    if (planWorkout == null || planWorkout.getPlan() == null || planWorkout.getPlan().getWorkoutdays() == null || planWorkout.getPlan().getWorkoutdays().size() <= 0) {
                        validationOFSampleWorkout(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    validationOFSampleWorkout(true);
                }
                break;
            // Plan list reply. Labels are compared ignoring case, so "free workout" also matches,
            // and every matching plan fires its own detail request; with two matches, planWorkout
            // ends up holding whichever reply is handled last.
            case 2:
                try {

                    PlanDetails sampleWorkout = new Gson().fromJson(result, PlanDetails.class);
                    if (sampleWorkout != null && sampleWorkout.getSuccess() != null && sampleWorkout.getSuccess() && sampleWorkout.getPlans() != null && sampleWorkout.getPlans().size() > 0) {

                        for (int i = 0; i < sampleWorkout.getPlans().size(); i++) {
                            if (!TextUtils.isEmpty(sampleWorkout.getPlans().get(i).getLabel()) && sampleWorkout.getPlans().get(i).getLabel().equalsIgnoreCase("Free Workout")) {
                                isSamplePlanFound = true;
                                getSampleWorkout(sampleWorkout.getPlans().get(i).getId());
                            } else if (!TextUtils.isEmpty(sampleWorkout.getPlans().get(i).getLabel()) && sampleWorkout.getPlans().get(i).getLabel().equalsIgnoreCase("Sample Workout")) {
                                isSamplePlanFound = true;
                                getSampleWorkout(sampleWorkout.getPlans().get(i).getId());
                            }
                        }


                    } else {
                        // A failed or empty plan list leaves no sample to offer: the snackbar
                        // shows unless both flags are already set. The user is then sent to
                        // HomeActivity, and RESULT_OK goes back to any caller before this screen
                        // finishes.
                        validationOFSampleWorkout(true);

                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("isCompleted", false);
                        intent.putExtra("openProgressPic", false);
                        intent.putExtra("openProgressPicImageView", false);
                        startActivity(intent);
                        PreferenceConnector.writeString("screenName", "home", this);
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    validationOFSampleWorkout(true);
                }
                break;
            // Profile-save reply. The body is only logged, and the next screen depends on the
            // stored ACTIVE_PLAN_ID: non-empty goes to HomeActivity, empty goes to
            // SelectProgramActivity with screen name "nutritionSubscrp". Both send the
            // subscription event with the plan name stored by onClick and finish with RESULT_OK.
            case SAVE_PROFILE:
                try {
                    PreferenceConnector.writeString("subscribed_plan_type", planType, this);
                    if (!TextUtils.isEmpty(PreferenceConnector.readString(PreferenceConnector.ACTIVE_PLAN_ID, "", this))) {
                        AppMethods.subscription("Y", PreferenceConnector.readString("subs_plan_name", "", this), "N", date);
                        Log.d(TAG, "ACTIVE_PLAN_KEY: " + PreferenceConnector.readString(PreferenceConnector.ACTIVE_PLAN_ID, "", this));
                        Intent intent1 = new Intent(this, HomeActivity.class);
                        intent1.putExtra("isCompleted", false);
                        intent1.putExtra("openProgressPic", false);
                        intent1.putExtra("openProgressPicImageView", false);
                        startActivity(intent1);
                        PreferenceConnector.writeString("screenName", "home", this);
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    } else {
                        AppMethods.subscription("Y", PreferenceConnector.readString("subs_plan_name", "", this), "N", date);
                        Intent intent1 = new Intent(this, SelectProgramActivity.class);
                        intent1.putExtra("isCompleted", false);
                        intent1.putExtra("openProgressPic", false);
                        intent1.putExtra("openProgressPicImageView", false);
                        startActivity(intent1);
                        PreferenceConnector.writeString("screenName", "nutritionSubscrp", this);
                        isSamplePlanWorkoutFound = false;
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    validationOFSampleWorkout(true);
                }
                break;
        }
    }


    @Override
    public void onException(String message, int serviceCode) {

    }

    @Override
    public void onError(String message, int serviceCode) {

    }


    /**
     * Supplies a new SliderFragment for each position; FragmentStatePagerAdapter keeps only saved
     * state for pages away from the current one, so getItem can be called again for a page already
     * shown.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return SliderFragment.newInstance(position);

        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }


    /**
     * Requests the trainer's plan list with the stored trainer token, tagged GET_ALL_PLANS. When
     * offline it shows only a snackbar and does not retry.
     */
    public void getMyScheduleDataNew() {
        if (mConnectionCheck.isNetworkConnected()) {
            String url = "http://203.0.113.1:3000/api/trainer/plan/?token=" + PreferenceConnector.readString("trainer_token", "", this) + "&app_version=22";
            callVolleyWebservice(GET_ALL_PLANS, url, null, 3, true);
        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.root_layout_more), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Fetches one plan by id, tagged GET_SAMPLE_WORKOUT, so that onResult stores the reply in
     * planWorkout.
     */
    public void getSampleWorkout(String id) {
        if (mConnectionCheck.isNetworkConnected()) {
            String url = "http://203.0.113.1:3000/api/trainer/plan/" + id + "?token=" + PreferenceConnector.readString("trainer_token", "", this) + "&app_version=22";
            Log.e(TAG, "sampwork plan " + id);
            callVolleyWebservice(GET_SAMPLE_WORKOUT, url, null, 3, true);
        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.root_layout_more), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Opens the overview in sample mode only when the list held a sample plan and a workout day
     * was picked from it. Otherwise it shows "Sample Workout not found!" if isShowSnackbar is
     * true, and every caller here passes true.
     */
    private void validationOFSampleWorkout(boolean isShowSnackbar) {
        if (isSamplePlanFound && isSamplePlanWorkoutFound) {
            Intent intent = new Intent(SubscriptionActivity.this, OverviewActivity.class);
            intent.putExtra("sample_workout", true);
            startActivity(intent);
        } else if (isShowSnackbar) {
            Utility.showSnackbarfragment(SubscriptionActivity.this, findViewById(R.id.root_layout_more), "Sample Workout not found!");
        }
    }

    /**
     * Launch helper that sets the same three false extras the onResult paths set by hand and
     * records the screen name, then finishes without setting a result.
     */
    private void openNewScreen(Intent intent, String screenName) {
        intent.putExtra("isCompleted", false);
        intent.putExtra("openProgressPic", false);
        intent.putExtra("openProgressPicImageView", false);
        startActivity(intent);
        PreferenceConnector.writeString("screenName", screenName, this);
        finish();
    }

    /**
     * Sends the body from saveUserRequest, tagged SAVE_PROFILE. When offline its snackbar goes in
     * rl_root, not in root_layout_more like the fetch methods.
     */
    public void saveUserDetails() {
        if (mConnectionCheck.isNetworkConnected()) {
            String url = "http://203.0.113.1:3000/api/user/profile";

            callVolleyWebservice(SAVE_PROFILE, url, saveUserRequest(), 2, true);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.rl_root), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds {"token", "profile"} holding the chosen product id and plan type from onClick, with
     * today's date from Utility as the start and an empty end date. On a JSONException the partly
     * filled body is still returned.
     */
    public JSONObject saveUserRequest() {
        JSONObject body = null;
        try {
            body = new JSONObject();
            JSONObject profile = new JSONObject();
            profile.accumulate("app_version", "2.1.4");
            profile.accumulate("device_type", "Android");
            profile.accumulate("subscribed_plan", "1");

            profile.accumulate("startPlan_date", Utility.getCurrentDateUS());
            profile.accumulate("endPlan_date", "");
            profile.accumulate("subscription_plan_name", planSelected);
            profile.accumulate("subscription_plan_type", planType);

            body.accumulate("token", PreferenceConnector.readString("token", "", this));
            body.put("profile", profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }


    /**
     * The handler was built with this activity as its callback, and onResult switches on the same
     * requestcode values passed here.
     */
    public void callVolleyWebservice(int requestcode, String url, JSONObject body, int method, boolean showProgress) {
        mVolleyServiceHandler.jsonObjectResponse(url, body, method, requestcode, showProgress);
    }
}
