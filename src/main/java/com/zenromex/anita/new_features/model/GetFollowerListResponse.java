/*
 * Holds a follower-list response: four int counters, a success flag, an error string, the
 * FollowerResponse entries, the my_following strings and a pending block with its own string list.
 * Gson maps the pending block by its annotated key, and the other fields by their Java names. Each
 * list getter returns the stored list itself, so a caller that changes it changes this object.
 */
package com.zenromex.anita.new_features.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFollowerListResponse {

    /**
     * When the source gives no value, the int counters stay 0 and the boolean stays false.
     */
    int followers_count;
    int draw;
    int recordsFiltered;
    int recordsTotal;
    boolean success;

    private ArrayList<FollowerResponse> followers = new ArrayList<>();
    private ArrayList<String> my_following = new ArrayList<>();
    private String error;

    /**
     * Inside this class the name PendingFollowerFollowing means the nested class below, not the
     * top-level class of the same name in this package.
     */
    public PendingFollowerFollowing getPendingFollowerFollowing() {
        return mPendingFollowerFollowing;
    }

    public void setPendingFollowerFollowing(PendingFollowerFollowing mPendingFollowerFollowing) {
        this.mPendingFollowerFollowing = mPendingFollowerFollowing;
    }

    @SerializedName("pending_follower_following")
    private PendingFollowerFollowing mPendingFollowerFollowing;

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<FollowerResponse> getFollowers() {
        return followers;
    }

    public void setFollowers(ArrayList<FollowerResponse> followers) {
        this.followers = followers;
    }

    public ArrayList<String> getMy_following() {
        return my_following;
    }

    public void setMy_following(ArrayList<String> my_following) {
        this.my_following = my_following;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing GetFollowerListResponse.
     * Its list starts empty.
     */
    public class PendingFollowerFollowing implements Serializable {
        @SerializedName("pending_following_lists")
        private ArrayList<String> mPendingFollowingList = new ArrayList<>();

        public ArrayList<String> getPendingFollowingList() {
            return mPendingFollowingList;
        }

        public void setPendingFollowingList(ArrayList<String> mPendingFollowingList) {
            this.mPendingFollowingList = mPendingFollowingList;
        }
    }
}
