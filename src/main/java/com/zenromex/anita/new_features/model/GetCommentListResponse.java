package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * A post's comments (user/comment/{postId}), newest first, each with its replies.
 */
public class GetCommentListResponse {

    private boolean success;
    private String error;
    private ArrayList<SugaryRecentComment> comments = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<SugaryRecentComment> getComments() {
        return comments;
    }
}
