package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * A comment on a post, with its author and its replies. created_at is in epoch milliseconds.
 */
public class SugaryRecentComment {

    private String _id;
    private String post_id;
    private String text;
    private long created_at;
    private SugaryCommunityUserResponse user;
    private ArrayList<GetReplyListResponse> replies = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getText() {
        return text;
    }

    public long getCreated_at() {
        return created_at;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }

    public ArrayList<GetReplyListResponse> getReplies() {
        return replies;
    }
}
