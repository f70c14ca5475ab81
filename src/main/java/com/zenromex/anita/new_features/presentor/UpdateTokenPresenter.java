/*
 * Sends the device token passed in by the caller to the server, and reports the result to an
 * UpdateDeviceTokenInteractor. updateToken reads the stored auth token, has creatJson wrap the
 * device token as {"device_token": ...}, and enqueues an asynchronous Retrofit call. The callback
 * calls onSuccefullyUpdateToken for a 2xx reply, and onErrorUpdateToken for other codes and for
 * transport failures.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.UpdateDeviceTokenInteractor;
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

public class UpdateTokenPresenter {

    /**
     * The auth token from preferences goes as a separate argument to updateDeviceToken, and only
     * the device token is in the body.
     */
    public void updateToken(final Context context, String deviceToken, final UpdateDeviceTokenInteractor tokenInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateDeviceToken(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(deviceToken).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString = null;
                Gson gson = new Gson();
                try {
                    // On a 2xx reply the body is read to a string before the interactor is told of
                    // success, and it is then logged.
                    if (response.isSuccessful()) {

                        responseString = response.body().string();
                        tokenInteractor.onSuccefullyUpdateToken();
                        AppConstants.showLog("GEt PROFILE====", responseString);

                    } else {
                        tokenInteractor.onErrorUpdateToken("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get a message about a slow connection, and every other transport
                // failure gets the generic connection message.
                if (t instanceof SocketTimeoutException) {
                    tokenInteractor.onErrorUpdateToken("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else
                    tokenInteractor.onErrorUpdateToken("Something went wrong with the connection. Please try again later.");
            }
        });



    }

    /**
     * The body holds a single key. If deviceToken is null, Android's JSONObject.put removes the
     * key, so the body sent is {}.
     */
    private JSONObject creatJson(String deviceToken){
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("device_token",deviceToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
