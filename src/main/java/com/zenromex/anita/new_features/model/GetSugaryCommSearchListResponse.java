package com.zenromex.anita.new_features.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Community search results (user/get_users): the users found, the ids the signed-in user follows
 * and the ids of the follow requests the user sent.
 */
public class GetSugaryCommSearchListResponse {

    private boolean success;
    private String error;
    @SerializedName("users")
    private ArrayList<GetSugaryCommSearchDataResponse> data = new ArrayList<>();
    @SerializedName("following")
    private ArrayList<String> my_following = new ArrayList<>();
    @SerializedName("pending_following")
    private ArrayList<String> pending_following = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<GetSugaryCommSearchDataResponse> getData() {
        return data;
    }

    public ArrayList<String> getMy_following() {
        return my_following;
    }

    /**
     * The sent requests, as the search list reads them.
     */
    public PendingFollowerFollowingSearchResponse getPendingFollowerFollowingSearchResponse() {
        return new PendingFollowerFollowingSearchResponse(pending_following);
    }

    public static class PendingFollowerFollowingSearchResponse {
        private final ArrayList<String> mPendingFollowingList;

        PendingFollowerFollowingSearchResponse(ArrayList<String> pendingFollowingList) {
            mPendingFollowingList = pendingFollowingList;
        }

        public ArrayList<String> getPendingFollowingList() {
            return mPendingFollowingList;
        }
    }
}
