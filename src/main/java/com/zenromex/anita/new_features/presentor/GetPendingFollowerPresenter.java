/*
 * Loads the pending follow requests for the account behind the stored token and reports them to a
 * PendingFollowerListInteractor. No user id is sent: the token alone identifies the account. A
 * successful body is parsed into PendingFollowerListResponse and routed by its success flag. The
 * listener's error method here is onPendingFollowerError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the stored user's pending follow requests, received and sent
 * (user/pending_follower_following).
 */
public class GetPendingFollowerPresenter {

    public void getPendingFollower(Context context, final PendingFollowerListInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        // Only the token is sent, so the answer always belongs to whoever is signed in.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getPendingFollower(token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body can be consumed once; keeping the string lets both showLog and
                        // Gson use it. A null body throws into the catch.
                        String resp = response.body().string();
                        AppConstants.showLog("GET PENDING====", resp);
                        PendingFollowerListResponse listResponse = new Gson().fromJson(resp, PendingFollowerListResponse.class);
                        // An empty body leaves Gson's result null, and this dereference then
                        // throws and is reported generically.
                        if (listResponse.isSuccess()) {
                            interactor.OnSuccess(listResponse);
                        } else {
                            // The error text comes from the parsed response and may be null.
                            interactor.onPendingFollowerError(listResponse.getError());
                        }
                    } else {
                        // HTTP error statuses map to the generic message without their body being
                        // read.
                        interactor.onPendingFollowerError("Something went wrong");
                    }
                } catch (Exception e) {
                    // The catch also swallows exceptions from the listener's OnSuccess and follows
                    // them with onPendingFollowerError.
                    e.printStackTrace();
                    interactor.onPendingFollowerError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onPendingFollowerError(ApiClient.failureMessage(t));
            }
        });
    }
}
