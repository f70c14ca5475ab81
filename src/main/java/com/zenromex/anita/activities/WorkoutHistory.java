/*
 * Shows the user's workout history as a list, newest first. The list merges entries the user added
 * by hand, stored in preferences, with the completed entries from Utility.getCompletedWorkoutData.
 * onCreate loads the list only when a schedule is saved locally; setUpScheduleTimeline then builds
 * the list and adapter and sends the merged history to the profile endpoint with a PUT. The add
 * button opens a date dialog; a date that is not in the future becomes a manual entry with id
 * "-1", which is shown, stored and sent again. Tapping an entry with a real id opens
 * OverviewActivity for the matching workout day, and server responses are only logged.
 */
package com.zenromex.anita.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.CustomWheelTime;
import com.bigkoo.pickerview.view.WheelTime;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.WorkoutHisorytAdapter;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.MySchedule;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkoutHistory extends AppCompatActivity implements WorkoutHisorytAdapter.WorkoutSelectCallback, ServiceResponseCallback {

    public static final String TAG = "WorkoutHistory";
    @BindView(R.id.history_recycler_view)
    protected RecyclerView history_recycler_view;
    InputMethodManager imm;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * The adapter keeps this same list instance, so after the adapter is created the list is
     * changed in place and notifyDataSetChanged is called instead of replacing it.
     */
    private ArrayList<WorkoutCompletedData> workoutHistory = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<String>();
    /**
     * Manually added entries; prepareHistoryJson sends those whose id is "-1" along with the
     * completed workouts.
     */
    private List<WorkoutCompletedData> historyLink = new ArrayList<>();
    /**
     * All completed-workout records; their order sets the indexOfWorkout values and the favourite
     * indexes in the upload.
     */
    private ArrayList<WorkoutCompletedData> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This for full screen activity
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_workout_history);
        ButterKnife.bind(this);
        mVolleyServiceHandler = new VolleyServiceHandler(this);

        //fetch from local
        String value = PreferenceConnector.readString("my_schedule", "", this);
        // With no saved schedule nothing is loaded and the recycler view gets no adapter, which is
        // why addmanuallyWorkout checks the adapter for null.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        months.addAll(Utility.getScheduleMonths());
        setUpScheduleTimeline();
    }

    @OnClick(R.id.toolbar_add_btn)
    void onAddClick(View view) {
        customDialog();
    }

    private void customDialog() {


        try {
            final Dialog dialog = new Dialog(WorkoutHistory.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.date_picker_dailog);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside the dialog do not close it, so it closes only through the cross or
            // the done button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final View fromDatePicker = dialog.findViewById(R.id.fromDatePicker);
            final EditText edit_workout_name = dialog.findViewById(R.id.edit_workout_name);
            final WheelView year = dialog.findViewById(R.id.year);
            final WheelView month = dialog.findViewById(R.id.month);
            final WheelView day = dialog.findViewById(R.id.day);
            // CustomWheelTime drives the three year, month and day wheels, which are then set to
            // today's date.
            final CustomWheelTime fromWheel = new CustomWheelTime(fromDatePicker, TimePickerView.Type.YEAR_MONTH_DAY, year, month, day);
            fromWheel.setCyclic(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Calendar.MONTH is zero-based (0 is January) and is passed to setPicker unchanged.
            fromWheel.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            final TextView done = dialog.findViewById(R.id.done);
            final ImageView iv_cross = dialog.findViewById(R.id.iv_cross);
            iv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The update flag on the application instance is set before the date is
                    // checked, so it is set even when the date is rejected.
                    BodyByAnita.getInstance().isworkoutUpdated = true;
                    Date fromDate = null;
                    try {

                        fromDate = WheelTime.dateFormat.parse(fromWheel.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Log.d("fromDate", fromDate.toLocaleString());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    // When compareCurrentDate returns true the date is rejected with the
                    // future-date snackbar; otherwise a manual entry is created.
                    if (!AppConstants.compareCurrentDate(fromWheel.getTime())) {

                        String workout_name = edit_workout_name.getText().toString().trim();
                        if (TextUtils.isEmpty(workout_name)) {
                            // A blank or whitespace-only name falls back to the label "Workout".
                            workout_name = "Workout";
                        }

                        // Reformats the picked date to the yyyy-MM-dd pattern used by the entry's
                        // dateWithYear.
                        String dateWithYear = simpleDateFormat.format(fromDate);
                        addmanuallyWorkout(dateWithYear, workout_name);
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                        Utility.showSnackbar(WorkoutHistory.this, findViewById(R.id.activity_navi), "You can't select future date");
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Creates a manual entry whose id is the marker "-1" and adds it to workoutHistory for display
     * and to historyLink for the upload. It then re-sorts and refreshes the list, sends the
     * history, and appends the entry to the JSON stored under "manully_history".
     */
    public void addmanuallyWorkout(String dateWithYear, String workout_name) {
        WorkoutCompletedData workoutCompletedData = new WorkoutCompletedData();
        workoutCompletedData.setDateWithYear(dateWithYear);
        workoutCompletedData.set_id("-1");
        workoutCompletedData.setLabel(workout_name);
        workoutHistory.add(workoutCompletedData);
        historyLink.add(workoutCompletedData);
        sortingList();
        // The adapter is null when onCreate returned early for lack of a schedule.
        WorkoutHisorytAdapter adapter = (WorkoutHisorytAdapter) history_recycler_view.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The new entry is part of this upload because it was added to historyLink above.
        updateHistoryCall();
        String history = PreferenceConnector.readString("manully_history", "", this);

        String manullyhistory = AppConstants.addmanuallyWorkout(history, workoutCompletedData);

        PreferenceConnector.writeString("manully_history", manullyhistory, this);
    }

    private void updateHistoryCall() {
        String url = "http://203.0.113.10:3000/api/user/profile";
        JSONObject object = prepareHistoryJson(allList, historyLink);
        // 974 is passed as the webservice code, which the callbacks receive as webCode; false is
        // passed as isLoading.
        callVolleyWebservice(974, url, object, Request.Method.PUT, false);
    }

    /**
     * Builds an object with a "profile" object and a "token" value. The profile holds two values
     * whose keys end with the active plan key, and each value is a JSON array serialized to a
     * string: favourite indexes and history items.
     */
    private JSONObject prepareHistoryJson(ArrayList<WorkoutCompletedData> allList, List<WorkoutCompletedData> historyLink) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArrayFav = new JSONArray();
        JSONArray jsonArrayHistory = new JSONArray();
        int j = 0;
        try {
            // If allList is empty the method returns an empty object, and manual entries in
            // historyLink are then left out too.
            if (allList.size() > 0) {
                for (WorkoutCompletedData workout : allList) {
                    JSONObject jsonObjectfav = new JSONObject();
                    JSONObject jsonObjectwork = new JSONObject();

                    jsonObjectfav.put("_id", workout.get_id());

                    // A completed record with a date becomes a history item whose index is its
                    // position in allList. For example, if only the second of three records is
                    // complete, it gets indexOfWorkout 1.
                    if (workout.getWorkoutComplete().equalsIgnoreCase("Yes") && !TextUtils.isEmpty(workout.getDateWithYear())) {
                        jsonObjectwork.put("label", workout.getLabel());
                        jsonObjectwork.put("date", workout.getDateWithYear());
                        jsonObjectwork.put("indexOfWorkout", j);
                        jsonArrayHistory.put(jsonObjectwork);

                    }
                    if (workout.isFavourtie()) {
                        jsonArrayFav.put(j);
                    }
                    // j advances for every record, including skipped ones, so the history and
                    // favourite indexes stay aligned with allList positions.
                    j++;
                }

                // manually added workouts are stored with index -1
                for (WorkoutCompletedData workout : historyLink) {

                    JSONObject jsonObjectwork = new JSONObject();
                    // Only entries marked "-1" are added, and their index is the string "-1"
                    // rather than a number.
                    if (workout.get_id().equalsIgnoreCase("-1")) {
                        jsonObjectwork.put("label", workout.getLabel());
                        jsonObjectwork.put("date", workout.getDateWithYear());
                        jsonObjectwork.put("indexOfWorkout", "-1");

                        jsonArrayHistory.put(jsonObjectwork);

                    }
                }
                jsonObject1.put("savedFavorites_" + Utility.getActivePlanKey(this), jsonArrayFav.toString());
                jsonObject1.put("workout_history_" + Utility.getActivePlanKey(this), jsonArrayHistory.toString());
                jsonObject.put("profile", jsonObject1);
                jsonObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "prepareJson: " + e.getLocalizedMessage());
        }

        return jsonObject;
    }


    @OnClick(R.id.backBtn_history)
    void onBackclick(View view) {
        onBackPressed();
    }


    private void setUpScheduleTimeline() {
        workoutHistory = new ArrayList<>();
        historyLink = null;
        try {
            // A missing or unparsable stored value falls back to an empty list.
            historyLink = AppConstants.parseHistory(PreferenceConnector.readString("manully_history", "", WorkoutHistory.this));
        } catch (Exception e) {
            e.printStackTrace();
            historyLink = new ArrayList<>();
        }
        workoutHistory.addAll(historyLink);

        allList = Utility.getCompletedWorkoutData();
        for (WorkoutCompletedData w : allList) {
            // Only completed records are shown; the match on "yes" ignores case.
            if (w.getWorkoutComplete().equalsIgnoreCase("yes")) {
                workoutHistory.add(w);
            }
        }
        sortingList();
        WorkoutHisorytAdapter workoutHisorytAdapter = new WorkoutHisorytAdapter(WorkoutHistory.this, workoutHistory);
        history_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        history_recycler_view.setAdapter(workoutHisorytAdapter);
        updateHistoryCall();

    }

    @Override
    public void onSelectWorkout(int position) {
        // all workout saved in history

        if (workoutHistory.get(position).get_id().equalsIgnoreCase("-1")) {
            Utility.showErrorDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.offline));

        } else {

            // The entry's id, not its date, is used to look up the workout day.
            String dateWithYear = workoutHistory.get(position).get_id();
            getWorkoutIndex(dateWithYear);
        }
    }

    public void getWorkoutIndex(String workout_id) {
        String value = PreferenceConnector.readString("my_schedule", "", getApplicationContext());
        if (!TextUtils.isEmpty(value)) {
            MySchedule schArray = new Gson().fromJson(value, MySchedule.class);
            ArrayList<WorkoutDays> workoutdays = schArray.getPlan().getWorkoutdays();
            // The days are sorted by week before the search, so the first matching id in week
            // order is selected. If nothing matches, or no schedule is saved, the selected workout
            // is left unchanged, but OverviewActivity is still opened.
            Collections.sort(workoutdays, WorkoutDays.SORT_BY_WEEK);
            schArray.getPlan().setWorkoutdays(workoutdays);
            for (int j = 0; j < schArray.getPlan().getWorkoutdays().size(); j++) {
                if (schArray.getPlan().getWorkoutdays().get(j).get_id().equals(workout_id)) {
                    BodyByAnita.getInstance().setSelectedWorkout(schArray.getPlan().getWorkoutdays().get(j));
                    break;
                }
            }
        }

        Intent activity = new Intent(this, OverviewActivity.class);
        activity.putExtra("isFromFAv", true);
        startActivity(activity);


    }


    public void sortingList() {
        if (workoutHistory == null || workoutHistory.size() < 1) {
            return;
        }
        // The comparator compares o2 to o1, so later dates come first. For example, an entry from
        // a later day sorts ahead of one from an earlier day.
        Collections.sort(workoutHistory, new Comparator<WorkoutCompletedData>() {
            @Override
            public int compare(WorkoutCompletedData o1, WorkoutCompletedData o2) {
                Date date1 = AppConstants.getCurrentDate(o2.getDateWithYear());
                Date date2 = AppConstants.getCurrentDate(o1.getDateWithYear());
                return date1.compareTo(date2);
            }
        });


    }

    public void callVolleyWebservice(int webserviceCode, String url, JSONObject object, int method, boolean isLoading) {

        // The request is handed to the Volley handler, and the outcome comes back through
        // onResult, onError or onException with the same webCode.
        mVolleyServiceHandler.jsonObjectResponse(url, object, method, webserviceCode, isLoading);
    }


    @Override
    public void onResult(String result, int webCode) {
        Log.e("History", "onResult: " + result);
    }

    @Override
    public void onError(String result, int webCode) {
        Log.e("onError", "onResult: " + result);
    }

    @Override
    public void onException(String result, int webCode) {
        Log.e("onException", "onResult: " + result);
    }
}
