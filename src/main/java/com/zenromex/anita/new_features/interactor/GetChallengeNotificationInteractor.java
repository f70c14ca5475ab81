/*
 * Callback a caller implements to receive the parsed challenge notification response, or an error
 * message when the request fails.
 */
package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.ChallengePlanNotificationResponse;

/**
 * Result of GetChallengeNotificationPresenter.
 */
public interface GetChallengeNotificationInteractor {
    void onSuccessChallengeNotification(ChallengePlanNotificationResponse challengePlanNotificationResponse);

    void onFailureChallengeNotification(String errorMessage);
}
