package com.zenromex.anita.new_features.interactor;

/**
 * Told whether the device token was sent.
 */
public interface UpdateDeviceTokenInteractor {

    void onSuccefullyUpdateToken();

    void onErrorUpdateToken(String error);
}
