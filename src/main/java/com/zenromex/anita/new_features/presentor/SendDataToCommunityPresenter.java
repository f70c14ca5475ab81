/*
 * Posts a community entry as one multipart request. It has an optional image part and text parts
 * for caption, weight, privacy, share target and the stored trainer id, and it is authorised by
 * the stored token. The reply is parsed with ProgressPicPresenter.result and reported to the
 * SendPicToCommInteractor as OnSuccess or onError. The text helper is package-visible, and the
 * other presenters here build their text/plain parts with it.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.SendPicToCommInteractor;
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
 * Posts a picture to the community with its caption, weight and privacy. shareTo is
 * "mycommunity", "socialwall" or "both".
 */
public class SendDataToCommunityPresenter {
    public static final String TAG = "SendDataToCommunity";

    /**
     * withImage attaches the picture at path; without it only the texts are sent.
     */
    public void sendDataToComm(Context context, String path, String weight, String privacy, String caption, String shareTo,
                               boolean withImage, final SendPicToCommInteractor sendPicToCommInteractor) {
        // path is read only when withImage is true, so it may be null otherwise; new File(null)
        // would throw a NullPointerException.
        MultipartBody.Part image = null;
        if (withImage) {
            File file = new File(path);
            image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Map<String, RequestBody> partMap = new HashMap<>();
        // Every text field is always sent, and a null value goes as an empty part through text,
        // e.g. a null caption gives an empty "caption" part.
        partMap.put("caption", text(caption));
        partMap.put("weight", text(weight));
        partMap.put("privacy", text(privacy));
        partMap.put("share_to", text(shareTo));
        // trainer_id is sent as "" when no trainer id is stored.
        partMap.put("trainer_id", text(PreferenceConnector.readString("trainerId", "", context)));
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().sendPicToComm(PreferenceConnector.readString("token", "", context), image, partMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = ProgressPicPresenter.result(response);
                    if (jsonObject.optBoolean("success")) {
                        sendPicToCommInteractor.OnSuccess();
                    } else {
                        sendPicToCommInteractor.onError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "post:" + e.getMessage());
                    sendPicToCommInteractor.onError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sendPicToCommInteractor.onError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * A null value becomes "" so RequestBody.create always receives a string, and callers may pass
     * unset fields directly.
     */
    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
