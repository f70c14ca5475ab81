/*
 * Sends the two community posts that carry no picture: a joined challenge and a completed workout.
 * Both go through the shared private post helper, which adds the user's token, the trainer id and
 * a JSON body. joinChallenge reports to a JoinChallengeInteractor and records the join in
 * preferences, while sendPicToCommunity only logs. Both calls are asynchronous and return before
 * the server answers.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts to the community without a picture: the joined challenge, or the completed workout.
 */
public class CompleteWorkoutPlanPresenter {
    public static final String TAG = "CompleteWorkoutPlan";

    /**
     * On success the "challenge_join" flag is set, so the screens show the challenge as joined.
     */
    public void joinChallenge(final Context context, ChooseProgramBean.PlansBean plansBean, final JoinChallengeInteractor joinChallengeInteractor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "challenge_plan");
            // Gson turns the plan into JSON, which is parsed again into a JSONObject so it nests
            // as an object rather than a quoted string. Every field goes, including the
            // screen-only selected flag.
            jsonObject.put("challenge_info", new JSONObject(new Gson().toJson(plansBean)));
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request is still sent with whatever was
            // put before it.
            e.printStackTrace();
        }
        post(context, jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject resp = ProgressPicPresenter.result(response);
                    if (resp.optBoolean("success")) {
                        // The flag is written before the interactor is called, so the callback
                        // already sees it set to true.
                        PreferenceConnector.writeBoolean("challenge_join", true, context);
                        joinChallengeInteractor.OnJoinChallengeSuccess();
                    } else {
                        joinChallengeInteractor.OnJoinChallengeFailure(resp.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "join:" + e.getMessage());
                    joinChallengeInteractor.OnJoinChallengeFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                joinChallengeInteractor.OnJoinChallengeFailure(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * Shares the workout just completed; the outcome is only logged.
     */
    public void sendPicToCommunity(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the type; no picture or caption is attached.
            jsonObject.put("type", "workout");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(context, jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the HTTP status code is logged; the body is never read.
                AppLogger.Logger.verbose(TAG, "workout post:" + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppLogger.Logger.error(TAG, "workout post:" + t.getMessage());
            }
        });
    }

    private Call<ResponseBody> post(Context context, JSONObject jsonObject) {
        // Uses the user's own token, unlike the trainer token in ChooseProgramPresenter, with the
        // stored trainerId. A value missing from preferences is sent as an empty string.
        return ApiClient.getInstance().getApiService().joinChallengeToComm(PreferenceConnector.readString("token", "", context),
                PreferenceConnector.readString("trainerId", "", context),
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
    }
}
