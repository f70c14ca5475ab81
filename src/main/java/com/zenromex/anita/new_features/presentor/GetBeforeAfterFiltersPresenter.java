/*
 * Fetches the stored trainer's before-and-after picture filters and passes them to a
 * GetBeforeAfterFilterInteractor. getBeforeAfterFilter reads the token and trainer id from
 * preferences, enqueues the request and returns before any callback runs.
 * ProgressPicPresenter.result turns the response into a JSONObject, and Gson maps that object to
 * BeforeAfterImagesListResponse. The listener then gets either the parsed filters or an error
 * text.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.GetBeforeAfterFilterInteractor;
import com.zenromex.anita.new_features.model.BeforeAfterImagesListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the trainer's single and double picture filters.
 */
public class GetBeforeAfterFiltersPresenter {
    public static final String TAG = "GetBeforeAfterFilters";

    public void getBeforeAfterFilter(Context context, final GetBeforeAfterFilterInteractor filterInteractor) {
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getBeforeAfterFilters(PreferenceConnector.readString("token", "", context),
                PreferenceConnector.readString("trainerId", "", context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Exceptions from ProgressPicPresenter.result are caught below only as
                    // IOException or JSONException, and both reach the listener as the generic
                    // message.
                    BeforeAfterImagesListResponse filters = new Gson().fromJson(ProgressPicPresenter.result(response).toString(), BeforeAfterImagesListResponse.class);
                    // getSuccess returns a Boolean, so the null check comes first. A missing flag
                    // counts as failure and is never unboxed into a NullPointerException.
                    if (filters.getSuccess() != null && filters.getSuccess()) {
                        filterInteractor.OnSuccessBeforeAfterFilter(filters);
                    } else {
                        // The server's own error text is passed on when present; a null error
                        // becomes the generic message.
                        filterInteractor.onErrorBeforeAfterFilter(filters.getError() == null ? "Something went wrong" : filters.getError());
                    }
                } catch (IOException | JSONException e) {
                    AppLogger.Logger.error(TAG, "filters:" + e.getMessage());
                    filterInteractor.onErrorBeforeAfterFilter("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This runs only when no HTTP response arrived. ApiClient.failureMessage turns the
                // Throwable into text for the listener.
                filterInteractor.onErrorBeforeAfterFilter(ApiClient.failureMessage(t));
            }
        });
    }
}
