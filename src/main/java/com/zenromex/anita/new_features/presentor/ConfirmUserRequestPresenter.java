/*
 * Accepts a pending follow request. It reads the token, the trainer id and the signed-in user id
 * from preferences, builds the userfollow body and sends it asynchronously. The result goes to a
 * PublicPrivateDialogInteractor: OnPublicSuccess with the server's message, or onPublicError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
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
 * Confirms the follow request followerId sent to the stored user (user/updatePendingRequest).
 */
public class ConfirmUserRequestPresenter {

    /**
     * followerId is the user who asked, and the stored user_id is the user being followed, so this
     * confirms a request received by the signed-in user.
     */
    public void confirmRequest(Context context, String followerId, final PublicPrivateDialogInteractor interactor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);
        // The body is {"trainer_id", "userfollow": {"follower": followerId, "following": user_id}}.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().confirmUser(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId, followerId, userId).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status gets the generic message without the body being read.
                    if (response.isSuccessful()) {
                        // string() consumes the body, so it is read once and kept in resp for both
                        // the log and the parse. A null body throws here and ends in the catch.
                        String resp = response.body().string();
                        AppConstants.showLog("CONFIRM REQUEST====", resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        if (jsonObject.optBoolean("success")) {
                            interactor.OnPublicSuccess(jsonObject.optString("message"));
                        } else {
                            // Unlike ChooseProgramPresenter, this takes the error text from
                            // message, not error.
                            interactor.onPublicError(jsonObject.optString("message", "Something went wrong"));
                        }
                    } else {
                        interactor.onPublicError("Something went wrong");
                    }
                } catch (Exception e) {
                    // The catch takes any exception, runtime ones included, so any trouble reading
                    // the reply becomes the generic error.
                    e.printStackTrace();
                    interactor.onPublicError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onPublicError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * A null follower is dropped from userfollow, because JSONObject.put with a null value removes
     * the key.
     */
    private JSONObject creatJson(String trainerId, String follower, String following) {
        JSONObject jsonObject = new JSONObject();
        JSONObject userfollow = new JSONObject();
        try {
            jsonObject.put("trainer_id", trainerId);
            userfollow.put("follower", follower);
            userfollow.put("following", following);
            jsonObject.put("userfollow", userfollow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
