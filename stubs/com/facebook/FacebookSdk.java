package com.facebook;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's FacebookSdk. The SDK and the Facebook account service are not
 * here: this keeps the application context (the running application's, as the SDK initialises
 * itself when the app starts, or the one sdkInitialize is given) and the one Facebook account
 * signed in on the device. There is none unless a test signs one in with
 * {@link #setAccount(String, String, String)}.
 */
public final class FacebookSdk {

    private static volatile Context sApplicationContext;
    private static JSONObject sAccount;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (sApplicationContext == null) {
            try {
                sApplicationContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The Facebook SDK has not been initialised", e);
            }
        }
        return sApplicationContext;
    }

    /** For tests only: signs a Facebook account in on the device (email may be null). */
    public static synchronized void setAccount(String id, String name, String email) {
        try {
            sAccount = new JSONObject().put("id", id).put("name", name);
            if (email != null) sAccount.put("email", email);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For tests only: signs the device's Facebook account out. */
    public static synchronized void clearAccount() {
        sAccount = null;
    }

    /** The signed-in account's profile ("id", "name", "email"), or null (the stand-ins read it). */
    public static synchronized JSONObject account() {
        return sAccount;
    }
}
