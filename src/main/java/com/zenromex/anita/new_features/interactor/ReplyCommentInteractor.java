package com.zenromex.anita.new_features.interactor;

/**
 * A tap on a comment's reply link: the comment's post, the comment and its author's name.
 */
public interface ReplyCommentInteractor {
    void OnReplyComment(String postId, String commentId, String userName);
}
