package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest, for the "me" request: it answers with the fields
 * asked for (parameter "fields") of the account the token was given for, if it is still signed in.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /** Answers on the main thread, as the SDK does. */
    public void executeAsync() {
        JSONObject account = FacebookSdk.account();
        JSONObject me = null;
        String error = "Error validating access token: the user is not signed in";
        if (account != null && mAccessToken != null && account.optString("id").equals(mAccessToken.getUserId())) {
            me = new JSONObject();
            error = null;
            String fields = mParameters.getString("fields", "id,name");
            for (String field : fields.split(",")) {
                try {
                    if (account.has(field.trim())) me.put(field.trim(), account.get(field.trim()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        final JSONObject object = me;
        final GraphResponse response = new GraphResponse(me, error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(object, response);
            }
        });
    }
}
