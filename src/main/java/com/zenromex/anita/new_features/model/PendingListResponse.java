/*
 * Holds three pending lists with plain accessors. Unlike the lists in the other responses here,
 * all three start null, so callers must check for null before iterating.
 */
package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

public class PendingListResponse {
    private ArrayList<String> pending_lists = null;
    private ArrayList<String> pending_followers_lists = null;
    /**
     * Typed as a list of Object rather than String, so callers must cast or inspect each element.
     */
    private ArrayList<Object> pending_following_lists = null;

    public ArrayList<String> getPending_lists() {
        return pending_lists;
    }

    public void setPending_lists(ArrayList<String> pending_lists) {
        this.pending_lists = pending_lists;
    }

    public ArrayList<String> getPending_followers_lists() {
        return pending_followers_lists;
    }

    public void setPending_followers_lists(ArrayList<String> pending_followers_lists) {
        this.pending_followers_lists = pending_followers_lists;
    }

    public ArrayList<Object> getPending_following_lists() {
        return pending_following_lists;
    }

    public void setPending_following_lists(ArrayList<Object> pending_following_lists) {
        this.pending_following_lists = pending_following_lists;
    }
}
