package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/**
 * Stand-in for the Facebook SDK's LoginResult.
 */
public class LoginResult {

    private final AccessToken mAccessToken;
    /**
     * Unlike the SDK's LoginResult, this keeps no denied permissions.
     */
    private final Set<String> mGrantedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> grantedPermissions) {
        mAccessToken = accessToken;
        mGrantedPermissions = grantedPermissions;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return mGrantedPermissions;
    }
}
