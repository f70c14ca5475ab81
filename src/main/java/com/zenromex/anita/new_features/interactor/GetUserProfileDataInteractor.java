package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.GetUserProfileResponse;

/**
 * Result of loading a user's community profile (own or another user's).
 */
public interface GetUserProfileDataInteractor {
    void OnSuccess(GetUserProfileResponse response);

    void onError(String error);
}
