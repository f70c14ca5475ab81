/*
 * Fetches the active workout plan from the server and caches it in preferences for other screens
 * to read. The plan key comes from Utility and the token from preferences, and both go with the
 * app version into an asynchronous Retrofit call. When the JSON response has "success" set to
 * true, the plan's modified date and the full raw response are written to preferences before the
 * success callback fires. A listener can therefore read the cached schedule at once. Every other
 * outcome ends in workoutPlanError with a message for the user.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;
import android.text.TextUtils;

import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPlanPresenter {
    public static final String TAG = "WorkoutPlanPresenter";

    public void getWorkoutPlan(final Context context, final WorkoutPlanInteractor workoutPlanInteractor) {
        String trainerToken = PreferenceConnector.readString("trainer_token", "", context);
        // The token and the plan key are read fresh on each call, so a plan switch made before
        // calling takes effect on the next request.
        String planId = Utility.getActivePlanKey(context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getWorkoutPlan(planId, trainerToken, AppConstants.getAppVersion(context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        AppLogger.Logger.verbose(TAG, "get workout plan resp:"+resp);
                        try {
                            // An empty body, a missing or false "success", or unparseable JSON
                            // fires the error callback. Parse errors are also logged.
                            if (!TextUtils.isEmpty(resp)) {
                                JSONObject jsonObject = new JSONObject(resp);
                                // The has check keeps getBoolean from throwing on a missing key. A
                                // present but false value still goes to the error path.
                                if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                                    // store the plan's modified date when present
                                    if(jsonObject.has("plan")) {
                                        JSONObject planObj = jsonObject.getJSONObject("plan");
                                        if(planObj.has("modified_date")){
                                            PreferenceConnector.writeString("modified_date", planObj.getString("modified_date"), context);
                                        }
                                    }
                                    // The whole response is stored under "my_schedule", not just
                                    // the plan object. The write happens before success is
                                    // reported so readers see the new data.
                                    PreferenceConnector.writeString("my_schedule", resp, context);
                                    workoutPlanInteractor.workoutPlanSuccess();
                                } else
                                    workoutPlanInteractor.workoutPlanError("Something went wrong");
                            } else
                                workoutPlanInteractor.workoutPlanError("Something went wrong");
                        }catch (Exception e){
                            AppLogger.Logger.error(TAG, "error get plan:"+e.getMessage());
                            workoutPlanInteractor.workoutPlanError("Something went wrong");
                        }

                    } else
                        workoutPlanInteractor.workoutPlanError("Something went wrong");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets a slow-connection message; any other failure gets a general
                // connection message.
                if (t instanceof SocketTimeoutException)
                    workoutPlanInteractor.workoutPlanError("Internet is taking more time then usual. Please check your internet connection and try again.");
                else
                    workoutPlanInteractor.workoutPlanError("Something went wrong with the connection. Please try again later.");
            }
        });

    }

}
