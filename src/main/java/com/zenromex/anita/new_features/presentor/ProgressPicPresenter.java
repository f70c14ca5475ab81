/*
 * Lists, uploads and deletes the user's progress pictures, each request carrying the token stored
 * in preferences. Every method enqueues a call and parses the reply with result in the callback.
 * It then checks the "success" flag and calls one method of the given ProgressPicInteractor: a
 * success method, or the matching error method with the server's "error" text or a generic one.
 * result is package-visible and the other presenters in this package parse their replies with it,
 * so a change there changes them too.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.ProgressPicInteractor;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
 * The user's progress pictures on the server: list, upload and delete (by time stamp).
 */
public class ProgressPicPresenter {
    /**
     * Also used by result, so every presenter that parses through result logs its replies under
     * this tag.
     */
    public static final String TAG = "ProgressPicPresenter";

    /**
     * On success the listener receives the pictures parsed from the reply's "progress_pictures"
     * array.
     */
    public void getProgressPics(Context context, final ProgressPicInteractor progressPicInteractor) {
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getUserProgressPics(PreferenceConnector.readString("token", "", context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // result reads the error body for non-2xx statuses, so a server error sent as
                    // JSON, such as {"success":false,"error":"..."}, reaches the listener with its
                    // own text.
                    JSONObject jsonObject = result(response);
                    if (jsonObject.optBoolean("success")) {
                        // getJSONArray throws when "success" is true but the array is missing, and
                        // the catch turns that into the generic error; Gson maps each array
                        // element to a GetProgressPicsResponseBean by field name.
                        ArrayList<GetProgressPicsResponseBean> list = new Gson().fromJson(jsonObject.getJSONArray("progress_pictures").toString(),
                                new TypeToken<ArrayList<GetProgressPicsResponseBean>>() {
                                }.getType());
                        progressPicInteractor.onGetProgressPicSuccess(list);
                    } else {
                        progressPicInteractor.onProgressPicError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "get pics:" + e.getMessage());
                    progressPicInteractor.onProgressPicError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only failures where no HTTP reply arrived come here; the text shown comes from
                // ApiClient.failureMessage.
                progressPicInteractor.onProgressPicError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * OkHttp reads the file only when the request body is written, so a file that cannot be read
     * surfaces later as a call failure rather than here.
     */
    public void saveProgressPics(Context context, String picPath, final ProgressPicInteractor progressPicInteractor) {
        File file = new File(picPath);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // The part map goes out empty, so the upload carries only the image part.
        Map<String, RequestBody> partMap = new HashMap<>();
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProgressPics(PreferenceConnector.readString("token", "", context), image, partMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = result(response);
                    if (jsonObject.optBoolean("success")) {
                        progressPicInteractor.onPicUploadSuccess();
                    } else {
                        progressPicInteractor.onPicUploadError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "upload pic:" + e.getMessage());
                    progressPicInteractor.onPicUploadError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressPicInteractor.onPicUploadError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * keyStamp is the picture's time stamp, which names the picture to delete; it is passed ahead
     * of the token.
     */
    public void deleteProgressPic(Context context, String keyStamp, final ProgressPicInteractor progressPicInteractor) {
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().deleteUserProgressPics(keyStamp, PreferenceConnector.readString("token", "", context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = result(response);
                    if (jsonObject.optBoolean("success")) {
                        progressPicInteractor.onPicDeleteSuccess();
                    } else {
                        progressPicInteractor.onPicDeleteError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "delete pic:" + e.getMessage());
                    progressPicInteractor.onPicDeleteError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressPicInteractor.onPicDeleteError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * The reply's JSON; an error status still carries the server's JSON error in its error body.
     */
    static JSONObject result(Response<ResponseBody> response) throws IOException, JSONException {
        // Retrofit fills body() only for 2xx statuses and errorBody() for the others; either may
        // be null, which the next line handles.
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        // string() consumes and closes the body, so it can be read only once; callers must use the
        // returned object instead of reading the body again.
        String resp = body == null ? "" : body.string();
        AppLogger.Logger.verbose(TAG, "resp:" + resp);
        // An empty or missing body gives an empty object, whose optBoolean("success") is false, so
        // each caller reports its fallback error; non-JSON text throws JSONException instead.
        return resp.isEmpty() ? new JSONObject() : new JSONObject(resp);
    }
}
