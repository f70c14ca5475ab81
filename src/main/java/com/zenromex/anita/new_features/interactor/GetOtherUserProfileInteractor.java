package com.zenromex.anita.new_features.interactor;

/**
 * Taps on a follower or following row: the row opens a profile, its button follows or unfollows.
 * status is the button's label at the time of the tap.
 */
public interface GetOtherUserProfileInteractor {
    void OnUserProfile(String userId, String status);

    void OnUserProfile(String userId, String status, boolean isTrainer);

    void onAdapterCall(int position, String status, String userId);
}
