/*
 * Makes the signed-in user follow another user and passes the followed account's status back.
 * follow reads the token, trainer id and the current user's id from preferences, and creatJson
 * puts the ids with the target in a userfollow object. On a 2xx reply the body is parsed with Gson
 * into UserSearchOnResponse, and "follow" plus getUserAccountStatus go to OnUserSearchSuccess.
 * Other codes, parse or read errors, and transport failures go to onUserSearchFollowError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.modelclass.UserSearchOnResponse;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.UserSearchFollowUserInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSearchFollowPresenter {

    /**
     * following is the id of the user to follow. The stored user_id is sent as the follower.
     */
    public void follow(final Context context, String following, final UserSearchFollowUserInteractor followUserInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().follow_user(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId,userId, following).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString = null;
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {

                        responseString = response.body().string();
                        // The reply must contain the nested user search response. If it is absent,
                        // the NullPointerException is caught below and the error callback runs.
                        UserSearchOnResponse searchOnResponse=gson.fromJson(responseString, UserSearchOnResponse.class);
                        // The literal "follow" is passed as the first argument, together with the
                        // account status taken from the parsed reply.
                        followUserInteractor.OnUserSearchSuccess("follow",searchOnResponse.getUserSearchResponse().getUserAccountStatus());
                        AppConstants.showLog("GEt PROFILE====", responseString);
                    } else {
                        followUserInteractor.onUserSearchFollowError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    followUserInteractor.onUserSearchFollowError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message, and every other transport failure gets the
                // generic connection message.
                if (t instanceof SocketTimeoutException) {
                    followUserInteractor.onUserSearchFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");

                } else

                    followUserInteractor.onUserSearchFollowError("Something went wrong with the connection. Please try again later.");

            }
        });
    }


    /**
     * With follower "u1" and following "u2" the body is {"trainer_id": ..., "userfollow":
     * {"follower": "u1", "following": "u2"}}. Null values are removed by JSONObject.put.
     */
    private JSONObject creatJson( String trainerId,String follower,String following){
        JSONObject jsonObject=new JSONObject();
        JSONObject userfollow=new JSONObject();

        try {
            jsonObject.put("trainer_id",trainerId);
            userfollow.put("follower",follower);
            userfollow.put("following",following);
            jsonObject.put("userfollow",userfollow);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
