/*
 * Holds a user's profile: privacy status, plan key and plan name, name, image, gender, streak and
 * workout counts, and several workout-history strings. Each value is kept as given and read
 * through plain accessors. getPlanName turns the plan key into a label, and toString prints only
 * part of the fields.
 */
package com.zenromex.anita.new_features.model;

public class GetUserProfileBean {

    /**
     * The first five strings start empty, so they read as "" rather than null until set. The other
     * strings start null and the ints start at 0.
     */
    private String privacy_status = "";
    private String active_plan_key = "";
    private String name = "";
    private String image = "";
    private String gender = "";
    private String latest_workout_summary;
    private String active_plan_name;
    /**
     * Counts are stored as given: nothing here checks that they are non-negative or that the
     * current streak does not exceed the longest.
     */
    private int longest_streak_count;
    private int current_streak_count;
    private int skipped_workout;
    private int completed_workout;
    private String workout_history;
    private String latest_workout_history;
    private String workout_history_side_plan;


    public String getLatest_workout_history() {
        return latest_workout_history;
    }

    public void setLatest_workout_history(String latest_workout_history) {
        this.latest_workout_history = latest_workout_history;
    }


    public String getActive_plan_name() {
        return active_plan_name;
    }

    public void setActive_plan_name(String active_plan_name) {
        this.active_plan_name = active_plan_name;
    }

    public String getWorkout_history_side_plan() {
        return workout_history_side_plan;
    }

    public void setWorkout_history_side_plan(String workout_history_side_plan) {
        this.workout_history_side_plan = workout_history_side_plan;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLatest_workout_summary() {
        return latest_workout_summary;
    }

    public void setLatest_workout_summary(String latest_workout_summary) {
        this.latest_workout_summary = latest_workout_summary;
    }

    public String getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(String privacy_status) {
        this.privacy_status = privacy_status;
    }

    @Override
    public String toString() {
        // Prints the fields up to completed_workout. active_plan_name and the three
        // workout-history strings are left out.
        return "GetUserProfileBean{" +
                "privacy_status='" + privacy_status + '\'' +
                ", active_plan_key='" + active_plan_key + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", gender='" + gender + '\'' +
                ", latest_workout_summary='" + latest_workout_summary + '\'' +
                ", longest_streak_count=" + longest_streak_count +
                ", current_streak_count=" + current_streak_count +
                ", skipped_workout=" + skipped_workout +
                ", completed_workout=" + completed_workout +
                '}';
    }

    public int getLongest_streak_count() {
        return longest_streak_count;
    }

    public void setLongest_streak_count(int longest_streak_count) {
        this.longest_streak_count = longest_streak_count;
    }

    public int getCurrent_streak_count() {
        return current_streak_count;
    }

    public void setCurrent_streak_count(int current_streak_count) {
        this.current_streak_count = current_streak_count;
    }

    public int getSkipped_workout() {
        return skipped_workout;
    }

    public void setSkipped_workout(int skipped_workout) {
        this.skipped_workout = skipped_workout;
    }

    public int getCompleted_workout() {
        return completed_workout;
    }

    public void setCompleted_workout(int completed_workout) {
        this.completed_workout = completed_workout;
    }

    public String getActive_plan_key() {
        return active_plan_key;
    }

    public void setActive_plan_key(String active_plan_key) {
        this.active_plan_key = active_plan_key;
    }

    public String getWorkout_history() {
        return workout_history;
    }

    public void setWorkout_history(String workout_history) {
        this.workout_history = workout_history;
    }

    /**
     * Compares the key with one fixed id using case-sensitive equals: a match gives "GYM", and
     * anything else, including the default empty key, gives "Home". If setActive_plan_key(null)
     * was called, this throws NullPointerException. The same-named method in
     * GetUserProfileUserResponse compares against another id, ignores case and returns lowercase
     * labels, so the two results differ.
     */
    public String getPlanName() {
        return active_plan_key.equals("5b4395edde6e3c7e2d7ef291") ? "GYM" : "Home";
    }

}
