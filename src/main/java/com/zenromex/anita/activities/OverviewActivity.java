/*
 * Shows a pre-workout overview for the workout held by the application singleton: a circuit pager,
 * a de-duplicated equipment list, a music list, a favourite star and a start/continue button.
 * onCreate binds views, registers on the default EventBus, reads intent flags and may show coach
 * marks; startFlowAfterCoachMark then fills the screen, and it also runs when a StartFlowEvent
 * arrives. Three tab handlers swap the visible panel, and the music tab starts a network fetch.
 * Favourite taps update local Realm data through Utility and then post the profile to the server.
 * Responses from both requests come back through onResult, which tells them apart by service id.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.CircuitGalleryAdapter;
import com.zenromex.anita.adapters.CircuitPageAdapter;
import com.zenromex.anita.adapters.EquipementRecyclerAdapter;
import com.zenromex.anita.adapters.MusicAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.events.FinishEvent;
import com.zenromex.anita.events.StartFlowEvent;
import com.zenromex.anita.interactor.RealmCallBack;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.MusicModelClass;
import com.zenromex.anita.modelclass.Musicextra;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the pager's page listener so the circuit gallery follows swipes, as the Volley response
 * callback for both requests, and as the click listener for music rows.
 */
public class OverviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ServiceResponseCallback,
        MusicAdapter.MusicClick {
    public static final String TAG = OverviewActivity.class.getSimpleName();
    /**
     * Boolean preference key that records whether the overview coach marks have already been
     * shown.
     */
    public static final String OVERVIEW_COACHMARK_KEY = "overview_coachmark_ey";


    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.circuit_icon_ll)
    LinearLayout circuit_icon_ll;
    @BindView(R.id.circlut_top_icon)
    ImageView circlut_top_icon;
    @BindView(R.id.circuits_ll)
    LinearLayout circuit_ll;
    @BindView(R.id.dumbell_icon_ll)
    LinearLayout dumbell_icon_ll;
    @BindView(R.id.dumbell_top_icon)
    ImageView dumbell_top_icon;
    @BindView(R.id.dumbell_tabs)
    LinearLayout dumbell_tabs;
    @BindView(R.id.dumbells_ll)
    LinearLayout dumbells_ll;
    @BindView(R.id.music_icon_ll)
    LinearLayout music_icon_ll;
    @BindView(R.id.music_top_icon)
    ImageView music_top_icon;
    @BindView(R.id.music_ll)
    LinearLayout music_ll;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.view_sug)
    View view_sug;
    @BindView(R.id.view_ad)
    View view_ad;
    @BindView(R.id.advanced_ll)
    LinearLayout advanced_ll;
    @BindView(R.id.suggested_ll)
    LinearLayout suggested_ll;
    @BindView(R.id.suggested_list)
    RecyclerView suggested_list;
    @BindView(R.id.advanced_list)
    RecyclerView advanced_list;
    @BindView(R.id.recycler_music)
    RecyclerView recycler_music;
    @BindView(R.id.img_star)
    ImageView img_star;
    @BindView(R.id.img_unstar)
    ImageView img_unstar;
    @BindView(R.id.button_overview_start)
    TextView button_overview_start;
    View view_advance;
    @BindView(R.id.circuitGallery)
    Gallery circuitGallery;
    @BindView(R.id.circuitPager)
    ViewPager circuitPager;
    /**
     * Assigned only in setUpCircuitBarData; changeCircuitTxtColor uses it, so that method needs
     * the gallery to be set up first.
     */
    private CircuitGalleryAdapter mCircuitGalleryAdapter;
    /**
     * Set from the "sample_workout" intent extra. It picks the back destination, skips the coach
     * marks, blocks starring and is passed on to GetReadyActivity.
     */
    private boolean isSampleWorkout = false;
    /**
     * Set from the intent extra keyed "isFromFAv", spelled exactly as the sender must use it.
     */
    private boolean isFromFav = false;
    /**
     * Service id that onResult matches to route music responses; SAVE_FAV plays the same role for
     * profile saves.
     */
    private static final int MUSIC = 17;
    /**
     * Shared with musicAdapter. onResult clears and refills this same instance, so the adapter
     * sees new rows after notifyDataSetChanged without being rebound.
     */
    private ArrayList<Musicextra> mMusicextraArrayList = new ArrayList<>();
    private MusicAdapter musicAdapter;
    VolleyServiceHandler mVolleyServiceHandler;
    String[] equipemetTypes = {"SUGGESTED", "ADVANCED"};
    String[] arr;

    private PreferencesUtil mPreferencesUtil;

    /**
     * True when the "OVERVIEW_GOING_WORKOUT" extra is set. The button then reads Continue, back is
     * hidden, and a start tap only finishes this screen.
     */
    private boolean isOnGoingWorkout;
    private ConnectionCheck mConnectionCheck;

    /**
     * Stays null until startFlowAfterCoachMark reads the singleton, which is why the click
     * handlers guard against null.
     */
    private WorkoutDays selectedWorkout;
    private WorkoutDays.Workout workout;
    /**
     * Replaced by the workout's children in startFlowAfterCoachMark; setSuggestedList and the
     * circuit gallery read it.
     */
    private ArrayList<WorkoutDays.Workout.Children> AllCircuits = new ArrayList<>();
    private MusicModelClass musicModelClass;
    private static final int SAVE_FAV = 1425;

    EventBus bus = EventBus.getDefault();

    /**
     * Runs on the main thread, so finish is called on the UI thread whichever thread posted the
     * FinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finishEvent) {
        finish();
    }

    @OnClick(R.id.backBtn)
    void onBackClick(View v) {
        onBackPressed();


    }

    /**
     * The isFromFav branch is checked before isSampleWorkout, so it wins when both are true. A
     * normal plan opens HomeActivity with CLEAR_TASK, which makes Home the new task root. A sample
     * workout opens SubscriptionActivity without finishing, so this screen stays underneath.
     */
    @Override
    public void onBackPressed() {

        if (!isSampleWorkout && !isFromFav) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (isFromFav) {
            // If from Favorites
            super.onBackPressed();
        } else if (isSampleWorkout) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @OnClick(R.id.button_overview_start)
    void onOverViewClick(View v) {
        /*Start Workout*/
        if (selectedWorkout == null) {
            return;
        }
        ArrayList<WorkoutDays.Workout.Children> AllCircuits = selectedWorkout.getWorkout().getChildren();
        ArrayList<String> eqymtids = new ArrayList<>();
        ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> main_equipments = selectedWorkout.getWorkout().getMain_equipments();
        String ids = "";

        // Each label gets a leading space: labels "Mat" and "Band" give " Mat Band" for the
        // analytics event.
        for (int j = 0; j < main_equipments.size(); j++) {
            ids += " " + main_equipments.get(j).getLabel();
        }

        // The counter is incremented and saved on every start tap, and the re-read gives the new
        // value: a stored 2 is written as 3 and reported as "3".
        int viewvideocnt = PreferenceConnector.readInteger("viewvideocnt", 0, OverviewActivity.this);
        viewvideocnt++;
        PreferenceConnector.writeInteger("viewvideocnt", viewvideocnt, OverviewActivity.this);
        int setSignUpLastLayout = PreferenceConnector.readInteger("viewvideocnt", 0, OverviewActivity.this);
        String total_watch = PreferenceConnector.readString("video_viewd", "", OverviewActivity.this);
        // The first argument is "Y" when the "video_viewd" preference equals "Yes" ignoring case,
        // otherwise "N"; the other arguments are identical.
        if (total_watch.equalsIgnoreCase("Yes")) {
            AppMethods.WorkoutOverview("Y", String.valueOf(setSignUpLastLayout), PreferenceConnector.readString("selecte_plan", "", OverviewActivity.this), selectedWorkout.getWeekday(), selectedWorkout.getWeek(), selectedWorkout.getLabel(), ids, PreferenceConnector.readString("future_Workout", "", OverviewActivity.this));
        } else {
            AppMethods.WorkoutOverview("N", String.valueOf(setSignUpLastLayout), PreferenceConnector.readString("selecte_plan", "", OverviewActivity.this), selectedWorkout.getWeekday(), selectedWorkout.getWeek(), selectedWorkout.getLabel(), ids, PreferenceConnector.readString("future_Workout", "", OverviewActivity.this));
        }


        // An ongoing workout opened this screen on top of itself, so finishing returns to it;
        // otherwise GetReadyActivity starts with the sample flag and a slide-left animation.
        if (isOnGoingWorkout) {
            finish();
        } else {
            Intent intent = new Intent(OverviewActivity.this, GetReadyActivity.class);
            intent.putExtra("sample_workout", isSampleWorkout);
            startActivity(intent);
            overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_overview1);
        // Must follow setContentView; otherwise the @BindView fields and @OnClick handlers find no
        // views.
        ButterKnife.bind(this);
        // Registered before the content flow starts, so a StartFlowEvent posted by the coach-mark
        // overlay reaches onFinishCoaches.
        bus.register(this);
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        if (mConnectionCheck == null) {
            // The singleton gets the application context, which outlives this activity.
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        if (getIntent() != null) {
            isOnGoingWorkout = getIntent().getBooleanExtra("OVERVIEW_GOING_WORKOUT", false);
            if (isOnGoingWorkout) {
                button_overview_start.setText("Continue");
                backBtn.setVisibility(View.GONE);


            }
        }

        // Must be set before showCoachMark, which reads and writes the coach-mark key through it.
        mPreferencesUtil = BodyByAnita.getInstance().getPreferencesUtil();

        // Runs before the branch below because it sets isSampleWorkout.
        checkFreeWorkout();

        // Sample workouts never show coach marks and go straight to filling the screen.
        if (!isSampleWorkout) {
            showCoachMark();
            startFlowAfterCoachMark();
        } else {
            startFlowAfterCoachMark();
        }

        // Binds the music list while it is still empty; rows appear only after the music tab
        // fetches them.
        setUpMusicRecycleView();


    }

    /**
     * The "plan" extra is read here but has no effect. In practice this sets isSampleWorkout and
     * isFromFav from the intent, and both stay false when the extras are absent.
     */
    public void checkFreeWorkout() {
        if (getIntent() != null) {

            Bundle bundle = getIntent().getExtras();
            String text;
            if (bundle != null) {
                text = bundle.getString("plan", "");

                if (!text.contains("free_gym_plan")) {
                    text = bundle.getString("plan", "");
                    if (text.contains("free_home_plan")) {
                    }
                }
            }

        }

        if (getIntent() != null) {
            isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);

            isFromFav = getIntent().getBooleanExtra("isFromFAv", false);
        }
    }

    private void setUpMusicRecycleView() {
        musicAdapter = new MusicAdapter(this, mMusicextraArrayList, this);
        // Passing this as the click listener routes row taps to onmusic.
        recycler_music.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler_music.setAdapter(musicAdapter);
    }

    /**
     * Shows CoachMark for setup layout.
     */
    private void showCoachMark() {
        // On the first visit the overlay is shown and the key is saved as true at once, so later
        // visits take the else branch and fill the screen directly.
        if (!mPreferencesUtil.getPreferencesBoolean(OVERVIEW_COACHMARK_KEY)) {
            showCoachMarks("overview", OverviewActivity.this);
            mPreferencesUtil.savePreferencesBoolean(OVERVIEW_COACHMARK_KEY, true);
        } else {
            startFlowAfterCoachMark();
        }
    }

    /**
     * Posted when the coach-mark overlay ends; refills the screen with the workout data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent finishEvent) {
        startFlowAfterCoachMark();
    }

    /**
     * Checks the workout, its details and its circuits in turn; each failure shows a snackbar and
     * stops, leaving the circuits panel visible but empty. On success it stores the workout, fills
     * the pager and equipment list, restores the star state, then resets to the circuits tab.
     */
    public void startFlowAfterCoachMark() {
        view1.setVisibility(View.VISIBLE);
        circuit_ll.setVisibility(View.VISIBLE);
        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();
        if (selectedWorkout == null) {
            Utility.showSnackbar(OverviewActivity.this, findViewById(R.id.activity_overview), "No data found!");
            return;
        }
        if (selectedWorkout.getWorkout() == null) {
            Utility.showSnackbar(OverviewActivity.this, findViewById(R.id.activity_overview), "No workout details found!");
            return;
        }
        if (selectedWorkout.getWorkout().getChildren() == null) {
            Utility.showSnackbar(OverviewActivity.this, findViewById(R.id.activity_overview), "No circuit details found!");
            return;
        }

        // Re-reads the same flags as checkFreeWorkout, so the flow is correct even when it runs
        // from the EventBus.
        if (getIntent() != null) {
            isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);
            isFromFav = getIntent().getBooleanExtra("isFromFAv", false);

        }

        workout = selectedWorkout.getWorkout();


        ArrayList<WorkoutDays.Workout.Children> allCircuits = selectedWorkout.getWorkout().getChildren();
        AllCircuits = selectedWorkout.getWorkout().getChildren();

        setUpData(AllCircuits);
        setSuggestedList();
        setAdvancedList();
        setSaveFav();
        // performClick goes through the ButterKnife listener and so runs onCircuitClick, which
        // resets every panel to the circuits view.
        circuit_icon_ll.performClick();

    }


    /**
     * Each tab handler shows its own panel and underline view and hides the others; dumbell_tabs
     * and rl_list are visible only on the equipment tab.
     */
    @OnClick(R.id.circuit_icon_ll)
    void onCircuitClick(View v) {
        circuit_ll.setVisibility(View.VISIBLE);
        dumbells_ll.setVisibility(View.GONE);
        music_ll.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        view_2.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);
        dumbell_tabs.setVisibility(View.GONE);
        rl_list.setVisibility(View.GONE);
        circlut_top_icon.setColorFilter(getColor(R.color.primaryPink));
        dumbell_top_icon.setColorFilter(getColor(R.color.primaryPink));
        music_top_icon.setColorFilter(getColor(R.color.primaryPink));

    }

    /**
     * The equipment tab always reopens on the Suggested sub-tab, whatever was chosen last time.
     */
    @OnClick(R.id.dumbell_icon_ll)
    void onDumbellClick(View v) {
        circuit_ll.setVisibility(View.GONE);
        dumbells_ll.setVisibility(View.VISIBLE);
        music_ll.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view_2.setVisibility(View.VISIBLE);
        view_3.setVisibility(View.GONE);
        dumbell_tabs.setVisibility(View.VISIBLE);
        rl_list.setVisibility(View.VISIBLE);
        view_sug.setVisibility(View.VISIBLE);
        view_ad.setVisibility(View.GONE);
        suggested_list.setVisibility(View.VISIBLE);
        advanced_list.setVisibility(View.GONE);
        circlut_top_icon.setColorFilter(getColor(R.color.primaryPink));
        dumbell_top_icon.setColorFilter(getColor(R.color.primaryPink));
        music_top_icon.setColorFilter(getColor(R.color.primaryPink));

    }

    /**
     * Opening the music tab fetches the list again on every visit.
     */
    @OnClick(R.id.music_icon_ll)
    void onMusicClick(View v) {
        circuit_ll.setVisibility(View.GONE);
        dumbells_ll.setVisibility(View.GONE);
        music_ll.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        view_3.setVisibility(View.VISIBLE);
        dumbell_tabs.setVisibility(View.GONE);
        rl_list.setVisibility(View.GONE);
        circlut_top_icon.setColorFilter(getColor(R.color.primaryPink));
        dumbell_top_icon.setColorFilter(getColor(R.color.primaryPink));
        music_top_icon.setColorFilter(getColor(R.color.primaryPink));

        getMusic();

    }

    /**
     * The two sub-tab handlers mirror each other, each showing one list with its underline.
     */
    @OnClick(R.id.suggested_ll)
    void onsuggestedClick(View v) {
        view_sug.setVisibility(View.VISIBLE);
        view_ad.setVisibility(View.GONE);
        suggested_list.setVisibility(View.VISIBLE);
        advanced_list.setVisibility(View.GONE);

    }

    @OnClick(R.id.advanced_ll)
    void onadvancedClick(View v) {
        view_ad.setVisibility(View.VISIBLE);
        view_sug.setVisibility(View.GONE);
        suggested_list.setVisibility(View.GONE);
        advanced_list.setVisibility(View.VISIBLE);

    }

    /**
     * A visible star means the workout is not a favourite. Tapping swaps the icons and saves
     * favourite=true locally; only after that save succeeds is the profile posted. For a sample
     * workout only the icons change.
     */
    @OnClick(R.id.img_star)
    void onStar(View v) {
        img_star.setVisibility(View.GONE);
        img_unstar.setVisibility(View.VISIBLE);
        if (!isSampleWorkout) {
            Utility.favouriteWorkoutData(selectedWorkout, null, false, true, new RealmCallBack() {
                @Override
                public void onSuccess() {
                    saveFavData();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Reverses onStar by saving favourite=false. It has no sample-workout check, and it only posts
     * the profile if the local save succeeds.
     */
    @OnClick(R.id.img_unstar)
    void onUnstar(View v) {
        img_star.setVisibility(View.VISIBLE);
        img_unstar.setVisibility(View.GONE);
        Utility.favouriteWorkoutData(selectedWorkout, null, false, false, new RealmCallBack() {
            @Override
            public void onSuccess() {
                saveFavData();

            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Finds the completed-workout row whose _id matches the selected workout and shows the unstar
     * icon if that row is flagged favourite; with no row, the layout's default icons stay.
     */
    private void setSaveFav() {

        Realm realm = Realm.getDefaultInstance();
        try {
            WorkoutCompletedData workoutCompletedData = realm
                    .where(WorkoutCompletedData.class).findAll().where()
                    .equalTo("_id", selectedWorkout.get_id()).findFirst();
            if (workoutCompletedData != null && workoutCompletedData.isFavourtie()) {
                img_star.setVisibility(View.GONE);
                img_unstar.setVisibility(View.VISIBLE);
            }
        } finally {
            // The finally block closes the Realm even if the query throws; the row is not used
            // after closing.
            realm.close();
        }


    }

    private void saveFavData() {
        // Posts the body from saveUserRequest with request mode 2 and no progress dialog; the
        // reply reaches onResult under SAVE_FAV.
        callVolleyWebservice(SAVE_FAV, "http://203.0.113.10:3000/api/user/profile", saveUserRequest(), 2, false);
    }

    @Override
    public void onResult(String result, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + result);
        try {
            if (serviceID == SAVE_FAV) {
                JSONObject jsonObjMain = new JSONObject(result);
                // Proceeds only when "success" is true and "user" is a non-empty string; otherwise
                // the stored user is left as is.
                if (jsonObjMain.has("success") && jsonObjMain.getBoolean("success")) {
                    if (jsonObjMain.has("user")) {
                        String userStr = jsonObjMain.getString("user");
                        if (!TextUtils.isEmpty(userStr)) {
                            JSONObject jsonObjUser = jsonObjMain.getJSONObject("user");
                            User user = new Gson().fromJson(userStr, User.class);
                            String savedData = "";
                            String savedFavourites = "";
                            // getJSONObject("profile") throws when profile is missing, which sends
                            // control to the catch and saves nothing. The keys carry the active
                            // plan suffix, the same one saveUserRequest writes.
                            if (jsonObjUser.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(OverviewActivity.this))) {
                                savedData = jsonObjUser.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(OverviewActivity.this));
                            }
                            if (jsonObjUser.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(OverviewActivity.this))) {
                                savedFavourites = jsonObjUser.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(OverviewActivity.this));
                            }
                            // Empty server values leave the fields Gson already parsed into the
                            // User untouched.
                            if (!TextUtils.isEmpty(savedData)) {
                                user.getProfile().setSavedData(savedData);
                            }
                            if (!TextUtils.isEmpty(savedFavourites)) {
                                user.getProfile().setSavedFavorites(savedFavourites);
                            }
                            // The updated user is written in three places: the "user_data"
                            // preference, the singleton and Utility.updateUserData.
                            PreferenceConnector.writeString("user_data", new Gson().toJson(user), OverviewActivity.this);
                            BodyByAnita.getInstance().setUser(user);
                            Utility.updateUserData(user, this);

                            // The favourite count is the JSON array length, or 0 when empty:
                            // "[0,3]" reports "2".
                            AppMethods.favouriteWorkout("Overview", String.valueOf(TextUtils.isEmpty(savedFavourites) ? 0 : new JSONArray(savedFavourites).length()), PreferenceConnector.readString("selecte_plan", "", OverviewActivity.this), selectedWorkout.getLabel());

                        }
                    }
                }

            } else if (serviceID == MUSIC) {

                // When parsing yields null or success is false, the list shown keeps its previous
                // rows.
                musicModelClass = new Gson().fromJson(result, MusicModelClass.class);
                if (musicModelClass != null) {
                    if (musicModelClass.getSuccess()) {
                        AppLogger.Logger.verbose(TAG, "music:" + musicModelClass.getMusicextras());
                        mMusicextraArrayList.clear();
                        mMusicextraArrayList.addAll(musicModelClass.getMusicextras());
                        musicAdapter.notifyDataSetChanged();
                    }

                }

            }
        } catch (
                Exception ex)

        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the profile update request holding the favourite workouts of the active plan.
     */
    private JSONObject saveUserRequest() {
        Utility.getCompletedWorkouts();
        Realm realm = Realm.getDefaultInstance();
        // Reads every completed-workout row in Realm and appends the loop index of each row
        // flagged favourite: if rows 0 and 3 are flagged, the array is [0,3].
        RealmResults<WorkoutCompletedData> completedWorkouts = realm.where(WorkoutCompletedData.class).findAll();
        Log.e(TAG, WorkoutCompleted.class.toString());
        JSONArray favourites = new JSONArray();
        JSONObject jObject = null;
        try {
            jObject = new JSONObject();
            JSONObject profile = new JSONObject();
            for (int i = 0; i < completedWorkouts.size(); i++) {
                if (completedWorkouts.get(i).isFavourtie()) {
                    favourites.put(i);
                }
            }
            // Stored as the array's string form under the plan-suffixed key that onResult reads
            // back.
            profile.put("savedFavorites_" + Utility.getActivePlanKey(this), favourites.toString());
            profile.accumulate("active_plan_key", Utility.getActivePlanKey(this));
            profile.accumulate("app_version", "2.1.4");
            // The token comes from the "token" preference; accumulate on a fresh key acts like
            // put.
            jObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            jObject.put("profile", profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException occurs, the object is returned with whatever fields were added before
        // it.
        realm.close();
        return jObject;
    }

    @Override
    public void onError(String msg, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + msg);

    }

    @Override
    public void onException(String msg, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + msg);

    }

    /**
     * Thin wrapper over the Volley handler; the modes used here are 2 for the profile save and 3
     * for the music fetch, which sends a null body.
     */
    public void callVolleyWebservice(int serviceId, String serviceUrl, JSONObject jObject, int requestMode,
                                     boolean showProgress) {
        mVolleyServiceHandler.jsonObjectResponse(serviceUrl, jObject, requestMode, serviceId, showProgress);
    }

    public void getMusic() {

        // When offline, only a snackbar appears; no request is made and the current music rows
        // stay.
        if (mConnectionCheck.isNetworkConnected()) {

            // The trainer token is read from preferences and appended as a query parameter.
            String MUSIC_URL = "http://203.0.113.10:3000/api/trainer/musicextras?token=" + PreferenceConnector.readString("trainer_token", "", OverviewActivity.this) + "&trainer_id=YOUR_TRAINER_ID";
            callVolleyWebservice(MUSIC, MUSIC_URL, null, 3, true);

        } else {
            Utility.showSnackbarfragment(OverviewActivity.this, findViewById(R.id.activity_overview), getResources().getString(R.string.noInternet));
        }

    }


    /**
     * A new pager adapter is built from the circuits on each call; page changes then reach
     * onPageSelected through this activity.
     */
    private void setUpData(ArrayList<WorkoutDays.Workout.Children> children) {
        CircuitPageAdapter mCircuitPageAdapter =
                new CircuitPageAdapter(this, children);
        circuitPager.setAdapter(mCircuitPageAdapter);
        circuitPager.setCurrentItem(0);

        circuitPager.addOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Walks circuit, then exercise, then main equipment, collecting labels in a HashSet so repeats
     * count once: "Mat", "Band", "Mat" give two rows. HashSet has no order, so the rows need not
     * follow the workout's order.
     */
    private void setSuggestedList() {

        Set<String> uniqueEquipmentList = new HashSet<>();

        for (int i = 0; i < AllCircuits.size(); i++) {
            ArrayList<WorkoutDays.Workout.Children.WorkoutChild> AllWorkout = AllCircuits.get(i).getChildren();
            for (int j = 0; j < AllWorkout.size(); j++) {
                ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mSuggestedEquipments = AllWorkout.get(j).getMain_equipments();
                for (int k = 0; k < mSuggestedEquipments.size(); k++) {
                    uniqueEquipmentList.add(mSuggestedEquipments.get(k).getLabel());


                }
            }
        }


        ArrayList<String> list = new ArrayList<>();
        list.addAll(uniqueEquipmentList);

        // Set up the RecyclerView
        EquipementRecyclerAdapter adapter = new EquipementRecyclerAdapter(this, list);
        LinearLayoutManager ll = new LinearLayoutManager(OverviewActivity.this);
        suggested_list.setLayoutManager(ll);
        suggested_list.setItemAnimator(new DefaultItemAnimator());

        suggested_list.setAdapter(adapter);


    }

    /**
     * Links the gallery strip and the pager both ways. A gallery selection moves the pager without
     * animation and highlights its text, and the final setSelection(0, true) brings the first
     * circuit forward.
     */
    private void setUpCircuitBarData() {
        AppLogger.Logger.verbose(TAG, "curc:" + AllCircuits);
        mCircuitGalleryAdapter = new CircuitGalleryAdapter(this, AllCircuits);
        circuitGallery.setAdapter(mCircuitGalleryAdapter);
        circuitGallery.getClipBounds();
        circuitGallery.setSelection(1);
        circuitGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                circuitPager.setCurrentItem(i, false);
                changeCircuitTxtColor(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
        if (circuitGallery != null) {
            circuitGallery.setSelection(0, true);
        }

    }

    @Override
    public void onPageSelected(int i) {
        circuitGallery.setSelection(i, true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onmusic(int pos, String url) {
        Utility.openBeatsWebView(this, 10, url);
    }

    private void changeCircuitTxtColor(int selectedIndex) {
        // Needs setUpCircuitBarData to have run; until then the gallery adapter field is null.
        mCircuitGalleryAdapter.setTextColor(selectedIndex);
    }

    public void setMusicAdapter() {
        // Rebuilds the music adapter exactly as setUpMusicRecycleView does, over the same backing
        // list.
        musicAdapter = new MusicAdapter(this, mMusicextraArrayList, this);
        recycler_music.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler_music.setAdapter(musicAdapter);
    }

    private void setAdvancedList() {

    }
}
