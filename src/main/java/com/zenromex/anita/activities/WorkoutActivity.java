/*
 * Runs one workout on screen. It takes the selected workout from the application singleton and
 * walks its circuits one at a time. For each circuit it either hands off to a cardio screen or
 * builds one swipeable video page per exercise. selectedWorkoutMoveMevementManager and
 * repeatManager decide which circuit and which set comes next, selectedCircuitsTrackManger loads
 * that circuit, and createVideoHolders plus the pager listener drive the pages. Timed exercises
 * share one countdown held by CountDownTimerHelper, started from video info callbacks and stopped
 * on page change, pause or navigation. Rest, cardio and circuit-complete screens are opened for a
 * result, and onActivityResult feeds their movement back into the circuit manager, while static
 * lists and maps keep the per-page video state.
 */
package com.zenromex.anita.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.MyPagerAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.BottomViewHandler;
import com.zenromex.anita.apphelper.CountDownTimerHelper;
import com.zenromex.anita.apphelper.MutedVideoView;
import com.zenromex.anita.apphelper.OnSwipeTouchListener;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.customviews.CustomViewPager;
import com.zenromex.anita.customviews.NewRestCircularprogress;
import com.zenromex.anita.dialog.BackPressDialog1;
import com.zenromex.anita.dialog.BackPressDialogInteractor;
import com.zenromex.anita.dialog.QuitWorkoutDialog;
import com.zenromex.anita.events.StartFlowEvent;
import com.zenromex.anita.interactor.RealmCallBack;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.VideoHelperBean;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutActivity extends BaseActivity implements CacheListener, ServiceResponseCallback {
    public static final String TAG = "WorkoutActivity";
    public static final String WORKOUT_COACHMARK_KEY = "workout_coachmark_ey";
    private static final int SAVE_FAV = 1425;
    /**
     * Maps a page index to the playback position in milliseconds saved when that page was left or
     * the activity paused; onPageSelected and onResume seek back to it. It is static, so it is
     * shared by every instance of this activity, and resetVideosList replaces it each time a
     * circuit's pages are built.
     */
    static Map<Integer, Integer> mCurrentPositions;
    /**
     * Maps a page index to whether its video should resume when shown again. createVideoHolders
     * seeds every page with true, and leaving the page or pausing the activity overwrites it with
     * the video's actual playing state at that moment.
     */
    static Map<Integer, Boolean> mIsPlaying;
    /**
     * Video views of the current circuit in page order, so index i here is pager page i and
     * exercise i of videoExerciseList. The lifecycle methods and the page listener read the entry
     * at selectedExercisePosition.
     */
    static List<MutedVideoView> mVideoViewList;
    static List<MediaPlayer> mediaPlayerList;
    /**
     * Zero-based index into circuitList of the circuit on screen. Being static, it keeps its value
     * after the activity finishes, which is why openCompletedActivity, the end-workout path of the
     * back dialog and refreshExercise set it back to 0.
     */
    private static int selectedCircuitPosition;
    @BindView(R.id.topbarLayout)
    LinearLayout topbarLayout;
    @BindView(R.id.video_pager)
    protected CustomViewPager videoPager;
    @BindView(R.id.bottomView)
    protected ScrollView bottomView;
    @BindView(R.id.bottomIcon)
    protected ImageView bottomIcon;
    @BindView(R.id.headerText_ex_name)
    protected TextView headerTextExName;
    @BindView(R.id.tipsText)
    protected TextView tipsText;
    @BindView(R.id.btn_overview)
    protected ImageView btn_overview;
    @BindView(R.id.activity_start_workout)
    protected LinearLayout activityStartWorkout;
    @BindView(R.id.nonfav_button)
    protected ImageView nonfav_button;
    @BindView(R.id.fav_button)
    protected ImageView fav_button;
    long millisUntilFinishedcheck;
    RelativeLayout.LayoutParams container_rl;
    /**
     * Holder of the last page built by createVideoHolders, not necessarily the visible page.
     * exerciseManager resets its progress ring and its layout orientation when the user moves
     * between exercises.
     */
    VideoViewHolder holder;
    /**
     * startTime is taken in onCreate. The end-workout path of the back dialog subtracts it from
     * endTime to report the session length in whole seconds.
     */
    long startTime, endTime, totalDifference, seconds;
    /**
     * Movement codes passed through exerciseManager, selectedWorkoutMoveMevementManager and
     * repeatManager. They are also read back from the rest and circuit-complete screens as the
     * integer extra named movement.
     */
    private final int initMovement = 0;
    private final int backWordMovement = 1;
    private final int nextMovement = 2;
    private final int finishMovement = 3;
    private final int repeatMovement = 4;
    /**
     * Request codes for startActivityForResult: the rest and cardio screens return under
     * CIRCUIT_REST, and the circuit-completed screen returns under CIRCUIT_Complete.
     */
    private final int CIRCUIT_REST = 11;
    private final int CIRCUIT_Complete = 12;
    private PreferencesUtil mPreferencesUtil;
    private boolean isPreviousCiruit = false;
    private VolleyServiceHandler mVolleyServiceHandler;
    private String NextCircuitNAme = "", CIRCUITNAME = "";
    /**
     * Number of countdown ticks since exerciseManager last reset it. It is written straight into
     * the timer ring, whose maximum is the exercise length in seconds, so 30 ticks fill a
     * 30-second ring.
     */
    public int timeCounter = 0;
    private boolean isSkiped = false;
    /**
     * Set bookkeeping for the current circuit. The total comes from the circuit's sets field and
     * is at least 1, and the counter runs from 1 up to that total. Example: a circuit with sets
     * "3" shows 1/3, 2/3 and 3/3 before moving on.
     */
    private int selectedCircuitTotalSets = 1, selectedCircuitCounterSets = 1;
    private int selectedExercisePosition = 0;
    private int selectedExerciseLastPosition = 0;
    private Boolean isOrientationPortrait = false;
    private String currentVideoExercisePath = "";
    private ArrayList<WorkoutDays.Workout.Children> circuitList = new ArrayList<>();
    private ArrayList<WorkoutDays.Workout.Children.WorkoutChild> workoutsList = new ArrayList<>();
    private ArrayList<WorkoutDays.Workout.Children.WorkoutChild> videoExerciseList = new ArrayList<>();
    private ArrayList<ViewGroup> mViewList = new ArrayList<>();
    private ArrayList<VideoHelperBean> mVideoHelperBeanList = new ArrayList<>();
    private WorkoutDays selectedWorkout;
    private MyPagerAdapter mVideoAdapter;
    /**
     * Milliseconds left on the current exercise's countdown. It is set from the exercise length
     * when pages are built or refreshed and updated on every tick, so onResume and the video info
     * callbacks can restart the timer where it stopped.
     */
    private long remainingTime = 0;
    private int progressCounter = 0;
    private BottomViewHandler bottomViewHandler;
    private CountDownTimerHelper timerHelper;

    private boolean isSampleWorkout = false;
    private boolean isExerciseLibWorkout = false;

    /**
     * Most recently created countdown. The overview button cancels it through this field; all
     * other starting and stopping goes through timerHelper.
     */
    CountDownTimer countDownTimer;
    int circuit_Position = 0;
    EventBus bus = EventBus.getDefault();
    private int exercisePosition;
    /**
     * Milliseconds left as of the last tick. It is cleared to 0 on every page change so that a new
     * page does not resume the previous page's countdown. The play and pause handlers restart the
     * timer from this value.
     */
    private long timeleft = 0;
    /**
     * Length in milliseconds of a timed exercise as computed by createVideoHolders and
     * refreshTimer, despite the name. createVideoHolders sets it to 0 in the minutes-only timer
     * branch.
     */
    private long longTimeINSec;
    /**
     * Set by the overview button when it pauses a playing video. onResume then restarts playback
     * and the timer even though onPause, seeing the video already paused, recorded it as not
     * playing in mIsPlaying.
     */
    private boolean isVideoPause;
    private VideoViewHolder mTimerVideoVHolder = null;

    /**
     * Binds the views of one inflated exercise page with ButterKnife. There is one instance per
     * page, kept in the matching VideoHelperBean so that listeners and the timer can reach that
     * page's controls.
     */
    public class VideoViewHolder {
        @BindView(R.id.splash_video_view_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.text_tip)
        TextView text_tip;
        @BindView(R.id.video_view_circuit)
        MutedVideoView videoExercise;
        @BindView(R.id.textView_ex_label_up_next)
        TextView textView_ex_label_up_next;
        @BindView(R.id.progress_bar_region)
        RelativeLayout progressBarRegion;
        @BindView(R.id.loading)
        TextView loading;
        @BindView(R.id.progress_bar)
        ProgressBar videoLoading;
        @BindView(R.id.pause_time_icon)
        ImageView pauseIcon;
        @BindView(R.id.play_time_icon)
        ImageView playIcon;
        @BindView(R.id.vv_play_icon)
        ImageView vv_play_icon;
        @BindView(R.id.timer_layout)
        LinearLayout rl_time_ll;
        @BindView(R.id.forward_icon)
        TextView forwardIcon;
        @BindView(R.id.backward_icon)
        ImageView backwardIcon;
        @BindView(R.id.tv_timer_reps)
        TextView tvTimerReps;
        @BindView(R.id.tv_timer_ex)
        TextView tvTimer;
        @BindView(R.id.tv_exercise_sets)
        TextView tvSets;
        @BindView(R.id.selfTimer_progress)
        NewRestCircularprogress selfTimer_progress;
        @BindView(R.id.setsProgress)
        NewRestCircularprogress circularProgressBar;
        @BindView(R.id.reps_progress)
        NewRestCircularprogress reps_progresss;
        @BindView(R.id.sets)
        TextView sets;
        @BindView(R.id.reps_text)
        TextView reps_text;
        @BindView(R.id.fullscreen_mode_btn)
        ImageView fullscreen_mode_btn;
        @BindView(R.id.circle_rl)
        RelativeLayout circle_rl;
        @BindView(R.id.video_area)
        RelativeLayout video_container;
        @BindView(R.id.repsLayout)
        LinearLayout repsLayout;
        @BindView(R.id.tip_container)
        LinearLayout tip_container;
        @BindView(R.id.bottom_layout_ll)
        LinearLayout bottom_layout_ll;

        VideoViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_workout_acitity);
        ButterKnife.bind(this);
        // Registering with the event bus lets onFinishCoaches receive StartFlowEvent; onDestroy
        // unregisters it.
        bus.register(this);
        startTime = System.currentTimeMillis();
        mPreferencesUtil = BodyByAnita.getInstance().getPreferencesUtil();
        init();
        // This check runs after init because init reads the sample_workout extra into
        // isSampleWorkout. For non-sample workouts the ExerciseScreen preference is written true
        // the first time and left alone afterwards.
        if (!isSampleWorkout) {
            if (!PreferenceConnector.readBoolean("ExerciseScreen", false, this)) {
                PreferenceConnector.writeBoolean("ExerciseScreen", true, this);
            }
        }
    }

    private void showCoachMark() {
    }

    /**
     * Called on the main thread when a StartFlowEvent is posted. It runs the whole init sequence
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent event) {
        startFlowAfterCoachMark();
    }

    public void startFlowAfterCoachMark() {
        init();
    }


    /**
     * Sets up the session in a fixed order: the window flag and web service handler, the workout
     * from the application singleton, the bottom sheet and timer helpers, validation, the intent
     * flags, and then the first circuit through selectedWorkoutManager. If validation fails it
     * returns early with a snackbar, leaving circuitList empty and the pager without an adapter.
     * The page listener is attached last, after the first circuit's pages exist.
     */
    private void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This activity is the ServiceResponseCallback, so onResult, onError and onException
        // receive the responses of requests made through this handler.
        mVolleyServiceHandler = new VolleyServiceHandler(this);

        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();

        //Handling bottomsheet view here
        bottomViewHandler = new BottomViewHandler(bottomIcon, bottomView);

        //Timer helper object to manage timer
        timerHelper = new CountDownTimerHelper();

        //checks if selected workout is valid
        if (isSelectedWorkoutEmpty(selectedWorkout))
            return;



        // Intent extras choose the mode. sample_workout and exercise_workout change what is saved
        // and which buttons apply, and exercise_workout_position is passed on to the
        // circuit-completed screen.
        if (getIntent() != null) {
            //Flag to check if the workout is coming from Sample workout
            isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);
            isExerciseLibWorkout = getIntent().getBooleanExtra("exercise_workout", false);
            exercisePosition = getIntent().getIntExtra("exercise_workout_position", 0);

        }
        //setting up workout to local list
        selectedWorkoutManager(selectedWorkout);
        // Exercise-library workouts have no favourite state, so both heart buttons are hidden.
        // Other workouts show the favourite state saved in the database.
        if (!isExerciseLibWorkout) {
            setSaveFav();
        } else {
            nonfav_button.setVisibility(View.GONE);
            fav_button.setVisibility(View.GONE);
        }

        setupVideoPagerListener();
    }

    /**
     * This method to check if selected workout is valid
     */
    private boolean isSelectedWorkoutEmpty(WorkoutDays selectedWorkout) {
        // Each level of the workout tree is checked in turn. The first missing level shows its own
        // snackbar message and returns true; for example, a workout whose getWorkout() is null
        // reports "No workout details found!".
        if (selectedWorkout == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No data found!");
            return true;
        } else if (selectedWorkout.getWorkout() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No workout details found!");
            return true;
        } else if (selectedWorkout.getWorkout().getChildren() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No circuit details found!");
            return true;
        } else
            return false;
    }

    private void setSaveFav() {
        // Looks up the completion record whose _id matches the selected workout and, if it is
        // marked favourite, swaps the outline button for the filled one. The flag is read before
        // the Realm instance is closed, because objects from a closed Realm can no longer be read.
        // Without a record, the buttons keep their layout state.
        Realm defaultInstance = Realm.getDefaultInstance();
        RealmResults<WorkoutCompletedData> workoutCompletedDataRealmResults = defaultInstance.where(WorkoutCompletedData.class).findAll();
        WorkoutCompletedData completedData = workoutCompletedDataRealmResults.where().equalTo("_id", selectedWorkout.get_id()).findFirst();
        if (completedData != null) {
            if (completedData.isFavourtie()) {
                nonfav_button.setVisibility(View.GONE);
                fav_button.setVisibility(View.VISIBLE);
            }
        }
        defaultInstance.close();


    }

    /**
     * Copies the workout's circuits into circuitList and starts the movement state machine with
     * initMovement, which loads the circuit at selectedCircuitPosition.
     */
    private void selectedWorkoutManager(WorkoutDays selectedWorkout) {
        //integrating added circuit list to an Array List

        circuitList.addAll(selectedWorkout.getWorkout().getChildren());

        AppLogger.Logger.verbose(TAG, "next:" + circuitList.size());

        selectedWorkoutMoveMevementManager(initMovement);

    }

    //Movement Manager for Selected Workout
    private void selectedWorkoutMoveMevementManager(int currentMovement) {
        // Set accounting for every movement except the first load. When all sets are done,
        // repeatManager reads the next circuit's set count and resets the counter. When sets
        // remain, a forward movement counts one more set and is turned into repeatMovement, so the
        // switch below reloads the same circuit. Example: sets "3" with counter 2 and nextMovement
        // gives counter 3 and a repeat of this circuit.
        if (currentMovement != initMovement) {
            if (selectedCircuitTotalSets > 1) {
                if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                    circuit_Position++;
                    repeatManager(currentMovement);
                } else {
                    // Backward and repeat movements leave the counter alone here; for a backward
                    // step within the circuit's sets, exerciseManager has already lowered it.
                    if (currentMovement != backWordMovement && currentMovement != repeatMovement) {
                        selectedCircuitCounterSets++;
                        currentMovement = repeatMovement;
                    }
                }
            } else {
                // Single-set circuits go straight to repeatManager. It reads the set count of the
                // neighbouring circuit in the direction of travel and resets the counter to 1.
                repeatManager(currentMovement);
            }
        }
        // After the set accounting, currentMovement decides which circuit index to load.
        // finishMovement and unknown codes load nothing; that includes the default 6 used when a
        // result has no movement extra.
        switch (currentMovement) {
            case initMovement:
                repeatManager(currentMovement);
                selectedCircuitsTrackManger(selectedCircuitPosition);
                break;
            case nextMovement:
                // Advances only while another circuit exists; from the last index the workout is
                // complete. Example: with 4 circuits, index 3 opens the completed screen instead
                // of moving to 4.
                if (selectedCircuitPosition < circuitList.size() - 1) {
                    selectedCircuitPosition++;
                    selectedCircuitsTrackManger(selectedCircuitPosition);

                } else {
                    openCompletedActivity();
                }
                break;

            case backWordMovement:
                if (selectedCircuitPosition > 0) {
                    selectedCircuitPosition--;
                    // Steps to the previous circuit, reads its set count, loads it and then jumps
                    // the pager to its last page with the counter on the final set. Going back
                    // from a circuit's first exercise therefore lands on the end of the previous
                    // circuit. At index 0 the activity finishes instead.
                    repeatManager(repeatMovement);
                    selectedCircuitsTrackManger(selectedCircuitPosition);
                    shiftToLast();
                } else {
                    finish();
                }
                break;
            case repeatMovement:
                selectedCircuitsTrackManger(selectedCircuitPosition);
                break;
            case finishMovement:
                break;
            default:
                break;

        }
    }


    /**
     * Shows the last exercise page of the just-loaded circuit and marks its final set as current.
     * Any exception while doing so ends the activity.
     */
    private void shiftToLast() {
        try {
            if (mVideoViewList.size() > 0) {
                videoPager.setCurrentItem(mVideoViewList.size() - 1);
                selectedCircuitCounterSets = selectedCircuitTotalSets;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    //Track manager for repeating Circuit
    private void repeatManager(int currentMovement) {
        // Works on a local copy of the circuit index, so it can read the set count of the
        // neighbouring circuit without moving the static index, apart from the past-the-end step
        // below.
        int totalcircuit = WorkoutActivity.selectedCircuitPosition;
        if (circuitList.size() > totalcircuit) {
            switch (currentMovement) {
                case nextMovement:
                    if (totalcircuit < circuitList.size() - 1) {
                        totalcircuit++;
                    } else {
                        // past the last circuit: the caller's next step opens the completed screen (once)
                        WorkoutActivity.selectedCircuitPosition++;
                    }
                    break;
                case backWordMovement:
                    if (totalcircuit > 0) {
                        totalcircuit--;
                    }
                    break;
                default:
                    break;

            }
            // A missing sets value counts as one set, and values that are empty, below 2 or not
            // numbers also give 1. Examples: "4" gives 4, "0" gives 1, and "x" throws inside
            // parseInt and gives 1.
            String selectTotalSets = "";
            if (circuitList.get(totalcircuit).getSets() != null) {
                selectTotalSets = circuitList.get(totalcircuit).getSets();
            } else {
                selectTotalSets = "1";
            }
            // Each call restarts the set counter at 1 for the circuit whose set count was just
            // read.
            selectedCircuitCounterSets = 1;
            if (!TextUtils.isEmpty(selectTotalSets)) {
                try {
                    selectedCircuitTotalSets = Integer.parseInt(selectTotalSets) > 1 ? Integer.parseInt(selectTotalSets) : 1;

                } catch (Exception e) {
                    e.printStackTrace();
                    selectedCircuitTotalSets = 1;
                }
            } else {
                selectedCircuitTotalSets = 1;
            }

        } else {
            // An index at or beyond the end of circuitList means there is no circuit left to read,
            // so the completed screen opens.
            openCompletedActivity();
        }
    }

    //integrating pointed circuit of selected workout
    private void selectedCircuitsTrackManger(int selectedCircuitPosition) {
        AppLogger.Logger.verbose(TAG, "selectedCircuitPosition" + selectedCircuitPosition);
        // Both lists are cleared before refilling, so only the exercises of the circuit at the
        // given index remain. selectWorkoutTrackManager then chooses between cardio and video
        // pages.
        workoutsList.clear();
        videoExerciseList.clear();
        workoutsList.addAll(circuitList.get(selectedCircuitPosition).getChildren());
        AppLogger.Logger.verbose(TAG, "repeat:" + circuitList.get(selectedCircuitPosition).getChildren());
        selectWorkoutTrackManager();

    }

    //filtering seleceted cirtuit data video and cardio
    private void selectWorkoutTrackManager() {
        // Video exercises are collected in their original order into videoExerciseList. An
        // exercise without a video counts as cardio when its label contains "cardio" in any letter
        // case.
        boolean isVideo = false;
        boolean isCardio = false;
        for (WorkoutDays.Workout.Children.WorkoutChild currentWorkout : workoutsList) {
            if (!TextUtils.isEmpty(currentWorkout.getVideo())) {
                videoExerciseList.add(currentWorkout);
                isVideo = true;
            } else if (!TextUtils.isEmpty(currentWorkout.getLabel()) && currentWorkout.getLabel().toLowerCase().contains("Cardio".toLowerCase())) {
                isCardio = true;
            }
        }

        // Cardio takes precedence: a circuit with any cardio exercise goes to the cardio screen
        // even if it also has videos. A circuit with neither leaves the pager as it is.
        if (isCardio) {
            openCardioActivity();
        } else if (isVideo) {
            videoAdapterImplementation();
        }
    }

    //calling cardio activity if the circuit have a cardio data
    private void openCardioActivity() {
        AppLogger.Logger.verbose(TAG, "show value:" + selectedWorkout.getWorkout().getChildren());
        // Sends the cardio screen everything it shows: the first exercise's minutes, the circuit
        // index and the one-based exercise position, the next circuit's label (or "complete" for
        // the last circuit), and the first exercise's tip. The result comes back under
        // CIRCUIT_REST and is handled in onActivityResult.
        Intent cardioIntent = new Intent(WorkoutActivity.this, CardioActivity.class);
        cardioIntent.putExtra("time", selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getChildren().get(0).getTime_in_minutes());
        cardioIntent.putExtra("exname", "");
        cardioIntent.putExtra("selectedCircuitPosition", selectedCircuitPosition);
        cardioIntent.putExtra("selectedExercisePosition", selectedExercisePosition + 1);
        AppLogger.Logger.verbose(TAG, "postion:" + selectedWorkout.getWorkout().getChildren().size());
        AppLogger.Logger.verbose(TAG, "postion:" + (selectedCircuitPosition + 1));
        // With circuits [A, B] and the index on A, the next name is B's label. On B there is no
        // index + 1, so "complete" is sent.
        if (selectedWorkout.getWorkout().getChildren() != null && selectedWorkout.getWorkout().getChildren().size() > selectedCircuitPosition + 1) {
            NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel();
        } else {
            NextCircuitNAme = "complete";
        }
        cardioIntent.putExtra("nextCircuit", NextCircuitNAme);
        cardioIntent.putExtra("circuitName", selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel());
        if (selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getChildren() != null) {
            cardioIntent.putExtra("cardio_desc", selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getChildren().get(0).getTip());
        } else {
            cardioIntent.putExtra("cardio_desc", "");
        }
        startActivityForResult(cardioIntent, CIRCUIT_REST);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    //View pager Adapter implemenation
    public void videoAdapterImplementation() {
        // Replaces the static page lists and maps with new empty ones before building, so page
        // indexes restart at 0 for this circuit.
        resetVideosList();
        if (videoExerciseList.size() > 0) {

            createVideoHolders(videoExerciseList);

            mVideoAdapter = new MyPagerAdapter(this, mViewList);
            videoPager.setAdapter(mVideoAdapter);

            // The first page is prepared here directly: tip, timer state, video start and set
            // ring. These are the same steps onPageSelected performs when the user changes pages.
            refreshTip(0);
            refreshTimer(0);

            VideoHelperBean videoHelperBean = mVideoHelperBeanList.get(0);
            startVideo(videoHelperBean.getVideoUrl(), videoHelperBean.getHolder().videoExercise, videoHelperBean.getHolder(), videoHelperBean.isTimer(), videoHelperBean.getLongTimeINSec(), videoHelperBean.getVideoExercisePosition());
            setsCircleProgress(videoHelperBean.getHolder(), selectedCircuitCounterSets, selectedCircuitTotalSets, true);
            bottomViewHandler.clickEvents();

            // The header shows the label with " per side" appended when per_side is "1". If either
            // field is empty, the header keeps the first exercise's label set during page
            // creation.
            if (TextUtils.isEmpty(videoExerciseList.get(selectedExercisePosition).getLabel()) == false &&
                    TextUtils.isEmpty(videoExerciseList.get(selectedExercisePosition).getPer_side())==false) {
                if (videoExerciseList.get(selectedExercisePosition).getPer_side().equalsIgnoreCase("1")) {
                    headerTextExName.setText(videoExerciseList.get(selectedExercisePosition).getLabel() + " per side");
                } else {
                    headerTextExName.setText(videoExerciseList.get(selectedExercisePosition).getLabel());
                }
            }


            // Starts page 0 and records it as playing, so that leaving it saves the right state.
            if (mVideoViewList != null && mVideoViewList.size() > 0) {
                if (mVideoViewList.size() > selectedExercisePosition && mVideoViewList.get(0) != null) {
                    mVideoViewList.get(0).start();
                    mIsPlaying.put(0, true);
                }
            }
        } else {
            Log.e(TAG, "videoAdapterImplementation: ");
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No data found!");
        }
    }

    /**
     * Progress values are scaled by 1000; for example, set 2 of 3 gives progress 2000 against a
     * maximum of 3000. When the counter exceeds the total, only the maximum is updated.
     */
    private void setsCircleProgress(VideoViewHolder holder, int currentProgress, int max, boolean isAnimated) {
        // set given set progress
        holder.circularProgressBar.setMax(max * 1000);
        if (currentProgress <= max) {
            if (isAnimated)
                holder.circularProgressBar.setProgressWithAnimation(currentProgress * 1000);
            else
                holder.circularProgressBar.setProgress(currentProgress * 1000);
            holder.circularProgressBar.setColor(getResources().getColor(R.color.primaryPink));
        }
    }


    /**
     * Builds one page per video exercise, in order. For each it decides whether the page shows a
     * repetition count or a countdown, fills in the set counter and the up-next line, and
     * registers the page in every per-page list and map at the same index. The shared fields
     * holder, holderr, remainingTime and longTimeINSec end up holding the values of the last page,
     * or the last timed page, built.
     */
    private void createVideoHolders(ArrayList<WorkoutDays.Workout.Children.WorkoutChild> videoExerciseList) {

        Log.i("printt__11111", "Hereeeeeeeeeeeeee1");

        for (int i = 0; i < videoExerciseList.size(); i++) {
            final ViewGroup inflatedView = (ViewGroup) View.inflate(WorkoutActivity.this, R.layout.video_viewpager_item, null);
            holder = new VideoViewHolder(inflatedView);
            String repeat;
            String repeat_range;


            // The prepared MediaPlayer goes into a one-element array because an anonymous listener
            // can only change the contents of an effectively final variable.
            final MediaPlayer[] vvMediaPlayer = new MediaPlayer[1];
            holder.videoExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    vvMediaPlayer[0] = mp;
                }
            });


            boolean isTimer = false;
            long timeLeftInS = 0;
            repeat = videoExerciseList.get(i).getRepeat();
            String time_in_min = videoExerciseList.get(i).getTime_in_minutes();
            String time = videoExerciseList.get(i).getTime();
            // Minutes are folded into the seconds field: time "30" with time_in_minutes "2"
            // becomes "150", and an empty time with "2" becomes "120". A minutes value of "0"
            // leaves time as it was.
            if (!time_in_min.isEmpty() && !time_in_min.equalsIgnoreCase("0")) {
                time = String.valueOf((TextUtils.isEmpty(time) ? 0 : Long.parseLong(time)) + TimeUnit.MINUTES.toSeconds(Long.parseLong(time_in_min)));
            }
            repeat_range = videoExerciseList.get(i).getRepeat_range();
            String repeat_range1 = videoExerciseList.get(i).getRepeat_range();
            String time_tip = videoExerciseList.get(i).getTip();
            if (!TextUtils.isEmpty(time_tip)) {
                holder.text_tip.setVisibility(View.VISIBLE);
                holder.text_tip.setText(time_tip);
            } else {
                holder.text_tip.setVisibility(View.GONE);
            }

            ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> labelsMainequp = null;
            try {
                labelsMainequp = videoExerciseList.get(i).getMain_equipments();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (labelsMainequp != null && labelsMainequp.size() > 0) {
                String[] mainequipmentNameArray = new String[labelsMainequp.size()];
                String mainequipments = "";
                for (int x = 0; x < labelsMainequp.size(); x++) {
                    mainequipmentNameArray[x] = labelsMainequp.get(x).getLabel();
                    mainequipments = mainequipments + mainequipmentNameArray[x];
                    if (labelsMainequp.size() != x + 1) {
                        mainequipments = mainequipments + " | ";
                    }
                }
            }


            ArrayList<WorkoutDays.Workout.BodyTypes> labels = null;
            try {
                labels = videoExerciseList.get(i).getBody_types();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (labels != null && labels.size() > 0) {
                String[] bodyTypesNameArray = new String[labels.size()];
                String bodytypes = "";
                for (int x = 0; x < labels.size(); x++) {
                    bodyTypesNameArray[x] = labels.get(x).getLabel();
                    bodytypes = bodytypes + bodyTypesNameArray[x];
                    if (labels.size() != x + 1) {
                        bodytypes = bodytypes + " | ";
                    }
                }
            }


            //Check Timer Or Reps Exercise
            if (!TextUtils.isEmpty(repeat) && !repeat.equalsIgnoreCase("0") && !repeat.equalsIgnoreCase("00")) {
                // Repetition mode: a non-zero repeat value wins over every other field and shows
                // the count with the reps ring instead of the countdown.
                holder.tvTimerReps.setText(repeat);
                holder.repsLayout.setVisibility(View.VISIBLE);
                holder.tvTimer.setVisibility(View.GONE);
                holder.rl_time_ll.setVisibility(View.GONE);
                holder.selfTimer_progress.setVisibility(View.GONE);
                holder.reps_progresss.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(repeat_range) && !repeat_range.equalsIgnoreCase("0")) {

                if (repeat_range.equalsIgnoreCase("0")) {
                    holder.repsLayout.setVisibility(View.GONE);
                    holder.tvTimer.setVisibility(View.VISIBLE);
                    holder.rl_time_ll.setVisibility(View.VISIBLE);
                    holder.selfTimer_progress.setVisibility(View.VISIBLE);
                    holder.selfTimer_progress.setColor(getResources().getColor(R.color.primaryPink));
                    holder.reps_progresss.setVisibility(View.GONE);
                    holder.selfTimer_progress.setMax(Integer.parseInt(time));
                    holder.selfTimer_progress.setColor(getResources().getColor(R.color.primaryPink));
                } else {
                    // Range text longer than 9 characters, such as "10-12 each side", uses the
                    // smaller text size.
                    if (repeat_range.length() > 9) {
                        holder.tvTimerReps.setTextSize(Utility.pxTosp(getResources().getDimensionPixelSize(R.dimen.textSize_l)));
                    } else {
                        holder.tvTimerReps.setTextSize(Utility.pxTosp(getResources().getDimensionPixelSize(R.dimen.textSize_xxxl)));
                    }
                    holder.tvTimerReps.setText(repeat_range);
                    holder.repsLayout.setVisibility(View.VISIBLE);
                    holder.tvTimer.setVisibility(View.GONE);
                    holder.rl_time_ll.setVisibility(View.GONE);
                    holder.selfTimer_progress.setVisibility(View.GONE);
                    holder.reps_progresss.setVisibility(View.VISIBLE);


                }
            } else if (!TextUtils.isEmpty(time) && !time.equalsIgnoreCase("0")) {
                // Countdown mode from seconds. The value is turned into milliseconds, so "150"
                // gives 150000 ms and the label "02:30", while the ring's maximum stays in seconds
                // (150) to match one tick per second.
                timeLeftInS = Integer.parseInt(time) * 1000;
                String mTimer = msTimeFormatter(timeLeftInS);
                isTimer = true;
                longTimeINSec = timeLeftInS;
                // Marks this page as the timer's owner and keeps its holder in holderr. With
                // several timed pages the last one built wins, until refreshTimer sets the
                // position for the visible page.
                timerHelper.setPosition(i);
                holderr = holder;
                holder.repsLayout.setVisibility(View.GONE);
                holder.tvTimer.setVisibility(View.VISIBLE);
                holder.rl_time_ll.setVisibility(View.VISIBLE);
                holder.selfTimer_progress.setVisibility(View.VISIBLE);
                holder.selfTimer_progress.setColor(getResources().getColor(R.color.primaryPink));
                holder.reps_progresss.setVisibility(View.GONE);
                remainingTime = timeLeftInS;


                Log.i("printt__222222", "Hereeeeeeee22222222222222");
                holder.selfTimer_progress.setMax(Integer.parseInt(time));

                holder.tvTimer.setText(mTimer);

            } else if (!TextUtils.isEmpty(time_in_min) && !time_in_min.equals("0")) {
                // Countdown mode from minutes alone: "2" gives 2 x 60 x 1000 = 120000 ms, shown as
                // "02:00".
                timeLeftInS = Integer.parseInt(time_in_min) * 60 * 1000;
                String mTimer = msTimeFormatter(timeLeftInS);
                holder.tvTimer.setText(mTimer);
                isTimer = true;
                longTimeINSec = 0;
                holderr = holder;
                timerHelper.setPosition(i);
                holder.repsLayout.setVisibility(View.GONE);
                holder.tvTimer.setVisibility(View.VISIBLE);
                holder.rl_time_ll.setVisibility(View.VISIBLE);
                holder.selfTimer_progress.setVisibility(View.VISIBLE);
                holder.selfTimer_progress.setColor(getResources().getColor(R.color.primaryPink));
                holder.reps_progresss.setVisibility(View.GONE);
                remainingTime = timeLeftInS;

                Log.i("printt__3333333333333", "Hereeeee3333333333");
                holder.selfTimer_progress.setMax(Integer.parseInt(time));

            } else {
                // With no repeat, range or time, the page falls back to the reps layout with no
                // count set.
                holder.repsLayout.setVisibility(View.VISIBLE);
                holder.tvTimer.setVisibility(View.GONE);
                holder.rl_time_ll.setVisibility(View.GONE);
                holder.selfTimer_progress.setVisibility(View.GONE);
                holder.reps_progresss.setVisibility(View.VISIBLE);
            }

            // A total of 0 or 1 is labelled "Set" and larger totals "Sets"; both show
            // counter/total, such as "2/3".
            if (selectedCircuitTotalSets == 0 || selectedCircuitTotalSets == 1) {
                holder.tvSets.setText(selectedCircuitCounterSets + "/" + selectedCircuitTotalSets);
                holder.sets.setText("Set");

            } else {
                holder.tvSets.setText(selectedCircuitCounterSets + "/" + selectedCircuitTotalSets);
                holder.sets.setText("Sets");

            }


            // Set name of exercise line
            String upNextExercise = "";
            // Every page but the last names the following exercise. On the last page the text
            // depends on sets: with sets remaining it announces rest, otherwise it shows the
            // circuit-completed string. That is replaced by the workout-completed string when the
            // circuit index is past the end of circuitList.
            if (i + 1 < videoExerciseList.size()) {
                // Show next exercise
                upNextExercise = "UP NEXT: " + videoExerciseList.get(i + 1).getLabel();
            } else {
                // Show rest or completion
                if (selectedCircuitTotalSets > 1) {
                    if (selectedCircuitCounterSets < selectedCircuitTotalSets) {
                        upNextExercise = "UP NEXT: REST";
                    } else {
                        if (selectedCircuitCounterSets >= selectedCircuitTotalSets) {
                            upNextExercise = getString(R.string.circuit_completed);
                        }
                        if (selectedCircuitPosition + 1 > circuitList.size()) {
                            upNextExercise = getString(R.string.workout_completed);
                        }
                    }
                } else {
                    if (selectedCircuitCounterSets >= selectedCircuitTotalSets) {
                        upNextExercise = getString(R.string.circuit_completed);
                    }
                    if (selectedCircuitPosition + 1 > circuitList.size()) {
                        upNextExercise = getString(R.string.workout_completed);
                    }
                }
            }


            // Pages start with the play icon showing; the video info listener flips it to pause
            // once buffering ends or rendering starts.
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.pauseIcon.setVisibility(View.GONE);

            // The bean keeps what onPageSelected needs to start this page later: its URL, holder,
            // whether it is timed, its length in milliseconds and its page index.
            VideoHelperBean videoHelperBean = new VideoHelperBean(videoExerciseList.get(i).getVideo(), holder, isTimer, timeLeftInS, i);
            mVideoHelperBeanList.add(videoHelperBean);

            // Every iteration sets the header to the first exercise's label, so after the loop it
            // names page 0 whatever the circuit size.
            String exerciseName = videoExerciseList.get(0).getLabel();
            headerTextExName.setText(exerciseName);
            holder.textView_ex_label_up_next.setText(upNextExercise);

            Log.e(TAG, "videoExerciseList size : " + videoExerciseList.size());
            // All per-page collections get their entry in the same iteration, so index i refers to
            // the same exercise in mViewList, mVideoViewList, mCurrentPositions and mIsPlaying.
            setHolderListener(holder);
            mViewList.add(inflatedView);
            mVideoViewList.add(holder.videoExercise);
            mCurrentPositions.put(i, 0);
            mIsPlaying.put(i, true);

        }
    }


    private void setupVideoPagerListener() {
        videoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each page change, in order: the previous index is remembered, the old page's
                // timer is dropped, the new page's video starts and its controls are re-wired, and
                // the header is updated. Then the old page's playing state and position are saved
                // and it is paused, the new page's saved position is restored, and timer ownership
                // is worked out again for the new index.
                selectedExerciseLastPosition = selectedExercisePosition;
                selectedExercisePosition = position;
                refreshTip(position);

                // Stop the timer of the previously selected exercise
                timeleft = 0;
                stopCountDownTimer();
                VideoHelperBean videoHelperBean = null;
                // The bean list and the pager share indexes, so the selected position picks the
                // bean built for that page.
                if (position < mVideoHelperBeanList.size() && mVideoHelperBeanList.get(position) != null) {
                    videoHelperBean = mVideoHelperBeanList.get(position);
                    startVideo(videoHelperBean.getVideoUrl(), videoHelperBean.getHolder().videoExercise, videoHelperBean.getHolder(), videoHelperBean.isTimer(), videoHelperBean.getLongTimeINSec(), videoHelperBean.getVideoExercisePosition());
                    setHolderListener(videoHelperBean.getHolder());
                    setsCircleProgress(videoHelperBean.getHolder(), selectedCircuitCounterSets, selectedCircuitTotalSets, true);
                }
                if (TextUtils.isEmpty(videoExerciseList.get(selectedExercisePosition).getLabel()) == false &&
                        TextUtils.isEmpty(videoExerciseList.get(selectedExercisePosition).getPer_side())==false) {
                    String exerciseName;
                    if (videoExerciseList.get(selectedExercisePosition).getPer_side().equalsIgnoreCase("1")) {
                        exerciseName = videoExerciseList.get(selectedExercisePosition).getLabel() + " per side";
                    } else {
                        exerciseName = videoExerciseList.get(selectedExercisePosition).getLabel();
                    }
                    Log.d("MyExcersice Name", exerciseName);
                    Log.d("MyExercise Lable", videoExerciseList.get(selectedExercisePosition).getLabel());
                    headerTextExName.setText(exerciseName);
                    Log.e(TAG, "onPageSelected " + exerciseName);
                }

                // Saves the page being left, namely whether it was playing and its current
                // position, so returning to it later can seek back and resume.
                if (mVideoViewList != null && mVideoViewList.size() > 0) {
                    if (mVideoViewList.size() > selectedExerciseLastPosition && mVideoViewList.get(selectedExerciseLastPosition) != null) {
                        if (mVideoViewList.get(selectedExerciseLastPosition).isPlaying() && mVideoViewList.size() > selectedExerciseLastPosition) {
                            mIsPlaying.put(selectedExerciseLastPosition, true);
                            mVideoViewList.get(selectedExerciseLastPosition).pause();
                        } else {
                            mIsPlaying.put(selectedExerciseLastPosition, false);
                        }
                        mCurrentPositions.put(selectedExerciseLastPosition, mVideoViewList.get(selectedExerciseLastPosition).getCurrentPosition());
                    }
                }

                // Restores the newly selected page from the saved maps. A page never left before
                // was seeded with position 0 and playing true by createVideoHolders.
                if (mVideoViewList != null && mVideoViewList.size() > 0) {
                    if ((mVideoViewList.size() != selectedCircuitPosition) && (mVideoViewList.size() != selectedExercisePosition) &&
                            mVideoViewList.size() > selectedExerciseLastPosition && mVideoViewList.get(selectedExercisePosition) != null) {
                        mVideoViewList.get(selectedExercisePosition).seekTo(mCurrentPositions.get(selectedExercisePosition));
                        if (mIsPlaying.get(selectedExercisePosition)) {
                            mVideoViewList.get(selectedExercisePosition).start();
                        }

                    }
                }
                refreshTimer(position);
                // refreshTimer has just set the timer owner; when the new page is not the timed
                // one, any countdown still running is cancelled.
                if (timerHelper.getPosition() == position) {
                    VideoViewHolder holder = null;
                    if (videoHelperBean != null) {
                        holder = videoHelperBean.getHolder();
                    }
                } else {
                    stopCountDownTimer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Works out timer ownership for a page, using the same field precedence as createVideoHolders.
     * Repeat or range pages set the helper position to -1; timed pages set it to their index and
     * load their length into remainingTime. Example: time "45" gives 45000 ms, and time_in_minutes
     * "3" alone gives 180000 ms.
     */
    private void refreshTimer(int position) {
        Log.e("printt__", "refresh_timer_globe");
        String repeat = videoExerciseList.get(position).getRepeat();
        String time = videoExerciseList.get(position).getTime();

        String repeat_range = videoExerciseList.get(position).getRepeat_range();
        String repeat_range1 = videoExerciseList.get(position).getRepeat_range();
        if (!TextUtils.isEmpty(repeat) && !repeat.equalsIgnoreCase("0")) {
            timerHelper.setPosition(-1);
        } else if (!TextUtils.isEmpty(repeat_range) && !repeat_range.equalsIgnoreCase("0")) {
            timerHelper.setPosition(-1);

        } else if (!TextUtils.isEmpty(time) && !time.equals("0")) {
            longTimeINSec = Integer.parseInt(time) * 1000;
            timerHelper.setPosition(position);
            Log.e("printt__", "refresh_timer1");
            remainingTime = longTimeINSec;

        } else if (!TextUtils.isEmpty(videoExerciseList.get(position).getTime_in_minutes()) && !videoExerciseList.get(position).getTime_in_minutes().equals("0")) {
            longTimeINSec = Integer.parseInt(videoExerciseList.get(position).getTime_in_minutes()) * 60 * 1000;
            timerHelper.setPosition(position);
            remainingTime = longTimeINSec;

        } else {
            // A page with none of the fields gets position -1, and the reps layout is shown on
            // holderr, the holder of the last timed page built.
            timerHelper.setPosition(-1);
            holderr.repsLayout.setVisibility(View.VISIBLE);
            holderr.tvTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps at most one countdown. If the helper already holds a timer, it is cancelled and
     * cleared and the method calls itself once more to create a fresh one. A zero time or missing
     * holder starts nothing, which is how pages without a countdown stay idle.
     */
    private void startCountDownTimer(long time, VideoViewHolder holder) {
        if (time == 0 || holder == null) return;

        // Whole seconds left, so 45000 ms gives 45; each tick lowers it by one, but not below 0.
        progressCounter = (int) (time / 1000);
        mTimerVideoVHolder = holder;

        if (timerHelper.getTimer() == null) {
            if (time != 0) {

                // Ticks every 1000 ms. Each tick stores the remaining milliseconds in
                // remainingTime and timeleft for later restarts, advances the ring by one, and
                // redraws the mm:ss label on the holder passed in.
                countDownTimer = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        remainingTime = millisUntilFinished;
                        timeleft = millisUntilFinished;
                        timeCounter++;
                        holder.selfTimer_progress.setProgress(timeCounter);
                        if (progressCounter!=0) {
                            progressCounter--;
                        }
                        Log.d(TAG, "onTick: " + msTimeFormatter(millisUntilFinished) + " RemainT : " + timeleft);
                        holder.tvTimer.setText(String.valueOf(msTimeFormatter(millisUntilFinished)));
                        millisUntilFinishedcheck = millisUntilFinished;

                    }


                    public void onFinish() {
                        Log.i("printt__timer......", "comeeeeeeeeeeeeeeeeeeeeee");
                        // When time runs out, the current page's video stops and the label shows
                        // 00:00.
                        mVideoViewList.get(selectedExercisePosition).stopPlayback();
                        String mTimerEXSec = "00:00";
                        holder.tvTimer.setText(mTimerEXSec);

                        // Move to the next exercise unless this is a reps exercise
                        boolean isReps = holder.repsLayout.getVisibility() == View.VISIBLE;

                        if (!isReps) {
                            exerciseManager(nextMovement);
                        }
                        // The buzzer plays only while the app reports an activity as visible,
                        // which onResume and onPause maintain through activityResumed and
                        // activityPaused.
                        if (BodyByAnita.isActivityVisible()) {
                            playBuzzerSound();
                        }

                    }

                };

                // The helper becomes the reference used to cancel this timer, through
                // stopCountDownTimer or the next call here.
                timerHelper.setTimer(countDownTimer);
                timerHelper.getTimer().start();
            }
        } else {
            timerHelper.getTimer().cancel();
            timerHelper.setTimer(null);
            startCountDownTimer(time, holder);
        }
    }

    /**
     * Creates a new player for the buzzer sound on each call and releases it when playback
     * completes.
     */
    private void playBuzzerSound() {
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.buzzer);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the helper untouched when it holds no timer; otherwise it cancels and clears the
     * timer, so the next startCountDownTimer creates a new countdown.
     */
    private void stopCountDownTimer() {
        progressCounter = 0;
        if (timerHelper.getTimer() != null) {
            timerHelper.getTimer().cancel();
            timerHelper.setTimer(null);
        }
    }


    /**
     * Resets the bottom sheet, then shows the exercise tip, or "No Tip!" when the tip is an empty
     * string.
     */
    private void refreshTip(final int position) {
        // Reset view
        bottomViewHandler.refresh();
        if (videoExerciseList.get(position).getTip() != null && videoExerciseList.size() > position) {
            String tipText = "";
            tipText = !TextUtils.isEmpty(videoExerciseList.get(position).getTip()) ? videoExerciseList.get(position).getTip() : "No Tip!";
            tipsText.setText(tipText);

        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Marks the app visible so that the countdown's finish buzzer may sound.
        BodyByAnita.activityResumed();

        // Resumes the visible page: it seeks to the saved position, then restarts playback and the
        // countdown from remainingTime if the page was playing at pause time or the overview
        // button paused it.
        if (mVideoViewList != null && mVideoViewList.size() > 0 && mVideoViewList.size() > selectedExercisePosition && mVideoViewList.get(selectedExercisePosition) != null) {
            mVideoViewList.get(selectedExercisePosition).seekTo(mCurrentPositions.get(selectedExercisePosition));
            if (mIsPlaying.get(selectedExercisePosition) || isVideoPause) {
                isVideoPause = false;
                mVideoViewList.get(selectedExercisePosition).start();
                Log.d(TAG, "onResume: " + timeleft);
                startCountDownTimer(remainingTime, mVideoHelperBeanList.get(selectedExercisePosition).getHolder());

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BodyByAnita.activityPaused();

        // Saves the visible page's playing state and position. The countdown is stopped here only
        // when the video was still playing.
        if (mVideoViewList != null && mVideoViewList.size() > 0 && mVideoViewList.size() > selectedExercisePosition && mVideoViewList.get(selectedExercisePosition) != null) {
            if (mVideoViewList.get(selectedExercisePosition).isPlaying()) {
                mIsPlaying.put(selectedExercisePosition, true);
                mVideoViewList.get(selectedExercisePosition).pause();
                stopCountDownTimer();
            } else {
                mIsPlaying.put(selectedExercisePosition, false);
            }

            mCurrentPositions.put(selectedExercisePosition, mVideoViewList.get(selectedExercisePosition).getCurrentPosition());
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Removes this activity as cache listener from the shared proxy server, matching
        // registerCacheListener in startVideo.
        BodyByAnita.getProxy(this).unregisterCacheListener(this);
        stopCountDownTimer();

        // Stops and suspends the visible page's video, then empties the shared static list and
        // maps.
        if (mVideoViewList != null && mVideoViewList.size() > 0 && mVideoViewList.size() > selectedExercisePosition) {
            if (mVideoViewList.get(selectedExercisePosition) != null) {
                mVideoViewList.get(selectedExercisePosition).stopPlayback();
                mVideoViewList.get(selectedExercisePosition).suspend();
            }
            clearList();
        }
    }


    /**
     * Creates fresh collections instead of clearing the old ones, so each circuit's pages start
     * from index 0 in new static lists.
     */
    public void resetVideosList() {
        mViewList = new ArrayList<>();
        mVideoHelperBeanList = new ArrayList<>();
        mVideoViewList = new ArrayList<>();
        mediaPlayerList = new ArrayList<>();
        mCurrentPositions = new HashMap<>();
        mIsPlaying = new HashMap<>();
    }

    private void clearList() {
        mVideoViewList.clear();
        mCurrentPositions.clear();
        mIsPlaying.clear();
    }


    /**
     * Paths under external storage are played from disk. Any other path goes through the shared
     * HttpProxyCacheServer, which serves the URL through a local proxy address and caches it, with
     * this activity registered for cache progress. The info listener then ties buffering and
     * rendering to this page's countdown.
     */
    private void startVideo(String videoPath, MutedVideoView videoView, VideoViewHolder holder, boolean isTimer, long longTimeINSec, int videoExercisePositionWithTimer) {
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            currentVideoExercisePath = videoPath;
            videoView.setVideoPath(videoPath);
        } else {
            currentVideoExercisePath = videoPath;
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
            videoView.setVideoPath(proxyUrl);
        }

        videoView.setOnInfoListener(new CustomOnPreParListener(holder, isTimer, longTimeINSec, videoExercisePositionWithTimer));
        videoView.start();
    }

    public void setHolderListener(final VideoViewHolder holder) {
        // At the end of the first play-through the video is set to loop, restarted, and silenced
        // through setVolume(0, mp).
        holder.videoExercise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.setLooping(true);
                    mp.start();
                    muteVideoAudioAfterFirstloop(holder, mp);
                }
            }
        });

        // Left and right swipes on the page run the same movements as the forward and backward
        // controls; vertical swipes only run the base behaviour.
        holder.rootLayout.setOnTouchListener(new OnSwipeTouchListener(WorkoutActivity.this) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                exerciseManager(nextMovement);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                exerciseManager(backWordMovement);
            }

            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
            }

            @Override
            public void onSwipeBottom() {
                super.onSwipeBottom();
            }
        });

        // The arrow controls mirror the swipes: backward_icon steps back and forward_icon steps
        // forward.
        holder.backwardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseManager(backWordMovement);

            }
        });

        holder.forwardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseManager(nextMovement);
            }
        });

    }

    private void muteVideoAudioAfterFirstloop(VideoViewHolder holder, MediaPlayer mp) {
        setVolume(0, mp);
    }


    /**
     * Handles a forward or backward step from swipes, arrows, the back dialog or a finished
     * countdown. Within a circuit it only moves the pager; at the first or last page it falls
     * through to the set and circuit logic. The countdown is stopped first in every case, so the
     * page reached starts its own timer.
     */
    private void exerciseManager(final int currentMovement) {
        // Without an adapter, that is before any video circuit has been shown, there are no pages
        // to move between.
        if (videoPager.getAdapter() == null) return;
        int count = videoPager.getAdapter().getCount();
        int index = videoPager.getCurrentItem();


        stopCountDownTimer();
        switch (currentMovement) {

            case backWordMovement:
                timeCounter = 0;

                // Resets timeCounter and the ring on holder, the last page built, so the next
                // countdown's ring starts from 0. Leaving an exercise also returns the layout to
                // portrait.
                holder.selfTimer_progress.setProgress(timeCounter);
                changeOrientation(Configuration.ORIENTATION_PORTRAIT, holder);
                if (index > 0) {
                    videoPager.setCurrentItem(index - 1, true);
                } else {
                    // At the first page of a circuit with sets behind it, such as set 2 of 3, the
                    // counter drops by one and the same circuit is reloaded as a repeat. Otherwise
                    // the previous circuit is loaded and shown at its last page.
                    if (selectedCircuitTotalSets > 1 && selectedCircuitTotalSets >= selectedCircuitCounterSets && selectedCircuitCounterSets > 1) {
                        selectedCircuitCounterSets--;
                        selectedWorkoutMoveMevementManager(repeatMovement);
                    } else {
                        circuit_Position--;
                        isPreviousCiruit = true;
                        selectedWorkoutMoveMevementManager(backWordMovement);
                    }
                }
                break;
            case nextMovement:

                timeCounter = 0;
                holder.selfTimer_progress.setProgress(timeCounter);
                changeOrientation(Configuration.ORIENTATION_PORTRAIT, holder);
                // Example: with 3 pages, index 0 or 1 moves to the next page, and index 2 reaches
                // the end-of-circuit handling below.
                if (index < count - 1) {
                    videoPager.setCurrentItem(index + 1, true);
                } else {

                    // An index already past the end opens the completed screen instead of reading
                    // a circuit.
                    if (selectedCircuitPosition > circuitList.size() - 1) {
                        openCompletedActivity();
                    } else {
                        // At the end of the circuit's last page, the final set opens the
                        // circuit-completed screen and an earlier set opens the rest screen;
                        // single-set circuits go straight to circuit-completed. The rest screen's
                        // answer returns to onActivityResult, where nextMovement counts the next
                        // set.
                        if (selectedCircuitTotalSets > 1) {
                            if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                                showCircuitComplete();
                            } else {
                                String time = "";
                                String exerciseName = "";
                                // The rest screen gets the first exercise's label, plus the
                                // gap_between_repetition of the circuit's last exercise as rest
                                // time. Both stay empty when the circuit has no exercises.
                                if (circuitList.get(selectedCircuitPosition).getChildren() != null && circuitList.get(selectedCircuitPosition).getChildren().size() > 0) {
                                    for (WorkoutDays.Workout.Children.WorkoutChild workoutChild : circuitList.get(selectedCircuitPosition).getChildren()) {
                                        exerciseName = workoutChild.getLabel();
                                        AppLogger.Logger.verbose(TAG, "time:" + workoutChild.getTime());
                                        AppLogger.Logger.verbose(TAG, "time:" + workoutChild.getTime_in_minutes());
                                        break;

                                    }
                                }
                                int size = 0;
                                AppLogger.Logger.verbose(TAG, "gap between sets:" + circuitList.get(selectedCircuitPosition).getGap_between_sets());
                                AppLogger.Logger.verbose(TAG, "gap between repi:" + circuitList.get(selectedCircuitPosition).getGap_between_repetition());
                                AppLogger.Logger.verbose(TAG, "gap between repi:" + circuitList.get(selectedCircuitPosition).getGap_between_repetition());
                                if (circuitList.get(selectedCircuitPosition).getChildren() != null) {
                                    size = circuitList.get(selectedCircuitPosition).getChildren().size() - 1;
                                    time = circuitList.get(selectedCircuitPosition).getChildren().get(size).getGap_between_repetition();
                                }
                                showCircuitRest(time, circuitList.get(selectedCircuitPosition).getLabel(), exerciseName);
                            }
                        } else {
                            showCircuitComplete();
                        }
                    }

                }
                break;

            case finishMovement:
                break;
        }
    }

    private void openCompletedActivity() {
        // the next workout of this run starts at its first circuit again
        selectedCircuitPosition = 0;

        // Workouts other than samples are counted and saved. The no_of_days_week preference,
        // stored as a string, goes up by one ("2" becomes "3"), and the workout is recorded as
        // completed through Utility.saveWorkoutData.
        if (!isSampleWorkout) {
            //saved workout weekly tracking
            String numbWorkoutStr = PreferenceConnector.readString("no_of_days_week", "0", getApplicationContext());
            int numbWorkoutInt = Integer.parseInt(numbWorkoutStr);
            numbWorkoutInt++;
            String numbWorkoutUpdatedStr = String.valueOf(numbWorkoutInt);
            PreferenceConnector.writeString("no_of_days_week", numbWorkoutUpdatedStr, getApplicationContext());

            Utility.saveWorkoutData(selectedWorkout, null, false, true);
        }
        // The completed screen gets the modes and the workout's label, week and weekday.
        // finishAffinity then closes this activity and those below it in the task with the same
        // affinity, so back does not return into the finished workout.
        Intent intent = new Intent(WorkoutActivity.this, CompletedActivity.class);
        intent.putExtra("sample_workout", isSampleWorkout);
        intent.putExtra("exercise_workout", isExerciseLibWorkout);
        intent.putExtra("circuitName", selectedWorkout.getLabel());
        intent.putExtra("circuitWeek", selectedWorkout.getWeek());
        intent.putExtra("circuitDay", selectedWorkout.getWeekday());
        startActivity(intent);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
        finishAffinity();
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
    }

    /**
     * Errors and exceptions from the service handler are only logged.
     */
    @Override
    public void onError(String ServiceType, int statusCode) {
        Log.e(TAG, "onResult: " + ServiceType);
    }

    @Override
    public void onException(String ServiceType, int statusCode) {
        Log.e(TAG, "onResult: " + ServiceType);
    }

    /**
     * Info listener for one page's video, carrying that page's holder, length and index. It maps
     * player events onto the page overlay and starts the countdown once buffering ends or
     * rendering starts. It returns true for the events it handles and false for all others.
     */
    class CustomOnPreParListener implements MediaPlayer.OnInfoListener {
        VideoViewHolder holder;
        private boolean isTimer = false;
        private long longTimeINSec = 0;
        private int videoExercisePositionWithTimer = 0;

        public CustomOnPreParListener(VideoViewHolder holder, boolean isTimer, long longTimeINSec, int videoExercisePositionWithTimer) {
            this.holder = holder;
            this.isTimer = isTimer;
            this.longTimeINSec = longTimeINSec;
            this.videoExercisePositionWithTimer = videoExercisePositionWithTimer;

        }

        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            switch (what) {
                // Buffering shows the loading text and spinner and hides the centre play icon.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    holder.progressBarRegion.setVisibility(View.VISIBLE);
                    holder.loading.setVisibility(View.VISIBLE);
                    holder.videoLoading.setVisibility(View.VISIBLE);
                    holder.vv_play_icon.setVisibility(View.GONE);
                    return true;
                // When buffering ends, the pause icon shows, the countdown starts from
                // remainingTime, and tapping the timer label toggles playback.
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    holder.progressBarRegion.setVisibility(View.VISIBLE);
                    holder.loading.setVisibility(View.GONE);
                    holder.videoLoading.setVisibility(View.GONE);
                    holder.vv_play_icon.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.GONE);
                    holder.pauseIcon.setVisibility(View.VISIBLE);
                    startCountDownTimer(remainingTime, holder);
                    holder.tvTimer.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                    return true;
                // On the first rendered frame the overlay is hidden and the controls are wired to
                // this page's player. The volume follows the MuteCheck preference, which defaults
                // to true, and true means full volume.
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    holder.progressBarRegion.setVisibility(View.GONE);
                    holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                    holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                    holder.video_container.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                    holder.fullscreen_mode_btn.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                    Boolean mutecheck = PreferenceConnector.readBoolean(PreferenceConnector.MuteCheck, true, WorkoutActivity.this);
                    if (mutecheck) {
                        setVolume(100, mediaPlayer);
                    } else {
                        setVolume(0, mediaPlayer);
                    }
                    // The countdown resumes from remainingTime for a page with a known length,
                    // otherwise from the last tick's timeleft, otherwise from remainingTime;
                    // startCountDownTimer ignores a zero value.
                    if (longTimeINSec != 0) {
                        startCountDownTimer(remainingTime, holder);
                    } else if (timeleft != 0) {
                        startCountDownTimer(timeleft, holder);
                    } else {
                        startCountDownTimer(remainingTime, holder);
                    }
                    holder.playIcon.setVisibility(View.GONE);
                    holder.pauseIcon.setVisibility(View.VISIBLE);
                    return true;
            }

            return false;
        }
    }

    /**
     * Click handler shared by a page's play, pause, timer label, video area and full-screen
     * controls. Its play and pause branches pair each playback change with starting or stopping
     * the countdown, so the timer follows the video.
     */
    class CustomVideoHandleListener implements View.OnClickListener {
        private VideoViewHolder holder;
        private MediaPlayer mediaPlayer;
        private int videoExercisePositionWithTimer = 0;

        public CustomVideoHandleListener(VideoViewHolder holder, MediaPlayer mediaPlayer, int videoExercisePositionWithTimer) {
            this.holder = holder;
            this.mediaPlayer = mediaPlayer;
            this.videoExercisePositionWithTimer = videoExercisePositionWithTimer;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The timer label toggles playback. A paused video restarts along with the
                // countdown from timeleft; a playing one pauses and the countdown stops. Fresh
                // listeners bound to this page's player are set on both icons.
                case R.id.tv_timer_ex:
                    if (!holder.videoExercise.isPlaying()) {
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.VISIBLE);
                        holder.playIcon.setVisibility(View.GONE);
                        holder.pauseIcon.setVisibility(View.VISIBLE);
                        holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.videoExercise.start();
                        startCountDownTimer(timeleft, holder);

                    } else {
                        holder.videoExercise.pause();
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.GONE);
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.pauseIcon.setVisibility(View.GONE);
                        holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        stopCountDownTimer();
                    }
                    break;
                // mute_icon stores true in MuteCheck and sets full volume; volume_icon stores
                // false and sets volume 0. The rendering-start callback reads the stored value for
                // later videos.
                case R.id.mute_icon:
                    PreferenceConnector.writeBoolean(PreferenceConnector.MuteCheck, true, WorkoutActivity.this);
                    setVolume(100, mediaPlayer);
                    break;
                case R.id.volume_icon:
                    PreferenceConnector.writeBoolean(PreferenceConnector.MuteCheck, false, WorkoutActivity.this);
                    setVolume(0, mediaPlayer);

                    break;
                // Tapping the video area toggles playback and the countdown together, and shows
                // the centre play icon while paused.
                case R.id.video_area:
                    if (holder.videoExercise.isPlaying()) {
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.VISIBLE);
                        holder.videoExercise.pause();
                        holder.vv_play_icon.setVisibility(View.VISIBLE);
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.pauseIcon.setVisibility(View.GONE);
                        stopCountDownTimer();
                    } else {
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.GONE);
                        holder.videoExercise.start();
                        holder.vv_play_icon.setVisibility(View.GONE);
                        holder.playIcon.setVisibility(View.GONE);
                        holder.pauseIcon.setVisibility(View.VISIBLE);
                        startCountDownTimer(timeleft, holder);
                    }


                    break;

                // Display.getOrientation gives the current rotation, which changeOrientation maps
                // to a layout.
                case R.id.fullscreen_mode_btn:
                    final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    int currentOrientition = display.getOrientation();
                    changeOrientation(currentOrientition, holder);
                    break;

                case R.id.play_time_icon:
                    if (!holder.videoExercise.isPlaying()) {
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.GONE);
                        holder.playIcon.setVisibility(View.GONE);
                        holder.pauseIcon.setVisibility(View.VISIBLE);
                        holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.videoExercise.start();
                        startCountDownTimer(timeleft, holder);

                    } else {
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.VISIBLE);
                        holder.videoExercise.pause();
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.pauseIcon.setVisibility(View.GONE);
                        holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        stopCountDownTimer();
                    }
                    break;
                // The pause icon also restarts a stopped video. It restarts the countdown only
                // when refreshTimer marked this page as the timer's owner, so a reps page gets no
                // countdown.
                case R.id.pause_time_icon:
                    if (!holder.videoExercise.isPlaying()) {
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.GONE);
                        holder.playIcon.setVisibility(View.GONE);
                        holder.pauseIcon.setVisibility(View.VISIBLE);
                        holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.videoExercise.start();
                        if (timerHelper.getPosition() == videoExercisePositionWithTimer) {
                            startCountDownTimer(timeleft, holder);
                        }

                    } else {
                        holder.videoExercise.pause();
                        holder.progressBarRegion.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        holder.vv_play_icon.setVisibility(View.VISIBLE);
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.pauseIcon.setVisibility(View.GONE);
                        holder.playIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        holder.pauseIcon.setOnClickListener(new CustomVideoHandleListener(holder, mediaPlayer, videoExercisePositionWithTimer));
                        stopCountDownTimer();
                    }
                    break;
            }
        }
    }

    /**
     * Maps a 0..100 volume onto the player's 0.0..1.0 range on a logarithmic scale: volume = 1 -
     * ln(100 - vol) / ln(100), with 100 - vol clamped to at least 1. So 100 gives 1.0, 0 gives
     * 0.0, and 50 gives about 0.15. Exceptions from a player in the wrong state, or from a null
     * player, are caught and printed.
     */
    private void setVolume(int vol, MediaPlayer mediaPlayer) {
        final int maxVol = 100;
        int currVol = maxVol - vol;
        try {
            final float volume = (float) (1 - (Math.log(currVol > 0 ? currVol : 1) / Math.log(maxVol)));
            mediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Holder of the most recent page built with a countdown; refreshTimer uses it when a page has
     * no count or time.
     */
    private VideoViewHolder holderr;

    // The value is the display rotation: 0 and 2 switch to the landscape layout, 1 restores the portrait layout
    private void changeOrientation(int currentOrietation, VideoViewHolder holder) {
        // Landscape lets the video fill the screen, hides the top bar, tip and bottom controls,
        // pulls the circles 400 px up over the video and tints their text pink. Portrait restores
        // a 250 dp video area, the hidden parts and white text.
        switch (currentOrietation) {

            case Configuration.ORIENTATION_UNDEFINED:
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                container_rl =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);

                holder.video_container.setLayoutParams(container_rl);
                topbarLayout.setVisibility(View.GONE);
                holder.tip_container.setVisibility(View.GONE);
                holder.fullscreen_mode_btn.setImageResource(R.mipmap.fullscreen);
                holder.bottom_layout_ll.setVisibility(View.GONE);
                holder.circle_rl.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The negative top margin places the circle row over the lower part of the
                // full-screen video rather than below it.
                params.setMargins(0, -400, 0, 0);
                params.addRule(RelativeLayout.BELOW, R.id.video_area);
                holder.circle_rl.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.circle_rl.setLayoutParams(params);


                holder.sets.setTextColor(getResources().getColor(R.color.primaryPink));
                holder.tvSets.setTextColor(getResources().getColor(R.color.primaryPink));
                holder.tvTimerReps.setTextColor(getResources().getColor(R.color.primaryPink));
                holder.reps_text.setTextColor(getResources().getColor(R.color.primaryPink));
                holder.tvTimer.setTextColor(getResources().getColor(R.color.primaryPink));
                holder.playIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.primaryPink));
                holder.pauseIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.primaryPink));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


                break;

            case Configuration.ORIENTATION_PORTRAIT:

                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                container_rl =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                (int) convertDpToPixel(250, getApplicationContext()));
                holder.video_container.setLayoutParams(container_rl);
                topbarLayout.setVisibility(View.VISIBLE);
                holder.tip_container.setVisibility(View.VISIBLE);
                holder.bottom_layout_ll.setVisibility(View.VISIBLE);
                holder.circle_rl.setVisibility(View.VISIBLE);
                holder.sets.setTextColor(getResources().getColor(R.color.white));
                holder.tvSets.setTextColor(getResources().getColor(R.color.white));
                holder.tvTimerReps.setTextColor(getResources().getColor(R.color.white));
                holder.reps_text.setTextColor(getResources().getColor(R.color.white));
                holder.tvTimer.setTextColor(getResources().getColor(R.color.white));
                holder.playIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                holder.pauseIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                params_1.setMargins(0, 0, 0, 5);
                params_1.addRule(RelativeLayout.BELOW, R.id.tip_container);
                holder.circle_rl.setGravity(RelativeLayout.CENTER_HORIZONTAL);
                holder.circle_rl.setLayoutParams(params_1);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

            default:
                break;
        }
    }

    /**
     * Converts dp to pixels by the screen density relative to the 160 dpi baseline; for example,
     * 250 dp on a 480 dpi screen gives 250 x 3 = 750 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }


    @OnClick({2131296329, 2131296739, 2131296356, 2131296358, 2131297149, 2131296378})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the overview cancels the countdown and pauses the video only when a
            // countdown has been created; remainingTime keeps the last tick for onResume.
            case R.id.btn_overview:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // onResume starts the exercise again when the overview is left
                    isVideoPause = mVideoViewList.get(selectedExercisePosition).isPlaying();
                    mVideoViewList.get(selectedExercisePosition).pause();
                }
                Intent intent = new Intent(WorkoutActivity.this, OverviewActivity.class);
                intent.putExtra("OVERVIEW_GOING_WORKOUT", true);
                intent.putExtra("sample_workout", isSampleWorkout);
                startActivity(intent);
                break;
            // The heart icons switch at once. The favourite flag is stored locally only for
            // workouts that are neither samples nor from the exercise library, and the profile is
            // sent to the server after that store succeeds.
            case R.id.nonfav_button:
                nonfav_button.setVisibility(View.GONE);
                fav_button.setVisibility(View.VISIBLE);
                if (!isExerciseLibWorkout && !isSampleWorkout)
                    Utility.favouriteWorkoutData(selectedWorkout, null, false, true, new RealmCallBack() {
                        @Override
                        public void onSuccess() {
                            saveFavData();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                break;
            case R.id.fav_button:
                fav_button.setVisibility(View.GONE);
                nonfav_button.setVisibility(View.VISIBLE);
                if (!isExerciseLibWorkout && !isSampleWorkout)
                    Utility.favouriteWorkoutData(selectedWorkout, null, false, false, new RealmCallBack() {
                        @Override
                        public void onSuccess() {
                            saveFavData();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                break;
            case R.id.backBtn:
                backDialogHandler();
                break;

        }
    }

    /**
     * Sends the favourites profile with a PUT and no loading indicator; onResult matches the
     * response by SAVE_FAV.
     */
    private void saveFavData() {
        callVolleyWebservice(SAVE_FAV, "http://203.0.113.1:3000/api/user/profile", saveUserRequest(), Request.Method.PUT, false);
    }

    /**
     * Passes the request to VolleyServiceHandler with the service type that onResult later uses to
     * tell responses apart.
     */
    private void callVolleyWebservice(int serviceType, String mainUrl, JSONObject mJsonObject, int method, boolean isLoader) {
        mVolleyServiceHandler.jsonObjectResponse(mainUrl, mJsonObject, method, serviceType, isLoader);
    }

    /**
     * Builds the body {token, profile: {savedFavorites_<plan key>, active_plan_key, app_version}}.
     * The favourites entry lists, as a string, the positions in query order of completion records
     * marked favourite; favourites at positions 0 and 2 give "[0,2]". A JSONException leaves the
     * object partly filled, and the Realm is closed before returning.
     */
    private JSONObject saveUserRequest() {
        Realm defaultInstance = Realm.getDefaultInstance();
        RealmResults<WorkoutCompletedData> workoutCompletedDataRealmResults = defaultInstance.where(WorkoutCompletedData.class).findAll();

        JSONObject mJsonSaveUserObject = null;


        JSONArray workoutDataForDayArray = null;
        JSONObject completeJsonData = null;
        try {
            mJsonSaveUserObject = new JSONObject();
            completeJsonData = new JSONObject();
            workoutDataForDayArray = new JSONArray();
            for (int i = 0; i < workoutCompletedDataRealmResults.size(); i++) {
                if (workoutCompletedDataRealmResults.get(i).isFavourtie()) {
                    workoutDataForDayArray.put(i);
                }
            }

            completeJsonData.put("savedFavorites_" + Utility.getActivePlanKey(WorkoutActivity.this), workoutDataForDayArray.toString());
            completeJsonData.accumulate("active_plan_key", Utility.getActivePlanKey(WorkoutActivity.this));
            completeJsonData.accumulate("app_version", "2.1.4");
            // accumulate on a key not yet present stores the value as put would; a missing token
            // is sent as an empty string.
            mJsonSaveUserObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            mJsonSaveUserObject.put("profile", completeJsonData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        defaultInstance.close();
        return mJsonSaveUserObject;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on, so a cancelled rest or completed screen leaves the
        // workout where it was. Each handled result restarts at the first exercise of the circuit
        // that gets loaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CIRCUIT_REST:
                    if (data != null) {
                        selectedExercisePosition = 0;
                        // A missing movement extra defaults to 6, which matches none of the
                        // movement codes, so only an explicit nextMovement continues the workout
                        // from the rest or cardio screen.
                        int movement = data.getIntExtra("movement", 6);
                        if (movement == nextMovement)
                            selectedWorkoutMoveMevementManager(movement);

                    }
                    break;
                case CIRCUIT_Complete:
                    if (data != null) {
                        selectedExercisePosition = 0;
                        // Exercise-library runs take the next position from the result and rebuild
                        // from the workout now held by the application singleton. Regular workouts
                        // pass the returned movement to the circuit manager.
                        if (isExerciseLibWorkout) {
                            exercisePosition = data.getIntExtra("exercise_workout_position", 0);
                            refreshExercise();

                        } else {
                            int completeMovement = data.getIntExtra("movement", 6);
                            selectedWorkoutMoveMevementManager(completeMovement);
                        }

                    }
                    break;

            }

        }
    }

    @Override
    public void onResult(String result, int serviceType) {
        Log.e(TAG, "onResult: " + result);
        // Only the favourites save is handled. On success the user is parsed with Gson, and the
        // plan-specific savedData_ and savedFavorites_ strings from the response profile overwrite
        // the parsed profile fields when non-empty. The user is then stored in preferences, on the
        // application singleton and through Utility.updateUserData. Any failure is printed and the
        // remaining steps are skipped.
        if (serviceType == SAVE_FAV) {
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.has("success") && obj.getBoolean("success")) {
                    if (obj.has("user")) {
                        String userStr = obj.getString("user");
                        if (!TextUtils.isEmpty(userStr)) {
                            JSONObject jsonObject = obj.getJSONObject("user");
                            Gson gson = new Gson();
                            User user = gson.fromJson(userStr, User.class);
                            String savedDataStr = "";
                            String saveFavStr = "";
                            // The keys are built from the active plan key, giving the same
                            // savedFavorites_ name that saveUserRequest writes.
                            if (jsonObject.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))
                            ) {

                                savedDataStr = jsonObject.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                            }

                            if (jsonObject.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this))
                            ) {
                                saveFavStr = jsonObject.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));
                            }

                            if (!TextUtils.isEmpty(savedDataStr))
                                user.getProfile().setSavedData(savedDataStr);

                            if (!TextUtils.isEmpty(saveFavStr))
                                user.getProfile().setSavedFavorites(saveFavStr);
                            PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);
                            BodyByAnita.getInstance().setUser(user);

                            Utility.updateUserData(user, this);

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts an exercise-library run over from scratch. Every position, counter and list goes back
     * to its initial value, and the workout is read again from the application singleton and
     * checked level by level as in isSelectedWorkoutEmpty. New helpers are created before the
     * first circuit is loaded.
     */
    private void refreshExercise() {
        selectedCircuitPosition = 0;
        selectedCircuitTotalSets = 1;
        selectedCircuitCounterSets = 1;
        selectedExercisePosition = 0;
        selectedExerciseLastPosition = 0;
        currentVideoExercisePath = "";
        remainingTime = 0;
        progressCounter = 0;
        circuitList = new ArrayList<>();
        workoutsList = new ArrayList<>();
        videoExerciseList = new ArrayList<>();
        mViewList = new ArrayList<>();
        mVideoHelperBeanList = new ArrayList<>();

        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();

        if (selectedWorkout == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No data found!");
            return;
        } else if (selectedWorkout.getWorkout() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No workout details found!");
            return;
        } else if (selectedWorkout.getWorkout().getChildren() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No circuit details found!");
            return;
        } else {
            bottomViewHandler = new BottomViewHandler(bottomIcon, bottomView);

            timerHelper = new CountDownTimerHelper();

            selectedWorkoutManager(selectedWorkout);
        }
    }


    /**
     * Opens the rest screen between sets with the rest time, circuit label, exercise name and
     * one-based exercise position. The next-circuit name is the following circuit's label, or
     * "complete" when there is none or its label is empty; the result returns under CIRCUIT_REST.
     */
    public void showCircuitRest(String restTime, String lastCircuitName, String cardio_desc) {
        AppLogger.Logger.verbose(TAG, "excer:" + cardio_desc);
        Intent restIntent = new Intent(WorkoutActivity.this, RestTimerActivity1.class);
        restIntent.putExtra("time", restTime);
        restIntent.putExtra("selected_circuit_name", lastCircuitName);
        restIntent.putExtra("exname", cardio_desc);
        restIntent.putExtra("selectedCircuitPosition", selectedCircuitPosition);
        restIntent.putExtra("selectedExercisePosition", selectedExercisePosition + 1);

        if (selectedWorkout.getWorkout().getChildren().size() > selectedCircuitPosition + 1) {
            if (!TextUtils.isEmpty(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel())) {
                NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel();
            } else {
                NextCircuitNAme = "complete";
            }

        } else {
            NextCircuitNAme = "complete";
        }
        restIntent.putExtra("nextCircuit", NextCircuitNAme);
        startActivityForResult(restIntent, CIRCUIT_REST);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    /**
     * Called by skipCircuit only when a following circuit exists. The next name becomes that
     * circuit's first exercise label when the circuit has a label and exercises; with a label but
     * no exercises, NextCircuitNAme keeps its previous value. The result returns under
     * CIRCUIT_Complete.
     */
    public void skipShowNextCircuit() {
        Intent showNextCircuit = new Intent(WorkoutActivity.this, ShowCompletedActivity.class);
        if (!TextUtils.isEmpty(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel())) {
            if (selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren() != null && selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().size() > 0) {
                NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().get(0).getLabel();
            }

        } else {
            NextCircuitNAme = "complete";
        }
        CIRCUITNAME = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel();
        showNextCircuit.putExtra("nextCircuit", NextCircuitNAme);
        showNextCircuit.putExtra("circuitName", CIRCUITNAME);
        showNextCircuit.putExtra("exercise_workout", isExerciseLibWorkout);
        showNextCircuit.putExtra("exercise_workout_position", exercisePosition);

        startActivityForResult(showNextCircuit, CIRCUIT_Complete);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }


    public void showCircuitComplete() {

        Intent showNextCircuit1 = new Intent(WorkoutActivity.this, ShowCompletedActivity.class);
        boolean isLast = false;
        // Unlike skipShowNextCircuit, this also handles the last circuit: there the next name is
        // "complete" and isLast is true, as for index 2 of 3 circuits. Otherwise the next name is
        // the following circuit's first exercise label.
        if (selectedCircuitPosition < selectedWorkout.getWorkout().getChildren().size() - 1) {
            if (!TextUtils.isEmpty(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel())) {
                if (selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren() != null && selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().size() > 0) {
                    NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().get(0).getLabel();
                }
            } else {
                NextCircuitNAme = "complete";
            }
        } else {
            NextCircuitNAme = "complete";
            isLast = true;
        }

        CIRCUITNAME = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel();
        showNextCircuit1.putExtra("nextCircuit", NextCircuitNAme);
        showNextCircuit1.putExtra("circuitName", CIRCUITNAME);
        showNextCircuit1.putExtra("isLast", isLast);
        showNextCircuit1.putExtra("exercise_workout", isExerciseLibWorkout);
        showNextCircuit1.putExtra("exercise_workout_position", exercisePosition);

        startActivityForResult(showNextCircuit1, CIRCUIT_Complete);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }


    /**
     * Offers four choices from the back button: step back one exercise, end the workout, skip the
     * current circuit, or cancel.
     */
    private void backDialogHandler() {
        BackPressDialog1 dialog = BackPressDialog1.newInstance(isExerciseLibWorkout, new BackPressDialogInteractor() {
            @Override
            public void onMoveToPreviousScreen() {
                exerciseManager(backWordMovement);
            }

            @Override
            public void onEndYourWorkoutSelected() {
                endTime = System.currentTimeMillis();
                Log.e("CUREENTNTTTIME", "" + startTime);
                totalDifference = (endTime - startTime);
                // The elapsed time is reported as minutes within the hour and seconds, so 754 s
                // becomes "12 minutes   34seconds". The second flag is "N" after a skipped circuit
                // and "Y" otherwise, and the stored pref_workout_comp count is sent along.
                seconds = totalDifference / 1000;

                Log.e("CUREENTNTTTIME", ">???????" + totalDifference / 1000);

                if (isSkiped == true) {
                    AppMethods.QuitWorkoutSkipCircuit("N", "N", "Y", PreferenceConnector.readInteger("pref_workout_comp", 0, WorkoutActivity.this), seconds / 60 % 60 + " minutes" + "   " + seconds % 60 + "seconds");
                } else {
                    AppMethods.QuitWorkoutSkipCircuit("N", "Y", "Y", PreferenceConnector.readInteger("pref_workout_comp", 0, WorkoutActivity.this), seconds / 60 % 60 + " minutes" + "   " + seconds % 60 + "seconds");
                }
                // The static circuit index goes back to 0 before leaving for the overview screen.
                selectedCircuitPosition = 0;
                Intent intent = new Intent(WorkoutActivity.this, OverviewActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSkipCircuit() {
                skipCircuit();
            }

            @Override
            public void onCancelSelected() {
            }
        });

        dialog.show(WorkoutActivity.this.getSupportFragmentManager().beginTransaction(), "FullScreenDialog");

    }

    private void showQuitDialog() {
        QuitWorkoutDialog dialog = QuitWorkoutDialog.newInstance(WorkoutActivity.this);
        dialog.show(getSupportFragmentManager().beginTransaction(), QuitWorkoutDialog.TAG);
    }

    /**
     * Marks the session as skipped for the quit report and forces the set bookkeeping to 1 of 1,
     * so no remaining sets carry over. It then shows the next circuit's completed screen, or the
     * workout completed screen from the last circuit; an empty circuit list does nothing.
     */
    public void skipCircuit() {
        isSkiped = true;
        int NextcircuitPosition = selectedCircuitPosition + 1;
        selectedCircuitTotalSets = 1;
        selectedCircuitCounterSets = 1;
        if (circuitList.size() > 0) {
            if (NextcircuitPosition < circuitList.size()) {
                skipShowNextCircuit();
            } else {
                openCompletedActivity();
            }
        }
    }


    /**
     * Formats milliseconds as mm:ss with hours dropped: 150000 gives "02:30", and 3725000 (1 h 2
     * min 5 s) gives "02:05".
     */
    private String msTimeFormatter(long milliSeconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

}
