package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.UserCommunityListResponse;

/**
 * Result of loading a page of my campers' posts (the users the signed-in user follows).
 */
public interface GetUserCommunityListInteractor {
    void OnSuccess(UserCommunityListResponse response);

    void onError(String error);
}
