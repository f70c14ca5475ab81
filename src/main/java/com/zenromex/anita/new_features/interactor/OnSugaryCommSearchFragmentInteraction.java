package com.zenromex.anita.new_features.interactor;

/**
 * Taps on a row of the following list in the community search: the button (with its label) and
 * the row, which opens the user's profile.
 */
public interface OnSugaryCommSearchFragmentInteraction {
    void onAdapterCall(int position, String action, String userId);

    void OnUserProfile(String userId, String status, boolean isTrainer);
}
