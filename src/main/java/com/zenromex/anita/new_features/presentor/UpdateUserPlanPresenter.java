/*
 * Moves the user to another plan on the server and then copies the user returned by the server
 * into local storage. saveUserPlan sends the createJSON body: plan id, index, a start time, the
 * active plan key, and the auth token inside the body. On a 2xx reply it clears the manual workout
 * history, stores the new active plan key and parses the returned user. It copies selected fields
 * into preferences and stores the user in preferences and on the BodyByAnita instance, then calls
 * updateUserPlanSuccess. Non-2xx codes, a reply without "user", JSON and read errors, and
 * transport failures call updateUserPlanError. Local writes made before parsing stay in place even
 * when parsing later fails.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserPlanPresenter {
    /**
     * Log tag for the request and response logging in this class.
     */
    public static final String TAG = "UpdateUserPlanPresenter";

    /**
     * planId and planIndex go into profile.nutrition in the request. activePlanKey is sent, and on
     * success it is also written as the active key. isChallenge is not sent; it only sets the
     * "challenge" preference once the reply is parsed.
     */
    public void saveUserPlan(final Context context, final boolean isChallenge, final String activePlanKey, String planId, String planIndex, final UpdateUserPlanInteractor updateUserPlanInteractor) {
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProfile(RequestBody.create(
                MediaType.parse("application/json"),
                createJSON(context,activePlanKey, planId, planIndex).toString()));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isworkoutUpdated is set on every HTTP reply, successful or not, before the
                // status code is checked.
                BodyByAnita app = BodyByAnita.getInstance();
                app.isworkoutUpdated=true;
                try {
                    if (response.isSuccessful()) {

                        // Both writes happen before the body is parsed, so they remain even if
                        // parsing fails. The savedData_, savedFavorites_ and workout_history_
                        // lookups further down call Utility.getActivePlanKey after this write.
                        Utility.writeWorkoutManualHistory(context,"");
                        Utility.writeActivePlanKey(activePlanKey, context);

                        // The body can be consumed only once, so it is read into a string here and
                        // parsed from that string.
                        String responseString=response.body().string();
                        AppLogger.Logger.verbose(TAG,"response change plan:"+responseString);
                        try {
                            JSONObject responseObj = new JSONObject(responseString);

                            JSONObject userObj;
                            if (responseObj.has("user")) {
                                userObj = responseObj.getJSONObject("user");
                                JSONObject profileJsonObj = null, nutritionObj = null;
                                // Empty strings mean "not found". Only values that end up
                                // non-empty replace fields on the parsed user's profile further
                                // down.
                                String serializedUserWorkoutData = "", serializedUserFavoritesData = "", workoutData = "";
                                if (userObj.has("profile")) {
                                    // profile and nutrition are read as strings and parsed again.
                                    // If nutrition is missing, a JSONException is thrown, and the
                                    // catch below reports it as an error.
                                    profileJsonObj = new JSONObject(userObj.getString("profile"));
                                    nutritionObj = new JSONObject(profileJsonObj.getString("nutrition"));
                                    // The start date is taken from the returned profile, not from
                                    // its nutrition object, and stored under start_date.
                                    if (profileJsonObj.has("startPlan_date")) {
                                        PreferenceConnector.writeString("start_date", profileJsonObj.getString("startPlan_date"), context);
                                    }
                                }
                                // The "challenge" flag comes from the caller's argument, not from
                                // the reply, and is overwritten on every parsed reply.
                                if (isChallenge) {
                                    PreferenceConnector.writeBoolean("challenge", true, context);
                                } else {
                                    PreferenceConnector.writeBoolean("challenge", false, context);
                                }

                                if (userObj.has("email")) {
                                    PreferenceConnector.writeString("user_email", userObj.getString("email"), context);
                                }
                                if (userObj.has("trainer_id")) {
                                    PreferenceConnector.writeString("trainerId", userObj.getString("trainer_id"), context);

                                }
                                // name and image are copied only when the profile exists and
                                // contains them; otherwise the old stored values stay.
                                if (profileJsonObj != null && profileJsonObj.has("name")) {

                                    PreferenceConnector.writeString("BoothCamp_PREFERENCES", profileJsonObj.getString("name"), context);
                                }
                                if (profileJsonObj != null && profileJsonObj.has("image")) {
                                    PreferenceConnector.writeString("user_image", profileJsonObj.getString("image"), context);

                                }
                                // Gson maps the whole user object first. The profile is then
                                // replaced by a separate Gson parse of the profile text.
                                User user = new Gson().fromJson(userObj.toString(), User.class);

                                if (userObj.has("profile")) {
                                    user.setProfile(new Gson().fromJson(userObj.getString("profile"), User.Profile.class));
                                    // The stored keys carry the active plan key as a suffix. For
                                    // example, with key "abc" the lookup is "savedData_abc".
                                    if (userObj.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(context))) {
                                        serializedUserWorkoutData = userObj.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(context));
                                    }
                                    if (profileJsonObj.has("savedFavorites_" + Utility.getActivePlanKey(context))) {
                                        serializedUserFavoritesData = profileJsonObj.getString("savedFavorites_" + activePlanKey);
                                    }
                                    if (profileJsonObj.has("workout_history_" + Utility.getActivePlanKey(context))) {
                                        workoutData = profileJsonObj.getString("workout_history_" + Utility.getActivePlanKey(context));
                                    }
                                }

                                // These setters run only when a value was found, which requires
                                // "profile" to be present, so the user's profile was already set
                                // from the profile text and getProfile() is not null here.
                                if (!TextUtils.isEmpty(serializedUserWorkoutData)) {
                                    user.getProfile().setSavedData(serializedUserWorkoutData);
                                }
                                if (!TextUtils.isEmpty(serializedUserFavoritesData)) {
                                    user.getProfile().setSavedFavorites(serializedUserFavoritesData);
                                }

                                if (!TextUtils.isEmpty(workoutData)) {
                                    user.getProfile().setWorkout_history(workoutData);
                                }

                                // Workouts stored for the old plan are removed before the new user
                                // is saved.
                                Utility.removeWorkouts(context);
                                // The user is serialized with Gson into the user_data preference,
                                // set on the application instance and passed to
                                // Utility.complexReadWrite. The success callback comes last, so
                                // the interactor runs after all local state is updated.
                                PreferenceConnector.writeString("user_data", new Gson().toJson(user), context);
                                BodyByAnita.getInstance().setUser(user);
                                Utility.complexReadWrite(user);

                                updateUserPlanInteractor.updateUserPlanSuccess ();
                            } else {
                                // A 2xx reply with no "user" key is reported as a server error,
                                // and nothing beyond the plan key and history reset is written.
                                updateUserPlanInteractor.updateUserPlanError ("Server Error");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            updateUserPlanInteractor.updateUserPlanError ("Something went wrong");
                        }



                    } else {
                        updateUserPlanInteractor.updateUserPlanError ("Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    updateUserPlanInteractor.updateUserPlanError ("Something went wrong");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message, and every other transport failure gets the
                // generic connection message.
                if (t instanceof SocketTimeoutException) {

                    updateUserPlanInteractor.updateUserPlanError ("Internet is taking more time then usual. Please check your internet connection and try again.");

                } else
                    updateUserPlanInteractor.updateUserPlanError ("Something went wrong with the connection. Please try again later.");
            }
        });
    }

    /**
     * Builds {"profile": {"nutrition": {"plan_id", "plan_index", "startPlan_date"},
     * "active_planid": "", "active_plan_key"}, "token": ...}. Unlike the other presenters, the
     * token is part of the body here.
     */
    private JSONObject createJSON(Context context, String activePlanKey, String planId, String planIndex) {

        JSONObject jsonObject = new JSONObject();
        JSONObject nutritionObj = new JSONObject();
        JSONObject profileObj = new JSONObject();
        try {
            nutritionObj.put("plan_id", planId);
            nutritionObj.put("plan_index", planIndex);
            // Date.getTime gives the current time in milliseconds since the Unix epoch, so the
            // start date is the moment the request is built.
            nutritionObj.put("startPlan_date", new Date().getTime());
            profileObj.put("nutrition", nutritionObj);
            // active_planid is always sent as an empty string, whatever the caller passes.
            profileObj.put("active_planid", "");
            profileObj.put("active_plan_key", activePlanKey);
            jsonObject.put("profile", profileObj);
            jsonObject.put("token", PreferenceConnector.readString("token","",context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // log only the profile part so the auth token stays out of the log
        AppConstants.showLog(TAG,"request:"+profileObj.toString());
        return jsonObject;
    }
}
