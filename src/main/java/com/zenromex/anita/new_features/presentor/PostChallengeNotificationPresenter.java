/*
 * Tells the server that a challenge announcement was seen, so it does not show again.
 * postChallenge builds {"plan_id"} and sends it with the stored token. The outcome is only logged,
 * and no listener hears of it. The caller gets no feedback either way.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks the challenge announcement as read, so the popup shows once; the outcome is only logged.
 */
public class PostChallengeNotificationPresenter {
    public static final String TAG = "PostChallengeNotification";

    /**
     * The method has no listener and returns before the request completes.
     */
    public void postChallenge(Context context, String planId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null planId leaves the key out and sends "{}".
            jsonObject.put("plan_id", planId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is the only identity sent; the plan id travels in the body.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().postChallengeNoti(PreferenceConnector.readString("token", "", context),
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the HTTP status is logged. The body is never read, and error statuses also
                // end up here.
                AppLogger.Logger.verbose(TAG, "read challenge:" + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures where no HTTP response arrived are only logged, and the call is not
                // retried.
                AppLogger.Logger.error(TAG, "read challenge:" + t.getMessage());
            }
        });
    }
}
