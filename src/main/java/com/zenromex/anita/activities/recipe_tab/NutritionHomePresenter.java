/*
 * Loads a nutrition plan and then each of its weeks, one request at a time, turning every week's
 * JSON into a list of meals and handing the finished weeks to the application object.
 * getNutritionData fetches the plan, stores it on the application, resets the shared counter and
 * week list, and starts getNutritonWeekData at index 0. Each week response goes through
 * createNutritionPojo, which builds one NutritionDayDetailsBean for that week and then calls
 * onWeekDaySuccess. That either requests the next week or, after the last one, publishes
 * nutritionList and calls onNutritionSuccess. Request and top-level parse failures end the chain
 * through onWeekDayError or onNutritionError with a single message for NutritionHomeInteractor.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomeInteractor;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.nutrition_model.NutritionPlanResponseBean;
import com.zenromex.anita.webservice.Urls;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WeekDayInteractor so the results of its own week requests come back to
 * onWeekDaySuccess and onWeekDayError in this same object.
 */
public class NutritionHomePresenter implements WeekDayInteractor {

    private static final String TAG = NutritionHomePresenter.class.getName();
    /**
     * Index of the week being requested within the first plan's week list; it is set to 0 before
     * the first week and moved forward only by onWeekDaySuccess, so weeks are fetched strictly in
     * order.
     */
    int count = 0;
    private Context context;
    private BodyByAnita applicationHandler;
    private NutritionHomeInteractor nutritionHomeInteractor;
    /**
     * Always points at this presenter (set in the constructor), so week callbacks run this class's
     * own handlers.
     */
    private WeekDayInteractor weekDayInteractor;
    /**
     * Holds one entry per loaded week, in request order; it is cleared when a plan reload succeeds
     * and published to the application only after the last week arrives.
     */
    private ArrayList<NutritionDayDetailsBean> nutritionList;

    public NutritionHomePresenter(Context context, NutritionHomeInteractor nutritionHomeInteractor) {
        this.context = context;
        this.nutritionHomeInteractor = nutritionHomeInteractor;
        // The cast requires the application class to be BodyByAnita, otherwise construction fails
        // with a ClassCastException.
        applicationHandler = (BodyByAnita) context.getApplicationContext();
        weekDayInteractor = this;
        nutritionList = new ArrayList<>();
    }

    /**
     * Starts the whole load: on a successful plan it kicks off the week chain, and every other
     * outcome reaches the interactor as one onNutritionError call.
     */
    public void getNutritionData() {
        ApiClient.getInstance().getApiService().getNutritionPlan(Urls.TRAINER_TOKEN, "5b3fac6ebb2b53737d1fe6cc").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once and can throw IOException, which
                        // is handled below as an "Exception" error.
                        String mainResponse = response.body().string();
                        AppConstants.showLog("nutritionplan response", mainResponse);
                        // Gson maps the body onto NutritionPlanResponseBean; only its success
                        // flag, error text and plans are used here.
                        NutritionPlanResponseBean responseBean = gson.fromJson(mainResponse, NutritionPlanResponseBean.class);
                        if (responseBean.isSuccess()) {
                            // The plan must be stored before the week chain starts, because
                            // getNutritonWeekData and onWeekDaySuccess read the week ids and the
                            // week count back from applicationHandler.
                            applicationHandler.setNutritionPlan(responseBean);
                            // Both lists and the counter are reset so a reload starts at week 0
                            // and does not append to weeks from an earlier load.
                            applicationHandler.getNutritionList().clear();
                            count = 0;
                            nutritionList.clear();
                            getNutritonWeekData(count);
                        } else {
                            nutritionHomeInteractor.onNutritionError(responseBean.getError());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        nutritionHomeInteractor.onNutritionError("Exception");
                    }
                } else {
                    nutritionHomeInteractor.onNutritionError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message so the user is told to check the connection, and
                // every other transport failure gets a generic one.
                if (t instanceof SocketTimeoutException) {
                    nutritionHomeInteractor.onNutritionError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    nutritionHomeInteractor.onNutritionError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    /**
     * Requests week i of the first plan by looking up its id in the stored plan, so
     * getNutritionData must have stored a plan first and i must be a valid index into that plan's
     * week list. A successful body goes to createNutritionPojo, and every failure goes to
     * onWeekDayError.
     */
    public void getNutritonWeekData(int i) {
        String weekId = applicationHandler.getNutritionPlan().getPlans().get(0).getNutritionplan_weeks().get(i).get_id();
        ApiClient.getInstance().getApiService().getNutritionPlanWeek(weekId, Urls.TRAINER_TOKEN, "5b3fac6ebb2b53737d1fe6cc", 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    try {
                        String mainResponse = response.body().string();
                        AppConstants.showLog("nutritionweek response", mainResponse);
                        // Parsing continues the chain: createNutritionPojo ends by calling
                        // onWeekDaySuccess or onWeekDayError.
                        createNutritionPojo(mainResponse);
                    } catch (IOException e) {
                        e.printStackTrace();
                        weekDayInteractor.onWeekDayError("Exception");
                    }
                } else {
                    weekDayInteractor.onWeekDayError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    weekDayInteractor.onWeekDayError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    weekDayInteractor.onWeekDayError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    /**
     * Runs after each week has been added to nutritionList. With 4 weeks, count goes 0, 1 and 2
     * through the else branch, each time requesting the next week; when the week at count 3
     * arrives, 3 == 4 - 1, so the list is published and success is reported.
     */
    @Override
    public void onWeekDaySuccess() {
        // Weeks are loaded one after another; finish once the last week of the first plan has arrived
        if (count == (applicationHandler.getNutritionPlan().getPlans().get(0).getNutritionplan_weeks().size() - 1)) {
            // Both setters receive the same nutritionList instance.
            applicationHandler.setNutritionList(nutritionList);
            applicationHandler.setNutritionArraylist(nutritionList);
            // Logs only the meal count of each stored week, for diagnostics.
            for (int i = 0; i < applicationHandler.getNutritionList().size(); i++) {
                AppConstants.showLog("nutritionweek", "abc" + applicationHandler.getNutritionList().get(i).getDayMealList().size());
            }
            // Reported only once per load, after the last week has been parsed.
            nutritionHomeInteractor.onNutritionSuccess();
        } else {
            count++;
            AppConstants.showLog("nutritionweek count", "" + count);
            getNutritonWeekData(count);
        }
    }

    /**
     * Handles every failure in the week chain; no further week is requested, so loading stops at
     * the failing week.
     */
    @Override
    public void onWeekDayError(String error) {
        // Resets the counter and passes the message unchanged to the same onNutritionError used
        // for plan-level errors.
        count = 0;
        nutritionHomeInteractor.onNutritionError(error);
    }

    /**
     * Expects a JSON object with "week" holding the array "nutrition_days". Every day's meals are
     * flattened into one list, in day order and within a day by slot meal1 to meal5, and stored as
     * a single bean for the whole week. A missing key or malformed JSON throws JSONException,
     * which is reported as an "Exception" week error.
     */
    public void createNutritionPojo(String mainResponse) {
        try {
            JSONObject jsonObject = new JSONObject(mainResponse);
            JSONObject jsonObjectWeek = jsonObject.getJSONObject("week");
            JSONArray jsonArrayweek = jsonObjectWeek.getJSONArray("nutrition_days");
            // One bean per week, not per day; for example, a week with 7 days of 3 meals each
            // yields one bean holding 21 meals.
            NutritionDayDetailsBean nutritionDayDetailsBean = new NutritionDayDetailsBean();
            ArrayList<NutritionMealBean> nutritionMealBeanArrayList = new ArrayList<>();
            for (int j = 0; j < jsonArrayweek.length(); j++) {
                prepareMealList(jsonArrayweek.getJSONObject(j), nutritionMealBeanArrayList);
            }
            nutritionDayDetailsBean.setDayMealList(nutritionMealBeanArrayList);
            // The week is added before onWeekDaySuccess runs, so when the last week triggers
            // publishing it is already in the list.
            nutritionList.add(nutritionDayDetailsBean);
            weekDayInteractor.onWeekDaySuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            weekDayInteractor.onWeekDayError("Exception");
        }
    }

    /**
     * Appends the meals of one day to the shared week list, at most five, in slot order meal1 to
     * meal5. Each field is copied only when its key exists, so absent fields keep the bean's
     * default. A JSONException stops parsing this day at that point, and meals already appended
     * stay in the list.
     */
    private void prepareMealList(JSONObject jsonObject, ArrayList<NutritionMealBean> nutritionMealBeanArrayList) {
        try {
            // optJSONObject returns null when the value is not a JSON object, for example a JSON
            // null, so such a slot is skipped and the getJSONObject below cannot fail on type.
            if (jsonObject.has("meal1") && jsonObject.optJSONObject("meal1") != null) {
                JSONObject object = jsonObject.getJSONObject("meal1");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (object.has("_id")) {
                    nutritionMealBean.setMealID(object.getString("_id"));
                }
                if (object.has("directions")) {
                    nutritionMealBean.setMealDirections(object.getString("directions"));
                }
                if (object.has("image")) {
                    nutritionMealBean.setMealImage(object.getString("image"));
                }
                if (object.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(object.getString("ingredients"));
                }
                if (object.has("macros")) {
                    nutritionMealBean.setMealMacros(object.getString("macros"));
                }
                if (object.has("meal_description")) {
                    nutritionMealBean.setMealDescription(object.getString("meal_description"));
                }
                if (object.has("name")) {
                    nutritionMealBean.setMealName(object.getString("name"));
                }
                if (object.has("time")) {
                    nutritionMealBean.setMealTime(object.getString("time"));
                }
                if (object.has("tips")) {
                    nutritionMealBean.setMealTips(object.getString("tips"));
                }
                if (object.has("video")) {
                    nutritionMealBean.setMealVideo(object.getString("video"));
                }
                // The meal is appended only after all its fields are set, so each slot adds at
                // most one entry.
                nutritionMealBeanArrayList.add(nutritionMealBean);
            }

            // The second slot uses the same field mapping and is appended after meal1, so list
            // order follows slot number.
            if (jsonObject.has("meal2") && jsonObject.optJSONObject("meal2") != null) {
                JSONObject object = jsonObject.getJSONObject("meal2");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (object.has("_id")) {
                    nutritionMealBean.setMealID(object.getString("_id"));
                }
                if (object.has("directions")) {
                    nutritionMealBean.setMealDirections(object.getString("directions"));
                }
                if (object.has("image")) {
                    nutritionMealBean.setMealImage(object.getString("image"));
                }
                if (object.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(object.getString("ingredients"));
                }
                if (object.has("macros")) {
                    nutritionMealBean.setMealMacros(object.getString("macros"));
                }
                if (object.has("meal_description")) {
                    nutritionMealBean.setMealDescription(object.getString("meal_description"));
                }
                if (object.has("name")) {
                    nutritionMealBean.setMealName(object.getString("name"));
                }
                if (object.has("time")) {
                    nutritionMealBean.setMealTime(object.getString("time"));
                }
                if (object.has("tips")) {
                    nutritionMealBean.setMealTips(object.getString("tips"));
                }
                if (object.has("video")) {
                    nutritionMealBean.setMealVideo(object.getString("video"));
                }
                nutritionMealBeanArrayList.add(nutritionMealBean);
            }

            // Third slot, same mapping and order rule as the first two.
            if (jsonObject.has("meal3") && jsonObject.optJSONObject("meal3") != null) {
                JSONObject object = jsonObject.getJSONObject("meal3");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (object.has("_id")) {
                    nutritionMealBean.setMealID(object.getString("_id"));
                }
                if (object.has("directions")) {
                    nutritionMealBean.setMealDirections(object.getString("directions"));
                }
                if (object.has("image")) {
                    nutritionMealBean.setMealImage(object.getString("image"));
                }
                if (object.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(object.getString("ingredients"));
                }
                if (object.has("macros")) {
                    nutritionMealBean.setMealMacros(object.getString("macros"));
                }
                if (object.has("meal_description")) {
                    nutritionMealBean.setMealDescription(object.getString("meal_description"));
                }
                if (object.has("name")) {
                    nutritionMealBean.setMealName(object.getString("name"));
                }
                if (object.has("time")) {
                    nutritionMealBean.setMealTime(object.getString("time"));
                }
                if (object.has("tips")) {
                    nutritionMealBean.setMealTips(object.getString("tips"));
                }
                if (object.has("video")) {
                    nutritionMealBean.setMealVideo(object.getString("video"));
                }
                nutritionMealBeanArrayList.add(nutritionMealBean);
            }

            // Fourth slot, same mapping; skipped when absent or not an object.
            if (jsonObject.has("meal4") && jsonObject.optJSONObject("meal4") != null) {
                JSONObject object = jsonObject.getJSONObject("meal4");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (object.has("_id")) {
                    nutritionMealBean.setMealID(object.getString("_id"));
                }
                if (object.has("directions")) {
                    nutritionMealBean.setMealDirections(object.getString("directions"));
                }
                if (object.has("image")) {
                    nutritionMealBean.setMealImage(object.getString("image"));
                }
                if (object.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(object.getString("ingredients"));
                }
                if (object.has("macros")) {
                    nutritionMealBean.setMealMacros(object.getString("macros"));
                }
                if (object.has("meal_description")) {
                    nutritionMealBean.setMealDescription(object.getString("meal_description"));
                }
                if (object.has("name")) {
                    nutritionMealBean.setMealName(object.getString("name"));
                }
                if (object.has("time")) {
                    nutritionMealBean.setMealTime(object.getString("time"));
                }
                if (object.has("tips")) {
                    nutritionMealBean.setMealTips(object.getString("tips"));
                }
                if (object.has("video")) {
                    nutritionMealBean.setMealVideo(object.getString("video"));
                }
                nutritionMealBeanArrayList.add(nutritionMealBean);
            }

            // Fifth and last slot read; keys beyond meal5 are not looked at.
            if (jsonObject.has("meal5") && jsonObject.optJSONObject("meal5") != null) {
                JSONObject object = jsonObject.getJSONObject("meal5");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (object.has("_id")) {
                    nutritionMealBean.setMealID(object.getString("_id"));
                }
                if (object.has("directions")) {
                    nutritionMealBean.setMealDirections(object.getString("directions"));
                }
                if (object.has("image")) {
                    nutritionMealBean.setMealImage(object.getString("image"));
                }
                if (object.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(object.getString("ingredients"));
                }
                if (object.has("macros")) {
                    nutritionMealBean.setMealMacros(object.getString("macros"));
                }
                if (object.has("meal_description")) {
                    nutritionMealBean.setMealDescription(object.getString("meal_description"));
                }
                if (object.has("name")) {
                    nutritionMealBean.setMealName(object.getString("name"));
                }
                if (object.has("time")) {
                    nutritionMealBean.setMealTime(object.getString("time"));
                }
                if (object.has("tips")) {
                    nutritionMealBean.setMealTips(object.getString("tips"));
                }
                if (object.has("video")) {
                    nutritionMealBean.setMealVideo(object.getString("video"));
                }
                nutritionMealBeanArrayList.add(nutritionMealBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
