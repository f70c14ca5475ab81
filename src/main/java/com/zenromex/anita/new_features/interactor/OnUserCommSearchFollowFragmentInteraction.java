package com.zenromex.anita.new_features.interactor;

/**
 * Taps on a row of the community search results: the follow button (with its label) and the row,
 * which opens the user's profile.
 */
public interface OnUserCommSearchFollowFragmentInteraction {
    void onUserCommSearchFollowAdapterCall(int position, String action, String userId);

    void OnUserCommSearchFollowUserProfile(String userId, String status);
}
