/*
 * Uploads a new profile photo as multipart part "image", with the stored token sent as a text
 * part. If the reply reports success and carries a user whose profile has an "image" value, that
 * value is stored under "user_image". Success is reported either way, and errors go through
 * updateUserPlanError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a picture as the user's profile photo and keeps its new address in "user_image".
 */
public class SetupProfileFragmentPresenter {
    public static final String TAG = "SetupProfilePresenter";

    public void sendPictureOnly(final Context context, String path, final UpdateUserPlanInteractor updateUserPlanInteractor) {
        File file = new File(path);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProfileImage(image,
                SendDataToCommunityPresenter.text(PreferenceConnector.readString("token", "", context)));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = ProgressPicPresenter.result(response);
                    // Both checks are needed because getJSONObject("user") throws when the user is
                    // absent.
                    if (jsonObject.optBoolean("success") && jsonObject.has("user")) {
                        // optJSONObject returns null when "profile" is missing or not an object,
                        // and the stored picture address is then left unchanged.
                        JSONObject profile = jsonObject.getJSONObject("user").optJSONObject("profile");
                        if (profile != null && profile.has("image")) {
                            PreferenceConnector.writeString("user_image", profile.getString("image"), context);
                        }
                        // Success is reported even when the reply carried no new image address.
                        updateUserPlanInteractor.updateUserPlanSuccess();
                    } else {
                        updateUserPlanInteractor.updateUserPlanError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "profile pic:" + e.getMessage());
                    updateUserPlanInteractor.updateUserPlanError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                updateUserPlanInteractor.updateUserPlanError(ApiClient.failureMessage(t));
            }
        });
    }
}
