/*
 * Sends the analytics counters and dates stored on the device to the server, and reports the
 * outcome to an AnalyticsApiInteactor. updateUserPrivacy reads the auth token and trainer id from
 * preferences and builds the request body through creatJson. It then enqueues an asynchronous
 * Retrofit call, and the callback maps each outcome to onAnalyticsSuccess or onAnalyticsFailure.
 * creatJson reads every value from the SharedPreferenceAnalyticsHandler singleton and nests them
 * as profile.analytics beside a top-level trainer_id. The body is built before the call is
 * enqueued, so the values sent are those held at the moment of the call.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.anita.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields. Each call builds its own request and callback, so one instance can serve any
 * number of calls.
 */
public class UpdateAnalyticsDataPresenter {

    /**
     * Posts the analytics body through the API service's updateUserPrivacy call, with the stored
     * token as the first argument. It returns at once, and results arrive later through the
     * interactor. Keys never written to preferences come back as the "" default given here, and
     * the request is still sent with that value.
     */
    public void updateUserPrivacy(final Context context, final AnalyticsApiInteactor getUserProfileDataInteractor) {
        String token= PreferenceConnector.readString("token","",context);
        String trainerId= PreferenceConnector.readString("trainerId","",context);
        String userId= PreferenceConnector.readString("user_id","",context);
        // The JSONObject from creatJson is turned into text with toString and sent as the request
        // body with an application/json media type.
        Call<ResponseBody> call= ApiClient.getInstance().getApiService().updateUserPrivacy(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId,context).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString = null;
                Gson gson =new Gson();
                try {
                    // isSuccessful is true only for 2xx codes. Any other code, such as 401 or 500,
                    // takes the else branch with a generic message, and the error body is never
                    // read.
                    if (response.isSuccessful()) {
                        // The body is read before onAnalyticsSuccess. An IOException here goes to
                        // the catch below, which reports a failure.
                        responseString = response.body().string();
                        getUserProfileDataInteractor.onAnalyticsSuccess();
                        AppConstants.showLog("GEt PROFILE====", responseString);

                    } else {
                        getUserProfileDataInteractor.onAnalyticsFailure("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getUserProfileDataInteractor.onAnalyticsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure is for transport problems where no HTTP reply arrived. Timeouts get
                // their own message, and every other cause, such as no connection, gets the
                // generic one.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onAnalyticsFailure("Internet is taking more time then usual. Please check your internet connection and try again.");

                } else

                    getUserProfileDataInteractor.onAnalyticsFailure("Something went wrong with the connection. Please try again later.");

            }
        });
    }


//    JSON for Api call
    private JSONObject creatJson( String trainerId,final Context context){
        // The request nests three objects, giving {"trainer_id": ..., "profile": {"analytics":
        // {...}}}.
        JSONObject jsonObject=new JSONObject();
        JSONObject profile=new JSONObject();
        JSONObject analyticsObject=new JSONObject();
        // The handler is given the context before any getter runs, so the values come from this
        // app's stored preferences.
        SharedPreferenceAnalyticsHandler analyticsObj = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(context);
        // If any put throws, the catch only prints the trace, and the object is returned with the
        // keys added so far. Because profile is attached only at the end, a failure part way
        // leaves only trainer_id in the body. Where a getter returns null, Android's
        // JSONObject.put removes that key instead of writing a null.
        try {
            jsonObject.put("trainer_id",trainerId);
            analyticsObject.put("overview_count",analyticsObj.getOverviewCount());
            analyticsObject.put("overview_date", analyticsObj.getOverviewDate());

            analyticsObject.put("circuit_count",analyticsObj.getCircuitCount());
            analyticsObject.put("circuit_date",analyticsObj.getCircuitDate());

            analyticsObject.put("exercise_count",analyticsObj.getExerciseCount());
            analyticsObject.put("exercise_date",analyticsObj.getExerciseDate());

            // Some events send only a count with no matching date, as here and for the
            // workout-completed, favourite, manual-workout and nutrition entries.
            analyticsObject.put("exercise_skipped_count",analyticsObj.getSkippedCount());

            analyticsObject.put("complete_screen_count",analyticsObj.getComScreenCount());
            analyticsObject.put("complete_screen_date",analyticsObj.getComScreenDate());

            analyticsObject.put("exit_workout_count",analyticsObj.getExitWrkoutCount());
            analyticsObject.put("exit_workout_date",analyticsObj.getExitWrkoutDate());

            analyticsObject.put("skip_circuit_count",analyticsObj.getSkipCktCount());
            analyticsObject.put("skip_circuit_date",analyticsObj.getSkipCktDate());

            analyticsObject.put("workouts_completed_count",analyticsObj.getWorkoutCompleCount());
            analyticsObject.put("favorite_workout_completed_count",analyticsObj.getFavWrkoutComCount());

            analyticsObject.put("workouts_skipped_home_count",analyticsObj.getSkipWorkoutCnt());

            // This entry takes the handler's label for the completed-workout day rather than a
            // count/date pair.
            analyticsObject.put("workout_completed_last_week_day",analyticsObj.getCompletedWeekDayLabel());

            analyticsObject.put("progress_screen_count",analyticsObj.getProgScreenCount());
            analyticsObject.put("progress_screen_date",analyticsObj.getProgScreenDate());

            analyticsObject.put("manual_workouts_added_count",analyticsObj.getManualWrkoutCount());

            analyticsObject.put("appcommunity_screen_count",analyticsObj.getSugaryCommCount());
            analyticsObject.put("appcommunity_screen_date",analyticsObj.getSugaryCommDate());

            analyticsObject.put("usercommunity_screen_count",analyticsObj.getCrew_comm_count());
            analyticsObject.put("usercommunity_screen_date",analyticsObj.getCrew_comm_date());

            // These follower and following totals are stored values sent with the event counters.
            analyticsObject.put("total_follower_count",analyticsObj.getFollower_count());
            analyticsObject.put("total_following_count",analyticsObj.getFollowing_count());

            analyticsObject.put("share_button_count",analyticsObj.getShare_count());
            analyticsObject.put("share_button_date",analyticsObj.getShare_date());

            analyticsObject.put("progresspic_taken_count",analyticsObj.getProgress_pic_taken_cnt());
            analyticsObject.put("progresspic_shared_influencer_count",analyticsObj.getInfluencer_count());
            analyticsObject.put("progresspic_shared_instagram_count",analyticsObj.getInsta_count());
            analyticsObject.put("progresspic_shared_others_count",analyticsObj.getShare_other_cnt());

            analyticsObject.put("subscription_screen_count",analyticsObj.getSubscription_cnt());
            analyticsObject.put("subscription_screen_lastviewed_date",analyticsObj.getSubscription_date());

            analyticsObject.put("nutrition_meal_count",analyticsObj.getNutrition_meal_cnt());

            analyticsObject.put("beforeAfter_Shared_AppCommunity_count",analyticsObj.getBeforeAfterSharedAppCommCount());
            analyticsObject.put("beforeAfter_Shared_UserCommunity_count",analyticsObj.getBeforeAfterSharedUserCommCount());

            analyticsObject.put("single_Shared_AppCommunity_count",analyticsObj.getSingleSharedAppCommCount());
            analyticsObject.put("single_Shared_UserCommunity_count",analyticsObj.getSingleSharedUserCommCount());

            analyticsObject.put("beforeAfter_Shared_AppCommunity_date",analyticsObj.getBeforeAfterSharedAppCommDate());
            analyticsObject.put("beforeAfter_Shared_UserCommunity_date",analyticsObj.getBeforeAfterSharedUserCommDate());

            analyticsObject.put("single_Shared_AppCommunity_date",analyticsObj.getSingleSharedAppCommDate());
            analyticsObject.put("single_Shared_UserCommunity_date",analyticsObj.getSingleSharedUserCommDate());

            // The four popUpChallenge entries are counts only, one per challenge screen or action.
            analyticsObject.put("popUpChallenge_Screen1_Viewed_count",analyticsObj.getPopupChallengeScreen1ViewCount());
            analyticsObject.put("popUpChallenge_Joined_Selected_count",analyticsObj.getPopupChallengeJoinSelectedCount());
            analyticsObject.put("popUpChallenge_InviteScreen_Viewed_count",analyticsObj.getPopupChallengeInviteScreenViewCount());
            analyticsObject.put("popUpChallenge_InviteUsers_Clicked_count",analyticsObj.getPopupChallengeInviteUserClickCount());

            profile.put("analytics",analyticsObject);
            jsonObject.put("profile",profile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is returned even after a JSONException, so the caller always gets a body to
        // send.
        return jsonObject;
    }


}
