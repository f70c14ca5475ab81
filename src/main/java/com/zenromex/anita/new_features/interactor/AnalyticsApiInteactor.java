package com.zenromex.anita.new_features.interactor;

/**
 * Told whether the usage counters were sent.
 */
public interface AnalyticsApiInteactor {

    void onAnalyticsSuccess();

    void onAnalyticsFailure(String error);
}
