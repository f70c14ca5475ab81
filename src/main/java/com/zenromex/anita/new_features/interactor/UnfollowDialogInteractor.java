package com.zenromex.anita.new_features.interactor;

/**
 * The unfollow dialog's yes; no only closes the dialog.
 */
public interface UnfollowDialogInteractor {
    void onUnfolowYes();
}
