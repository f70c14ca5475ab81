package com.zenromex.anita.new_features.interactor;

/**
 * The privacy picked in PrivacyUpdateDialog ("public", "private" or "friends").
 */
public interface PrivacyDialogInteractor {
    void OnPublicSuccess(String privacyStatus);

    void onPublicError(String error);
}
