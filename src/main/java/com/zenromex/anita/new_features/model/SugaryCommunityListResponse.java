package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * A page of community posts (user/get_community_feed, user/get_user_post). following and
 * pending_following hold the ids the signed-in user follows or has asked to follow. The lists
 * start empty, so they are never null unless the reply sends null.
 */
public class SugaryCommunityListResponse {

    private boolean success;
    private String error;
    private int draw;
    private int recordsTotal;
    private ArrayList<SugaryCommunityDataResponse> data = new ArrayList<>();
    private ArrayList<String> following = new ArrayList<>();
    private ArrayList<String> pending_following = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<SugaryCommunityDataResponse> getData() {
        return data;
    }

    public ArrayList<String> getFollowing() {
        return following;
    }

    public ArrayList<String> getPending_following() {
        return pending_following;
    }

    @Override
    public String toString() {
        return "SugaryCommunityListResponse{" +
                "draw=" + draw +
                ", recordsTotal=" + recordsTotal +
                ", data=" + data.size() +
                ", following=" + following +
                ", pending_following=" + pending_following +
                '}';
    }
}
