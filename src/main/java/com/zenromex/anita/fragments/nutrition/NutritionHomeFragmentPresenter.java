/*
 * Talks to the server through ApiClient with Retrofit callbacks and reports each outcome to a
 * NutritionHomeFragmentInteractor. The plan being followed is kept in two preferences: its id and
 * its start time in milliseconds. updateNutritionStatusOnServer writes both from the server's
 * reply, and getNutritionPlan and startNutritionPlan read them. getNutritionPlan passes the raw
 * plans JSON to the interactor. prepareData takes that same JSON back to find the week that holds
 * the requested day, then fetches that week and builds the day's meals.
 */
package com.zenromex.anita.fragments.nutrition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.recipe_model.RecipesModel;
import com.zenromex.anita.webservice.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The nutrition plans of the trainer, the plan the user follows (kept in the preferences as the
 * server last saved it in the profile's "nutrition"), and the days of a started plan.
 */
public class NutritionHomeFragmentPresenter {

    public static final String TAG = NutritionHomeFragmentPresenter.class.getSimpleName();
    /**
     * Written by updateNutritionStatusOnServer; an empty value means no plan has been started.
     */
    public static final String PREF_NUTRITION_PLAN_ID = "nutrition_plan_id";
    /**
     * Milliseconds since the epoch, as returned by the server; 0 when none has been saved.
     */
    public static final String PREF_NUTRITION_PLAN_START = "nutrition_plan_start_date";
    /**
     * One day is 86,400,000 ms, used to turn the time since the plan's start into a day number.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * Sent with every plans and week request made here.
     */
    private static final String TRAINER_ID = "5b3fac6ebb2b53737d1fe6cc";

    /**
     * Reports the plans. For the recipe screens (isRecipes) the weeks are the first plan's weeks;
     * otherwise they are each plan's first week, and the plan the user follows is reported after.
     */
    public void getNutritionPlan(final NutritionHomeFragmentInteractor interactor, final boolean isRecipes) {
        ApiClient.getInstance().getApiService().getNutritionPlan(Urls.TRAINER_TOKEN, TRAINER_ID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP status outside 2xx is reported as a generic failure.
                if (!response.isSuccessful()) {
                    interactor.onNutritionPlanReceivedFailed("Something went wrong");
                    return;
                }
                try {
                    // The body can only be read once. The raw text is kept so it can be passed on
                    // as json for prepareData.
                    String json = response.body().string();
                    AppLogger.Logger.verbose(TAG, "nutrition plans:" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing success flag counts as false.
                    if (!jsonObject.optBoolean("success")) {
                        interactor.onNutritionPlanReceivedFailed(jsonObject.optString("error", "Something went wrong"));
                        return;
                    }
                    Gson gson = new Gson();
                    JSONArray plans = jsonObject.getJSONArray("plans");
                    ArrayList<String> planIds = new ArrayList<>();
                    ArrayList<String> planLabels = new ArrayList<>();
                    ArrayList<String> planCalories = new ArrayList<>();
                    List<RecipesModel> weeks = new ArrayList<>();
                    String firstWeekId = "";
                    // planIds, planLabels and planCalories grow together, so one index means the
                    // same plan in all three.
                    for (int i = 0; i < plans.length(); i++) {
                        JSONObject plan = plans.getJSONObject(i);
                        planIds.add(plan.getString("_id"));
                        planLabels.add(plan.optString("label"));
                        planCalories.add(plan.optString("calories"));
                        // A plan without nutritionplan_weeks throws a JSONException, which is
                        // reported as a failure.
                        JSONArray planWeeks = plan.getJSONArray("nutritionplan_weeks");
                        for (int w = 0; w < planWeeks.length(); w++) {
                            // With two plans of 3 and 2 weeks, isRecipes gives the first plan's 3
                            // weeks. Otherwise the result is week 0 of each plan, two entries in
                            // plan order.
                            if ((isRecipes && i == 0) || (!isRecipes && w == 0)) {
                                weeks.add(gson.fromJson(planWeeks.getJSONObject(w).toString(), RecipesModel.class));
                            }
                        }
                        // Comes from the first plan in either mode; it stays empty when there are
                        // no plans or the first plan has no weeks.
                        if (i == 0 && planWeeks.length() > 0) {
                            firstWeekId = planWeeks.getJSONObject(0).getString("_id");
                        }
                    }
                    // The callback has no context of its own, so it uses the application instance
                    // to read the preferences.
                    Context context = BodyByAnita.getInstance();
                    String currentPlanId = PreferenceConnector.readString(PREF_NUTRITION_PLAN_ID, "", context);
                    ArrayList<String> startedPlanIds = new ArrayList<>();
                    // A saved id that is empty or not among the trainer's plans leaves the list
                    // empty.
                    if (planIds.contains(currentPlanId)) {
                        startedPlanIds.add(currentPlanId);
                    }
                    // The plans are reported before the current-plan callbacks, so the interactor
                    // already has them when those arrive.
                    interactor.onNutritionPlansReceivedSuccessful(planIds, planLabels, planCalories, json, firstWeekId, startedPlanIds, weeks);
                    if (!isRecipes) {
                        if (startedPlanIds.isEmpty()) {
                            interactor.onNoCurrentNutrtionPlanFound();
                        } else {
                            // A missing start reads as 0 and is still passed on as a Date string.
                            long startDate = PreferenceConnector.readLong(PREF_NUTRITION_PLAN_START, 0, context);
                            interactor.onCurrentNutritionPlanReceived(currentPlanId, new Date(startDate).toString());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later.");
                } catch (JSONException e) {
                    e.printStackTrace();
                    interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network errors and failed calls; ApiClient turns the Throwable into the
                // message.
                interactor.onNutritionPlanReceivedFailed(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * Tells whether planId is the plan the user already follows (then with its day, counted from 1
     * on its start date), the first plan the user starts, or another plan than the one followed.
     */
    public void startNutritionPlan(String planId, Context context, NutritionHomeFragmentInteractor interactor) {
        String currentPlanId = PreferenceConnector.readString(PREF_NUTRITION_PLAN_ID, "", context);
        long startDate = PreferenceConnector.readLong(PREF_NUTRITION_PLAN_START, 0, context);
        // The checks run in order: no saved plan, then a different plan, then the same plan with
        // or without a saved start.
        if (TextUtils.isEmpty(currentPlanId)) {
            interactor.onPlanStartedForTheFirstTime(planId);
        } else if (!currentPlanId.equals(planId)) {
            interactor.onDifferentPlanStarted(planId);
        } else if (startDate <= 0) {
            // A followed plan with no saved start is treated as day 1, and the flag says no start
            // date was found.
            interactor.onSamePlanStarted(planId, 1, false);
        } else {
            // Integer division floors the elapsed days. Started 10 days and 5 hours ago, this
            // gives 10 + 1 = day 11; started earlier today, it gives day 1.
            interactor.onSamePlanStarted(planId, (System.currentTimeMillis() - startDate) / DAY_MS + 1, true);
        }
    }

    /**
     * Saves planId as the user's nutrition plan, started now, in the profile on the server, and
     * keeps what the server saved.
     */
    public void updateNutritionStatusOnServer(final String planId, final Activity activity, final NutritionHomeFragmentInteractor interactor, final Context context) {
        JSONObject request = new JSONObject();
        try {
            JSONObject nutrition = new JSONObject();
            nutrition.put("plan_id", planId);
            // The start is the phone's current time, in milliseconds.
            nutrition.put("startPlan_date", new Date().getTime());
            JSONObject profile = new JSONObject();
            profile.put("nutrition", nutrition);
            request.put("profile", profile);
            // Without a saved token, an empty string is sent.
            request.put("token", PreferenceConnector.readString("token", "", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the call and dismissed first in both callbacks, whichever one runs.
        final ProgressDialogHelper progressDialog = new ProgressDialogHelper(activity, "Starting plan").show();
        ApiClient.getInstance().getApiService().updateUserProfile(RequestBody.create(MediaType.parse("application/json"), request.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        if (!response.isSuccessful()) {
                            interactor.onNutritionPlanFailedToUpdateOnServer("Something went wrong");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (!jsonObject.optBoolean("success")) {
                                interactor.onNutritionPlanFailedToUpdateOnServer(jsonObject.optString("error", "Something went wrong"));
                                return;
                            }
                            // The values saved are the ones from the server's reply, so the
                            // preferences match what the server stored.
                            JSONObject nutrition = jsonObject.getJSONObject("user").getJSONObject("profile").getJSONObject("nutrition");
                            PreferenceConnector.writeString(PREF_NUTRITION_PLAN_ID, nutrition.getString("plan_id"), context);
                            // Both preferences are written before the interactor is told, so a
                            // following startNutritionPlan already sees the new plan.
                            PreferenceConnector.writeLong(PREF_NUTRITION_PLAN_START, nutrition.getLong("startPlan_date"), context);
                            interactor.onNutritionPlanUpdatedToServer(nutrition.getString("plan_id"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            interactor.onNutritionPlanFailedToUpdateOnServer("Something went wrong. Please try again later.");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            interactor.onNutritionPlanFailedToUpdateOnServer("Something went wrong. Please try again later.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        interactor.onNutritionPlanFailedToUpdateOnServer(ApiClient.failureMessage(t));
                    }
                });
    }

    /**
     * Prepares day number day (from 1) of plan planId, with its meals: plan weeks hold 7 days, and
     * a plan shorter than the day starts over. json is the plans response of getNutritionPlan.
     */
    public void prepareData(String planId, final long day, String json, final NutritionHomeFragmentInteractor interactor) {
        String weekId = null;
        try {
            // Empty json gives no plans, which leaves weekId null and is reported as having no
            // days.
            JSONArray plans = TextUtils.isEmpty(json) ? new JSONArray() : new JSONObject(json).getJSONArray("plans");
            for (int i = 0; i < plans.length(); i++) {
                JSONArray weeks = plans.getJSONObject(i).getJSONArray("nutritionplan_weeks");
                // The loop does not stop at a match, so if planId appeared twice the last one
                // would win.
                if (plans.getJSONObject(i).getString("_id").equals(planId) && weeks.length() > 0) {
                    // Week index is ((day - 1) / 7) mod the number of weeks. With 3 weeks, day 10
                    // gives 1, the second week. Day 22 gives 3 mod 3 = 0, so the plan starts over
                    // at its first week.
                    weekId = weeks.getJSONObject((int) (((day - 1) / 7) % weeks.length())).getString("_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (weekId == null) {
            interactor.onNutritionPlanReceivedFailed("This plan has no days yet.");
            return;
        }
        ApiClient.getInstance().getApiService().getNutritionPlanWeek(weekId, Urls.TRAINER_TOKEN, TRAINER_ID, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    interactor.onNutritionPlanReceivedFailed("Something went wrong");
                    return;
                }
                try {
                    // The week has to be inside a week object in the reply; otherwise a
                    // JSONException is reported as a failure.
                    JSONObject week = new JSONObject(response.body().string()).getJSONObject("week");
                    JSONArray days = week.getJSONArray("nutrition_days");
                    if (days.length() == 0) {
                        interactor.onNutritionPlanReceivedFailed("This plan has no days yet.");
                        return;
                    }
                    // Day index is ((day - 1) mod 7) mod the number of days in the week. Day 10
                    // gives 2, the third day. In a week of only 2 days it gives 2 mod 2 = 0, the
                    // first day.
                    JSONObject dayObject = days.getJSONObject((int) ((day - 1) % 7 % days.length()));
                    ArrayList<NutritionMealBean> meals = new ArrayList<>();
                    // Reads the keys meal1 to meal5 in order and skips any that are missing, so a
                    // day may have fewer than five meals.
                    for (int n = 1; n <= 5; n++) {
                        JSONObject meal = dayObject.optJSONObject("meal" + n);
                        if (meal != null) {
                            meals.add(new Gson().fromJson(meal.toString(), NutritionMealBean.class));
                        }
                    }
                    NutritionDayDetailsBean dayDetails = new NutritionDayDetailsBean();
                    dayDetails.setDayID(dayObject.getString("_id"));
                    dayDetails.setDayHeader(dayObject.optString("label"));
                    // The subheader comes from the week's label, not the day's.
                    dayDetails.setDaySubHeader(week.optString("label"));
                    dayDetails.setDayMacros(dayObject.optString("macros"));
                    dayDetails.setDayMealList(meals);
                    interactor.onDataPrepared(dayDetails);
                } catch (IOException e) {
                    e.printStackTrace();
                    interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later.");
                } catch (JSONException e) {
                    e.printStackTrace();
                    interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onNutritionPlanReceivedFailed(ApiClient.failureMessage(t));
            }
        });
    }
}
