package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.GetCommentListResponse;

/**
 * Result of loading a post's comments.
 */
public interface GetCommentListInteractor {
    void OnSuccessCommentList(GetCommentListResponse response);

    void onErrorCommentList(String error);
}
