/*
 * Screen shown after a workout finishes: on open it reads the workout from the intent and app
 * singleton, uploads the completion record and latest-workout summary to the profile endpoint,
 * refreshes the goal week and restores the favourite star from Realm. Buttons then let the user
 * toggle the favourite, share a screenshot, take a progress photo, post to the community or
 * continue home. Each of these actions sends sample-workout users to the subscription screen
 * instead. Profile uploads go through VolleyServiceHandler, and their replies come back to
 * onResult, routed by request code. A progress photo passes through the custom camera, the
 * cropper, the SaveImage background task and an upload presenter, in that order.
 */
package com.zenromex.anita.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.events.StartFlowEvent;
import com.zenromex.anita.interactor.RealmCallBack;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.new_features.interactor.ProgressPicInteractor;
import com.zenromex.anita.new_features.interactor.UserGoalDaysWeekInteractor;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.anita.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.anita.new_features.presentor.ProgressPicPresenter;
import com.zenromex.anita.new_features.presentor.UpdateUserPrivacyPresenter;
import com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;
import com.theartofdev.edmodo.cropper.CropImage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both the Volley profile-update callbacks and the goal-week update callbacks, so its own
 * methods are the endpoint of every network round trip started here.
 */
public class CompletedActivity extends BaseActivity implements ServiceResponseCallback, UserGoalDaysWeekInteractor {

    public static final String TAG = CompletedActivity.class.getSimpleName();
    /**
     * Request code for the favourites upload; onResult compares against it to pick the reply
     * branch.
     */
    private static final int SAVE_FAV = 1425;
    @BindView(R.id.topbarLayout)
    protected RelativeLayout mToolBar;
    @BindView(R.id.button_Share)
    protected ImageButton button_Share;
    @BindView(R.id.button_progressPic)
    protected ImageView button_progressPic;
    @BindView(R.id.star_white)
    protected ImageView star_white;
    @BindView(R.id.star_red)
    protected ImageView star_red;
    protected ImageView make_smoothie;
    @BindView(R.id.post_to_community)
    ImageView post_to_community;
    @BindView(R.id.yourdoneText)
    protected ImageButton tvDone;
    @BindView(R.id.workoutLabel)
    protected TextView workoutLabel;
    /**
     * Preference key whose true value records that the completed-screen coach marks were already
     * shown once.
     */
    public static final String COMPLETED_COACHMARK_KEY = "completed_coachmark_ey";
    /**
     * Set from the "sample_workout" extra in startFlow; every click handler checks it to choose
     * between the real action and the subscription screen.
     */
    private boolean isSampleWorkout = false;
    String[] favourites;
    private String CircuitName;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Request code for the completed-workout upload, matched in onResult to parse and store the
     * returned user.
     */
    private static final int SAVE_DATA = 289832;
    private String CircuitWeek;
    private String CircuitDay;
    private WorkoutDays selectedWorkout;
    private PreferencesUtil mPreferencesUtil;
    private EventBus bus = EventBus.getDefault();
    private VolleyServiceHandler mVolleyServiceHandler;
    ProgressDialogHelper alertDialog;
    /**
     * Checked all together by hasPermissions before the camera or share flow; one missing entry
     * triggers a request for the full set.
     */
    private String[] PERMISSIONS = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Request code telling onRequestPermissionsResult to continue into the camera flow once the
     * user answers.
     */
    private final int PERMISSION_ALL = 2;
    /**
     * Request code telling onRequestPermissionsResult to continue into the share flow once the
     * user answers.
     */
    private final int PERMISSION_SHARE = 43;
    final int CROP_PIC = 2;

    private Uri picUri;
    private ConnectionCheck mConnectionCheck;

    /**
     * Base name for the progress photo file, a millisecond timestamp string; the camera path, the
     * crop result handler, SaveImage and the upload-success screen all rebuild the path from this
     * same value.
     */
    public String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    /**
     * Request code for the custom camera; its result is handed on to the cropper in
     * onActivityResult.
     */
    private int CAMERA_CHOOSE = 1000;
    private File mFileTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_completed);
        ButterKnife.bind(this);
        // Subscribing needs at least one @Subscribe method on this class, which onFinishCoaches
        // supplies; onDestroy removes the subscription.
        bus.register(this);
        // Marks in the app singleton that workout data has changed.
        BodyByAnita.getInstance().setIsworkoutUpdated(true);
        mPreferencesUtil = BodyByAnita.getInstance().getPreferencesUtil();
        startFlow();
        updateGoalWeek();
        if (!isSampleWorkout) showCoachMark();
    }

    /**
     * Shows the coach marks only the first time: the flag is written straight after showing, so
     * later visits skip them.
     */
    private void showCoachMark() {
        if (!mPreferencesUtil.getPreferencesBoolean(COMPLETED_COACHMARK_KEY)) {
            showCoachMarks("completed", this);
            mPreferencesUtil.savePreferencesBoolean(COMPLETED_COACHMARK_KEY, true);
        }
    }

    /**
     * Copies the workout name, week and day from the intent, picks up the selected workout from
     * the app singleton, prepares the network helpers, animates the share and photo buttons in,
     * then starts the completion upload and restores the favourite state.
     */
    public void startFlow() {
        CircuitName = getIntent().getStringExtra("circuitName");
        CircuitWeek = getIntent().getStringExtra("circuitWeek");
        CircuitDay = getIntent().getStringExtra("circuitDay");
        if (getIntent() != null) {
            isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);
        }

        workoutLabel.setText(CircuitName);

        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();

        mVolleyServiceHandler = new VolleyServiceHandler(this);
        // The shared ConnectionCheck needs a context before use; it is given the application
        // context so it does not hold this activity.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        button_Share.setVisibility(View.VISIBLE);
        button_Share.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_screen_left));
        button_progressPic.setVisibility(View.VISIBLE);
        button_progressPic.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_screen_right));
        // Sends the completion upload right away, so the server record is updated as soon as the
        // screen opens.
        saveWorkoutData();

        setSaveFav();
    }

    @OnClick(R.id.star_white)
    void onStarWhite() {
        if (!isSampleWorkout) {
            star_white.setVisibility(View.GONE);
            star_red.setVisibility(View.VISIBLE);
            Utility.favouriteWorkoutData(selectedWorkout, null, false, true, new RealmCallBack() {
                @Override
                public void onSuccess() {
                    saveFavData();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
            // finishAffinity clears this task's activities, so the user cannot go back into the
            // sample workout.
            finishAffinity();
        }
    }

    @OnClick(R.id.star_red)
    void onStarRed() {
        if (!isSampleWorkout) {
            star_white.setVisibility(View.VISIBLE);
            star_red.setVisibility(View.GONE);
            Utility.favouriteWorkoutData(selectedWorkout, null, false, false, new RealmCallBack() {
                @Override
                public void onSuccess() {
                    saveFavData();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
            finishAffinity();
        }
    }


    /**
     * Sends a PUT whose reply comes back to onResult under SAVE_FAV; the final false is passed to
     * the handler's isShowDialog argument.
     */
    private void saveFavData() {
        callVolleyWebservice(SAVE_FAV, "http://203.0.113.10:3000/api/user/profile", saveFavRequest(), Request.Method.PUT, false);
    }

    /**
     * Shows a blocking "Please wait..." dialog and asks the presenter to update the goal data; one
     * of the two callbacks below dismisses it. With no network it only shows a red snackbar and no
     * dialog is created.
     */
    public void updateGoalWeek() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();

            new UpdateUserPrivacyPresenter().upDateGoalData(getApplicationContext(), "", this);
        } else {
            AppConstants.showSnakBar(findViewById(R.id.activity_completed),
                    getApplicationContext(), getResources().getString(R.string.noInternet),
                    Color.RED);
        }
    }

    @Override
    public void onGoalWeekUpdateSuccess(String successMsg) {
        alertDialog.dismiss();
        Log.e(TAG, "goal week are updated ");
    }

    @Override
    public void onGoalWeekUpdateFailed(String errorMsg) {
        alertDialog.dismiss();
        Log.e(TAG, "goal week are error ");
    }

    @OnClick(R.id.post_to_community)
    void onPostClick() {
        if (!isSampleWorkout) {
            Intent home = new Intent(this, CommunityHomeTabActivity.class);
            home.putExtra("from", "home");
            startActivity(home);
            finish();
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
            finishAffinity();
        }
    }

    /**
     * Builds the favourites upload body from every WorkoutCompletedData row in Realm. The array
     * holds the position of each favourite row in query order, not an id: favourites at positions
     * 0 and 3 give "[0,3]", which is stored as a string under savedFavorites_ plus the active plan
     * key.
     */
    private JSONObject saveFavRequest() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<WorkoutCompletedData> completedWorkouts = realm.where(WorkoutCompletedData.class).findAll();
        JSONArray jsonArray = new JSONArray();
        JSONObject paramsObj = null;

        try {
            paramsObj = new JSONObject();
            final JSONObject reqPrifile = new JSONObject();

            for (int i = 0; i < completedWorkouts.size(); i++) {
                if (completedWorkouts.get(i).isFavourtie()) {
                    // Puts the loop index i, so the values depend on the order Realm returns the
                    // rows.
                    jsonArray.put(i);
                }
            }

            reqPrifile.put("savedFavorites_" + Utility.getActivePlanKey(this), jsonArray.toString());
            reqPrifile.accumulate("active_plan_key", Utility.getActivePlanKey(this));
            reqPrifile.accumulate("app_version", "2.1.4");

            // The session token comes from preferences and falls back to an empty string when none
            // is stored.
            paramsObj.accumulate("token", PreferenceConnector.readString("token", "", this));
            paramsObj.put("profile", reqPrifile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Realm instance opened at the top is closed after the JSON is built, because the
        // results are only read inside this method.
        realm.close();
        return paramsObj;
    }

    @OnClick(R.id.yourdoneText)
    void onYourDoneClick(View view) {
        if (!isSampleWorkout) {
            gotoProgressScreen();
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
            finishAffinity();
        }
    }

    @OnClick(R.id.button_progressPic)
    void onProgressClick(View view) {
        if (!isSampleWorkout) {
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                openCamera();
            }
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
            finishAffinity();
        }
    }

    @OnClick(R.id.button_Share)
    void onShareClick(View view) {
        AppMethods.sharewithFriends("Complete", "", CircuitName, PreferenceConnector.readString("selecte_plan", "", this));
        if (!isSampleWorkout) {
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_SHARE);
            } else {
                showLoader();
                // Shows the loader before the screenshot is taken; shareTheAppIntent closes it
                // after the chooser starts.
                shareTheAppIntent();
            }
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
            finishAffinity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_ALL:
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // A new timestamp name is made so the photo taken after this grant does not
                    // reuse the name given at construction.
                    TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
                    openCamera();
                } else {

                    Utility.showSnackbar(CompletedActivity.this, findViewById(R.id.activity_completed),
                            getString(R.string.permission_error_msg));
                }
                return;
            case PERMISSION_SHARE:
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showLoader();
                    shareTheAppIntent();
                } else {
                    Utility.showSnackbar(CompletedActivity.this, findViewById(R.id.activity_completed),
                            getString(R.string.permission_error_msg));
                }
        }
    }

    /**
     * Returns false at the first permission not granted. Below Android M, or when the context or
     * array is null, the loop is skipped and it returns true, because runtime grants only apply
     * from M on.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This method will open custom Camera
     */
    private void openCamera() {
        if (!isSampleWorkout) {
            try {

                Intent intent;

                // The capture path is built from TEMP_PHOTO_FILE_NAME, and onActivityResult
                // rebuilds the same path to find the photo once the camera returns.
                mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");

                intent = new Intent(this, CustomCameraActivity.class);
                intent.putExtra("file", "" + mFileTemp.getAbsolutePath());
                // Asks the custom camera to start with the front-facing lens.
                intent.putExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_FRONT);
                startActivityForResult(intent, CAMERA_CHOOSE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(this, SubscriptionActivity.class);
            intent.putExtra("sample_workout", isSampleWorkout);
            startActivity(intent);
        }

    }

    @OnClick(2131296329)
    void onBackClick(View view) {
    }

    /**
     * Does not call super, so the system back button does nothing on this screen; the user has to
     * leave through one of its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Opens HomeActivity with the "workout_progress" extra and clears this task's activities, so
     * back cannot return to the finished workout.
     */
    private void gotoProgressScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("workout_progress", "workout_progress");
        intent.putExtras(bundle);
        startActivity(intent);
        ActivityCompat.finishAffinity(this);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent startFlowEvent) {

    }

    /**
     * Reads the stored row for the selected workout from Realm and, when it is marked favourite,
     * swaps in the red star. Nothing changes when no row exists or selectedWorkout is null.
     */
    private void setSaveFav() {
        if (!isSampleWorkout) {
            if (selectedWorkout != null) {
                Realm realm = Realm.getDefaultInstance();
                WorkoutCompletedData workoutModel = realm.where(WorkoutCompletedData.class).findAll().where().equalTo("_id", selectedWorkout.get_id()).findFirst();
                if (workoutModel != null && workoutModel.isFavourtie()) {
                    star_red.setVisibility(View.VISIBLE);
                    star_white.setVisibility(View.GONE);
                }
                realm.close();
            }
        } else {
            Intent subIntent = new Intent(this, SubscriptionActivity.class);
            subIntent.putExtra("sample_workout", isSampleWorkout);
            startActivity(subIntent);
        }

    }

    public void shareTheAppIntent() {
        // The screenshot is taken before the loader dialog can be part of it only if the dialog is
        // not drawn yet; a null bitmap switches the share to a text-only message.
        Bitmap bitmap = Utility.takeScreenshot(this);
        final Intent shareAppIntent = new Intent(android.content.Intent.ACTION_SEND);

        // If the screenshot could not be taken, share only the text.
        if (bitmap != null) {
            File imageFile = new File(Utility.saveImagetoStorage(bitmap, "completed.jpg"));
            shareAppIntent.setType("image/*");
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider only builds this content URI when the authority string matches a
            // provider declared in the manifest, and the read-grant flag lets the receiving app
            // open the file.
            shareAppIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.zenromex.anita.provider", imageFile));
        } else {
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Awesome new Body By Anita App!\n\nGoogle Play Store:\nhttps://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en\n\nApp Store:\nhttps://itunes.apple.com/us/app/body-by-anita/id1435994364?mt=8");
        }

        // Waits 500 ms before opening the chooser, then closes the loader once the chooser has
        // started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    closeDialog();
                } catch (ActivityNotFoundException ex) {
                    Utility.showSnackbar(CompletedActivity.this, findViewById(R.id.activity_completed),
                            getString(R.string.share_error));
                }
            }
        }, 500);
    }

    /**
     * Builds the completion upload body: the completed-workout list serialized by Gson, and a
     * latest-workout summary of week, day, name and the current time. Both go in as JSON text
     * under keys that end in the active plan key. With no selected workout the summary fields are
     * empty strings, but the time is always set.
     */
    public JSONObject saveUserRequest() {
        String selectedPlanKey = Utility.getActivePlanKey(this);
        ArrayList<WorkoutCompleted> workoutDateList = Utility.getCompletedWorkouts();
        JSONObject paramsObj = null;

        try {
            paramsObj = new JSONObject();
            final JSONObject reqPrifile = new JSONObject();

            final JSONObject summaryObj = new JSONObject();
            if (selectedWorkout != null) {
                summaryObj.put("lastWorkoutWeek", selectedWorkout.getWeek());
                summaryObj.put("lastWorkoutDay", selectedWorkout.getWeekday());
                summaryObj.put("lastWorkoutName", selectedWorkout.getLabel());
            } else {
                summaryObj.put("lastWorkoutWeek", "");
                summaryObj.put("lastWorkoutDay", "");
                summaryObj.put("lastWorkoutName", "");
            }
            summaryObj.put("lastWorkoutTime", Utility.getCurrentDateInReqFormat("yyyy/MM/dd HH:mm:ss"));
            String workoutDateSTR = new Gson().toJson(workoutDateList);

            reqPrifile.accumulate("app_version", "2.1.4");
            reqPrifile.accumulate("savedData_" + selectedPlanKey, workoutDateSTR);
            reqPrifile.accumulate("active_plan_key", selectedPlanKey);
            // The summary is stored as a string holding JSON, not as a nested object, so readers
            // must parse it a second time.
            reqPrifile.put("latest_workout_summary_" + selectedPlanKey, summaryObj.toString());

            paramsObj.accumulate("token", PreferenceConnector.readString("token", "", this));
            paramsObj.put("profile", reqPrifile);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paramsObj;
    }

    /**
     * Uploads the completion record only when online; offline, the user gets a snackbar and the
     * upload is not retried.
     */
    public void saveWorkoutData() {
        Utility.hideKeyBord(button_Share, this);
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(SAVE_DATA, "http://203.0.113.10:3000/api/user/profile", saveUserRequest(), Request.Method.PUT, false);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The reply is delivered to onResult, onError or onException with CODE passed back as the
     * method argument.
     */
    public void callVolleyWebservice(int CODE, String URL, final JSONObject params, int method, boolean isShowDialog) {

        mVolleyServiceHandler.jsonObjectResponse(URL, params, method, CODE, isShowDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.hideSoftKeyboard(this);

    }

    @Override
    public void onResult(String result, int method) {
        if (Utility.debug)
            Log.d(TAG, "serviceID:::" + method + ":::" + result);
        if (method == SAVE_DATA && !TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                    String userResp = jsonObject.getString("user");
                    if (favourites != null)
                        AppMethods.favouriteWorkout("Complete", String.valueOf(favourites.length), PreferenceConnector.readString("selecte_plan", "", this), selectedWorkout.getLabel());

                    if (jsonObject.has("user")) {
                        String user = jsonObject.getString("user");
                        if (!TextUtils.isEmpty(user)) {
                            User currentUser;
                            JSONObject userJson = jsonObject.getJSONObject("user");
                            currentUser = new Gson().fromJson(user, User.class);
                            String workData = "", fav = "";
                            // The plan-specific keys are read from the raw JSON because their
                            // names include the active plan key, so a Gson mapping cannot fill
                            // them; an empty value keeps whatever Gson produced.
                            if (userJson.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                                workData = userJson.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                            }
                            if (userJson.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this))) {
                                fav = userJson.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));
                            }
                            if (!TextUtils.isEmpty(workData))
                                currentUser.getProfile().setSavedData(workData);
                            if (!TextUtils.isEmpty(fav))
                                currentUser.getProfile().setSavedFavorites(fav);
                            PreferenceConnector.writeString("user_data", new Gson().toJson(currentUser), this);
                            BodyByAnita.getInstance().setUser(currentUser);
                            Utility.updateUserData(currentUser, this);

                        }
                        // Runs whenever the reply has a "user" key, even when that value is empty
                        // and the stored user was not refreshed.
                        new CompleteWorkoutPlanPresenter().sendPicToCommunity(this);

                    }
                }

            } catch (JSONException e) {
                Log.e(TAG, "::::" + e.getMessage());
            }
        }
        // The favourites reply is handled like SAVE_DATA without the community step; any parse
        // failure is ignored and the stored user stays unchanged.
        if (method == SAVE_FAV) {
            Log.e(TAG, "onResult: " + result);
            try {
                JSONObject userResp;

                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("success")) {
                    if (jsonObject.getBoolean("success")) {
                        if (jsonObject.has("user")) {
                            String user = jsonObject.getString("user");
                            if (!TextUtils.isEmpty(user)) {
                                String data = "", fav = "";
                                userResp = new JSONObject(user);

                                User currentUser;
                                currentUser = new Gson().fromJson(user, User.class);

                                if (userResp.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this)))
                                    data = userResp.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));

                                if (userResp.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this)))
                                    fav = userResp.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));

                                if (!TextUtils.isEmpty(fav))
                                    currentUser.getProfile().setSavedFavorites(fav);

                                if (!TextUtils.isEmpty(data))
                                    currentUser.getProfile().setSavedData(data);

                                PreferenceConnector.writeString("user_data", new Gson().toJson(currentUser), this);

                                BodyByAnita.getInstance().setUser(currentUser);
                                Utility.updateUserData(currentUser, this);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onError(String result, int method) {
        if (Utility.debug)
            Log.d(TAG, "serviceID:::" + method + ":::" + result);
    }

    @Override
    public void onException(String result, int method) {
        if (Utility.debug)
            Log.d(TAG, "serviceID:::" + method + ":::" + result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CHOOSE) {
                // Photo taken with the custom camera: send it to the cropper.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");

                // Crops the file the camera wrote at the path rebuilt from TEMP_PHOTO_FILE_NAME;
                // the cropper answers with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                picUri = Uri.fromFile(mFileTemp);
                CropImage.activity(picUri)
                        .start(this);

            } else if (requestCode != CROP_PIC && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // From here on picUri points at the cropped image, which SaveImage reads.
                    picUri = result.getUri();

                    if (mConnectionCheck.isNetworkConnected()) {
                        showLoader();
                        new SaveImage().execute();
                    } else {
                        Utility.showSnackbar(this, findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
                    }
                }

            }
        }
    }

    /**
     * Closes any open loader before creating a new one, so the field always refers to the dialog
     * that is showing and an earlier one is not left open.
     */
    private void showLoader() {
        closeDialog();
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();

    }

    private void closeDialog() {
        if (mCustomProgressDialog != null)
            mCustomProgressDialog.dismissDialog();
    }

    /**
     * Runs the heavy image step off the main thread: it writes the cropped image to the
     * progress-pics folder as JPEG, then uploads that file on the main thread and listens for the
     * outcome. Only the upload success and error callbacks do anything here.
     */
    private class SaveImage extends AsyncTask<Void, Void, Void> implements ProgressPicInteractor {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoader();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String root = Utility.appStorageDirProgressPics;
            // An older file with the same name is deleted first, so the new JPEG replaces it.
            mFileTemp = new File(root, TEMP_PHOTO_FILE_NAME + ".jpg");
            if (mFileTemp.exists()) {
                mFileTemp.delete();
            }

            FileOutputStream fOut;
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                // Decodes the cropped image from picUri and rotates it by the orientation of a
                // fresh CameraInfo before saving it.
                Bitmap bitmap = AppConstants.rotate(MediaStore.Images.Media.getBitmap(getContentResolver(), picUri), info.orientation);

                fOut = new FileOutputStream(mFileTemp);
                // Quality 80 out of 100 trades some detail for a smaller upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                fOut.close();
            } catch (FileNotFoundException e) {
                Log.d("Info", "File not found: " + e.getMessage());
                closeDialog();
            } catch (IOException e) {
                Log.d("TAG", "Error accessing file: " + e.getMessage());
                closeDialog();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Replaces the loader with a new one for the upload; after a network loss it stays
            // closed and a red snackbar is shown instead.
            closeDialog();
            if (mConnectionCheck.isNetworkConnected()) {

                if (picUri != null) {
                    showLoader();
                    AppConstants.showLog("activity_camera", "" + mFileTemp.getAbsolutePath());
                    // Passes this task as the callback, so the upload result arrives in
                    // onPicUploadSuccess or onPicUploadError below.
                    new ProgressPicPresenter().saveProgressPics(CompletedActivity.this, mFileTemp.getAbsolutePath(), this);
                } else {
                    AppConstants.showSnakBar(
                            findViewById(R.id.activity_completed),
                            CompletedActivity.this, "Failed to get path", Color.RED
                    );
                }

            } else {
                AppConstants.showSnakBar(findViewById(R.id.activity_completed),
                        CompletedActivity.this, getResources().getString(R.string.noInternet),
                        Color.RED);
            }
        }

        @Override
        public void onPicUploadSuccess() {
            closeDialog();
            Intent intent = new Intent(CompletedActivity.this, ProgressPicImageActivity.class);
            intent.putExtra("pic_url",
                    Utility.appStorageDirProgressPics + TEMP_PHOTO_FILE_NAME + ".jpg");
            intent.putExtra("pic_date", TEMP_PHOTO_FILE_NAME);
            intent.putExtra("IS_FROM_WORKOUT",true);
            startActivity(intent);
        }

        @Override
        public void onPicUploadError(String error) {
            closeDialog();
        }

        @Override
        public void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> response) {

        }

        @Override
        public void onProgressPicError(String errorMsg) {

        }

        @Override
        public void onPicDeleteSuccess() {

        }

        @Override
        public void onPicDeleteError(String errorMsg) {

        }

        @Override
        public void onPicSelected(ArrayList<String> strings) {

        }

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onPicDelete() {

        }


    }
}
