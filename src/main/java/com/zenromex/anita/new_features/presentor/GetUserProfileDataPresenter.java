/*
 * Loads a community profile and reports it to a GetUserProfileDataInteractor. The two-argument
 * overload delegates to the three-argument one with a null id. That method sends the stored token
 * and the id, then parses a successful body into GetUserProfileResponse. Its success flag picks
 * OnSuccess or onError, and every other outcome ends in onError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.anita.new_features.model.GetUserProfileResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a community profile (user/user_profile): the stored user's own, or another user's by id,
 * with the follower, following and post counts.
 */
public class GetUserProfileDataPresenter {

    /**
     * The stored user's own profile.
     */
    public void getProfileData(Context context, GetUserProfileDataInteractor interactor) {
        // Passing null here is what makes the request mean the signed-in user's own profile.
        getProfileData(context, null, interactor);
    }

    /**
     * profileId's profile; null asks for the stored user's own.
     */
    public void getProfileData(Context context, String profileId, final GetUserProfileDataInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        // profileId is passed through unchanged, including null.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getProfileData(token, profileId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The string is kept so that showLog and Gson can both use a body that can
                        // only be read once. A null body throws into the catch.
                        String resp = response.body().string();
                        AppConstants.showLog("GET PROFILE====", resp);
                        // An empty body makes Gson return null, so isSuccess throws and the
                        // listener gets the generic message.
                        GetUserProfileResponse listResponse = new Gson().fromJson(resp, GetUserProfileResponse.class);
                        if (listResponse.isSuccess()) {
                            interactor.OnSuccess(listResponse);
                        } else {
                            // The server's error text is forwarded as it is.
                            interactor.onError(listResponse.getError());
                        }
                    } else {
                        interactor.onError("Something went wrong");
                    }
                } catch (Exception e) {
                    // This catch also sees exceptions thrown by the listener's OnSuccess, and it
                    // then calls onError as well.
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
