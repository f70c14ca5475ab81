/*
 * Declares the app's REST endpoints as a Retrofit interface, from which Retrofit generates an
 * implementation that turns each method into a Call yielding a raw ResponseBody for the caller to
 * parse. Paths are relative, so they resolve against the base URL set when the Retrofit instance
 * is built. The session token travels as a query parameter, a multipart part or inside the JSON
 * body, depending on the endpoint.
 */
package com.zenromex.anita.webservice;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WebHelper {

    /**
     * Multipart upload: the image part carries its own field and file name from
     * MultipartBody.Part, while the token goes as a form part named token, not as a query
     * parameter.
     */
    @Multipart
    @POST("user/profile")
    Call<ResponseBody> updateUserProfileImage(@Part MultipartBody.Part image,
                                              @Part("token") RequestBody authToken
    );

    /**
     * Same path as updateUserProfile, but with the token appended as ?token=, so the body need not
     * contain it.
     */
    @POST("user/profile")
    Call<ResponseBody> updateUserProfileWithTOken(@Body RequestBody bodyRequest,
                                                  @Query("token") String token
    );

    /**
     * Registration uses PUT on user rather than POST.
     */
    @PUT("user")
    Call<ResponseBody> registerUser(@Body RequestBody bodyRequest
    );

    @POST("user/login")
    Call<ResponseBody> loginUser(@Body RequestBody bodyRequest
    );

    @POST("user/loginGoogle")
    Call<ResponseBody> loginRegisterUsingGoogle(@Body RequestBody bodyRequest
    );

    @POST("user/loginFB")
    Call<ResponseBody> loginRegisterUsingFacebook(@Body RequestBody bodyRequest
    );

    @GET("user/profile")
    Call<ResponseBody> getUserProfile(@Query("token") String token);

    @POST("user/profile")
    Call<ResponseBody> updateUserProfile(@Body RequestBody bodyRequest
    );

    @POST("user/changepass")
    Call<ResponseBody> updateUserPassword(@Body RequestBody bodyRequest
    );

    @POST("user/forgotpass")
    Call<ResponseBody> recoverPassword(@Body RequestBody bodyRequest
    );

    /**
     * plan_id is URL-encoded into the path, so id 12 gives trainer/plan_status/12.
     */
    @POST("trainer/plan_status/{plan_id}")
    Call<ResponseBody> checkPlanStatus(@Path("plan_id") String plan_id,
                                       @Body RequestBody bodyRequest
    );

    @GET("trainer/plan/{planID}")
    Call<ResponseBody> getWorkoutPlan(@Path("planID") String planId,
                                      @Query("token") String accessToken,
                                      @Query("trainer_id") String trainerId
    );

    /**
     * The trailing slash stays in the request path, so this calls trainer/plan/ while
     * getWorkoutPlan calls trainer/plan/{id}.
     */
    @GET("trainer/plan/")
    Call<ResponseBody> getWorkoutPlanDetails(@Query("token") String accessToken,
                                             @Query("trainer_id") String trainerId
    );

    @GET("trainer/nutrition_plan/")
    Call<ResponseBody> getNutritionPlan(@Query("token") String accessToken,
                                        @Query("trainer_id") String trainerId
    );

    @GET("trainer/nutrition_plan_day/{dayID}")
    Call<ResponseBody> getNutritionPlanDay(@Path("dayID") String dayId,
                                        @Query("token") String accessToken,
                                        @Query("trainer_id") String trainerId
    );

    /**
     * load_meal is sent in decimal form, so passing 1 gives load_meal=1 in the query string.
     */
    @GET("trainer/nutrition_plan_week/{weekID}")
    Call<ResponseBody> getNutritionPlanWeek(@Path("weekID") String weekId,
                                        @Query("token") String accessToken,
                                        @Query("trainer_id") String trainerId,
                                        @Query("load_meal") int isLoadMeal
    );

    /**
     * Two file parts go in one request, while the token rides in the query string rather than as a
     * part.
     */
    @Multipart
    @POST("user/progress_pic")
    Call<ResponseBody> updateUserProgressPics(@Part MultipartBody.Part image,
                                              @Part MultipartBody.Part thumbnail,
                                              @Query("token") String token
    );

    @GET("user/progress_pic")
    Call<ResponseBody> getUserProgressPics(@Query("token") String token);

    /**
     * The timestamp picks the picture to delete and is placed in the path, not the query.
     */
    @DELETE("user/progress_pic/{time_stamp}")
    Call<ResponseBody> deleteUserProgressPics(@Path("time_stamp") String timeStamp,
                                              @Query("token") String token
    );
}
