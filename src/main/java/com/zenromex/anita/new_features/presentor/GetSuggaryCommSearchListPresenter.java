/*
 * Searches the community's users by name and reports the result to a
 * GetCommunitySearchListInteractor. The token comes from preferences. The trainer id comes from
 * the caller, or from preferences when the caller passes none. A successful body is parsed into
 * GetSugaryCommSearchListResponse. On success the listener receives two calls in a fixed order,
 * and any other outcome is an onError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the community's users by name (user/get_users); an empty search lists them all. The
 * listener gets the whole answer, then the users found and the ids the stored user follows.
 */
public class GetSuggaryCommSearchListPresenter {

    /**
     * The trainerId parameter is reassigned below, so the value the caller passed is replaced only
     * when it is null or empty.
     */
    public void getSugaryCommSearchUser(Context context, String trainerId, String search, String draw, final GetCommunitySearchListInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        // the stored trainer's community unless another trainer id is given
        if (TextUtils.isEmpty(trainerId))
            trainerId = PreferenceConnector.readString("trainerId", "", context);
        // Only token, trainer id and search text are sent.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getCommunitySearch(token, trainerId, search);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        AppConstants.showLog("COMMUNITY SEARCH====", resp);
                        // Gson returns null for an empty body, which makes the next line throw
                        // into the catch.
                        GetSugaryCommSearchListResponse listResponse = new Gson().fromJson(resp, GetSugaryCommSearchListResponse.class);
                        if (listResponse.isSuccess()) {
                            // OnSuccess always runs before OnSuccessArrayList. If it throws, the
                            // second call is skipped and the catch sends onError.
                            interactor.OnSuccess(listResponse);
                            // The users list and the followed ids are passed with the whole
                            // response, so the listener does not have to unpack them again.
                            interactor.OnSuccessArrayList(listResponse.getData(), listResponse.getMy_following(), listResponse);
                        } else {
                            // The server's error text is forwarded even when it is null.
                            interactor.onError(listResponse.getError());
                        }
                    } else {
                        interactor.onError("Something went wrong");
                    }
                } catch (Exception e) {
                    // This also catches failures in the listener's callbacks, which means onError
                    // can follow a success call.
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
