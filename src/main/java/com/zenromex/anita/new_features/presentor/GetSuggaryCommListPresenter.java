/*
 * Loads paged community posts for two listener types. getSugaryCommList and getMyPosts both send
 * their results through listCallback, which parses SugaryCommunityListResponse for a
 * GetCommunityListInteractor. getUserCommList has its own inline callback, which parses
 * UserCommunityListResponse for a GetUserCommunityListInteractor. Every request is enqueued, so
 * each method returns before the answer. On each path the listener gets OnSuccess or onError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.anita.new_features.interactor.GetUserCommunityListInteractor;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;
import com.zenromex.anita.new_features.model.UserCommunityListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads community posts: the whole community's feed, my campers' posts, or one user's posts.
 * draw is the page number and length the posts per page (empty for the server's page size); each
 * answer holds the posts of pages 1 to draw, newest first.
 */
public class GetSuggaryCommListPresenter {

    /**
     * The parameters arrive as length then draw, but the service is called with draw before
     * length.
     */
    public void getSugaryCommList(Context context, String length, String draw, GetCommunityListInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        // Token and trainer id come from preferences, unlike getMyPosts, which takes both from the
        // caller.
        ApiClient.getInstance().getApiService().getSugaryCommList(token, trainerId, draw, length).enqueue(listCallback(interactor));
    }

    /**
     * This method needs no Context: userId, token and trainerId are all supplied by the caller,
     * and draw and length are passed in the same order the service takes them.
     */
    public void getMyPosts(String userId, String token, String trainerId, String draw, String length, GetCommunityListInteractor interactor) {
        // It shares listCallback with getSugaryCommList, so both requests parse into the same
        // response type.
        ApiClient.getInstance().getApiService().getUserPosts(userId, token, trainerId, draw, length).enqueue(listCallback(interactor));
    }

    /**
     * The posts of the users the stored user follows, and the user's own (user/get_my_community).
     */
    public void getUserCommList(Context context, String length, String draw, final GetUserCommunityListInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        // As in getSugaryCommList, the method takes length before draw while the service takes
        // draw before length.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getUserCommList(token, trainerId, draw, length);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read once into a string. A null body throws here and ends as
                        // the generic error.
                        String resp = response.body().string();
                        AppConstants.showLog("GET MY COMMUNITY====", resp);
                        // This uses UserCommunityListResponse, not the type listCallback parses,
                        // so the two feeds can differ in shape.
                        UserCommunityListResponse listResponse = new Gson().fromJson(resp, UserCommunityListResponse.class);
                        if (listResponse.isSuccess()) {
                            // If the listener's OnSuccess throws, the catch below also calls
                            // onError.
                            interactor.OnSuccess(listResponse);
                        } else {
                            interactor.onError(listResponse.getError());
                        }
                    } else {
                        interactor.onError("Something went wrong");
                    }
                } catch (Exception e) {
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

    /**
     * A new callback is built for each request. It holds only the given listener, so concurrent
     * requests never share state.
     */
    private Callback<ResponseBody> listCallback(final GetCommunityListInteractor interactor) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For non-2xx statuses the error body is ignored and the generic message is
                    // reported.
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        AppConstants.showLog("GET COMMUNITY====", resp);
                        // An empty body makes Gson return null. The isSuccess call then throws and
                        // ends in the catch.
                        SugaryCommunityListResponse listResponse = new Gson().fromJson(resp, SugaryCommunityListResponse.class);
                        if (listResponse.isSuccess()) {
                            interactor.OnSuccess(listResponse);
                        } else {
                            interactor.onError(listResponse.getError());
                        }
                    } else {
                        interactor.onError("Something went wrong");
                    }
                } catch (Exception e) {
                    // The broad catch also covers exceptions raised inside the listener's own
                    // callbacks.
                    e.printStackTrace();
                    interactor.onError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onError(ApiClient.failureMessage(t));
            }
        };
    }
}
