/*
 * Loads one post's comments for a GetCommentListInteractor. It sends the stored token with the
 * post id, page and length, then maps a successful body with Gson into GetCommentListResponse. A
 * non-2xx status gives the generic message, and so does an exception thrown anywhere in the
 * handler. A network failure gives failureMessage's text.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetCommentListInteractor;
import com.zenromex.anita.new_features.model.GetCommentListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a post's comments with their replies (user/comment/{postId}). An empty length asks for
 * all of them.
 */
public class GetCommentListPresenter {

    public void getCommentList(Context context, String postId, String length, String draw, final GetCommentListInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        // The service takes draw before length, which is the reverse of this method's own
        // parameter order.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getComment(postId, token, draw, length);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx status the error body is not read, and the listener gets only
                    // the generic message.
                    if (response.isSuccessful()) {
                        // An OkHttp body can be consumed only once, so it is kept as a string for
                        // both showLog and Gson. A null body throws here and ends in the catch.
                        String resp = response.body().string();
                        AppConstants.showLog("GET COMMENTS====", resp);
                        // Gson returns null for an empty body. The isSuccess call then throws, and
                        // the listener gets the generic message.
                        GetCommentListResponse commentListResponse = new Gson().fromJson(resp, GetCommentListResponse.class);
                        if (commentListResponse.isSuccess()) {
                            interactor.OnSuccessCommentList(commentListResponse);
                        } else {
                            interactor.onErrorCommentList(commentListResponse.getError());
                        }
                    } else {
                        interactor.onErrorCommentList("Something went wrong");
                    }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown by the listener's own
                    // OnSuccessCommentList. In that case onErrorCommentList follows the success
                    // call.
                    e.printStackTrace();
                    interactor.onErrorCommentList("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures where no HTTP response arrived are described by
                // ApiClient.failureMessage.
                interactor.onErrorCommentList(ApiClient.failureMessage(t));
            }
        });
    }
}
