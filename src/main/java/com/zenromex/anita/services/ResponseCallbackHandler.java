/*
 * Generic callback pair: onResult takes a success value of type T, and onError takes an error of
 * type K.
 */
package com.zenromex.anita.services;

public interface ResponseCallbackHandler<T, K> {

    void onResult(T bodyData);

    void onError(K errorMsg);

}
