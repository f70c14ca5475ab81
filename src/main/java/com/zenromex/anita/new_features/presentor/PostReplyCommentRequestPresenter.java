/*
 * Sends a reply to a comment as a JSON body, using the token and trainer id stored in preferences,
 * and reports the outcome to a PublicPrivateDialogInteractor. postReplyComment builds the body
 * with creatJson and enqueues the call. Its callback then makes exactly one listener call:
 * OnPublicSuccess with the server's message, or onPublicError with an error text.
 */
package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a reply to a comment (PUT user/comment with {"trainer_id", "post_id", "comment_id",
 * "text"}).
 */
public class PostReplyCommentRequestPresenter {

    /**
     * userName is the post author's name, as the comment screen shows it; it is not sent.
     */
    public void postReplyComment(Context context, String postId, String commentId, String text, String userName, final PublicPrivateDialogInteractor interactor) {
        // Both values fall back to an empty string when nothing is stored, so the request is still
        // sent with an empty token and trainer_id.
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().postReplyComment(token, RequestBody.create(
                MediaType.parse("application/json"),
                creatJson(trainerId, postId, commentId, text).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only a 2xx status reads the body; any other status gives the generic text
                    // without looking at the error body, unlike ProgressPicPresenter.result, which
                    // parses it.
                    if (response.isSuccessful()) {
                        String resp = response.body().string();
                        AppConstants.showLog("POST COMMENT====", resp);
                        // A null body or text that is not a JSON object throws here, and the catch
                        // below turns it into the generic error.
                        JSONObject jsonObject = new JSONObject(resp);
                        // optBoolean is false when "success" is missing or not a boolean, so a
                        // reply of {} counts as an error; the error path falls back to the generic
                        // text when "message" is absent.
                        if (jsonObject.optBoolean("success")) {
                            // optString gives "" when a successful reply carries no message.
                            interactor.OnPublicSuccess(jsonObject.optString("message"));
                        } else {
                            interactor.onPublicError(jsonObject.optString("message", "Something went wrong"));
                        }
                    } else {
                        interactor.onPublicError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    interactor.onPublicError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                interactor.onPublicError(ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * A null argument leaves its key out of the body, since JSONObject.put with a null value
     * removes the name.
     */
    private JSONObject creatJson(String trainerId, String postId, String commentId, String text) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trainer_id", trainerId);
            jsonObject.put("post_id", postId);
            jsonObject.put("comment_id", commentId);
            jsonObject.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
