package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's LoginManager. There is no Facebook app or login page here: a
 * login succeeds for the account signed in on the device (FacebookSdk.setAccount, tests only) and
 * fails when there is none. The outcome goes to the callback last registered, on the main thread.
 */
public class LoginManager {

    private static LoginManager sInstance;

    private FacebookCallback<LoginResult> mCallback;
    private AccessToken mAccessToken;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) sInstance = new LoginManager();
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = mCallback;
        final String userId = accountId();
        final LoginResult result;
        if (userId != null) {
            mAccessToken = new AccessToken(UUID.randomUUID().toString().replace("-", ""), userId);
            result = new LoginResult(mAccessToken, new LinkedHashSet<>(permissions));
        } else {
            result = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (result != null) callback.onSuccess(result);
                else callback.onError(new FacebookException("No Facebook account is signed in on this device"));
            }
        });
    }

    public void logOut() {
        mAccessToken = null;
    }

    private static String accountId() {
        org.json.JSONObject account = FacebookSdk.account();
        return account == null ? null : account.optString("id", null);
    }
}
