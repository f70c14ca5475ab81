/*
 * Declares the HTTP endpoints the app calls through Retrofit; Retrofit builds the implementation,
 * and each method returns a Call that sends nothing until it is executed or enqueued. Three
 * methods map the reply onto DTOs through the converter Retrofit is set up with, and the others
 * return the raw ResponseBody for the caller to parse and close. Most calls send the session token
 * as a "token" query parameter rather than as a header. Paged lists take draw and length as
 * strings and pass them through unchanged.
 */
package com.zenromex.anita.apphelper;

import com.zenromex.anita.dataprovider.models.CreditCard;
import com.zenromex.anita.dataprovider.models.PaymentModel;
import com.zenromex.anita.modelclass.shopify.ShopifyCustomerResponseDto;
import com.zenromex.anita.services.responsedto.PaymentTokenResponseDto;

import java.util.Map;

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
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * A path with no leading slash is resolved against the full base URL, including any path
     * segments it has.
     */
    @GET("customers.json")
    Call<ShopifyCustomerResponseDto> getCustomers();

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path of
     * the base URL; the CreditCard is serialized by the converter as the body.
     */
    @POST("/sessions")
    Call<PaymentTokenResponseDto> createPaymentSessionId(@Body CreditCard creditCard);

    /**
     * Also resolved from the host root; token fills the path segment and is URL-encoded by
     * default.
     */
    @POST("/admin/checkouts/{token}/payments.json")
    Call<PaymentTokenResponseDto> makePaymentWithSessionId(@Path("token") String token,
                                                           @Body PaymentModel paymentModel);


    /**
     * The caller builds the RequestBody, including its media type, so the JSON's shape is set
     * where this is called.
     */
    @POST("user/changepass")
    Call<ResponseBody> updateUserPassword(@Body RequestBody jsonBody);

    @POST("user/forgotpass")
    Call<ResponseBody> recoverPassword(@Body RequestBody jsonBody);

    /**
     * Registration uses PUT on the bare user path.
     */
    @PUT("user")
    Call<ResponseBody> registerUser(@Body RequestBody jsonBody);

    @POST("user/loginFB")
    Call<ResponseBody> loginRegisterUsingFacebook(@Body RequestBody jsonBody);

    @POST("user/loginGoogle")
    Call<ResponseBody> loginRegisterUsingGoogle(@Body RequestBody jsonBody);

    @POST("user/login")
    Call<ResponseBody> loginUser(@Body RequestBody jsonBody);

    /**
     * Four methods POST to user/profile; they differ only in whether a token query is added, so
     * the body alone decides what changes.
     */
    @POST("user/profile")
    Call<ResponseBody> updateUserProfile(@Body RequestBody jsonBody);

    @POST("user/profile")
    Call<ResponseBody> updateGoalDaysWeek(@Query("token") String token,
                                          @Body RequestBody jsonBody);

    /**
     * Shares its name with the DELETE overload further down; Java picks between them by argument
     * list, and this one sends update and delete_picture as query strings.
     */
    @POST("user/progress_picture")
    Call<ResponseBody> deleteUserProgressPics(@Query("token") String token,
                                              @Query("update") String update,
                                              @Query("delete_picture") String delete_picture,
                                              @Body RequestBody jsonBody);

    @POST("user/update_device_token")
    Call<ResponseBody> updateDeviceToken(@Query("token") String token,
                                         @Body RequestBody jsonBody);

    @POST("user/profile")
    Call<ResponseBody> updateUserProfileWithTOken(@Body RequestBody jsonBody, @Query("token") String token);

    @PUT("user/updatePendingRequest")
    Call<ResponseBody> confirmUser(@Query("token") String token, @Body RequestBody jsonBody);

    @POST("user/profile")
    Call<ResponseBody> updateUserPrivacy(@Query("token") String token, @Body RequestBody jsonBody);

    @PUT("user/user_follow")
    Call<ResponseBody> follow_user(@Query("token") String token,
                                   @Body RequestBody jsonBody);

    /**
     * The two ids fill the path segments in the order given: the acting user, then the user being
     * unfollowed.
     */
    @DELETE("user/user_follow/{userdId}/{followingUserId}")
    Call<ResponseBody> unfollow_user(@Path("userdId") String userId,
                                     @Path("followingUserId") String followingUserId,
                                     @Query("token") String token);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null trainer_id sends only
     * the token.
     */
    @GET("user/get_challenge_notification")
    Call<ResponseBody> getChallengeNoti(@Query("token") String token,
                                        @Query("trainer_id") String trainer_id);

    @POST("user/read_challenge_notification")
    Call<ResponseBody> postChallengeNoti(@Query("token") String token,
                                         @Body RequestBody jsonBody);

    @GET("user/get_users")
    Call<ResponseBody> getCommunitySearch(@Query("token") String token,
                                          @Query("trainer_id") String trainer_id,
                                          @Query("search") String search_name);

    @POST("user/report_post")
    Call<ResponseBody> reportUserPost(@Query("token") String token,
                                      @Body RequestBody jsonBody);

    @POST("user/delete_user_post")
    Call<ResponseBody> deleteUserPost(@Query("token") String token,
                                      @Body RequestBody jsonBody);

    /**
     * userID fills the path, while draw and length page the result as query strings.
     */
    @GET("user/get_user_post/{userId}")
    Call<ResponseBody> getUserPosts(@Path("userId") String userID,
                                    @Query("token") String token,
                                    @Query("trainer_id") String trainer_id,
                                    @Query("draw") String draw,
                                    @Query("length") String length);

    @POST("user/send_invitation_for_challenge")
    Call<ResponseBody> sendInvitationChallange(@Query("token") String token,
                                               @Body RequestBody jsonBody);

    /**
     * The path begins with a capital U and is sent as written.
     */
    @POST("User/GetSubscriptionData")
    Call<ResponseBody> getSubscriptionData(@Body RequestBody jsonBody);

    @GET("user/user_followers/{userId}")
    Call<ResponseBody> getFollowers(@Path("userId") String userID,
                                    @Query("token") String token,
                                    @Query("draw") String draw,
                                    @Query("length") String length);

    @GET("user/user_following/{userId}")
    Call<ResponseBody> getFollowing(@Path("userId") String userID,
                                    @Query("token") String token,
                                    @Query("draw") String draw,
                                    @Query("length") String length);

    @POST("user/block_user")
    Call<ResponseBody> blockUser(@Query("token") String token,
                                 @Body RequestBody jsonBody);

    @GET("user/progress_picture")
    Call<ResponseBody> getUserProgressPics(@Query("token") String token);

    /**
     * Multipart form: the file part carries its own name and filename, and the RequestBody goes as
     * a form part named token, not as a query parameter.
     */
    @Multipart
    @POST("user/profile")
    Call<ResponseBody> updateUserProfileImage(@Part MultipartBody.Part file,
                                              @Part("token") RequestBody fullName);

    @DELETE("user/progress_pic/{time_stamp}")
    Call<ResponseBody> deleteUserProgressPics(@Path("time_stamp") String time_stamp,
                                              @Query("token") String token);

    /**
     * Each partMap key becomes the name of an extra form part, while the token stays in the query
     * string.
     */
    @Multipart
    @PUT("user/post_picture_to_community")
    Call<ResponseBody> sendPicToComm(@Query("token") String token,
                                     @Part MultipartBody.Part file,
                                     @PartMap() Map<String, RequestBody> partMap);

    @PUT("user/likePost")
    Call<ResponseBody> likePost(@Query("token") String token,
                                @Body RequestBody jsonBody);

    @GET("user/comment/{postId}")
    Call<ResponseBody> getComment(@Path("postId") String planID,
                                  @Query("token") String token,
                                  @Query("draw") String draw,
                                  @Query("length") String length);

    @PUT("user/comment")
    Call<ResponseBody> postComment(@Query("token") String token,
                                   @Body RequestBody jsonBody);

    @PUT("user/comment")
    Call<ResponseBody> postReplyComment(@Query("token") String token,
                                        @Body RequestBody jsonBody);

    @GET("user/user_profile")
    Call<ResponseBody> getProfileData(@Query("token") String token,
                                      @Query("profile_id") String profile_id);

    /**
     * app_version travels as a query string beside the token.
     */
    @GET("trainer/plan/{planID}")
    Call<ResponseBody> getWorkoutPlan(@Path("planID") String planID,
                                      @Query("token") String token,
                                      @Query("app_version") String app_version);

    /**
     * The trailing slash is kept in the URL, and the single argument is sent as the token query.
     */
    @GET("trainer/plan/")
    Call<ResponseBody> getWorkoutPlanDetails(@Query("token") String planID);

    @GET("trainer/beforeafter_filters")
    Call<ResponseBody> getBeforeAfterFilters(@Query("token") String token,
                                             @Query("trainer_id") String trainer_id);

    @GET("user/get_community_feed")
    Call<ResponseBody> getSugaryCommList(@Query("token") String token,
                                         @Query("trainer_id") String trainer_id,
                                         @Query("draw") String draw,
                                         @Query("length") String length);

    @GET("user/get_my_community")
    Call<ResponseBody> getUserCommList(@Query("token") String token,
                                       @Query("trainer_id") String trainer_id,
                                       @Query("draw") String draw,
                                       @Query("length") String length);

    /**
     * Same path and verb as sendPicToComm, but with a plain body and trainer_id as a query instead
     * of multipart parts.
     */
    @PUT("user/post_picture_to_community")
    Call<ResponseBody> joinChallengeToComm(
            @Query("token") String token,
            @Query("trainer_id") String trainer_id,
            @Body RequestBody jsonBody);

    @POST("user/send_mail_to_influencer")
    @Multipart
    Call<ResponseBody> sendImageToTrainer(@Query("token") String token,
                                          @Part MultipartBody.Part file,
                                          @PartMap() Map<String, RequestBody> partMap);

    /**
     * The file and thumbnail parts are written in the order declared, each with the name and
     * filename set in its MultipartBody.Part.
     */
    @Multipart
    @POST("user/progress_pic")
    Call<ResponseBody> updateUserProgressPics(@Part MultipartBody.Part file,
                                              @Part MultipartBody.Part thumnail,
                                              @Query("token") String token);

    /**
     * An overload told apart by its String first parameter; it posts to progress_picture, not
     * progress_pic.
     */
    @Multipart
    @POST("user/progress_picture")
    Call<ResponseBody> updateUserProgressPics(@Query("token") String token,
                                              @Part MultipartBody.Part file,
                                              @PartMap() Map<String, RequestBody> partMap);

    /**
     * load_meal is an int, which Retrofit turns into its decimal string in the query.
     */
    @GET("trainer/nutrition_plan_week/{weekID}")
    Call<ResponseBody> getNutritionPlanWeek(@Path("weekID") String weekID,
                                            @Query("token") String token,
                                            @Query("trainer_id") String trainer_id,
                                            @Query("load_meal") int load_meal);

    @GET("trainer/nutrition_plan/")
    Call<ResponseBody> getNutritionPlan(@Query("token") String token,
                                        @Query("trainer_id") String trainer_id);

    /**
     * Needs only the token and takes no paging parameters.
     */
    @GET("user/pending_follower_following")
    Call<ResponseBody> getPendingFollower(@Query("token") String token);

}
