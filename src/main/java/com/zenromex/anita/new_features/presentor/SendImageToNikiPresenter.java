/*
 * Sends a before/after picture to the trainer as one multipart request. The image file goes as
 * part "image", plus six text parts for the before and after weight, date and week. The reply is
 * parsed with ProgressPicPresenter.result. On success the server's "message" goes to the
 * FollowUserInteractor's OnFollowSuccess, and every failure goes to onFollowError.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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
 * Mails the before/after picture and its weights, dates and weeks to the trainer.
 */
public class SendImageToNikiPresenter {
    public static final String TAG = "SendImageToTrainer";

    /**
     * path must name a readable file: new File(path) throws for null, and the file itself is read
     * only when the request body is written.
     */
    public void sendImageToNiki(Context context, String path, String beforeWeight, String beforeDate, String beforeWeek,
                                String afterWeight, String afterDate, String afterWeek, final FollowUserInteractor followUserInteractor) {
        File file = new File(path);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Map<String, RequestBody> partMap = new HashMap<>();
        // Values go as given with no format check here; text turns a null into an empty part.
        partMap.put("before_weight", SendDataToCommunityPresenter.text(beforeWeight));
        partMap.put("before_date", SendDataToCommunityPresenter.text(beforeDate));
        partMap.put("before_week", SendDataToCommunityPresenter.text(beforeWeek));
        partMap.put("after_weight", SendDataToCommunityPresenter.text(afterWeight));
        partMap.put("after_date", SendDataToCommunityPresenter.text(afterDate));
        partMap.put("after_week", SendDataToCommunityPresenter.text(afterWeek));
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().sendImageToTrainer(PreferenceConnector.readString("token", "", context), image, partMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = ProgressPicPresenter.result(response);
                    if (jsonObject.optBoolean("success")) {
                        // Success passes the reply's "message" (or "" if absent), while the error
                        // branch reads "error".
                        followUserInteractor.OnFollowSuccess(jsonObject.optString("message"));
                    } else {
                        followUserInteractor.onFollowError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "mail:" + e.getMessage());
                    followUserInteractor.onFollowError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                followUserInteractor.onFollowError(ApiClient.failureMessage(t));
            }
        });
    }
}
