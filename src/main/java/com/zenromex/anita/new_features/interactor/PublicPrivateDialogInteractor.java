package com.zenromex.anita.new_features.interactor;

/**
 * Told whether the profile's privacy status was changed.
 */
public interface PublicPrivateDialogInteractor {

    void OnPublicSuccess(String message);

    void onPublicError(String error);
}
