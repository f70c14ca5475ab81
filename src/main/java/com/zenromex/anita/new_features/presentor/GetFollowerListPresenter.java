/*
 * Loads one page of a user's followers for a GetFollowerListInteractor. The token comes from
 * preferences and the user id and page from the caller. A successful body is parsed into
 * GetFollowerListResponse, and its success flag picks OnSuccess or onError. Every other outcome
 * ends in onError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetFollowerListInteractor;
import com.zenromex.anita.new_features.model.GetFollowerListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads page draw of userId's followers (user/user_followers/{userId}); with no length the
 * server sends them all on the first page.
 */
public class GetFollowerListPresenter {

    public void getFollwer(Context context, String userId, String draw, final GetFollowerListInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        // Length is passed as null, so this class never chooses the page size.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getFollowers(userId, token, draw, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body stream is read once into a string. A null body throws here and
                        // is reported as the generic message.
                        String resp = response.body().string();
                        AppConstants.showLog("GET FOLLOWERS====", resp);
                        GetFollowerListResponse listResponse = new Gson().fromJson(resp, GetFollowerListResponse.class);
                        // An empty body makes Gson return null, so this call throws and ends in
                        // the catch.
                        if (listResponse.isSuccess()) {
                            interactor.OnSuccess(listResponse);
                        } else {
                            // The server's error text is forwarded as it is, and it may be null.
                            interactor.onError(listResponse.getError());
                        }
                    } else {
                        // Non-2xx answers are not inspected; only the generic text is reported.
                        interactor.onError("Something went wrong");
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the listener's OnSuccess are caught here too, which
                    // then also triggers onError.
                    e.printStackTrace();
                    interactor.onError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onError(ApiClient.failureMessage(t));
            }
        });
    }
}
