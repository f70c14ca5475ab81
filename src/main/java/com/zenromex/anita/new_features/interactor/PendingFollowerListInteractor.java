package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.PendingFollowerListResponse;

/**
 * Result of loading the pending follow requests (received and sent).
 */
public interface PendingFollowerListInteractor {
    void OnSuccess(PendingFollowerListResponse response);

    void onPendingFollowerError(String error);
}
