/*
 * Holds one community post as Gson fills it, by field name, from the feed replies. The screens
 * read it through the getters and can replace only its comment count and its preview comments.
 */
package com.zenromex.anita.new_features.model;

import java.util.ArrayList;

/**
 * One community post. type is "post" (a picture), "workout" (workout_info holds the streaks) or
 * "challenge_plan" (challenge_info holds the challenge). image is a file name under
 * Urls.CommunityThumbUrl, and created_at is in epoch milliseconds.
 */
public class SugaryCommunityDataResponse {

    private String _id;
    private String user_id;
    private String type;
    private String image;
    private String caption;
    private String status;
    /**
     * Kept as a long because epoch milliseconds such as 1,700,000,000,000 are far beyond an int's
     * maximum of 2,147,483,647.
     */
    private long created_at;
    private SugaryCommunityUserResponse user;
    private SugaryPostLike post_likes;
    private int comment_count;
    /**
     * Unlike the lists in the response classes, this one has no empty default, so a reply without
     * recent_comments leaves it null.
     */
    private ArrayList<SugaryRecentComment> recent_comments;
    /**
     * When a key is absent from the reply, workout_info or challenge_info stays null; which of
     * them is filled goes with type.
     */
    private SugaryCommunityWorkoutInfo workout_info;
    private SugaryChallengeInfo challenge_info;

    public String get_id() {
        return _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getCaption() {
        return caption;
    }

    public String getStatus() {
        return status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }

    public SugaryPostLike getPost_likes() {
        return post_likes;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * This and setRecent_comments are the only setters, so the count and the preview comments can
     * be replaced on a post that is already loaded.
     */
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public ArrayList<SugaryRecentComment> getRecent_comments() {
        return recent_comments;
    }

    public void setRecent_comments(ArrayList<SugaryRecentComment> recent_comments) {
        this.recent_comments = recent_comments;
    }

    public SugaryCommunityWorkoutInfo getWorkout_info() {
        return workout_info;
    }

    public SugaryChallengeInfo getChallenge_info() {
        return challenge_info;
    }
}
