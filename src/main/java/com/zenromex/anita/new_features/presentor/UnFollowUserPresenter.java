/*
 * Ends a follow relation in two ways for screens that use FollowUserInteractor. unfollow hands the
 * work to UserSearchUnFollowUserPresenter and adapts that presenter's listener. deleteRequest
 * sends a "delete" status for a pending request. Both report success as the string "follow" and
 * failure as error text. deleteRequest parses the body only for 2xx replies; other statuses give
 * the generic error.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.UserSearchFollowUserInteractor;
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
 * Unfollows a user, or deletes a follow request, for the screens that listen with
 * FollowUserInteractor. On success the listener gets "follow", the follow button's next action.
 */
public class UnFollowUserPresenter {

    /**
     * The request is UserSearchUnFollowUserPresenter's (user/user_follow/{user}/{other}).
     */
    public void unfollow(Context context, String otherUserId, final FollowUserInteractor followUserInteractor) {
        // The adapter drops the action and account status the search listener receives, so every
        // success maps to the same "follow" value.
        new UserSearchUnFollowUserPresenter().unfollow(context, otherUserId, new UserSearchFollowUserInteractor() {
            @Override
            public void OnUserSearchSuccess(String action, int accountStatus) {
                followUserInteractor.OnFollowSuccess("follow");
            }

            @Override
            public void onUserSearchFollowError(String error) {
                followUserInteractor.onFollowError(error);
            }
        });
    }

    /**
     * Deletes the pending follow request between the stored user and requestUserId
     * (user/updatePendingRequest with status "delete"): the one requestUserId sent (declined), or
     * else the one the user sent (withdrawn).
     */
    public void deleteRequest(Context context, String requestUserId, final FollowUserInteractor followUserInteractor) {
        // Each value falls back to "" when nothing is stored under its key.
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);
        // The same confirmUser request performs the deletion; creatJson fixes the body's "status"
        // to "delete".
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().confirmUser(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId, requestUserId, userId).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or non-JSON text throws here and ends in the generic error
                        // through the catch below.
                        String resp = response.body().string();
                        AppConstants.showLog("DELETE REQUEST====", resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        if (jsonObject.optBoolean("success")) {
                            followUserInteractor.OnFollowSuccess("follow");
                        } else {
                            // The error text is read from "message" here, not from "error" as in
                            // the presenters that parse with ProgressPicPresenter.result.
                            followUserInteractor.onFollowError(jsonObject.optString("message", "Something went wrong"));
                        }
                    } else {
                        followUserInteractor.onFollowError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    followUserInteractor.onFollowError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                followUserInteractor.onFollowError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * {"trainer_id", "userfollow": {"follower": the other user, "following": the stored user},
     * "status": "delete"}.
     */
    private JSONObject creatJson(String trainerId, String follower, String following) {
        JSONObject jsonObject = new JSONObject();
        JSONObject userfollow = new JSONObject();
        try {
            jsonObject.put("trainer_id", trainerId);
            userfollow.put("follower", follower);
            userfollow.put("following", following);
            jsonObject.put("userfollow", userfollow);
            jsonObject.put("status", "delete");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
