package com.zenromex.anita.interfaces;

/**
 * Told the outcome of a request: the answer's text, an error message, or an exception's message,
 * with the caller's service id.
 */
public interface ServiceResponseCallback {

    void onResult(String result, int serviceId);

    void onError(String error, int serviceId);

    void onException(String message, int serviceId);
}
