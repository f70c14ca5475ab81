package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.modelclass.UserProfile;

/**
 * Result of saving the user's profile on the server.
 */
public interface SetupProfileFragmentInteractor {
    void profileUpdtedOnServerFailed(String failureMessage);

    void profileSuccessfullyUpdtedOnServer(UserProfile userProfile, String successMessage);
}
