package com.zenromex.anita.new_features.interactor;

/**
 * Called when the user confirms RemoveChallengeDialog.
 */
public interface RemoveChallengeDialogInteractor {
    void onYes();
}
