/*
 * Sends an unfollow request for another user on behalf of the signed-in user and reports the
 * outcome through the interactor passed in. The caller's user id and token come from preferences,
 * and the request is queued with Retrofit, so the method returns before any result is known and
 * the interactor is called later from the callback. A successful HTTP status maps to a success
 * callback tagged "unfollow". A non-success status, an error while reading the body, or a
 * transport failure maps to the error callback with a message meant for the user.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.UserSearchFollowUserInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSearchUnFollowUserPresenter {
    public void unfollow(Context context, String otherUserId, final UserSearchFollowUserInteractor followUserInteractor) {
        String trainerToken = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        String creatorId = PreferenceConnector.readString("user_id", "", context);
        // The stored user id is sent as the acting user, otherUserId as the user to unfollow, and
        // the stored token goes with them.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().unfollow_user(creatorId,otherUserId,trainerToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // If reading the body throws, the catch prints the trace and reports an
                        // error through the interactor.
                        String resp = response.body().string();
                        // The body is read but never parsed, so only the HTTP status decides
                        // success; the "unfollow" tag and the 1 are fixed values.
                        followUserInteractor.OnUserSearchSuccess("unfollow",1);
                        AppConstants.showLog("GEt PROFILE====", resp);
                    } else
                        followUserInteractor.onUserSearchFollowError("Something went wrong");
                } catch (Exception e) {
                    e.printStackTrace();
                    followUserInteractor.onUserSearchFollowError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets a message about a slow connection; every other transport failure
                // gets a general connection message.
                if (t instanceof SocketTimeoutException) {
                    followUserInteractor.onUserSearchFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else
                    followUserInteractor.onUserSearchFollowError("Something went wrong with the connection. Please try again later.");

            }
        });

    }
    /**
     * Builds the nested payload {"trainer_id": trainerId, "userfollow": {"follower": follower,
     * "following": following}}. A JSONException is only printed, and the object is returned as far
     * as it was filled.
     */
    private JSONObject creatJson(String trainerId, String follower, String following) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectUser = new JSONObject();
        try {
            jsonObject.put("trainer_id",trainerId);
            jsonObjectUser.put("follower", follower);
            jsonObjectUser.put("following", following);
            jsonObject.put("userfollow", jsonObjectUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
