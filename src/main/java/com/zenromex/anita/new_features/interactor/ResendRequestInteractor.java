package com.zenromex.anita.new_features.interactor;

/**
 * Choices of the request dialog for a request the user sent.
 */
public interface ResendRequestInteractor {
    void OnResendRequest();

    void OnDeleteRequest();
}
