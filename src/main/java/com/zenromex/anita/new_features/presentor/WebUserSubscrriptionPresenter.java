/*
 * Checks a user's subscription by email against a separate subscription service and reports the
 * outcome to a SuccessInteractor. The email is wrapped in a small JSON body and posted
 * asynchronously through Retrofit. The callback then picks the success or error path from the HTTP
 * status and its status message. Transport failures are split into a timeout message and a general
 * connection message.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.ApiClient;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.interactor.SuccessInteractor;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebUserSubscrriptionPresenter {
    public void getSubscriptionDetails(Context context, String email, final SuccessInteractor getUserProfileDataInteractor) {
        // The JSON object is turned into a string and sent as the raw request body with the
        // application/json media type.
        Call<ResponseBody> call = ApiClient.getInstance().getApiServiceSubscription().getSubscriptionData(RequestBody.create(MediaType.parse("application/json"), creatJson(email).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        // On a successful status the outcome depends on the HTTP status message.
                        // An empty message reports success with empty strings, while any other
                        // message, for example "OK", is passed to the error callback as its text.
                        if(response.message().equals(""))
                            getUserProfileDataInteractor.onSubscriptionCheckSuccess(response.message(),"");
                        else
                            getUserProfileDataInteractor.onSubscriptionCheckError(response.message());

                        AppConstants.showLog("GEt PROFILE====", resp);
                    } else{
                        getUserProfileDataInteractor.onSubscriptionCheckError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onSubscriptionCheckError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else
                    getUserProfileDataInteractor.onSubscriptionCheckError("Something went wrong with the connection. Please try again later.");

            }
        });

    }
    /**
     * Produces {"email": email}; a JSONException is only printed, and the object is returned as
     * built so far.
     */
    private JSONObject creatJson(String email) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectUser = new JSONObject();
        try {
            jsonObject.put("email",email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
