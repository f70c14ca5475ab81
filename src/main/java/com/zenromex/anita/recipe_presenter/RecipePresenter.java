/*
 * Fetches one nutrition plan week over HTTP and turns it into a flat list of meals.
 * getRecipeDetail builds a Retrofit client and enqueues the request. The callback parses the raw
 * body with org.json and converts each day's meal entries into NutritionMealBean objects with
 * Gson. It stores the meals in BodyByAnita's app-wide nutrition list, wrapped in one day entry,
 * and then hands the same list to RecipeCallback. The caught exceptions, a false success flag and
 * a transport failure all report one fixed message through onFailure.
 */
package com.zenromex.anita.recipe_presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.interfaces.recipes.RecipeCallback;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.webservice.Urls;
import com.zenromex.anita.webservice.WebHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecipePresenter {

    public static final String TAG = RecipePresenter.class.getSimpleName();

    /**
     * Returns at once, and the result arrives later through recipeCallback. mNutritionPlanId
     * selects the week and is passed unchanged as the first request argument.
     */
    public void getRecipeDetail(final RecipeCallback recipeCallback, String mNutritionPlanId) {
        // A new Retrofit instance is built on every call, and the body is read as a raw
        // ResponseBody and parsed by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Urls.server("http://203.0.113.10:3000/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<ResponseBody> comment = retrofit.create(WebHelper.class)
                .getNutritionPlanWeek(mNutritionPlanId, Urls.TRAINER_TOKEN, "5b3fac6ebb2b53737d1fe6cc", 1);

        comment.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonResponse;
                    // For a non-2xx status Retrofit gives a null body, so this throws
                    // NullPointerException, which the last catch turns into onFailure.
                    jsonResponse = response.body().string();
                    AppLogger.Logger.verbose(TAG, "get recipes details:" + jsonResponse);
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // getBoolean throws JSONException when "success" is missing, which also ends
                    // in onFailure; a present false value goes to the else branch.
                    if (jsonObject.getBoolean("success")) {
                        Log.e(TAG, jsonResponse);
                        JSONObject weekObject = jsonObject.getJSONObject("week");
                        Gson gson = new Gson();
                        // getString requires "label", so a week without one goes to the
                        // JSONException path.
                        AppLogger.Logger.verbose(TAG, "week:" + weekObject.getString("label"));
                        AppLogger.Logger.verbose(TAG, "week:" + weekObject.optString("nutrition_days"));
                        List<NutritionMealBean> mealDetails = new ArrayList<>();
                        List<NutritionDayDetailsBean> mealDayDetails = new ArrayList<>();

                        // Without "nutrition_days" the shared nutrition list is left as it was,
                        // and onSuccess still runs with an empty list.
                        if (weekObject.has("nutrition_days")) {
                            JSONArray jsonNutritionPlanArray = weekObject.getJSONArray("nutrition_days");
                            // Meals are appended day by day in key order meal1 to meal5, and
                            // absent or empty keys are skipped. For example, two days that each
                            // have only meal1 and meal3 give four entries: day 0 meal1, day 0
                            // meal3, day 1 meal1, day 1 meal3.
                            for (int n = 0; n < jsonNutritionPlanArray.length(); n++) {
                                JSONObject object = jsonNutritionPlanArray.getJSONObject(n);

                                // Each non-empty meal value is taken as JSON text and parsed by
                                // Gson into one NutritionMealBean.
                                if (object.has("meal1") && object.getString("meal1") != null && !object.getString("meal1").isEmpty()) {
                                    mealDetails.add(gson.fromJson(object.getString("meal1"), new TypeToken<NutritionMealBean>() {
                                    }.getType()));
                                }

                                if (object.has("meal2") && !object.getString("meal2").isEmpty()) {
                                    mealDetails.add(gson.fromJson(object.getString("meal2"), new TypeToken<NutritionMealBean>() {
                                    }.getType()));
                                }
                                if (object.has("meal3") && !object.getString("meal3").isEmpty()) {
                                    mealDetails.add(gson.fromJson(object.getString("meal3"), new TypeToken<NutritionMealBean>() {
                                    }.getType()));
                                }
                                if (object.has("meal4") && !object.getString("meal4").isEmpty()) {
                                    mealDetails.add(gson.fromJson(object.getString("meal4"), new TypeToken<NutritionMealBean>() {
                                    }.getType()));
                                }
                                if (object.has("meal5") && !object.getString("meal5").isEmpty()) {
                                    mealDetails.add(gson.fromJson(object.getString("meal5"), new TypeToken<NutritionMealBean>() {
                                    }.getType()));
                                }
                            }

                            // All meals of the week are stored as a single day entry
                            BodyByAnita.getNutritionList().clear();
                            // Clearing and then replacing the list leaves BodyByAnita holding
                            // exactly one day entry. Its meal list is a copy of mealDetails, so
                            // later changes to the callback's list do not reach it.
                            NutritionDayDetailsBean daymealBean = new NutritionDayDetailsBean();
                            daymealBean.setDayMealList(new ArrayList<>(mealDetails));
                            mealDayDetails.add(daymealBean);
                            BodyByAnita.setNutritionList(mealDayDetails);
                        }
                        // The callback receives the flat mealDetails list, not the day wrapper
                        // stored above.
                        recipeCallback.onSuccess(mealDetails);
                    } else {
                        recipeCallback.onFailure("Something went wrong. Please try again later.");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    recipeCallback.onFailure("Something went wrong. Please try again later.");
                } catch (JSONException e) {
                    e.printStackTrace();
                    recipeCallback.onFailure("Something went wrong. Please try again later.");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    recipeCallback.onFailure("Something went wrong. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                recipeCallback.onFailure("Something went wrong. Please try again later.");
            }
        });


    }
}
