/*
 * Shows the user's workout progress: current and longest streak, completed and skipped counts, and
 * a calendar marked with workout dates. The screen can also share a screenshot of itself. On
 * resume, if the app-wide singleton says workouts changed, it sends the completed workout list to
 * the profile endpoint (`SAVE_DATA`). When that answers, it collects calendar dates and requests
 * the profile again (`GETPROFILE`); the returned counts are displayed and cached in preferences.
 * Otherwise it redraws from those cached preferences. Replies arrive through the
 * `ServiceResponseCallback` methods, keyed by service id. `eventList` is filled by `getProfile`
 * and then persisted, sorted, deduplicated and drawn by `onProgressLogic`.
 */
package com.zenromex.anita.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MyProgressActivity extends AppCompatActivity implements ServiceResponseCallback {

    /**
     * Prefix for the debug logs written in the service callbacks.
     */
    public static final String TAG = MyProgressActivity.class.getSimpleName();


    @BindView(R.id.calender_month_label_text)
    protected TextView monthLabel;


    @BindView(R.id.progress_calender)
    protected CompactCalendarView progressCalender;

    @BindView(R.id.my_progress_header_streak)
    protected TextView streak_value;


    @BindView(R.id.text_longest_streak)
    protected TextView longest_streak;

    @BindView(R.id.text_completed)
    protected TextView completed_workout;

    @BindView(R.id.text_skipped)
    protected TextView skipped_workout;

    private ConnectionCheck mConnectionCheck;
    private CustomProgressDialog mCustomProgressDialog;
    private VolleyServiceHandler mVolleyServiceHandler;
    static WorkoutDays selectedWorkout;
    /**
     * Date strings gathered by `getProfile`; it is emptied in `saveWorkoutData`, so each sync
     * rebuilds it from scratch.
     */
    private ArrayList<String> eventList = new ArrayList<String>();
    /**
     * Service ids passed to the Volley handler and returned in `onResult`, so the activity can
     * tell which request answered.
     */
    private static final int SAVE_DATA = 424;
    private static final int GETPROFILE = 425;
    /**
     * Request codes matched in `onRequestPermissionsResult`; only `PERMISSION_SHARE` resumes the
     * share after a grant.
     */
    private final int PERMISSION_ALL = 2;
    private final int PERMISSION_SHARE = 43;

    public String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    /**
     * The share starts at once only when all three of these are already granted.
     */
    String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_progress);
        Toast.makeText(this, "here", Toast.LENGTH_LONG).show();
        // Binding must follow `setContentView` so the annotated views exist; `init()` uses them
        // right after.
        ButterKnife.bind(this);
        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();
        init();

    }

    @OnClick(R.id.text_view_history)
    void onWorkoutIstory(View view) {
        startActivity(new Intent(MyProgressActivity.this, WorkoutHistory.class));
    }

    @OnClick(R.id.activity_completed_share)
    void onShareClick(View view) {
        if (!hasPermissions(MyProgressActivity.this, PERMISSIONS)) {
            // Without permission the share is deferred; `onRequestPermissionsResult` starts it if
            // the first permission is granted.
            ActivityCompat.requestPermissions(MyProgressActivity.this, PERMISSIONS, PERMISSION_SHARE);
        } else {
            showLoader();
            shareTheAppIntent();
        }

    }

    @OnClick(R.id.toolbar_back_btn)
    void onBackclick(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyProgressActivity.this, HomeActivity.class));
        // Back always opens the home screen and finishes every activity of this task, rather than
        // returning to the previous screen.
        ActivityCompat.finishAffinity(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Log.i("test333.....", "" + BodyByAnita.getInstance().isworkoutUpdated);
        // The flag is reset to false at the end of `onResult`, so only the first resume after a
        // workout change syncs; later resumes use the cache.
        if (BodyByAnita.getInstance().isIsworkoutUpdated()) {
            // The connection checker is created once per activity and gets the application context
            // before use; `saveWorkoutData` and `getProfile` both depend on it being set here.
            if (mConnectionCheck == null) {
                ConnectionCheck.getInstance().setContext(getApplicationContext());
                mConnectionCheck = ConnectionCheck.getInstance();
            }
            mVolleyServiceHandler = new VolleyServiceHandler(this);
            saveWorkoutData();
        } else {

            // The blank default is shown when no sync has ever stored these values.
            streak_value.setText(PreferenceConnector.readString("current_streak", " ", this));
            longest_streak.setText(PreferenceConnector.readString("long_streak", " ", this));
            completed_workout.setText(PreferenceConnector.readString("compledted", " ", this));
            skipped_workout.setText(PreferenceConnector.readString("skiped", " ", this));
            progressCalender.removeAllEvents();
            ArrayList<String> list = new ArrayList<>();
            // `onProgressLogic` stores the dates joined with a trailing comma; Java's `split`
            // drops trailing empty strings, so `"a,b,"` gives `["a","b"]`. When nothing was
            // stored, the single element is the blank default.
            String[] events = (PreferenceConnector.readString("celender_time", " ", this).split(","));
            for (String str : events) {
                list.add(str);
            }
            addEvents(list);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
                } else {
                    Utility.showSnackbar(MyProgressActivity.this, findViewById(R.id.activity_completed), getString(R.string.permission_error_msg));
                }
                break;
            case PERMISSION_SHARE:
                // Only the first result is checked, which corresponds to the first permission in
                // `PERMISSIONS`.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLoader();
                    shareTheAppIntent();
                } else {
                    Utility.showSnackbar(MyProgressActivity.this, findViewById(R.id.activity_completed), getString(R.string.permission_error_msg));
                }
        }
    }

    /**
     * Returns true below Android M, where permissions are granted at install time, and also when
     * `context` or `permissions` is null. Otherwise it returns false at the first permission that
     * is not granted.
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

    public void init() {
        // Shared by the initial label and the scroll listener so both show the full month name and
        // a four-digit year.
        final SimpleDateFormat sf = new SimpleDateFormat("MMMM yyyy");
        progressCalender.setUseThreeLetterAbbreviation(true);
        // A transparent colour leaves the current day unhighlighted.
        progressCalender.setCurrentDayBackgroundColor(new ColorDrawable(Color.TRANSPARENT).getColor());
        progressCalender.shouldDrawIndicatorsBelowSelectedDays(false);
        monthLabel.setText(sf.format(progressCalender.getFirstDayOfCurrentMonth()));
        progressCalender.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the label in step with the month the user scrolls to; day clicks are
                // ignored.
                monthLabel.setText(sf.format(firstDayOfNewMonth));

            }
        });

    }

    private void showLoader() {
        // A new dialog is created on each call, and `closeDialog` dismisses only the most recent
        // one.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();
    }

    private void closeDialog() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismissDialog();
        }
    }

    public void shareTheAppIntent() {
        File file = null;
        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        Uri contentUri = null;
        // If no screenshot is taken, the intent falls back to a plain-text message instead of an
        // image.
        Bitmap bitmap = Utility.takeScreenshot(MyProgressActivity.this);
        if (bitmap != null) {
            String paths = Utility.saveImagetoStorage(bitmap, "completed.jpg");
            file = new File(paths);
            shareAppIntent.setType("image/*");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (getApplicationContext().getPackageName() != null) {

                // `FileProvider.getUriForFile` throws `IllegalArgumentException` unless the
                // manifest declares a provider with exactly this authority that covers the saved
                // file's path.
                contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.zenromex.boothcamp.provider", file);
                shareAppIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            }
        } else {
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Awesome new FitLife App!\n" +
                    "\n" +
                    "Google Play Store:\n" +
                    "https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE_ID&hl=en\n" +
                    "\n" +
                    "App Store:\n" +
                    "https://itunes.apple.com/us/app/fitlife/idYOUR_APP_STORE_ID?mt=8");
        }
        Handler h = new Handler();
        // The chooser opens 500 ms later on the main thread; the loader shown by the caller stays
        // up until then.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    startActivity(Intent.createChooser(shareAppIntent, (MyProgressActivity.this).getString(R.string.app_name)));
                    closeDialog();
                } catch (ActivityNotFoundException ex) {
                    Utility.showSnackbar(MyProgressActivity.this, findViewById(R.id.activity_completed), MyProgressActivity.this.getString(R.string.share_error));
                }
            }
        }, 500);
    }

    public void saveWorkoutData() {
        // `mConnectionCheck` is only assigned in `onPostResume`, which is the sole caller here, so
        // it is set by the time this runs.
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject object = saveUserRequest();
            if (eventList != null) {
                // Old dates and calendar markers are dropped before the request, so `getProfile`
                // can refill them without duplicating earlier entries.
                eventList.clear();
                progressCalender.removeAllEvents();
            }
            callVolleyWebservice(SAVE_DATA, "http://203.0.113.10:3000/api/user/profile", object, 2, true);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.activity_completed), this.getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds `{"token": ..., "profile": {"app_version": ..., "savedData_<planKey>": ...,
     * "active_plan_key": ...}}`. The workout list is embedded as a Gson JSON string, not as a
     * nested array. On a `JSONException` the partly filled object is still returned; `accumulate`
     * on a key not yet present behaves like `put`.
     */
    public JSONObject saveUserRequest() {
        JSONObject request = null;
        ArrayList<WorkoutCompleted> completedWorkoutList;
        String activeKey = Utility.getActivePlanKey(this);
        String plansID = activeKey;
        completedWorkoutList = Utility.getCompletedWorkouts();
        try {
            request = new JSONObject();
            JSONObject json = new JSONObject();
            String workout = new Gson().toJson(completedWorkoutList);
            json.accumulate("app_version", "2.1.4");
            json.accumulate("savedData_" + plansID, workout);
            json.accumulate("active_plan_key", activeKey);
            request.accumulate("token", PreferenceConnector.readString("token", "", this));

            request.put("profile", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    public void callVolleyWebservice(int id, String extendedUrl, JSONObject jsonClass, int reqMethod, boolean progressShow) {

        // Every request goes through the same handler, whose replies come back to `onResult`,
        // `onError` or `onException` with `id`.
        mVolleyServiceHandler.jsonObjectResponse(extendedUrl, jsonClass, reqMethod, id, progressShow);
    }

    /**
     * Adds dates of completed workouts whose flag equals "Yes", ignoring case, then every date in
     * the manual history. A history that fails to parse, or is empty or null, adds nothing. It
     * then requests the profile with the token in the query string.
     */
    private void getProfile() {
        ArrayList<WorkoutCompleted> completedWorkoutList;
        completedWorkoutList = Utility.getCompletedWorkouts();
        for (int i = 0; i < completedWorkoutList.size(); i++) {
            if (completedWorkoutList.get(i).getWorkoutComplete().equalsIgnoreCase("Yes")) {
                eventList.add(completedWorkoutList.get(i).getDateWithYear());
            }
        }
        List<WorkoutCompletedData> completedWorkoutDataList;
        try {
            completedWorkoutDataList = AppConstants.parseHistory(PreferenceConnector.readString("manully_history", "", this));
        } catch (Exception e) {
            e.printStackTrace();
            completedWorkoutDataList = new ArrayList<WorkoutCompletedData>();
        }
        if (completedWorkoutDataList == null || completedWorkoutDataList.isEmpty()) {
            completedWorkoutDataList = new ArrayList<WorkoutCompletedData>();
        }
        for (int i = 0; i < completedWorkoutDataList.size(); i++) {
            eventList.add(completedWorkoutDataList.get(i).getDateWithYear());
        }
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject object = saveUserRequest();
            // The same body used for the save is built again and sent with `GETPROFILE`.
            callVolleyWebservice(GETPROFILE, "http://203.0.113.10:3000/api/user/profile?token=" + PreferenceConnector.readString("token", "", this), object, 3, true);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.activity_completed), this.getResources().getString(R.string.noInternet));
        }

    }

    @Override
    public void onResult(String result, int serviceID) {

        Log.i("test111.....", "" + BodyByAnita.getInstance().isworkoutUpdated);
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceID + ":::" + result);
        }
        switch (serviceID) {
            case SAVE_DATA:
                getProfile();
                break;
            case GETPROFILE:
                JSONObject jobjOb = null;
                // A missing count key defaults to zero. A missing `user` or `profile` object, or a
                // value `getInt` cannot convert, throws. The catch below then skips
                // `onProgressLogic`, leaving the screen and cache unchanged.
                int skiped = 0, currentstreak = 0, longstreak = 0, compwork = 0;
                try {
                    jobjOb = new JSONObject(result);
                    if (jobjOb.getJSONObject("user").getJSONObject("profile").has("longest_streak_count")) {
                        longstreak = jobjOb.getJSONObject("user").getJSONObject("profile").getInt("longest_streak_count");
                    } else {
                        longstreak = 0;
                    }
                    if (jobjOb.getJSONObject("user").getJSONObject("profile").has("current_streak_count")) {
                        currentstreak = jobjOb.getJSONObject("user").getJSONObject("profile").getInt("current_streak_count");
                    } else {
                        currentstreak = 0;
                    }
                    if (jobjOb.getJSONObject("user").getJSONObject("profile").has("skipped_workout")) {
                        skiped = jobjOb.getJSONObject("user").getJSONObject("profile").getInt("skipped_workout");
                    } else {
                        skiped = 0;
                    }
                    if (jobjOb.getJSONObject("user").getJSONObject("profile").has("completed_workout")) {
                        compwork = jobjOb.getJSONObject("user").getJSONObject("profile").getInt("completed_workout");
                    } else {
                        compwork = 0;
                    }
                    onProgressLogic(skiped, currentstreak, longstreak, compwork);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached after any result, including `SAVE_DATA`; `onError` and `onException` never clear
        // the flag, so a failed request is retried on the next resume.
        BodyByAnita.getInstance().isworkoutUpdated = false;
        Log.i("test222.....", "" + BodyByAnita.getInstance().isworkoutUpdated);
    }

    private void onProgressLogic(int skiped, int currentStreak, int longStreak, int completed) {

        // Each count is shown and written under several keys; `onPostResume` reads back
        // `current_streak`, `long_streak`, `compledted` and `skiped`.
        completed_workout.setText(completed + "");
        PreferenceConnector.writeInteger("pref_workout_comp", completed, this);
        PreferenceConnector.writeString("total_workoutsComplted", String.valueOf(completed), this);
        longest_streak.setText(longStreak + "");
        streak_value.setText(currentStreak + "");
        skipped_workout.setText(skiped + "");

        PreferenceConnector.writeString("current_streak", currentStreak + "", this);
        PreferenceConnector.writeString("long_streak", longStreak + "", this);
        PreferenceConnector.writeString("compledted", completed + "", this);
        PreferenceConnector.writeString("skiped", skiped + "", this);
        // The cached calendar string is built before sorting and filtering, so it keeps collection
        // order and repeats; for example `["d1","d2"]` is stored as `"d1,d2,"`.
        StringBuilder builder = new StringBuilder();

        for (String details : eventList) {
            builder.append(details).append(",");
        }
        PreferenceConnector.writeString("celender_time", builder + "", this);

        PreferenceConnector.writeString("completed", completed + "", this);
        PreferenceConnector.writeString("skipped", skiped + "", this);
        // Sorting must come first, because `finterList` only removes repeats that sit next to each
        // other.
        sortingList();
        addEvents(finterList(eventList));


    }

    @Override
    public void onError(String error, int serviceID) {
        // Errors are only logged in debug builds; nothing is shown to the user here.
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceID + ":::" + error);
        }

    }

    @Override
    public void onException(String exception, int serviceID) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceID + ":::" + exception);
        }
    }


    private void addEvents(ArrayList<String> eventList) {
        // Each date string is turned into milliseconds by `AppConstants.getCurrentDateFormat` and
        // marked in `colorPrimaryDark`; `new Date(millis).getTime()` returns `millis` unchanged.
        for (int i = 0; i < eventList.size(); i++) {
            long millis = AppConstants.getCurrentDateFormat(eventList.get(i));
            Event ev1 = new Event(getResources().getColor(R.color.colorPrimaryDark), new Date(millis).getTime());
            progressCalender.addEvent(ev1, true);
        }
    }

    // Drops consecutive duplicate dates from an already sorted list
    private ArrayList<String> finterList(ArrayList<String> list) {
        String s = "";
        ArrayList<String> eventList = new ArrayList<String>();
        // Comparison ignores case and always uses the last kept value; for example `["a","A","b"]`
        // becomes `["a","b"]`. An empty input returns an empty list.
        if (list.size() > 0 && list.size() > 1) {
            s = list.get(0);
            eventList.add(s);
            for (int i = 1; i < list.size(); i++) {
                if (!s.equalsIgnoreCase(list.get(i))) {
                    eventList.add(list.get(i));
                    s = list.get(i);
                }

            }
        } else if (list.size() == 1) {
            eventList.add(list.get(0));
        }
        return eventList;
    }

    public void sortingList() {
        // Sorts `eventList` in place in ascending order of the values
        // `AppConstants.getCurrentDate` parses; lists with zero or one entry are left untouched.
        if (eventList != null && eventList.size() > 1 && eventList.size() > 0 ) {
            Collections.sort(eventList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return AppConstants.getCurrentDate(o1).compareTo(AppConstants.getCurrentDate(o2));
                }
            });
        }

    }

}
