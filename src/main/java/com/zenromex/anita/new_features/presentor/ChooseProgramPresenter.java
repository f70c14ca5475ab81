/*
 * Fetches the trainer's programs and hands them to a ChooseProgramInteractor. It makes one
 * asynchronous call, reads the reply as JSON and checks it, then maps the whole reply onto
 * ChooseProgramBean.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.ChooseProgramInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the trainer's programs (trainer/plan/) for the program lists.
 */
public class ChooseProgramPresenter {
    public static final String TAG = "ChooseProgramPresenter";

    /**
     * Returns at once; the interactor is called later from the Retrofit callback, after the server
     * answers or the call fails.
     */
    public void getPrograms(Context context, final ChooseProgramInteractor chooseProgramInteractor) {
        // trainer content goes with the trainer's token, as in WorkoutPlanPresenter
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getWorkoutPlanDetails(PreferenceConnector.readString("trainer_token", "", context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = ProgressPicPresenter.result(response);
                    // A reply with success true but no plans key counts as an error. The error
                    // text falls back to "Something went wrong" when the reply has no error field.
                    if (jsonObject.optBoolean("success") && jsonObject.has("plans")) {
                        // The whole reply is mapped; Gson fills plans and skips keys that
                        // ChooseProgramBean has no field for, such as success.
                        chooseProgramInteractor.chooseProgramSuccess(new Gson().fromJson(jsonObject.toString(), ChooseProgramBean.class));
                    } else {
                        chooseProgramInteractor.chooseProgramError(jsonObject.optString("error", "Something went wrong"));
                    }
                } catch (IOException | JSONException e) {
                    // Reading or parsing failures are logged, and the caller gets the generic
                    // message rather than the exception text.
                    AppLogger.Logger.error(TAG, "programs:" + e.getMessage());
                    chooseProgramInteractor.chooseProgramError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // When no reply arrives at all, ApiClient.failureMessage turns the throwable into
                // the text shown.
                chooseProgramInteractor.chooseProgramError(ApiClient.failureMessage(t));
            }
        });
    }
}
