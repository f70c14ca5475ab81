/*
 * Restarts a plan with one profile update. The update resets the plan's nutrition block to start
 * now, names the plan as the active key, and blanks that plan's saved data and workout history.
 * When the server answers with the updated user, the device clears its completed-workout data and
 * stores the new user. Local writes happen only in that success branch, so a rejected or failed
 * request leaves the device's stored data as it was. The listener hears updateUserPlanSuccess only
 * after all local writes.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a program over: it becomes the active plan again from today, with its completed workouts
 * and history cleared, on the server and on the device.
 */
public class RestartPlanPresenter {
    public static final String TAG = "RestartPlanPresenter";

    /**
     * isChallenge is never sent; it is only stored locally under "challenge" once the server
     * accepts the restart.
     */
    public void saveUserPlan(final Context context, final boolean isChallenge, String activePlanKey, String planId, String planIndex,
                             final UpdateUserPlanInteractor updateUserPlanInteractor) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject nutritionObj = new JSONObject();
            nutritionObj.put("plan_id", planId);
            nutritionObj.put("plan_index", planIndex);
            // Milliseconds since the epoch from the device clock, taken when the request is built.
            nutritionObj.put("startPlan_date", new Date().getTime());
            JSONObject profileObj = new JSONObject();
            profileObj.put("nutrition", nutritionObj);
            // The plan is named through active_plan_key; active_planid is sent as an empty string.
            profileObj.put("active_planid", "");
            profileObj.put("active_plan_key", activePlanKey);
            // The per-plan keys are built from the key, e.g. key "p3" gives "savedData_p3" and
            // "workout_history_p3"; the empty strings clear that plan's stored progress on the
            // server.
            profileObj.put("savedData_" + activePlanKey, "");
            profileObj.put("workout_history_" + activePlanKey, "");
            jsonObject.put("profile", profileObj);
            // Here the token travels inside the JSON body, not as a separate request argument as
            // in the other presenters.
            jsonObject.put("token", PreferenceConnector.readString("token", "", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProfile(
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject resp = ProgressPicPresenter.result(response);
                    // Both checks are needed, since getJSONObject("user") below throws when the
                    // user is absent.
                    if (resp.optBoolean("success") && resp.has("user")) {
                        String userData = resp.getJSONObject("user").toString();
                        // The user JSON is stored as text under "user_data" and also parsed with
                        // Gson into the in-memory User held by the application singleton, so both
                        // stay in step.
                        Utility.resetCompletedWorkoutData(context);
                        PreferenceConnector.writeBoolean("challenge", isChallenge, context);
                        PreferenceConnector.writeString("user_data", userData, context);
                        BodyByAnita.getInstance().setUser(new Gson().fromJson(userData, User.class));
                        updateUserPlanInteractor.updateUserPlanSuccess();
                    } else {
                        updateUserPlanInteractor.updateUserPlanError(resp.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "restart:" + e.getMessage());
                    updateUserPlanInteractor.updateUserPlanError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                updateUserPlanInteractor.updateUserPlanError(ApiClient.failureMessage(t));
            }
        });
    }
}
