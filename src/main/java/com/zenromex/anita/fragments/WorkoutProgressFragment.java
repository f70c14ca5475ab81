/*
 * Shows a user's workout progress: the current and longest streak and the completed and skipped
 * counts as text, and completed-workout days as events on a month calendar. On each resume, if the
 * app-wide workout-updated flag is set and the network is up, it posts the completed workouts to
 * the profile service. That reply rebuilds the date list from local data and starts a profile
 * fetch. The fetched counts and history go into preferences and onto the screen. Without the flag,
 * the screen is redrawn from those cached preferences. Replies arrive through the
 * ServiceResponseCallback methods, keyed by request id.
 */
package com.zenromex.anita.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.WorkoutHistory;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutHistoryBean;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutProgressFragment extends Fragment implements ServiceResponseCallback {
    public static final String TAG = WorkoutProgressFragment.class.getSimpleName();
    @BindView(R.id.text_longest_streak)
    protected TextView longest_streak;
    @BindView(R.id.text_completed)
    protected TextView completed_workout;
    @BindView(R.id.text_skipped)
    protected TextView skipped_workout;
    @BindView(R.id.calender_month_label_text)
    protected TextView monthLabel;
    @BindView(R.id.progress_calender)
    protected CompactCalendarView progressCalender;
    @BindView(R.id.my_progress_header_streak)
    protected TextView streak_value;
    @BindView(R.id.activity_completed)
    protected RelativeLayout mActivityCompleted;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are usable only between those two calls.
     */
    Unbinder unbinder;
    private VolleyServiceHandler mVolleyServiceHandler;
    private ConnectionCheck mConnectionCheck;
    /**
     * These request ids are passed to the handler and come back in onResult, which uses them to
     * tell the save reply from the profile reply.
     */
    private static final int SAVE_DATA = 424;
    private static final int GETPROFILE = 425;
    /**
     * Holds the date strings to mark on the calendar. It is cleared before a save request, filled
     * by createEventList, then cached, sorted and filtered in onProgressLogic.
     */
    private ArrayList<String> eventList = new ArrayList<String>();

    public static WorkoutProgressFragment newInstance() {

        Bundle args = new Bundle();

        WorkoutProgressFragment fragment = new WorkoutProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_my_progress, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after the views are bound and before onResume. setCalendar needs the
        // bound calendar and label, and saveWorkoutData needs mConnectionCheck and
        // mVolleyServiceHandler.
        init();
    }

    @OnClick(R.id.workout_history_rl)
    void onWorkoutIstory(View view){
        Intent i = new Intent(getActivity(), WorkoutHistory.class);
        startActivity(i);
    }

    public void init() {
        setCalendar();
        // The shared ConnectionCheck gets this activity as its context before the fragment keeps a
        // reference to it.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
        mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Passing this registers the fragment to receive the handler's onResult, onError and
        // onException calls.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment comes back to the foreground, it either syncs with the server or
        // redraws from the cache.
        saveWorkoutData();
    }

    public void saveWorkoutData(){
        // The app-wide flag chooses between a server round trip and the cached display; onResult
        // sets it back to false.
        if (BodyByAnita.getInstance().isIsworkoutUpdated()){
            if (mConnectionCheck.isNetworkConnected()) {
                JSONObject jsonObject = saveUserRequest();
                // Emptying both the list and the calendar lets the later getProfile pass fill an
                // empty list instead of adding every date a second time.
                if (eventList!=null){
                    eventList.clear();
                    progressCalender.removeAllEvents();
                }

                // The reply to this SAVE_DATA request makes onResult call getProfile.
                callVolleyWebservice(SAVE_DATA, "http://203.0.113.10:3000/api/user/profile", jsonObject, 2, true);
            }
            else {
                try {
                    // If there is no connection, the flag stays set, so the next resume tries the
                    // sync again.
                    Utility.showSnackbar(getActivity(), mActivityCompleted, getResources().getString(R.string.noInternet));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        else{
            // Nothing changed: show the values cached from the last server response
                    streak_value.setText(PreferenceConnector.readString("current_streak", " ", getActivity
                      ()));
            longest_streak.setText(PreferenceConnector.readString("long_streak", " ", getActivity
                            ()));
            completed_workout.setText(PreferenceConnector.readString("compledted", " ", getActivity
                            ()));
            skipped_workout.setText(PreferenceConnector.readString("skiped", " ", getActivity
                            ()));
           // The cached dates are one comma-joined string with a trailing comma, and split drops
           // the empty last piece: "a,b," gives [a, b]. When nothing is cached, the default single
           // space gives one entry holding a space. These dates go to addEvents as stored, without
           // the sort and de-duplication done in onProgressLogic.
           ArrayList<String> test=new ArrayList<>();
        String tExample = PreferenceConnector.readString("celender_time", " ", getActivity
                        ());
           String[] items = tExample.split(",");
           for (String item : items) {
               test.add(item);
           }
            // Existing markers are removed first, so repeated resumes do not stack duplicate
            // events on the same day.
            progressCalender.removeAllEvents();
            addEvents(test);
        }
    }

    /**
     * The handler reports back to this fragment with the same serviceId. The post type and the
     * progressRequired flag are passed through unchanged.
     */
    public void callVolleyWebservice(int serviceId, String url, JSONObject jsonObject, int postType, boolean progressRequired) {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, postType, serviceId, progressRequired);
}
    /**
     * Runs only on the SAVE_DATA reply. It fills eventList from local data before the fetch, so
     * onProgressLogic has dates ready when the GETPROFILE reply arrives.
     */
    private void getProfile(){
        createEventList();
        updateUserProfile();
    }
    private void updateUserProfile() {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject jsonObject = saveUserRequest();
            // Sends a freshly built request body like the save request, adds the token to the
            // query string and tags the request with GETPROFILE.
            callVolleyWebservice(GETPROFILE, "http://203.0.113.10:3000/api/user/profile?token=" + PreferenceConnector
                    .readString("token", "", getActivity()), jsonObject, 3, true);
        }
        else{
            Utility.showSnackbar(getActivity(), mActivityCompleted, getResources().getString(R.string.noInternet));
        }


    }

    /**
     * Adds the date of every completed workout whose flag equals "Yes" in any letter case, then
     * every date from the stored manual history. A day found in both sources appears twice until
     * finterList collapses neighbours after sorting.
     */
    private void createEventList() {
        ArrayList<WorkoutCompleted> workoutArrayList;
        workoutArrayList=Utility.getCompletedWorkouts();
        for (int i = 0; i < workoutArrayList.size(); i++) {
            if (workoutArrayList.get(i).getWorkoutComplete().equalsIgnoreCase("Yes")){
                eventList.add(workoutArrayList.get(i).getDateWithYear());
            }
        }

        addEventFromLocalHistory();
    }

    private void addEventFromLocalHistory() {
        // Reads the history that savedManuallyWorkout stored on an earlier profile reply, so this
        // pass uses the previous fetch, not the one about to start.
        List<WorkoutCompletedData> localHistory = AppConstants.parseHistory(PreferenceConnector.readString("manully_history", "", getActivity()));
        if (!localHistory.isEmpty()) {
            for (int i = 0; i < localHistory.size(); i++) {
                eventList.add(localHistory.get(i).getDateWithYear());
            }
        }

    }

    /**
     * Builds {token, profile:{app_version, savedData_<activeKey>, active_plan_key}}; for example,
     * the active key "p1" gives the field "savedData_p1". The completed workouts go in as one
     * Gson-serialised string, not as a nested JSON array. On JSONException, the partly built
     * object is returned.
     */
    public JSONObject saveUserRequest() {
        String activeKey = Utility.getActivePlanKey(getActivity());
        ArrayList<WorkoutCompleted> workoutArrayList = Utility.getCompletedWorkouts();
        JSONObject saveDataJsonObject = null;
        try {
            saveDataJsonObject = new JSONObject();
            JSONObject profileObj = new JSONObject();
            Gson gson = new Gson();
            String data = gson.toJson(workoutArrayList);
            profileObj.accumulate("app_version", "2.1.4");
            profileObj.accumulate("savedData_"+activeKey, data);
            profileObj.accumulate("active_plan_key", activeKey);
            saveDataJsonObject.accumulate("token", PreferenceConnector.readString("token", "", getActivity()));
            saveDataJsonObject.put("profile", profileObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return saveDataJsonObject;
    }

    private void setCalendar() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        progressCalender.setUseThreeLetterAbbreviation(true);
        // Colour 0 is fully transparent, so today's date gets no visible highlight.
        progressCalender.setCurrentDayBackgroundColor(new ColorDrawable(0).getColor());
        progressCalender.shouldDrawIndicatorsBelowSelectedDays(true);
        // The label starts at the current month in "MMMM yyyy" form in the default locale, and the
        // listener keeps it in step as the user scrolls. Day taps do nothing.
        monthLabel.setText(dateFormat.format(progressCalender.getFirstDayOfCurrentMonth()));
        progressCalender.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                monthLabel.setText(dateFormat.format(firstDayOfNewMonth));

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references. The binding's unbind throws if it is called twice.
        unbinder.unbind();
    }

    @Override
    public void onResult(String result, int serviceId) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceId + ":::" + result);
        }
        // The two requests form a chain: the SAVE_DATA reply starts getProfile, and its GETPROFILE
        // reply supplies the counts to display.
        switch (serviceId) {
            case SAVE_DATA:
                getProfile();
                break;
            case GETPROFILE:{
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int longeststreak =0;
                    // Each count defaults to 0 if its key is missing from user.profile. A missing
                    // user or profile object throws, and the catch below leaves the display and
                    // cache unchanged.
                    if (jsonObject.getJSONObject("user").getJSONObject("profile").has("longest_streak_count")){
                         longeststreak = jsonObject.getJSONObject("user").getJSONObject("profile").getInt("longest_streak_count");
                    }
                    int currentstreak= 0;
                    if (jsonObject.getJSONObject("user").getJSONObject("profile").has("current_streak_count")) {
                         currentstreak = jsonObject.getJSONObject("user").getJSONObject("profile").getInt("current_streak_count");
                    }
                    int skippedworkout = 0;
                    if (jsonObject.getJSONObject("user").getJSONObject("profile").has("skipped_workout")) {
                        skippedworkout = jsonObject.getJSONObject("user").getJSONObject("profile").getInt("skipped_workout");
                    }
                    int completedworkout = 0;
                    if (jsonObject.getJSONObject("user").getJSONObject("profile").has("completed_workout")) {
                        completedworkout = jsonObject.getJSONObject("user").getJSONObject("profile").getInt("completed_workout");
                    }
                    // History is stored before the counts are shown, so the next createEventList
                    // can include it.
                    writeWorkoutHistoryOnLocal(jsonObject);
                    Log.e(TAG,""+ skippedworkout);
                    onProgressLogic(skippedworkout,currentstreak,longeststreak,completedworkout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;

            default:
                break;
        }
      // This runs for every reply id, including SAVE_DATA, so the flag is already false while the
      // profile fetch is still in flight. onError and onException leave it set.
      BodyByAnita.getInstance().isworkoutUpdated = false;
    }

    /**
     * Reads profile.active_plan_key, for example "p1", then the string under "workout_history_p1",
     * and sets it on the Gson-parsed User before passing the user on. It returns early if there is
     * no profile. If there is no key, it looks up "workout_history_" with nothing after it.
     */
    private void writeWorkoutHistoryOnLocal(JSONObject jsonObject) {
        String userdetail = "";
        String activeKey = "";
        String workoutHistory = "";
        try {
            userdetail = jsonObject.getString("user");
            if (!jsonObject.getJSONObject("user").has("profile")) {
                return;
            }
            JSONObject profile = jsonObject.getJSONObject("user").getJSONObject("profile");
            if (profile.has("active_plan_key")) {
                activeKey = profile.getString("active_plan_key");
            }
            if (profile.has("workout_history_" + activeKey)) {
                workoutHistory = profile.getString("workout_history_" + activeKey);
            }
            Gson gson = new Gson();
            User user = gson.fromJson(userdetail, User.class);
            if (!TextUtils.isEmpty(workoutHistory)) {
                user.getProfile().setWorkout_history(workoutHistory);
            }
            savedManuallyWorkout(user);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the history JSON array into WorkoutHistoryBean objects and stores AppConstants'
     * string form under "manully_history", the key that addEventFromLocalHistory reads. An empty
     * history leaves the stored value as it was.
     */
    private void savedManuallyWorkout(User userData) {
        if (userData == null) {
            return;
        }
        if (!TextUtils.isEmpty(userData.getProfile().getWorkout_history())) {
            WorkoutHistoryBean[] historyArray = new Gson().fromJson(userData.getProfile().getWorkout_history(), WorkoutHistoryBean[].class);
            List<WorkoutHistoryBean> workoutHistory = Arrays.asList(historyArray);
            String json = AppConstants.parseHistoryJSONString(workoutHistory);

            PreferenceConnector.writeString("manully_history", json, getActivity());
        }
    }

    /**
     * Shows the four counts and caches them under the keys that the cached branch of
     * saveWorkoutData reads. The completed and skipped counts are also written under a second pair
     * of keys. The dates are cached before sorting, for example [d1, d2] as "d1,d2,". Only the
     * calendar gets the sorted, de-duplicated list.
     */
    private void onProgressLogic( int skipped,int current,int longest,int completed) {
        completed_workout.setText(""+completed);
         longest_streak.setText(""+longest);
        streak_value.setText(""+current);
        skipped_workout.setText(""+skipped);
        PreferenceConnector.writeString("current_streak", ""+current, getActivity
                ());
        PreferenceConnector.writeString("long_streak", ""+longest, getActivity
                ());
        PreferenceConnector.writeString("compledted", ""+completed, getActivity
                ());
        PreferenceConnector.writeString("skiped", ""+skipped, getActivity
                ());
        StringBuilder sb = new StringBuilder();
        for (String days : eventList) {
            sb.append(days);
            sb.append(",");
        }
        PreferenceConnector.writeString("celender_time", ""+sb, getActivity
                ());
        PreferenceConnector.writeString("completed", ""+completed, getActivity());
        PreferenceConnector.writeString("skipped", ""+skipped, getActivity());
        sortingList();
        addEvents(finterList(eventList));
    }

    /**
     * Failures are only logged, and only when Utility.debug is on; the workout flag stays set, so
     * the next resume retries.
     */
    @Override

    public void onError(String result, int serviceId) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceId + ":::" + result);
        }
    }

    @Override
    public void onException(String result, int serviceId) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceId + ":::" + result);
        }
    }
    /**
     * Turns each date string into epoch milliseconds through AppConstants and marks it in the
     * primary-dark colour. new Date(x).getTime() returns x unchanged. The true argument asks the
     * calendar to redraw after each add.
     */
    private void addEvents(ArrayList<String> eventList) {
        for (int i = 0; i < eventList.size(); i++) {
            long dateInLong = AppConstants.getCurrentDateFormat(eventList.get(i));
            Event ev1 = new Event(getResources().getColor(R.color.colorPrimaryDark),new Date(dateInLong).getTime());
            progressCalender.addEvent(ev1,true);
        }
    }
    // Drops consecutive duplicate dates from the sorted list
    private ArrayList<String> finterList(ArrayList<String> eventList) {
        ArrayList<String> filterList=new ArrayList<>();
        String last = "";
        // Lists of two or more items go through this loop, a single item is copied below, and an
        // empty list returns empty. Only neighbours are compared, ignoring case, so [a, a, b, a]
        // gives [a, b, a]; sortingList runs first for that reason.
        if (eventList.size()>0&&eventList.size()>1) {
            last = eventList.get(0);
            filterList.add(last);
            for (int i = 1; i < eventList.size(); i++) {
                if (!last.equalsIgnoreCase(eventList.get(i))) {
                    filterList.add(eventList.get(i));
                    last = eventList.get(i);
                }
            }
        }
        if (eventList.size()==1){
            filterList.add(eventList.get(0));
        }
        return filterList;
    }

    /**
     * Sorts eventList in place, in ascending compareTo order of the values that
     * AppConstants.getCurrentDate returns for each string. Lists with zero or one item are left as
     * they are.
     */
    public void sortingList() {
            if (eventList!=null&&eventList.size()>0&&eventList.size()>1){
            Collections.sort(eventList, new Comparator<String>() {

                public int compare(String strDate1, String strDate2){

                    return AppConstants.getCurrentDate(strDate1).compareTo(AppConstants.getCurrentDate(strDate2));
                }
            });
        }

    }

}
