package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.GetFollowerListResponse;

/**
 * Result of loading a user's followers.
 */
public interface GetFollowerListInteractor {
    void OnSuccess(GetFollowerListResponse response);

    void onError(String error);
}
