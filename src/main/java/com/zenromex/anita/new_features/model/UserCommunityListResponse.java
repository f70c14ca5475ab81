package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * A page of my campers' posts (user/get_my_community): followings holds the posts of the users
 * the signed-in user follows, following their ids and pending_following the ids asked for.
 */
public class UserCommunityListResponse {

    private boolean success;
    private String error;
    private ArrayList<SugaryCommunityDataResponse> followings = new ArrayList<>();
    private ArrayList<String> following = new ArrayList<>();
    private ArrayList<String> pending_following = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<SugaryCommunityDataResponse> getFollowings() {
        return followings;
    }

    public ArrayList<String> getFollowing() {
        return following;
    }

    public ArrayList<String> getPending_following() {
        return pending_following;
    }
}
