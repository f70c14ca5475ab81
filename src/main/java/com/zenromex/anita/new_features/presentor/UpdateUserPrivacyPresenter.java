/*
 * Sends two separate profile updates for the signed-in user: a privacy status and the number of
 * goal days per week. Each public method reads the stored token and trainer id and builds a small
 * {"trainer_id", "profile": {...}} body with its own helper. It then enqueues an asynchronous
 * Retrofit call whose results go to the interactor passed in. The goal update sends the value
 * stored under no_of_days_week in preferences at the moment of the call.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.interactor.UserGoalDaysWeekInteractor;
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

public class UpdateUserPrivacyPresenter {

    /**
     * privacyStatus is copied unchanged into profile.privacy_status, and the token goes as a
     * separate argument to updateUserPrivacy.
     */
    public void updateUserPrivacy(final Context context, final String privacyStatus, final PublicPrivateDialogInteractor getUserProfileDataInteractor) {
        String token= PreferenceConnector.readString("token","",context);
        String trainerId= PreferenceConnector.readString("trainerId","",context);
        String userId= PreferenceConnector.readString("user_id","",context);
        Call<ResponseBody> call= ApiClient.getInstance().getApiService().updateUserPrivacy(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId,privacyStatus).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString = null;
                Gson gson =new Gson();
                try {
                    // On a 2xx reply the body is read and logged, and OnPublicSuccess gets an
                    // empty string rather than any part of the reply.
                    if (response.isSuccessful()) {
                        responseString = response.body().string();
                        getUserProfileDataInteractor.OnPublicSuccess("");
                        AppConstants.showLog("GEt PROFILE====", responseString);

                    } else {
                        getUserProfileDataInteractor.onPublicError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message, and every other transport failure gets the
                // generic connection message.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onPublicError("Internet is taking more time then usual. Please check your internet connection and try again.");

                } else

                    getUserProfileDataInteractor.onPublicError("Something went wrong with the connection. Please try again later.");

            }
        });
    }

    /**
     * Builds {"trainer_id": ..., "profile": {"privacy_status": ...}}. A null privacyStatus is
     * removed by JSONObject.put, which leaves an empty profile object.
     */
    private JSONObject creatJson( String trainerId,String privacyStatus){
        JSONObject jsonObject=new JSONObject();
        JSONObject profile=new JSONObject();

        try {
            jsonObject.put("trainer_id",trainerId);
            profile.put("privacy_status",privacyStatus);
            jsonObject.put("profile",profile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }



    /**
     * Sends the value stored under no_of_days_week when the call is made, or "0" if that key was
     * never written.
     */
    public void upDateGoalData(final Context context, String goalDays, final UserGoalDaysWeekInteractor getUserGoalWeekDays) {
        String token= PreferenceConnector.readString("token","",context);
        String trainerId= PreferenceConnector.readString("trainerId","",context);
        String userId= PreferenceConnector.readString("user_id","",context);
        String goalDayKey=  PreferenceConnector.readString("no_of_days_week","0",context);
        // Uses the updateGoalDaysWeek endpoint, with the token passed as a separate argument as
        // for the privacy update.
        Call<ResponseBody> call= ApiClient.getInstance().getApiService().updateGoalDaysWeek(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatGoalJson(trainerId,goalDayKey).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString = null;
                Gson gson =new Gson();
                try {
                    // On a 2xx reply, onGoalWeekUpdateSuccess gets an empty string. Other codes
                    // get the generic failure message.
                    if (response.isSuccessful()) {
                        responseString = response.body().string();
                        getUserGoalWeekDays.onGoalWeekUpdateSuccess("");
                        AppConstants.showLog("GEt PROFILE====", responseString);

                    } else {
                        getUserGoalWeekDays.onGoalWeekUpdateFailed("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts and other transport failures get separate messages, as in the privacy
                // update.
                if (t instanceof SocketTimeoutException) {
                    getUserGoalWeekDays.onGoalWeekUpdateFailed("Internet is taking more time then usual. Please check your internet connection and try again.");

                } else

                    getUserGoalWeekDays.onGoalWeekUpdateFailed("Something went wrong with the connection. Please try again later.");

            }
        });
    }

    /**
     * The goal is sent as a string. For example, a stored "3" goes out as "no_of_days_week": "3",
     * not the number 3.
     */
    private JSONObject creatGoalJson( String trainerId,String goalString){
        JSONObject jsonObject=new JSONObject();
        JSONObject profile=new JSONObject();

        try {
            jsonObject.put("trainer_id",trainerId);
            profile.put("no_of_days_week",goalString);
            jsonObject.put("profile",profile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
