package com.zenromex.anita.new_features.interactor;

/**
 * Outcome of a follow, unfollow or request call. On success the status is the follow button's
 * next action: "unfollow" after a follow (or resent request), "follow" after an unfollow (or
 * deleted request).
 */
public interface FollowUserInteractor {
    void OnFollowSuccess(String followStatus);

    void onFollowError(String message);
}
