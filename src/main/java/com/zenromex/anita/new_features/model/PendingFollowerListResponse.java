package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * Pending follow requests (user/pending_follower_following): the users on either side of the
 * signed-in user's pending requests, and the id lists that tell received
 * (pending_followers_lists) from sent (pending_following_lists) ones.
 */
public class PendingFollowerListResponse {

    private boolean success;
    private String error;
    private ArrayList<PendingFollowerFollowing> pending_follower_following = new ArrayList<>();
    private PendingListResponse pending_lists;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<PendingFollowerFollowing> getPending_follower_following() {
        return pending_follower_following;
    }

    public PendingListResponse getPending_lists() {
        return pending_lists;
    }
}
