/*
 * getInstance returns one shared object for the process, and initializeAppSharedPreference must
 * run before any other method, because every getter and setter reads mPreferences. Each count or
 * date lives under its own string key, and a getter and setter pair only meet when they use the
 * same literal. Setters save through apply, so a following get in the same process already sees
 * the new value while the disk write finishes in the background.
 */
package com.zenromex.anita.new_features.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The usage counters and last-used dates that UpdateAnalyticsDataPresenter sends, kept in their
 * own preference file. A counter not yet written reads 0, a date "".
 */
public class SharedPreferenceAnalyticsHandler {

    /**
     * A separate file name, so these keys cannot clash with the app's other preferences.
     */
    private static final String PREFERENCES_NAME = "analytics_preferences";
    private static SharedPreferenceAnalyticsHandler mInstance;
    /**
     * Null until initializeAppSharedPreference runs; a get or set before then throws
     * NullPointerException.
     */
    private SharedPreferences mPreferences;

    /**
     * Synchronized, so two threads calling it at once still share one instance.
     */
    public static synchronized SharedPreferenceAnalyticsHandler getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPreferenceAnalyticsHandler();
        }
        return mInstance;
    }

    /**
     * Returns this so callers can chain a getter or setter onto the call; calling it again just
     * reopens the same file.
     */
    public SharedPreferenceAnalyticsHandler initializeAppSharedPreference(Context context) {
        // The application context is used so the singleton holds no reference to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return this;
    }

    public int getBeforeAfterSharedAppCommCount() {
        // A key stored earlier with a different type makes getInt throw ClassCastException instead
        // of returning 0.
        return mPreferences.getInt("before_after_shared_app_comm_count", 0);
    }

    public void setBeforeAfterSharedAppCommCount(int value) {
        // Each setter opens and applies its own editor, so writing a count and its date takes two
        // separate commits.
        mPreferences.edit().putInt("before_after_shared_app_comm_count", value).apply();
    }

    public String getBeforeAfterSharedAppCommDate() {
        return mPreferences.getString("before_after_shared_app_comm_date", "");
    }

    public void setBeforeAfterSharedAppCommDate(String value) {
        mPreferences.edit().putString("before_after_shared_app_comm_date", value).apply();
    }

    /**
     * User and app counters for before/after shares are distinct keys and never add into each
     * other.
     */
    public int getBeforeAfterSharedUserCommCount() {
        return mPreferences.getInt("before_after_shared_user_comm_count", 0);
    }

    public void setBeforeAfterSharedUserCommCount(int value) {
        mPreferences.edit().putInt("before_after_shared_user_comm_count", value).apply();
    }

    public String getBeforeAfterSharedUserCommDate() {
        return mPreferences.getString("before_after_shared_user_comm_date", "");
    }

    public void setBeforeAfterSharedUserCommDate(String value) {
        mPreferences.edit().putString("before_after_shared_user_comm_date", value).apply();
    }

    public int getCircuitCount() {
        return mPreferences.getInt("circuit_count", 0);
    }

    public String getCircuitDate() {
        return mPreferences.getString("circuit_date", "");
    }

    /**
     * Holds a label string rather than a count; an unwritten key reads the empty default, like the
     * dates do.
     */
    public String getCompletedWeekDayLabel() {
        return mPreferences.getString("completed_week_day_label", "");
    }

    public int getComScreenCount() {
        return mPreferences.getInt("com_screen_count", 0);
    }

    public String getComScreenDate() {
        return mPreferences.getString("com_screen_date", "");
    }

    /**
     * A key renamed here but not where it is written makes this read 0 instead of the stored
     * count.
     */
    public int getCrew_comm_count() {
        return mPreferences.getInt("crew_comm_count", 0);
    }

    public String getCrew_comm_date() {
        return mPreferences.getString("crew_comm_date", "");
    }

    public int getExerciseCount() {
        return mPreferences.getInt("exercise_count", 0);
    }

    public String getExerciseDate() {
        return mPreferences.getString("exercise_date", "");
    }

    public int getExitWrkoutCount() {
        return mPreferences.getInt("exit_wrkout_count", 0);
    }

    public String getExitWrkoutDate() {
        return mPreferences.getString("exit_wrkout_date", "");
    }

    public int getFavWrkoutComCount() {
        return mPreferences.getInt("fav_wrkout_com_count", 0);
    }

    public int getFollower_count() {
        return mPreferences.getInt("follower_count", 0);
    }

    /**
     * Stores the value exactly as passed; no bounds are checked, so a negative count is kept and
     * read back.
     */
    public void setFollower_count(int value) {
        mPreferences.edit().putInt("follower_count", value).apply();
    }

    public int getFollowing_count() {
        return mPreferences.getInt("following_count", 0);
    }

    public void setFollowing_count(int value) {
        mPreferences.edit().putInt("following_count", value).apply();
    }

    public int getInfluencer_count() {
        return mPreferences.getInt("influencer_count", 0);
    }

    public void setInfluencer_count(int value) {
        mPreferences.edit().putInt("influencer_count", value).apply();
    }

    public int getInsta_count() {
        return mPreferences.getInt("insta_count", 0);
    }

    public void setInsta_count(int value) {
        mPreferences.edit().putInt("insta_count", value).apply();
    }

    public int getManualWrkoutCount() {
        return mPreferences.getInt("manual_wrkout_count", 0);
    }

    public int getNutrition_meal_cnt() {
        return mPreferences.getInt("nutrition_meal_cnt", 0);
    }

    public int getOverviewCount() {
        return mPreferences.getInt("overview_count", 0);
    }

    public String getOverviewDate() {
        return mPreferences.getString("overview_date", "");
    }

    /**
     * View and click counts for the challenge popup are separate keys, so each reads 0 until it is
     * written on its own.
     */
    public int getPopupChallengeInviteScreenViewCount() {
        return mPreferences.getInt("popup_challenge_invite_screen_view_count", 0);
    }

    public int getPopupChallengeInviteUserClickCount() {
        return mPreferences.getInt("popup_challenge_invite_user_click_count", 0);
    }

    public int getPopupChallengeJoinSelectedCount() {
        return mPreferences.getInt("popup_challenge_join_selected_count", 0);
    }

    public void setPopupChallengeJoinSelectedCount(int value) {
        mPreferences.edit().putInt("popup_challenge_join_selected_count", value).apply();
    }

    public int getPopupChallengeScreen1ViewCount() {
        return mPreferences.getInt("popup_challenge_screen1_view_count", 0);
    }

    public void setPopupChallengeScreen1ViewCount(int value) {
        mPreferences.edit().putInt("popup_challenge_screen1_view_count", value).apply();
    }

    /**
     * The getter and setter share the key progress_pic_taken_cnt. A value set here survives app
     * restarts because it is written to the preference file.
     */
    public int getProgress_pic_taken_cnt() {
        return mPreferences.getInt("progress_pic_taken_cnt", 0);
    }

    public void setProgress_pic_taken_cnt(int value) {
        mPreferences.edit().putInt("progress_pic_taken_cnt", value).apply();
    }

    public int getProgScreenCount() {
        return mPreferences.getInt("prog_screen_count", 0);
    }

    public String getProgScreenDate() {
        return mPreferences.getString("prog_screen_date", "");
    }

    public int getShare_count() {
        return mPreferences.getInt("share_count", 0);
    }

    /**
     * Overwrites the count; to add one, a caller must read with getShare_count first and write the
     * sum.
     */
    public void setShare_count(int value) {
        mPreferences.edit().putInt("share_count", value).apply();
    }

    public String getShare_date() {
        return mPreferences.getString("share_date", "");
    }

    /**
     * The date is stored as the given string with no parsing, so any format the caller uses is
     * read back unchanged.
     */
    public void setShare_date(String value) {
        mPreferences.edit().putString("share_date", value).apply();
    }

    public int getShare_other_cnt() {
        return mPreferences.getInt("share_other_cnt", 0);
    }

    public void setShare_other_cnt(int value) {
        mPreferences.edit().putInt("share_other_cnt", value).apply();
    }

    public int getSingleSharedAppCommCount() {
        return mPreferences.getInt("single_shared_app_comm_count", 0);
    }

    /**
     * Single-picture shares keep app and user counters separate from the before/after ones, each
     * under its own key.
     */
    public void setSingleSharedAppCommCount(int value) {
        mPreferences.edit().putInt("single_shared_app_comm_count", value).apply();
    }

    public String getSingleSharedAppCommDate() {
        return mPreferences.getString("single_shared_app_comm_date", "");
    }

    public void setSingleSharedAppCommDate(String value) {
        mPreferences.edit().putString("single_shared_app_comm_date", value).apply();
    }

    public int getSingleSharedUserCommCount() {
        return mPreferences.getInt("single_shared_user_comm_count", 0);
    }

    public void setSingleSharedUserCommCount(int value) {
        mPreferences.edit().putInt("single_shared_user_comm_count", value).apply();
    }

    public String getSingleSharedUserCommDate() {
        return mPreferences.getString("single_shared_user_comm_date", "");
    }

    public void setSingleSharedUserCommDate(String value) {
        mPreferences.edit().putString("single_shared_user_comm_date", value).apply();
    }

    public int getSkipCktCount() {
        return mPreferences.getInt("skip_ckt_count", 0);
    }

    public String getSkipCktDate() {
        return mPreferences.getString("skip_ckt_date", "");
    }

    public int getSkippedCount() {
        return mPreferences.getInt("skipped_count", 0);
    }

    public int getSkipWorkoutCnt() {
        return mPreferences.getInt("skip_workout_cnt", 0);
    }

    public int getSubscription_cnt() {
        return mPreferences.getInt("subscription_cnt", 0);
    }

    public String getSubscription_date() {
        return mPreferences.getString("subscription_date", "");
    }

    public int getSugaryCommCount() {
        return mPreferences.getInt("sugary_comm_count", 0);
    }

    /**
     * Like the other setters, takes effect in memory at once and reaches disk later through apply.
     */
    public void setSugaryCommCount(int value) {
        mPreferences.edit().putInt("sugary_comm_count", value).apply();
    }

    public String getSugaryCommDate() {
        return mPreferences.getString("sugary_comm_date", "");
    }

    public void setSugaryCommDate(String value) {
        mPreferences.edit().putString("sugary_comm_date", value).apply();
    }

    /**
     * Reads the key workout_comple_count as spelled; a writer using a differently spelled key
     * would not be seen here.
     */
    public int getWorkoutCompleCount() {
        return mPreferences.getInt("workout_comple_count", 0);
    }
}
