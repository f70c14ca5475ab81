package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.UserSearchFollowUserInteractor;

/**
 * Follows a user for the screens that listen with FollowUserInteractor. The request is
 * UserSearchFollowPresenter's (user/user_follow); on success the listener gets "unfollow", the
 * follow button's next action. A private profile's follow stays a pending request until its owner
 * confirms it.
 */
public class FollowUserPresenter {

    public void follow(Context context, String userId, final FollowUserInteractor followUserInteractor) {
        new UserSearchFollowPresenter().follow(context, userId, new UserSearchFollowUserInteractor() {
            @Override
            public void OnUserSearchSuccess(String action, int accountStatus) {
                followUserInteractor.OnFollowSuccess("unfollow");
            }

            @Override
            public void onUserSearchFollowError(String error) {
                followUserInteractor.onFollowError(error);
            }
        });
    }

    /**
     * Sends a pending follow request again; the server keeps the one request.
     */
    public void resendRequest(Context context, String userId, FollowUserInteractor followUserInteractor) {
        follow(context, userId, followUserInteractor);
    }
}
