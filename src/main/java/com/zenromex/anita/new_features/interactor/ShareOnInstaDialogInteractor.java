package com.zenromex.anita.new_features.interactor;

/**
 * Called when the user chooses to share on Instagram.
 */
public interface ShareOnInstaDialogInteractor {
    void shareOnInstagram();
}
