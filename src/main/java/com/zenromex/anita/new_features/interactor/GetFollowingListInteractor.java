package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.GetFollowingListResponse;

/**
 * Result of loading the users a user follows.
 */
public interface GetFollowingListInteractor {
    void OnSuccess(GetFollowingListResponse response);

    void onError(String error);
}
