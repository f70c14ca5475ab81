/*
 * Holds a user response: id, email, plan key, trainer flag and a public GetUserProfileBean
 * profile, readable through the field or through getProfile. The strings start empty and the
 * profile starts null.
 */
package com.zenromex.anita.new_features.model;

public class GetUserProfileUserResponse {
    private String _id = "";
    private String email = "";
    private String active_plan_key = "";
    private boolean is_trainer;
    public GetUserProfileBean profile;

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

    public GetUserProfileBean getProfile() {
        return profile;
    }

    /**
     * Matches the key against a fixed id while ignoring case, giving "gym" or "home". An empty key
     * gives "home", and a null key stored through the setter throws.
     */
    public String getPlanName() {
        return active_plan_key.equalsIgnoreCase("5a98c85887864866dbc27a8b") ? "gym" : "home";
    }

    public void setProfile(GetUserProfileBean profile) {
        this.profile = profile;
    }

    public boolean isIs_trainer() {
        return is_trainer;
    }

    public void setIs_trainer(boolean is_trainer) {
        this.is_trainer = is_trainer;
    }

    public String getActive_plan_key() {
        return active_plan_key;
    }

    public void setActive_plan_key(String active_plan_key) {
        this.active_plan_key = active_plan_key;
    }

    @Override
    public String toString() {
        // Leaves out active_plan_key. The profile appears through its own toString, or as "null"
        // when unset.
        return "GetUserProfileUserResponse{" +
                "_id='" + _id + '\'' +
                ", email='" + email + '\'' +
                ", is_trainer=" + is_trainer +
                ", profile=" + profile +
                '}';
    }
}
