/*
 * Holds a pending entry with an id, an email and a PendingFollowerProfile, all null until set.
 * Inside GetFollowerListResponse, that class's nested type of the same name shadows this one.
 */
package com.zenromex.anita.new_features.model;

public class PendingFollowerFollowing {

    private String _id;
    private String email;
    private PendingFollowerProfile profile;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public PendingFollowerProfile getProfile() {
        return profile;
    }

    public void setProfile(PendingFollowerProfile profile) {
        this.profile = profile;
    }

}
