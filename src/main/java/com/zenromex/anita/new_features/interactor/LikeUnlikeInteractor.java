package com.zenromex.anita.new_features.interactor;

/**
 * Result of liking or unliking a post.
 */
public interface LikeUnlikeInteractor {
    void onLikeSuccess();

    void onLikeFailure(String message);
}
