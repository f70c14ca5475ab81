package com.zenromex.anita.new_features.interactor;

/**
 * Result of posting a picture to the community.
 */
public interface SendPicToCommInteractor {
    void OnSuccess();

    void onError(String errorMessage);
}
