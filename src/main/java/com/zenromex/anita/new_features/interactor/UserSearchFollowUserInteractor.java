package com.zenromex.anita.new_features.interactor;

/**
 * Told the outcome of a follow or unfollow from the user search: which action, and the account status the server gave.
 */
public interface UserSearchFollowUserInteractor {

    void OnUserSearchSuccess(String action, int status);

    void onUserSearchFollowError(String error);
}
