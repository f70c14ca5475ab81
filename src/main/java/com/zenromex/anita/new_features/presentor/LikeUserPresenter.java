/*
 * Sends a like or an unlike for one post and tells a LikeUnlikeInteractor whether it worked. The
 * token and trainer id come from preferences, and creatJson builds the JSON body. Only the
 * response's success flag and message are read; no data comes back to the listener. The listener
 * gets onLikeSuccess or onLikeFailure.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.LikeUnlikeInteractor;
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
 * Likes a post (like true) or takes the like back (false), as the stored user (user/likePost).
 */
public class LikeUserPresenter {

    /**
     * The same request serves both directions, and the like flag alone decides which one.
     */
    public void likeUnlikeUser(Context context, String postId, boolean like, final LikeUnlikeInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        // The body is {"trainer_id", "post_id", "like": true or false}.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().likePost(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId, postId, like).toString()));
        // The call is enqueued, so any state a screen changes optimistically must be undone in
        // onLikeFailure.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        AppConstants.showLog("LIKE POST====", resp);
                        // The response is read with plain org.json rather than Gson, because only
                        // two keys are needed.
                        JSONObject jsonObject = new JSONObject(resp);
                        // optBoolean gives false when "success" is missing, so such an answer
                        // counts as a failure.
                        if (jsonObject.optBoolean("success")) {
                            interactor.onLikeSuccess();
                        } else {
                            // Failure text is read from "message" here, not from "error" as in the
                            // read requests.
                            interactor.onLikeFailure(jsonObject.optString("message", "Something went wrong"));
                        }
                    } else {
                        interactor.onLikeFailure("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    interactor.onLikeFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onLikeFailure(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * Builds the body that likeUnlikeUser sends.
     */
    private JSONObject creatJson(String trainerId, String postId, boolean like) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trainer_id", trainerId);
            // org.json drops a key whose value is null, so a null postId leaves "post_id" out of
            // the body entirely.
            jsonObject.put("post_id", postId);
            jsonObject.put("like", like);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the partly filled object is still returned and sent.
        return jsonObject;
    }
}
