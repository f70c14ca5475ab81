/*
 * Holds a community user entry: an id, an email and a SugaryCommunityProfileResponse. Each is null
 * until set and passes through the plain getters and setters without checks.
 */
package com.zenromex.anita.new_features.model;

public class SugaryCommunityUserResponse {
    private String _id;
    private String email;
    private SugaryCommunityProfileResponse profile;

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

    public SugaryCommunityProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(SugaryCommunityProfileResponse profile) {
        this.profile = profile;
    }


}
