package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;

/**
 * Result of loading a page of community posts (the feed, or one user's posts).
 */
public interface GetCommunityListInteractor {
    void OnSuccess(SugaryCommunityListResponse response);

    void onError(String error);
}
