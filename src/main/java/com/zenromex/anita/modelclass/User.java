/*
 * Models the signed-in account in two layers: top-level account fields (id, email, sign-in ids,
 * trainer, joined date and three flags) and a nested Profile with body data, plan dates, device
 * data and per-plan saved values. Most fields are read-only; only the Profile can be swapped
 * whole, and within it only image, savedData, savedFavorites and workout_history have setters.
 * Every value but the three flags is text, so any number or date in them has to be parsed before
 * use. UserProfile keeps the same values flattened into one stored row.
 */
package com.zenromex.anita.modelclass;

/**
 * The signed-in user as the server sends it ("user" in the account answers, kept as
 * "user_data"): account fields and the profile.
 */
public class User {

    private String _id;
    private String email;
    private String password;
    private String facebook_id;
    private String google_id;
    private String trainer_id;
    private String joined_on;
    private String user;
    /**
     * These three are primitives, so an unset flag reads as false, while an unset String field
     * reads as null.
     */
    private boolean active;
    private boolean verified;
    private boolean subscribed_on;
    /**
     * getProfile returns null until a profile is set or read in, so profile reads need that case
     * in mind.
     */
    private Profile profile;

    public String get_id() {
        return _id;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public String getTrainer_id() {
        return trainer_id;
    }

    public String getJoined_on() {
        return joined_on;
    }

    public String getUser() {
        return user;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isSubscribed_on() {
        return subscribed_on;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Swaps the reference to a new Profile; nothing is merged, so edits made to the old Profile
     * through its setters are not carried over.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * The user's profile. savedData, savedFavorites and workout_history hold the active plan's
     * values (the server keeps them per plan, under the plan key as a suffix).
     */
    public static class Profile {

        private String app_version;
        /**
         * Starting, current, goal and plain weight are four separate text values; nothing here
         * derives one from another.
         */
        private String current_weight;
        private String device_token;
        private String device_type;
        private String diet;
        private String dob;
        private String email;
        /**
         * Plan start and end dates are plain text whose format this class does not fix or check.
         */
        private String endPlan_date;
        private String fitness_level;
        private String gender;
        private String goal_weight;
        private String height;
        private String image;
        private String name;
        private String notifications;
        /**
         * Text, not a parsed structure; the WorkoutCompleted copies sent to the server travel
         * inside this value.
         */
        private String savedData;
        private String savedFavorites;
        private String startPlan_date;
        private String starting_weight;
        private String status;
        private String subscribed_plan;
        private String weight;
        private String workout_history;
        private String latest_workout_summary;
        private String privacy_status;

        public String getApp_version() {
            return app_version;
        }

        public String getCurrent_weight() {
            return current_weight;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getDiet() {
            return diet;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getEndPlan_date() {
            return endPlan_date;
        }

        public String getFitness_level() {
            return fitness_level;
        }

        public String getGender() {
            return gender;
        }

        public String getGoal_weight() {
            return goal_weight;
        }

        public String getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public String getNotifications() {
            return notifications;
        }

        public String getSavedData() {
            return savedData;
        }

        /**
         * This and the other three Profile setters let the app change a value in place without
         * replacing the whole Profile.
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

        public String getStarting_weight() {
            return starting_weight;
        }

        public String getStatus() {
            return status;
        }

        public String getSubscribed_plan() {
            return subscribed_plan;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * Text form of the entries that WorkoutHistoryBean models, one per workout done.
         */
        public String getWorkout_history() {
            return workout_history;
        }

        public void setWorkout_history(String workout_history) {
            this.workout_history = workout_history;
        }

        public String getLatest_workout_summary() {
            return latest_workout_summary;
        }

        public String getPrivacy_status() {
            return privacy_status;
        }

    }
}
