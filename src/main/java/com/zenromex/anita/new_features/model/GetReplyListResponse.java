package com.zenromex.anita.new_features.model;

/**
 * A reply to a comment, with its author. created_at is in epoch milliseconds.
 */
public class GetReplyListResponse {

    private String text;
    private long created_at;
    private SugaryCommunityUserResponse user;

    public String getText() {
        return text;
    }

    public long getCreated_at() {
        return created_at;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }
}
