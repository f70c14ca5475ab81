/*
 * Shows the user's workout schedule as swipeable pages with a weekly day-count goal. The schedule
 * JSON is cached in preferences and per-day progress is kept in Realm. After the activity is
 * created, the fragment gets a trainer token if none is stored. It then asks the server whether
 * the plan changed since the stored modified date, and either downloads the plan or reuses the
 * cached JSON. The plan is parsed with Gson, sorted by week, trimmed of days beyond the plan's
 * week count when the list is long, and merged with stored and profile progress before the Realm
 * rows are rebuilt and the pager adapter is created from them. Request codes route each
 * asynchronous web reply back to its step, EventBus events for skipped or selected workouts re-run
 * parts of this pipeline, and a goal panel stores one to seven completion slots that completed
 * days fill by date.
 */
package com.zenromex.anita.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.BoothCampTourActivity;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.OverviewActivity;
import com.zenromex.anita.activities.SelectProgramActivity;
import com.zenromex.anita.activities.recipe_tab.RecipesTabActivity;
import com.zenromex.anita.adapters.HomeImageScreenAdapter;
import com.zenromex.anita.adapters.MySchedulePageAdapter;
import com.zenromex.anita.adapters.WheelViewAdapter;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.events.SkipEvent;
import com.zenromex.anita.events.WorkoutSelectEvent;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.MySchedule;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutCompletedModel;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.modelclass.WorkoutDays.Workout.Children.WorkoutChild.MainEquipments;
import com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;
import com.zenromex.anita.webservice.VolleyServiceHandler;
import com.zenromex.anita.wheel.AbstractWheel;
import com.zenromex.anita.wheel.OnWheelChangedListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for the web handler, the pager, the page adapter's buttons and the
 * bottom image list, so replies and clicks from these four sources all arrive in methods of this
 * class.
 */
public class MyScheduleFragment extends Fragment implements ServiceResponseCallback, ViewPager.OnPageChangeListener,
        MySchedulePageAdapter.MyScheduleCallback, HomeImageScreenAdapter.CallBack {

    public static final String TAG = "MyScheduleFragment";
    /**
     * Request codes passed with each web call and matched in onResult and onError to tell which
     * call a reply belongs to.
     */
    private static final int LOGIN_TRAINER = 432223;
    private static final int UPDATE_DATA = 50832;
    private static final int SAVE_DATA = 2834832;
    private static final int GET_MY_SCHEDULE = 1;
    @BindView(R.id.schedulePager)
    protected ViewPager schedulePager;
    @BindView(R.id.main_scroll)
    protected ScrollView main_scroll;
    @BindView(R.id.my_schedule_layout)
    protected RelativeLayout mRootLayout;

    @BindView(R.id.bottomRecyclerView)
    protected RecyclerView bottomRecyclerView;
    @BindView(R.id.ll_top)
    protected LinearLayout ll_top;
    @BindView(R.id.text)
    protected TextView goal_text;
    @BindView(R.id.hint_text_ll)
    protected LinearLayout hint_text_ll;
    @BindView(R.id.circle_ll)
    protected LinearLayout circle_ll;
    Display display;
    DisplayMetrics displayMetrics;

    /**
     * Handed to the bottom list adapter; onImageClick acts on the positions that adapter reports.
     */
    public String[] imagesData = {"comminutuy", "nutrt&Macros", "Extras"};

    /**
     * The ordered schedule shown by the pager; addRestWorkoutDays clears and refills it, and the
     * skip and select event handlers read it.
     */
    private ArrayList<WorkoutDays> finalWorkOutDays = new ArrayList<>();
    /**
     * Plan length in weeks, as text from the cached schedule; stays "0" until a schedule has been
     * parsed.
     */
    private String weeks = "0";
    /**
     * Day offset used while generating dates in saveWorkoutData; reset to 0 after each generation.
     */
    private int dateCount = 0;
    /**
     * Taken from the shared instance in init and read by saveWorkoutUserRequest.
     */
    private WorkoutDays selectedWorkout;
    private ConnectionCheck mConnectionCheck;
    private CustomProgressDialog mCustomProgressDialog;
    private VolleyServiceHandler mVolleyServiceHandler;
    private EventBus bus = EventBus.getDefault();
    private PreferencesUtil mPreferencesUtil;
    /**
     * Requested together under PERMISSION_ALL whenever pages are built while any of them is
     * missing.
     */
    private String PERMISSIONS[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private final int PERMISSION_ALL = 27682;
    @BindView(R.id.rl_bottom_goal_main)
    protected RelativeLayout mRlBottomGoal;
    @BindView(R.id.text_one)
    protected TextView text_one;
    @BindView(R.id.text_two)
    protected TextView text_two;
    @BindView(R.id.text_three)
    protected TextView text_three;
    @BindView(R.id.text_four)
    protected TextView text_four;
    @BindView(R.id.text_five)
    protected TextView text_five;
    @BindView(R.id.text_six)
    protected TextView text_six;
    @BindView(R.id.text_seven)
    protected TextView text_seven;

    /**
     * Last position chosen on the goal wheel, used as an index into mWeekDays.
     */
    private int mLastGoalPosition;
    private AbstractWheel mGoalWheel;
    /**
     * Positions in the bottom image list. These int fields share names with imported activity
     * classes. In onImageClick, a bare name in a comparison resolves to the int field, because
     * Java prefers a variable over a type when a simple name could be either, while Name.class
     * still refers to the class.
     */
    private static final int NutritionandMacrosActivity = 1;
    private static final int MoreFromShawnActivity = 2;
    private static final int BoothCampTourActivity = 3;
    private static final int CommunityHomeTabActivity = 0;
    private TextView mTvSelectGoal;
    /**
     * Preference key of the goal slot list: one WorkoutCompletedModel per goal day, each with a
     * completed flag and a date.
     */
    private static final String KEY_STORE_WORKOUT_ARRAY = "key_store_workout";
    /**
     * Seven wheel labels, filled by createWeekArray.
     */
    private String[] mWeekDays = new String[7];
    /**
     * Completed non-rest days found at the latest page setup; cleared and rebuilt on each setup.
     */
    private List<WorkoutCompletedData> completedWorkoutOnDate = new ArrayList<>();


    public MyScheduleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered early so events posted before the view exists are not missed; onViewCreated
        // registers again only if onDestroyView has unregistered.
        bus.register(this);
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_schedule, container, false);
        // Binds the annotated views and click handlers to the inflated layout; every later use of
        // those fields depends on this.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Scales by the screen's density in dpi over the 160 dpi baseline, using float division. For
     * example, 200 dp on a 320 dpi screen gives 200 × 320 / 160 = 400 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Uses the system resources rather than a context, and the cast truncates: 301 px at density
     * 2.0 gives 150.5, returned as 150.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView unregisters from the bus, but onCreate does not run again when only the
        // view is recreated, so registration is restored here. The check avoids a second
        // registration, which EventBus rejects with an exception.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The local names hold the display height and width in pixels.
        int mdpi = displayMetrics.heightPixels;
        int xhdpi = displayMetrics.widthPixels;
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // ll_top is given exactly the screen size, so the top block is one full screen tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(xhdpi, mdpi);
        ll_top.setLayoutParams(layoutParams);
        // init runs after binding, since it uses the bound views and sets up the helpers the web
        // calls need.
        init(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The network flow starts here, after onViewCreated has run init, because it uses
        // mConnectionCheck, mVolleyServiceHandler and mPreferencesUtil, which init assigns.
        checkLoginStatus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkipEvent(SkipEvent skipEvent) {
        // A skip triggers a refresh in this order. First the pages are rebuilt from the current
        // list and the adapter is told. Then progress is uploaded to the profile. Last, setData
        // re-reads the cached schedule, which rebuilds the Realm rows and the pages again.
        setUpSchedule(finalWorkOutDays);
        schedulePager.getAdapter().notifyDataSetChanged();
        saveWorkoutData();
        setData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(WorkoutSelectEvent workoutSelectEvent) {
        // Finds the page whose workout id matches the event's. When no id matches, i ends equal to
        // the list size and the pager stays where it is. For example, ids a, b, c and an event id
        // of c select page 2.
        int i = 0;
        for (WorkoutDays days : finalWorkOutDays) {
            if (days.get_id().equals(workoutSelectEvent.getWorkoutDays().get_id())) {
                break;
            }
            i++;
        }
        if (i < finalWorkOutDays.size()) {
            schedulePager.setCurrentItem(i, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the helper reports a frag_home entry in the back stack, it is asked to remove the
        // previous entry; onDestroy makes the same check.
        if (FragmentHelper.getInstance().isFragmentInBackstack("frag_home")) {
            FragmentHelper.getInstance().removePrevious(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (FragmentHelper.getInstance().isFragmentInBackstack("frag_home")) {
            FragmentHelper.getInstance().removePrevious(getActivity());
        }
    }

    private void checkLoginStatus() {
        // An empty stored trainer token means a login must come first; the login reply stores the
        // token and continues with setUpData. With a token, the plan-status check decides between
        // downloading the plan and reusing the cache.
        if (TextUtils.isEmpty(PreferenceConnector.readString("trainer_token", Urls.TRAINER_TOKEN, getActivity()))) {
            loginTrainer();
        } else {
            getIfDataUpdatedOnServer();
        }
    }

    private void init(View view) {
        Log.d(TAG, "onViewCreate: onresume");
        mGoalWheel = (AbstractWheel) view.findViewById(R.id.wheel_goal);
        mTvSelectGoal = (TextView) view.findViewById(R.id.textView_select_goal);
        // Captured once per view creation, so a workout selected later through setSelectedWorkout
        // is not seen by the upload body until init runs again.
        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();
        // The singleton gets the application context before the fragment first stores it; the
        // field then keeps that reference across later view recreations.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity().getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();

        }
        // A fresh handler per view, with this fragment as the ServiceResponseCallback that
        // receives its replies.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        mPreferencesUtil = BodyByAnita.getInstance().getPreferencesUtil();
        // Order matters here. createWeekArray fills mWeekDays before setGoalWheelItems hands it to
        // the wheel adapter, and checkLocalGoal reads through mPreferencesUtil, which is assigned
        // just above.
        setBottomRecyclerViewList();
        createWeekArray();
        setGoalWheelItems();
        setListener();
        checkLocalGoal();
        // The scroll view takes focus before its children, so the view itself holds focus instead
        // of a child. The page then jumps to the top and is moved to a 200 dp offset.
        main_scroll.setFocusableInTouchMode(true);
        main_scroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        main_scroll.fullScroll(ScrollView.FOCUS_UP);
        main_scroll.scrollTo(0, (int) Utility.convertDpToPixel(200, getActivity()));
        main_scroll.smoothScrollTo(0, (int) Utility.convertDpToPixel(200, getActivity()));
        main_scroll.smoothScrollBy(0, (int) Utility.convertDpToPixel(200, getActivity()));
    }


    private void setBottomRecyclerViewList() {
        HomeImageScreenAdapter homeImageScreenAdapter = new HomeImageScreenAdapter(getActivity(), imagesData, this);
        // Nested scrolling is off, so the list moves with main_scroll instead of scrolling on its
        // own.
        bottomRecyclerView.setNestedScrollingEnabled(false);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomRecyclerView.setAdapter(homeImageScreenAdapter);

    }

    private void setUpData() {
        // Uses the cached schedule JSON when present; otherwise it downloads the schedule. The
        // download's reply writes the cache and calls back here, which then takes the cached
        // branch.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("my_schedule", "", getActivity()))) {
            fetchMyScheduleData();
        } else {
            getMyScheduleData();
        }
    }

    public void setData() {
        // Re-parses the cached schedule and refreshes weeks, without the week trimming done in
        // fetchMyScheduleData. The Realm rebuild at the end of saveWorkoutData reads the field
        // finalWorkOutDays, which this method leaves unchanged.
        String jsonMyObject = PreferenceConnector.readString("my_schedule", "", getActivity());
        if (!TextUtils.isEmpty(jsonMyObject)) {
            Gson gson = new Gson();
            MySchedule json = gson.fromJson(jsonMyObject, MySchedule.class);
            ArrayList<WorkoutDays> listsetup = json.getPlan().getWorkoutdays();
            // SORT_BY_WEEK sets the order that the pages, the Realm rows and the positional
            // pairing in updateSavedWorkoutData depend on.
            Collections.sort(listsetup, WorkoutDays.SORT_BY_WEEK);
            json.getPlan().setWorkoutdays(listsetup);
            weeks = json.getPlan().getWeeks();
            saveWorkoutData(listsetup);
        }
    }

    /**
     * The hint, the goal text and the handle each open the goal panel.
     */
    @OnClick({R.id.hint_text_ll, R.id.text, R.id.imageView_handel})
    void onhintTextClicked() {
        Utility.slideUp(getActivity(), mRlBottomGoal);

    }

    @OnClick(R.id.circle_ll)
    void onCicleViewClicked() {

        Utility.slideUp(getActivity(), mRlBottomGoal);
    }

    /**
     * Tapping the area outside the panel closes it.
     */
    @OnClick(R.id.rl_dialog_bg)
    void onOtsideDiaologClk() {
        Utility.slideDown(getActivity(), mRlBottomGoal);
    }


    /**
     * plan_date carries the modified_date stored from the last successful plan download; before
     * any download, the empty default given here is sent. On JSONException, the partly filled
     * object is still returned.
     */
    public JSONObject getIfDataUpdatedOnServerRequest() {
        JSONObject jobj = null;
        try {
            jobj = new JSONObject();
            jobj.accumulate("plan_date", PreferenceConnector.readString("modified_date", "", getActivity()));
            jobj.accumulate("token", PreferenceConnector.readString("trainer_token", "", getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }


    public void getIfDataUpdatedOnServer() {
        // The reply arrives in onResult under UPDATE_DATA, and onError for this code falls back to
        // setUpData. When offline, only a snackbar appears and no pages are built.
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject json = getIfDataUpdatedOnServerRequest();
            callVolleyWebservice(UPDATE_DATA, "http://203.0.113.10:3000/api/trainer/plan_status/" + Utility.getActivePlanKey(getActivity()), json, 2, true);
        } else {
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(android.R.id.content),
                    getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds the profile upload body: the user token (key token, separate from trainer_token) and
     * a profile object. The profile holds the completed-workout list under a key suffixed with the
     * active plan key, so plan P1 is stored under savedData_P1.
     */
    public JSONObject saveWorkoutUserRequest() {
        String planKey = Utility.getActivePlanKey(getActivity());
        AppLogger.Logger.verbose(TAG, "selected plan key:" + planKey);
        ArrayList<WorkoutCompleted> workoutdays = Utility.getCompletedWorkouts();
        JSONObject jobj = null;
        try {
            jobj = new JSONObject();

            JSONObject profile = new JSONObject();

            JSONObject lastWorkout = new JSONObject();
            // no workout is chosen yet when today's is skipped before any was opened
            if (selectedWorkout != null) {
                lastWorkout.put("lastWorkoutWeek", selectedWorkout.getWeek());
                lastWorkout.put("lastWorkoutTime", Utility.getCurrentDateInReqFormat("yyyy/MM/dd HH:mm:ss"));
                lastWorkout.put("lastWorkoutName", selectedWorkout.getLabel());
                lastWorkout.put("lastWorkoutDay", selectedWorkout.getWeekday());
            }

            Gson gson = new Gson();
            String json = gson.toJson(workoutdays);
            profile.accumulate("app_version", "2.1.4");
            // Gson turns the list into a string, so the profile value is JSON text nested inside
            // JSON rather than a JSON array.
            profile.accumulate("savedData_" + planKey, json);
            profile.accumulate("active_plan_key", planKey);
            jobj.accumulate("token", PreferenceConnector.readString("token", "", getActivity()));
            jobj.put("profile", profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }


    public void saveWorkoutData() {

        // Sent without a progress dialog under SAVE_DATA; onResult has no branch for that code, so
        // the reply only reaches the debug log.
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject json = saveWorkoutUserRequest();
            callVolleyWebservice(SAVE_DATA, "http://203.0.113.10:3000/api/user/profile", json, 2, false);
        } else
            Utility.showSnackbarfragment(getActivity(), mRootLayout, getResources().getString(R.string.noInternet));
    }


    /**
     * Builds the fixed login body for the trainer account; on JSONException, the partly filled
     * object is returned.
     */
    public JSONObject loginTrainerRequest() {
        JSONObject jobj = null;
        try {
            jobj = new JSONObject();
            jobj.accumulate("email", "trainer@mail.example");
            jobj.accumulate("password", "<trainer_password>");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }


    /**
     * The reply is handled in onResult under LOGIN_TRAINER, which stores the token and continues
     * with setUpData.
     */
    public void loginTrainer() {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject json = loginTrainerRequest();
            callVolleyWebservice(LOGIN_TRAINER, "http://203.0.113.10:3000/api/trainer/login", json, 2, true);
        } else {
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.my_schedule_layout),
                    getResources().getString(R.string.noInternet));
        }
    }


    public void getMyScheduleData() {

        if (mConnectionCheck.isNetworkConnected()) {
            // The trainer token travels as a query parameter, and this request sends no body.
            String queryParameter = "?token=" + PreferenceConnector.readString("trainer_token", "", getActivity()) + "&app_version=22";
            String path = "http://203.0.113.10:3000/api/trainer/plan/" + Utility.getActivePlanKey(getActivity()) + queryParameter;

            callVolleyWebservice(GET_MY_SCHEDULE, path, null, 3, true);
        } else {
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.my_schedule_layout),
                    getResources().getString(R.string.noInternet));
        }
    }

    public void callVolleyWebservice(int requestCode, String url, JSONObject json,
                                     int requestType, boolean showProgress) {

        // Each web call in this class goes through here. requestCode comes back with the reply so
        // onResult and onError can route it, and showProgress is passed on unchanged.
        mVolleyServiceHandler.jsonObjectResponse(url, json, requestType, requestCode, showProgress);

    }

    /**
     * Rebuilds the Realm progress table from the schedule, carries each day's dates and completion
     * state over by position, applies favourites and builds the pages. The completed-workout list
     * read first must have at least as many entries as finalWorkOutDays, since entry j supplies
     * the dates and state for schedule day j.
     */
    private void updateSavedWorkoutData(final ArrayList<WorkoutDays> finalWorkOutDays) {
        // Read before the delete below, so the rebuild can still draw dates and completion states
        // from it.
        ArrayList<WorkoutCompleted> workoutdays = Utility.getCompletedWorkouts();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every WorkoutCompletedData row; when the schedule is empty, the table
                // stays empty and nothing is written back.
                realm.delete(WorkoutCompletedData.class);
            }
        });

        ArrayList<WorkoutCompletedData> saveArraylist = new ArrayList<>();
        int j = 0;
        if (finalWorkOutDays != null && finalWorkOutDays.size() > 0) {
            for (WorkoutDays dataVariable : finalWorkOutDays) {
                WorkoutCompletedData workoutCompletedData = new WorkoutCompletedData();
                workoutCompletedData.set_id(dataVariable.get_id());
                workoutCompletedData.setColor(dataVariable.getColor());
                workoutCompletedData.setDate(workoutdays.get(j).getDate());
                workoutCompletedData.setDateWithYear(workoutdays.get(j).getDateWithYear());
                // A missing workout or a blank time is stored as an empty duration, so the
                // duration is never null.
                if (dataVariable.getWorkout() != null) {
                    String duration = dataVariable.getWorkout().getTime();
                    if (TextUtils.isEmpty(duration)) {
                        duration = "";
                    }
                    workoutCompletedData.setDuration(duration);
                } else {
                    workoutCompletedData.setDuration("");
                }

                workoutCompletedData.setLabel(dataVariable.getLabel());
                workoutCompletedData.setWeek(dataVariable.getWeek());
                workoutCompletedData.setWeekday(dataVariable.getWeekday());
                workoutCompletedData.setWorkoutComplete(workoutdays.get(j).getWorkoutComplete());
                saveArraylist.add(workoutCompletedData);
                j++;
            }
            // The rows go through JSON into createOrUpdateAllFromJson, which inserts or replaces
            // by primary key; a malformed array is ignored and leaves the table empty.
            Gson gson = new Gson();
            final String json1 = gson.toJson(saveArraylist);
            AppLogger.Logger.verbose(TAG, "'json:" + json1);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, new JSONArray(json1));
                    } catch (JSONException e) {

                    }
                }
            });

        }
        // Closed before favourites are applied; saveFavDataManager and setUpSchedule read progress
        // through Utility.
        realm.close();
        if (Utility.getprofile() != null)
            saveFavDataManager(Utility.getprofile().getSavedFavorites());


        // The shared instance gets the same list that setUpSchedule turns into pages.
        BodyByAnita.getInstance().setMySchedule(this.finalWorkOutDays);
        setUpSchedule(this.finalWorkOutDays);

    }

    /**
     * Marks favourites from a JSON array of row positions held as strings. For example, ["1","3"]
     * marks rows 1 and 3 of the stored progress list. A null string returns at once.
     */
    public void saveFavDataManager(String savedFavorites) {
        if (savedFavorites == null) {
            return;
        }
        // The flag is true when the string has text, and it gates both the parsing and the marking
        // below.
        boolean isEmpty = !TextUtils.isEmpty(savedFavorites);
        List<String> favArray = new ArrayList<>();
        if (isEmpty) {
            Gson gson = new Gson();
            String[] s = gson.fromJson(savedFavorites, String[].class);
            favArray = Arrays.asList(s);

        }

        if (isEmpty) {
            int m = 0;
            ArrayList<WorkoutCompletedData> workoutdays = Utility.getCompletedWorkoutData();
            // Walks rows and favourites together, so positions must be in ascending order. With
            // ["3","1"], row 3 is marked, then k has already passed 1 and the second entry is
            // never matched. A non-numeric entry makes parseInt throw.
            for (int k = 0; k < workoutdays.size(); k++) {
                if (m < favArray.size() && k == Integer.parseInt(favArray.get(m))) {
                    Utility.favouriteWorkoutData(true, workoutdays.get(k).get_id());
                    m++;
                }
            }

        }


    }


    /**
     * Seeds or tops up the Realm progress rows for the given schedule, then hands off to
     * updateSavedWorkoutData, which rebuilds the table and the pages. Progress saved in the user
     * profile is imported before either step.
     */
    private void saveWorkoutData(final ArrayList<WorkoutDays> finalWorkOutDays) {

        Realm realm1 = Realm.getDefaultInstance();
        // A live query over the whole table; its size decides below between seeding and topping
        // up.
        RealmResults<WorkoutCompletedData> completedDatas = realm1.where(WorkoutCompletedData.class).findAll();

        // Profile data is used only when a profile exists and its saved data is non-empty;
        // normalizedString is applied to it before parsing.
        String savedSchedule = Utility.getprofile() == null ? "" : Utility.normalizedString(!TextUtils.isEmpty(Utility.getprofile().getSavedData()) ?
                Utility.getprofile().getSavedData() : "");


        if (!TextUtils.isEmpty(savedSchedule)) {

            final String finalDataSaved = savedSchedule;

            realm1.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        // Inserts or replaces rows by _id from the profile's JSON array; a parse
                        // error is ignored and nothing is imported.
                        realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, new JSONArray(finalDataSaved));
                    } catch (JSONException e) {

                    }
                }
            });
        }

        final ArrayList<WorkoutCompletedData> saveArraylist;
        // With no rows yet, one row per schedule day is generated, each marked "No". Dates run on
        // consecutive days from the stored start_date, or from Utility.getCurrentDate() when
        // start_date is empty.
        if (completedDatas.size() == 0) {
            saveArraylist = new ArrayList<>();

            String currentYear = PreferenceConnector.readString("start_date", "", getActivity());
            String currentDateWithYear = !TextUtils.isEmpty(currentYear) ? Utility.getCurrentDateUS(Utility.getCurrentDateFormat(currentYear)) : "";
            if (finalWorkOutDays != null && finalWorkOutDays.size() > 0) {
                for (WorkoutDays dataVariable : finalWorkOutDays) {

                    WorkoutCompletedData workoutCompletedData = new WorkoutCompletedData();
                    workoutCompletedData.set_id(dataVariable.get_id());
                    workoutCompletedData.setColor(dataVariable.getColor());
                    // dateCount is this row's day offset: the first row gets the start date plus 0
                    // days, the second plus 1, the third plus 2, so each schedule day maps to one
                    // calendar day in list order.
                    String dateLms1 = Utility.convertDateTOString(AppConstants.dayPlus(AppConstants.getCurrentDate(TextUtils.isEmpty(currentYear) ? Utility.getCurrentDate() : Utility.getCurrentDateFormat(currentYear)), dateCount));
                    workoutCompletedData.setDateWithYear(currentDateWithYear);
                    ++dateCount;
                    // The short MMM dd form is shown on the pages, while the date with year is the
                    // one the goal slots compare.
                    String currentDate1 = Utility.getCurrentDate("MMM dd", Utility.getCurrentDateFormat(dateLms1));
                    workoutCompletedData.setDate(currentDate1);
                    workoutCompletedData.setDateWithYear(Utility.getCurrentDateUS(Utility.getCurrentDateFormat(dateLms1)));
                    if (dataVariable.getWorkout() != null) {
                        String duration = dataVariable.getWorkout().getTime();
                        if (TextUtils.isEmpty(duration)) {
                            duration = "";
                        }
                        workoutCompletedData.setDuration(duration);
                    } else {
                        workoutCompletedData.setDuration("");
                    }

                    workoutCompletedData.setLabel(dataVariable.getLabel());
                    workoutCompletedData.setWeek(dataVariable.getWeek());
                    workoutCompletedData.setWeekday(dataVariable.getWeekday());
                    workoutCompletedData.setWorkoutComplete("No");
                    saveArraylist.add(workoutCompletedData);
                }
            }
            // Reset so the next seeding starts again from offset 0.
            dateCount = 0;
            final Gson gson = new Gson();
            final String json = gson.toJson(saveArraylist);
            realm1.close();
            realm1 = Realm.getDefaultInstance();

            realm1.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, new JSONArray(json));
                    } catch (JSONException e) {

                    }
                }
            });

        } else if (finalWorkOutDays != null && finalWorkOutDays.size() > 0) {
            // When rows exist but there are fewer than schedule days, rows are created only for
            // ids missing from the table, and existing rows keep their data. Each new row gets the
            // start date in MMM dd form, or an empty date when start_date is empty, status "No"
            // and no date with year.
            if (completedDatas.size() < finalWorkOutDays.size()) {
                String currentYear;
                String currentDate;
                Log.d("workOutDays>>>>", ">>>>weeksAdded::" + weeks);
                Log.d("workOutDays>>>>", ">>>>weeksAdded::" + PreferenceConnector.readString("start_date", "", getActivity()));

                currentYear = PreferenceConnector.readString("start_date", "", getActivity());
                currentDate = !TextUtils.isEmpty(currentYear) ? Utility.getCurrentDate("MMM dd", Utility.getCurrentDateFormat(currentYear)) : "";

                for (final WorkoutDays dataVariable : finalWorkOutDays) {
                    // A separate instance is opened per day for the lookup and closed at the end
                    // of the iteration.
                    Realm realm2 = Realm.getDefaultInstance();
                    WorkoutCompletedData modelDb = realm2.where(WorkoutCompletedData.class)
                            .equalTo("_id", dataVariable.get_id())
                            .findFirst();

                    if (modelDb == null) {
                        final String date = currentDate;
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The id is passed as the primary key value. This runs only after
                                // the lookup found no row with that id, since Realm rejects a
                                // second object with the same key.
                                WorkoutCompletedData workoutCompletedData = realm.createObject(WorkoutCompletedData.class, dataVariable.get_id());
                                workoutCompletedData.setColor(dataVariable.getColor());
                                workoutCompletedData.setDate(date);
                                if (dataVariable.getWorkout() != null) {
                                    String duration = dataVariable.getWorkout().getTime();
                                    if (TextUtils.isEmpty(duration)) {
                                        duration = "";
                                    }
                                    workoutCompletedData.setDuration(duration);
                                } else {
                                    workoutCompletedData.setDuration("");
                                }
                                workoutCompletedData.setLabel(dataVariable.getLabel());
                                workoutCompletedData.setWeek(dataVariable.getWeek());
                                workoutCompletedData.setWeekday(dataVariable.getWeekday());
                                workoutCompletedData.setWorkoutComplete("No");
                            }
                        });
                        realm.close();

                    }
                    realm2.close();
                }
            }
        }
        realm1.close();
        // The rebuild reads the field finalWorkOutDays, not the parameter.
        updateSavedWorkoutData(this.finalWorkOutDays);

    }

    /**
     * Turns the cached JSON into the final schedule list. With no active plan key, the user is
     * sent to program selection and the task is finished. Otherwise the days are sorted by week,
     * trimmed when needed and passed to addRestWorkoutDays.
     */
    private void fetchMyScheduleData() {
        String jsonMyObject = PreferenceConnector.readString("my_schedule", "", getActivity());
        if (!TextUtils.isEmpty(jsonMyObject)) {
            if (Utility.getActivePlanKey(getActivity()).isEmpty()) {
                startActivity(new Intent(getActivity(), SelectProgramActivity.class));
                getActivity().finishAffinity();
            } else {
                Gson gson = new Gson();
                MySchedule json = gson.fromJson(jsonMyObject, MySchedule.class);

                ArrayList<WorkoutDays> listsetup = json.getPlan().getWorkoutdays();
                Collections.sort(listsetup, WorkoutDays.SORT_BY_WEEK);
                ArrayList<WorkoutDays> listdd;
                json.getPlan().setWorkoutdays(listsetup);
                weeks = json.getPlan().getWeeks();
                // weeks must be numeric; any other value makes parseInt throw here.
                int weeksValue = Integer.parseInt(weeks);
                int workoutDays = 7;
                // Trimming is tried when there are more than five days per week. For weeks "4" the
                // threshold is 7 × 4 − 4 × 2 = 20, so a 24-day list goes through
                // removeExtraWeekData. That method drops days by week number, so 24 days that all
                // lie in weeks 1 to 4 are kept.
                if (listsetup.size() > ((workoutDays * weeksValue) - weeksValue * 2)) {
                    listdd = removeExtraWeekData(listsetup, weeks);
                    addRestWorkoutDays(listdd, weeks);
                } else {
                    listdd = listsetup;
                    addRestWorkoutDays(listdd, weeks);
                }

            }
        }
    }

    /**
     * Returns a copy without the days whose week number exceeds weeks; the input list is not
     * changed. An empty weeks string copies every day, and a non-numeric week on a day makes
     * parseInt throw.
     */
    private ArrayList<WorkoutDays> removeExtraWeekData(ArrayList<WorkoutDays> listsetup, String weeks) {
        ArrayList<WorkoutDays> listdd = new ArrayList<>(listsetup);
        Log.d("Size before remove", String.valueOf(listdd.size()));
        if (!TextUtils.isEmpty(weeks)) {
            int weeksValue = Integer.parseInt(weeks);
            // walk backwards so a removal does not shift entries that are still unchecked
            for (int i = listdd.size() - 1; i >= 0; i--) {
                if (Integer.parseInt(listdd.get(i).getWeek()) > weeksValue) {
                    listdd.remove(i);
                }
            }
        }
        Log.d("Size after remove", String.valueOf(listdd.size()));
        return listdd;
    }

    private void addRestWorkoutDays(ArrayList<WorkoutDays> listsetup, String weeks) {
        // The field is cleared and refilled, not reassigned.
        finalWorkOutDays.clear();
        finalWorkOutDays.addAll(listsetup);
        Log.d("Size of workout days", String.valueOf(finalWorkOutDays.size()));

        // Sorted again after copying, with the same comparator used in fetchMyScheduleData.
        Collections.sort(finalWorkOutDays, WorkoutDays.SORT_BY_WEEK);
        saveWorkoutData(finalWorkOutDays);
    }

    private void setUpSchedule(final ArrayList<WorkoutDays> finalWorkOutDays) {
        // The answer arrives in onRequestPermissionsResult; building the pages goes on without
        // waiting for it.
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_ALL);

        }
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismissDialog();
        }
        // Pages come from the Realm progress rows rebuilt just before this, and the adapter is
        // given the id of the first pending workout.
        ArrayList<WorkoutCompletedData> workoutdays = Utility.getCompletedWorkoutData();
        AppLogger.Logger.verbose(TAG, "completed:" + workoutdays);
        MySchedulePageAdapter adapter = new MySchedulePageAdapter(getActivity(), finalWorkOutDays, this,
                workoutdays, getCurrentWorkoutId(workoutdays));
        schedulePager.setAdapter(adapter);
        // Removing the listener before adding it keeps a single registration however often the
        // pages are rebuilt.
        schedulePager.removeOnPageChangeListener(this);
        schedulePager.addOnPageChangeListener(this);
        setCurrentDayWorkoutComplete(workoutdays);
    }


    /**
     * Opens the pager on the first day that is "No" and is neither a rest day nor a recovery day,
     * comparing labels in lower case. With rows Yes, Rest day, No, the pager opens on page 2. When
     * no day matches, position equals the row count and ViewPager clamps it to the last page.
     */
    private void setCurrentDayWorkoutComplete(ArrayList<WorkoutCompletedData> workoutCompletedDatas) {
        createCompletedWorkoutArray(workoutCompletedDatas);
        int position = 0;
        for (WorkoutCompletedData workoutCompletedData : workoutCompletedDatas) {
            if (workoutCompletedData.getWorkoutComplete().equalsIgnoreCase("No")
                    && !workoutCompletedData.getLabel().toLowerCase().contains("rest")
                    && !workoutCompletedData.getLabel().toLowerCase().equalsIgnoreCase("recovery day")) {
                break;
            }
            position++;

        }
        schedulePager.setCurrentItem(position, true);
        BodyByAnita.getInstance().setComeFromHome(false);
        // Completed days then fill the week-goal slots.
        updateDayComplete(completedWorkoutOnDate);

    }

    /**
     * Collects days marked exactly "Yes" whose label is not a rest or recovery day; the list is
     * cleared first so repeated setups do not add duplicates.
     */
    private void createCompletedWorkoutArray(ArrayList<WorkoutCompletedData> workoutCompletedDatas) {
        completedWorkoutOnDate.clear();
        for (WorkoutCompletedData workoutCompletedData : workoutCompletedDatas) {
            if (workoutCompletedData.getWorkoutComplete().equals("Yes")
                    && !workoutCompletedData.getLabel().toLowerCase().contains("rest")
                    && !workoutCompletedData.getLabel().toLowerCase().contains("recovery day")) {
                completedWorkoutOnDate.add(workoutCompletedData);
            }
        }
    }

    private void updateDayComplete(List<WorkoutCompletedData> completedWorkoutOnDate) {
        // Each collected day is offered to the goal slots by its date with year.
        for (WorkoutCompletedData completedWorkoutData : completedWorkoutOnDate) {
            if (completedWorkoutData.getWorkoutComplete().contains("yes") || completedWorkoutData.getWorkoutComplete().contains("Yes")) {
                updateWorkoutArray(completedWorkoutData.getDateWithYear());
            } else {

                setCompletedWorkoutIntoPink();
            }
        }

    }

    /**
     * Fills the first empty goal slot with this date unless a filled slot already holds it, then
     * saves the slots and redraws the circles. With three slots and completed dates D1 and D2, the
     * slots become D1, D2, empty; a later setup finds both dates and changes nothing. When every
     * slot is filled, the list is saved unchanged.
     */
    private void updateWorkoutArray(String date) {

        List<WorkoutCompletedModel> mStoryArray = mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY);
        // a day already counted for the goal is not counted again when the schedule is set up anew
        for (WorkoutCompletedModel model : mStoryArray) {
            if (model.ismIsComplated() && TextUtils.equals(model.getDate(), date)) {
                return;
            }
        }
        for (int index = 0; index < mStoryArray.size(); index++) {
            if (mStoryArray.get(index).ismIsComplated()) {
                continue;
            } else if (!mStoryArray.get(index).ismIsComplated()) {
                WorkoutCompletedModel workoutCompletedModel = mStoryArray.get(index);
                workoutCompletedModel.setmIsComplated(true);
                workoutCompletedModel.setDate(date);
                mStoryArray.set(index, workoutCompletedModel);
                break;
            }
        }
        mPreferencesUtil.savePreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY, mStoryArray);
        setCompletedWorkoutIntoPink();
    }

    /**
     * Highlights the circles whose goal slot is filled, matched by the slot's position in the
     * stored list.
     */
    private void setCompletedWorkoutIntoBlue() {
        List<WorkoutCompletedModel> mStoryArray = mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY);
        for (int index = 0; index < mStoryArray.size(); index++) {
            WorkoutCompletedModel model = (WorkoutCompletedModel) mStoryArray.get(index);
            if (model.ismIsComplated()) {
                AppLogger.Logger.verbose(TAG, "index of:" + mStoryArray.indexOf(model));
                if (mStoryArray.indexOf(model) == 0) {
                    text_one.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_one.setTextColor(getResources().getColor(R.color.white));


                } else if (mStoryArray.indexOf(model) == 1) {
                    text_two.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_two.setTextColor(getResources().getColor(R.color.white));

                } else if (mStoryArray.indexOf(model) == 2) {
                    text_three.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_three.setTextColor(getResources().getColor(R.color.white));
                } else if (mStoryArray.indexOf(model) == 3) {
                    text_four.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_four.setTextColor(getResources().getColor(R.color.white));
                } else if (mStoryArray.indexOf(model) == 4) {
                    text_five.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_five.setTextColor(getResources().getColor(R.color.white));
                } else if (mStoryArray.indexOf(model) == 5) {
                    text_six.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_seven.setTextColor(getResources().getColor(R.color.white));
                } else if (mStoryArray.indexOf(model) == 6) {
                    text_seven.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                    text_seven.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Highlights the first N circles, with N read from the no_of_days_week preference. The default
     * of 0 highlights none, values above 7 highlight all seven, and a non-numeric value makes
     * parseInt throw.
     */
    private void setCompletedWorkoutIntoPink() {
        String no_of_day = PreferenceConnector.readString("no_of_days_week", "0", getContext());
        int day = Integer.parseInt(no_of_day);
        AppLogger.Logger.verbose(TAG, "no  of days:" + no_of_day);
        for (int i = 0; i < day; i++) {
            if (i == 0) {
                text_one.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_one.setTextColor(getResources().getColor(R.color.white));

            } else if (i == 1) {
                text_two.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_two.setTextColor(getResources().getColor(R.color.white));
            } else if (i == 2) {
                text_three.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_three.setTextColor(getResources().getColor(R.color.white));
            } else if (i == 3) {
                text_four.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_four.setTextColor(getResources().getColor(R.color.white));
            } else if (i == 4) {
                text_five.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_five.setTextColor(getResources().getColor(R.color.white));
            } else if (i == 5) {
                text_six.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_six.setTextColor(getResources().getColor(R.color.white));
            } else if (i == 6) {
                text_seven.setBackground(getResources().getDrawable(R.drawable.circle_shape_selected_drawable));
                text_seven.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Returns the id of the first pending workout, skipping rest and recovery days; when none is
     * pending, it returns the first row's id. The list must not be empty, since get(0) is read
     * first.
     */
    private String getCurrentWorkoutId(ArrayList<WorkoutCompletedData> workoutdays) {
        String workoutId = workoutdays.get(0).get_id();
        for (WorkoutCompletedData workoutCompleted : workoutdays) {
            if (workoutCompleted.getWorkoutComplete().equals("No")
                    && !workoutCompleted.getLabel().toLowerCase().contains("rest")
                    && !workoutCompleted.getLabel().equalsIgnoreCase("recovery day")) {
                workoutId = workoutCompleted.get_id();
                break;
            }
        }
        return workoutId;
    }


    /**
     * Replies are routed by the request code they were sent with.
     */
    @Override
    public void onResult(String response, int requestCode) {
        if (Utility.debug) {
            Log.e(TAG, response);
        }

        // A successful login stores the trainer token and continues with setUpData; a reply
        // without success true stops the flow here.
        if (requestCode == LOGIN_TRAINER) {

            if (!TextUtils.isEmpty(response)) {

                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("success")) {
                        if (json.getBoolean("success")) {
                            PreferenceConnector.writeString("trainer_token", json.getString("token"), getActivity());
                            Log.e(TAG, "trainer Token prf");
                            setUpData();
                        }
                    }
                } catch (JSONException e) {
                    if (Utility.debug)
                        Log.e(TAG, "::::" + e.getMessage());
                }
            }


        } else if (requestCode == GET_MY_SCHEDULE) {

            try {

                if (!TextUtils.isEmpty(response)) {
                    JSONObject object = new JSONObject(response);
                    if (object.has("success")) {
                        if (object.getBoolean("success")) {
                            // modified_date is kept as plan_date for the next plan-status request.
                            if (object.has("plan")) {
                                JSONObject member = object.getJSONObject("plan");
                                if (member.has("modified_date")) {
                                    PreferenceConnector.writeString("modified_date",
                                            member.getString("modified_date"), getActivity());
                                }
                            }

                            // The raw reply becomes the cache, so setUpData now takes the cached
                            // branch.
                            PreferenceConnector.writeString("my_schedule", response, getActivity());
                            setUpData();

                        } else {
                            // An Unauthorize error starts again with a login, whose reply leads
                            // back through setUpData; other errors appear in a snackbar. A reply
                            // without an error key throws and ends in the catch below.
                            String error = object.getString("error");
                            if (error.equalsIgnoreCase("Unauthorize")) {
                                loginTrainer();
                            } else {
                                Utility.showSnackbarfragment(getActivity(), mRootLayout, error);
                            }


                        }
                    }
                }

            } catch (Exception e) {
                if (Utility.debug)
                    Log.e(TAG, e.getMessage());
            }
        } else if (requestCode == UPDATE_DATA) {

            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("success")) {
                        boolean success = json.getBoolean("success");
                        // A missing changed flag counts as unchanged.
                        boolean isResultChanged = json.has("changed") ? json.getBoolean("changed") : false;

                        // Only a successful reply that reports a change triggers a download.
                        // Otherwise setUpData uses the cache, and it still downloads when no cache
                        // exists.
                        if (success && isResultChanged) {
                            getMyScheduleData();
                        } else {
                            setUpData();
                        }

                    }
                } catch (JSONException e) {
                    if (Utility.debug)
                        Log.e(TAG, "::::" + e.getMessage());
                }
            }

        }


    }

    @Override
    public void onError(String error, int requestCode) {

        if (Utility.debug)
            Log.e(TAG, ":::" + error);

        // A failed plan-status check still shows the cached schedule; other failures only show the
        // error, or the server-error text when the error is empty.
        if (requestCode == UPDATE_DATA) {
            setUpData();

        } else {
            Utility.showSnackbarfragment(getActivity(), mRootLayout,
                    TextUtils.isEmpty(error) ? getString(R.string.server_error) : error);
        }
    }

    @Override
    public void onException(String exceptionMsg, int requestCode) {

        if (Utility.debug)
            Log.e(TAG, ":::" + exceptionMsg);
        // Exceptions are reported as a connection problem whatever the request was.
        Utility.showSnackbarfragment(getActivity(), mRootLayout, getResources().getString(R.string.noInternet));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change, whether by swipe or by code, clears the come-from-home flag on the
        // shared instance.
        BodyByAnita.getInstance().setComeFromHome(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStartWorkoutClick(WorkoutDays allChildWorkout, boolean isComplete, int pos, ArrayList<MainEquipments> mainEquipments) {
        // The static flags in Utility and the selected workout on the shared instance are set
        // before either branch below runs.
        Utility.ACTIVE_WORKOUT_COMPLETED = allChildWorkout;
        Utility.IS_ACTIVE_WORKOUT_COMPLETED = true;
        Utility.IS_ACTIVE_WORKOUT_SKIPPED = false;
        String allItems = "";
        BodyByAnita.getInstance().setSelectedWorkout(allChildWorkout);
        ArrayList<MainEquipments> equipments = allChildWorkout.getWorkout().getMain_equipments();
        // Builds a space-prefixed list of equipment labels for AppMethods.startWorkoutHome; for
        // example, Mat and Bands give " Mat Bands". The workout must carry a workout object, since
        // getWorkout() is read here.
        for (int equipmentPosition = 0; equipmentPosition < equipments.size(); equipmentPosition++) {
            allItems = allItems + " " + equipments.get(equipmentPosition).getLabel();
        }
        // When isComplete is false, the repeat dialog is shown with the equipment. Otherwise
        // future_Workout is set to No, the start is logged and the overview screen opens.
        if (!isComplete) {
            Utility.showRepeatAlertDialog(getActivity(), getString(R.string.start_workout),
                    getString(R.string.repeat_workout_msg), allChildWorkout, false, true, equipments);
        } else {
            PreferenceConnector.writeString("future_Workout", "No", getActivity());
            AppMethods.startWorkoutHome(PreferenceConnector.readString("selecte_plan", "", getActivity()), allChildWorkout.getWeek(), allChildWorkout.getWeekday(), allChildWorkout.getLabel(), allItems, "N");
            Intent intent = new Intent(getActivity(), OverviewActivity.class);
            startActivity(intent);
            // The transition is set right after startActivity, so it applies to this launch.
            getActivity().overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
        }

    }

    @Override
    public void onRepeatWorkoutClick(WorkoutDays allChildWorkout, int positions, ArrayList<MainEquipments> mainEquipments) {
        // The selected workout is stored before the dialog opens.
        BodyByAnita.getInstance().setSelectedWorkout(allChildWorkout);
        Utility.showRepeatAlertDialog(getActivity(), getString(R.string.start_workout),
                getString(R.string.repeat_workout_msg), allChildWorkout, false, true, mainEquipments);
    }

    @Override
    public void onSkipWorkoutClick(WorkoutDays allChildWorkout, ArrayList<MainEquipments> mainEquipments) {

        // The dialog receives the workout and its equipment.
        Utility.showSkipAlertDialog(getActivity(), getString(R.string.skip_title),
                getString(R.string.skip_msg), allChildWorkout, true, false, mainEquipments);
    }

    @Override
    public void onSkipRestWorkoutClick(WorkoutDays allChildWorkout, ArrayList<MainEquipments> mainEquipments) {
        // getItem(+1) is the current page plus one; ViewPager clamps an index past the last page.
        schedulePager.setCurrentItem(getItem(+1), true);

    }

    @Override
    public void onPreviewWorkoutClick(WorkoutDays allChildWorkouts, boolean isComplete) {

    }

    @Override
    public void onNextClick(int currentpos) {
        // Moves one page on from the position the adapter reports.
        schedulePager.setCurrentItem(currentpos + 1);
    }

    @Override
    public void onScrollDownClick(int currentpos) {

        // Scrolls down by a distance equal to the scroll view's bottom coordinate.
        main_scroll.smoothScrollBy(0, main_scroll.getBottom());
    }

    @Override
    public void onPreviousClick(int currentpos) {

        // Moves one page back; ViewPager treats a negative index as page 0.
        schedulePager.setCurrentItem(currentpos - 1);
    }

    private int getItem(int i) {
        return schedulePager.getCurrentItem() + i;
    }

    @Override
    public void onImageClick(int position) {

        if (position == CommunityHomeTabActivity) {
            startActivity(new Intent(getActivity(), CommunityHomeTabActivity.class));
        } else if (position == NutritionandMacrosActivity) {

            startActivity(new Intent(getActivity(), RecipesTabActivity.class));
        } else if (position == MoreFromShawnActivity) {
            // Position 2 returns to HomeActivity with a workout_progress extra and finishes the
            // activities of this task with the same affinity.
            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("workout_progress", "workout_progress");
            homeIntent.putExtras(bundle);
            startActivity(homeIntent);
            getActivity().finishAffinity();

        } else if (position == BoothCampTourActivity) {
            startActivity(new Intent(getActivity(), BoothCampTourActivity.class));
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL: {
                // an empty result means the request was cancelled
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.my_schedule_layout),
                            getString(R.string.images_permission_error_msg));
                }

                return;
            }
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or with a null context or list, the permissions count as granted and no
        // check is made.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void checkLocalGoal() {
        // When goal slots exist and all are filled, the goal is finished: the slots, goal and
        // no_of_days are cleared, the circles hidden and a success dialog shown. setDaysGoal runs
        // in either case and does nothing once the goal is empty.
        if (!mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY).isEmpty() &&
                hasCompletedAllWorkout(mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY))) {
            mPreferencesUtil.clearPreferences(KEY_STORE_WORKOUT_ARRAY);
            PreferenceConnector.writeString("goal", "", getActivity());
            mPreferencesUtil.clearPreferences("no_of_days");
            hideAllWorkoutDay();
            if (getActivity() != null) {
                Utility.showSuccessDialog(getActivity(), "WORKOUT", "You Have Successfully Completed your Goal!");
            }

        }
        setDaysGoal();
    }

    /**
     * Fills the labels "1 day", then "2 days" up to "7 days"; setListener reads back the number
     * before the space as the goal.
     */
    private void createWeekArray() {
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                mWeekDays[i] = String.valueOf(i + 1) + " day";
            } else {
                mWeekDays[i] = String.valueOf(i + 1) + " days";
            }
        }
    }

    private void setGoalWheelItems() {
        // The adapter shows all seven labels, starting from the first.
        mGoalWheel.setViewAdapter(new WheelViewAdapter(getActivity(), mWeekDays, 0, mWeekDays.length));
        mGoalWheel.setCurrentItem(0);
        // Only the last wheel position is recorded, and it is read when the select text is tapped.
        // It starts at 0, matching the wheel's first item.
        mGoalWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                mLastGoalPosition = newValue;
            }

        });

    }

    private void setListener() {
        mTvSelectGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.slideDown(getActivity(), mRlBottomGoal);
                // The goal is the number before the space in the chosen label, so "3 days" gives
                // "3". It is stored under both goal and no_of_days, with today's date as the goal
                // start.
                String[] goal = mWeekDays[mLastGoalPosition].split(" ");
                PreferenceConnector.writeString("goal", goal[0], getActivity());
                mPreferencesUtil.savePreferences("no_of_days", goal[0]);
                PreferenceConnector.writeString("goal_starting_date", Utility.getCurrentDate(), getActivity());
                setDaysGoal();
                // Choosing a goal replaces the slot list with that many empty slots, dropping
                // earlier progress.
                saveSelectedWorkoutGoal(Integer.parseInt(PreferenceConnector.readString("goal", "", getActivity())));

            }
        });

    }


    public void setDaysGoal() {
        AppLogger.Logger.verbose(TAG, "selected no of day:" + PreferenceConnector.readString("goal", "", getActivity()));

        // With a stored goal, the circles replace the hint and the text uses day or days; with no
        // goal, nothing changes.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("goal", "", getActivity()))) {
            circle_ll.setVisibility(View.VISIBLE);
            hint_text_ll.setVisibility(View.GONE);
            String goal = PreferenceConnector.readString("goal", "", getActivity());

            if (goal.equalsIgnoreCase("1")) {
                goal_text.setText("Workout " + goal + " day this week");

            } else {
                goal_text.setText("Workout " + goal + " days this week");

            }

            showWeekGoal(goal);
        }
    }


    private void saveSelectedWorkoutGoal(int goal) {
        List<WorkoutCompletedModel> goalList = new ArrayList<>();
        // For a goal of 3, three empty slots are saved, to be filled later by updateWorkoutArray.
        for (int i = 0; i < goal; i++) {
            goalList.add(new WorkoutCompletedModel(false));
        }
        mPreferencesUtil.savePreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY, goalList);
    }

    /**
     * Hides all seven circles once a goal is finished.
     */
    private void hideAllWorkoutDay() {
        text_one.setVisibility(View.GONE);
        text_two.setVisibility(View.GONE);
        text_three.setVisibility(View.GONE);
        text_four.setVisibility(View.GONE);
        text_five.setVisibility(View.GONE);
        text_six.setVisibility(View.GONE);
        text_seven.setVisibility(View.GONE);
    }

    private void showWeekGoal(String goal) {
        // Shows the first N of the seven circles and hides the rest; values outside 1 to 7 leave
        // visibility as it was.
        switch (goal) {
            case "1":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.GONE);
                text_three.setVisibility(View.GONE);
                text_four.setVisibility(View.GONE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;
            case "2":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.GONE);
                text_four.setVisibility(View.GONE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;
            case "3":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.GONE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;
            case "4":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;
            case "5":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.VISIBLE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;
            case "6":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.VISIBLE);
                text_six.setVisibility(View.VISIBLE);
                text_seven.setVisibility(View.GONE);
                break;
            case "7":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.VISIBLE);
                text_six.setVisibility(View.VISIBLE);
                text_seven.setVisibility(View.VISIBLE);
                break;
        }
        // Highlighting then follows no_of_days_week, separately from the goal slots.
        setCompletedWorkoutIntoPink();
    }

    /**
     * An empty list counts as complete, so callers check for emptiness first, as checkLocalGoal
     * does.
     */
    public boolean hasCompletedAllWorkout(List<WorkoutCompletedModel> completedWorkoutModels) {
        for (int index = 0; index < completedWorkoutModels.size(); index++) {
            if (completedWorkoutModels.get(index).ismIsComplated()) {
                continue;
            } else if (!completedWorkoutModels.get(index).ismIsComplated()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events are delivered only while the
        // view exists.
        bus.unregister(this);
    }
}
