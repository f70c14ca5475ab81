package com.zenromex.anita.new_features.model;

/**
 * A user's community profile (user/user_profile): the user with the profile, and the follower,
 * following and post counts.
 */
public class GetUserProfileResponse {

    private boolean success;
    private String error;
    private GetUserProfileUserResponse user;
    private int followers;
    private int following;
    private int community_post_count;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public GetUserProfileUserResponse getUser() {
        return user;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public int getCommunity_post_count() {
        return community_post_count;
    }
}
