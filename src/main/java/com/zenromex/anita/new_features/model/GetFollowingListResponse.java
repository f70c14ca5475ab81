package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * The users a user follows (user/user_following/{id}), and the ids the signed-in user follows.
 */
public class GetFollowingListResponse {

    private boolean success;
    private String error;
    private ArrayList<FollowerResponse> following = new ArrayList<>();
    private ArrayList<String> my_following = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<FollowerResponse> getFollowing() {
        return following;
    }

    public ArrayList<String> getMy_following() {
        return my_following;
    }
}
