package com.zenromex.anita.new_features.interactor;

/**
 * Result of joining a challenge on the community.
 */
public interface JoinChallengeInteractor {
    void OnJoinChallengeSuccess();

    void OnJoinChallengeFailure(String error);
}
