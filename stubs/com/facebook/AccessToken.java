package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken: the token a login gave, for the account's user id.
 */
public final class AccessToken {

    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
