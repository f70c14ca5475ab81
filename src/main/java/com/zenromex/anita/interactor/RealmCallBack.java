package com.zenromex.anita.interactor;

/**
 * Told whether a change to the local store was made.
 */
public interface RealmCallBack {

    void onSuccess();

    void onError();
}
