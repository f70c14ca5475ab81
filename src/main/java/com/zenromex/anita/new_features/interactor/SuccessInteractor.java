package com.zenromex.anita.new_features.interactor;

/**
 * Told the outcome of the web subscription check.
 */
public interface SuccessInteractor {

    void onSubscriptionCheckSuccess(String message, String data);

    void onSubscriptionCheckError(String error);
}
