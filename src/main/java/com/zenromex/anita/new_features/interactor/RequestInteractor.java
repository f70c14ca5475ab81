package com.zenromex.anita.new_features.interactor;

/**
 * Taps on a follow request row: confirm or delete a received request, or open the actions of a
 * request the user sent.
 */
public interface RequestInteractor {
    void OnConfirmRequest(String userId, int position);

    void OnDeleteRequest(String userId, int position);

    void OnRequested(String userId, int position);
}
