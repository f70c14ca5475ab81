package com.zenromex.anita.new_features.model;

/**
 * A reply to a comment, with its author.
 */
public class GetReplyListResponse {

    private String text;
    private SugaryCommunityUserResponse user;

    public String getText() {
        return text;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }
}
