/*
 * Asks the server whether the stored trainer's challenge still has to be announced, and reports
 * the answer to a GetChallengeNotificationInteractor. The token and trainer id come from
 * preferences. The call is enqueued, so the method returns at once. ProgressPicPresenter.result
 * supplies the JSONObject, and its success flag decides the callback.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetChallengeNotificationInteractor;
import com.zenromex.anita.new_features.model.ChallengePlanNotificationResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks whether the trainer's current challenge is still to be announced to the user.
 */
public class GetChallengeNotificationPresenter {
    public static final String TAG = "GetChallengeNotification";

    /**
     * The context is used only to read preferences here; nothing is stored, so each call is
     * independent.
     */
    public void getChallengeNotifiction(Context context, final GetChallengeNotificationInteractor notificationInteractor) {
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getChallengeNoti(PreferenceConnector.readString("token", "", context),
                PreferenceConnector.readString("trainerId", "", context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // This may throw IOException or JSONException, and both are handled by the
                    // catch below.
                    JSONObject jsonObject = ProgressPicPresenter.result(response);
                    // optBoolean yields false when "success" is missing, so an answer without the
                    // flag goes to the failure path.
                    if (jsonObject.optBoolean("success")) {
                        // The already parsed JSONObject is written back to text and parsed again
                        // by Gson into ChallengePlanNotificationResponse.
                        notificationInteractor.onSuccessChallengeNotification(new Gson().fromJson(jsonObject.toString(), ChallengePlanNotificationResponse.class));
                    } else {
                        // The failure text is read from the "error" key. It falls back to the
                        // generic message only when that key is absent.
                        notificationInteractor.onFailureChallengeNotification(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "challenge:" + e.getMessage());
                    notificationInteractor.onFailureChallengeNotification("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures with no HTTP response get their text from
                // ApiClient.failureMessage.
                notificationInteractor.onFailureChallengeNotification(ApiClient.failureMessage(t));
            }
        });
    }
}
