/*
 * Stores the signed-in user's account and profile as one flat Realm row, so User's two levels
 * become a single set of columns. It carries every User account field and every User.Profile field
 * except privacy_status. User and User.Profile each have an email, yet this row has one email
 * column, so only one of the two can be kept. Unlike User, every field has a setter, which lets a
 * row be filled field by field; on a managed Realm object those setters have to run inside a write
 * transaction, or Realm throws.
 */
package com.zenromex.anita.modelclass;

import io.realm.RealmObject;

/**
 * The signed-in user's record in the local store: the account and profile fields in one row.
 */
public class UserProfile extends RealmObject {

    private String _id;
    /**
     * Primitive booleans: a new row starts with active, subscribed_on and verified false, while
     * every String column starts null.
     */
    private boolean active;
    private String app_version;
    private String current_weight;
    private String device_token;
    private String device_type;
    private String diet;
    private String dob;
    private String email;
    private String endPlan_date;
    private String facebook_id;
    private String fitness_level;
    private String gender;
    private String goal_weight;
    private String google_id;
    private String height;
    private String image;
    private String joined_on;
    private String latest_workout_summary;
    private String name;
    private String notifications;
    private String password;
    /**
     * savedData, savedFavorites and workout_history hold the active plan's values as text, as in
     * User.Profile.
     */
    private String savedData;
    private String savedFavorites;
    private String startPlan_date;
    private String starting_weight;
    private String status;
    private boolean subscribed_on;
    private String subscribed_plan;
    private String trainer_id;
    private String user;
    private boolean verified;
    private String weight;
    private String workout_history;

    /**
     * On a managed Realm object the accessors are what Realm intercepts to read and write the
     * stored row, so other code should reach these fields only through the getters and setters.
     */
    public String get_id() {
        return _id;
    }

    /**
     * Rewrites only this column; with no primary key, other rows holding the same id are left as
     * they are.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Reads false both for an inactive account and for a row whose flag was never set; the two
     * cases cannot be told apart.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getCurrent_weight() {
        return current_weight;
    }

    public void setCurrent_weight(String current_weight) {
        this.current_weight = current_weight;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDiet() {
        return diet;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEndPlan_date() {
        return endPlan_date;
    }

    public void setEndPlan_date(String endPlan_date) {
        this.endPlan_date = endPlan_date;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getFitness_level() {
        return fitness_level;
    }

    public void setFitness_level(String fitness_level) {
        this.fitness_level = fitness_level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGoal_weight() {
        return goal_weight;
    }

    public void setGoal_weight(String goal_weight) {
        this.goal_weight = goal_weight;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImage() {
        return image;
    }

    /**
     * Changes only the stored image address; the User.Profile it came from is not touched.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getJoined_on() {
        return joined_on;
    }

    public void setJoined_on(String joined_on) {
        this.joined_on = joined_on;
    }

    public String getLatest_workout_summary() {
        return latest_workout_summary;
    }

    public void setLatest_workout_summary(String latest_workout_summary) {
        this.latest_workout_summary = latest_workout_summary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotifications() {
        return notifications;
    }

    public void setNotifications(String notifications) {
        this.notifications = notifications;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSavedData() {
        return savedData;
    }

    /**
     * Overwrites the whole text; nothing is merged with the value already stored.
     */
    public void setSavedData(String savedData) {
        this.savedData = savedData;
    }

    public String getSavedFavorites() {
        return savedFavorites;
    }

    public void setSavedFavorites(String savedFavorites) {
        this.savedFavorites = savedFavorites;
    }

    public String getStartPlan_date() {
        return startPlan_date;
    }

    public void setStartPlan_date(String startPlan_date) {
        this.startPlan_date = startPlan_date;
    }

    public String getStarting_weight() {
        return starting_weight;
    }

    public void setStarting_weight(String starting_weight) {
        this.starting_weight = starting_weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSubscribed_on() {
        return subscribed_on;
    }

    public void setSubscribed_on(boolean subscribed_on) {
        this.subscribed_on = subscribed_on;
    }

    public String getSubscribed_plan() {
        return subscribed_plan;
    }

    public void setSubscribed_plan(String subscribed_plan) {
        this.subscribed_plan = subscribed_plan;
    }

    public String getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWorkout_history() {
        return workout_history;
    }

    /**
     * Replaces the stored history text as a whole, so any merging of old and new
     * WorkoutHistoryBean-shaped entries has to happen before this call.
     */
    public void setWorkout_history(String workout_history) {
        this.workout_history = workout_history;
    }
}
