/*
 * Holds one follower entry: an id, an email, a trainer flag and a nested
 * GetFollowerUserProfileResponse. The id and email start as empty strings, while the profile
 * starts null.
 */
package com.zenromex.anita.new_features.model;

public class FollowerResponse {

    String _id = "";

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

    public GetFollowerUserProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(GetFollowerUserProfileResponse profile) {
        this.profile = profile;
    }

    String email = "";

    GetFollowerUserProfileResponse profile;

    boolean is_trainer;

    /**
     * The getter keeps the field's own name instead of the usual isX form.
     */
    public boolean is_trainer() {
        return is_trainer;
    }

    public void setIs_trainer(boolean is_trainer) {
        this.is_trainer = is_trainer;
    }


}
