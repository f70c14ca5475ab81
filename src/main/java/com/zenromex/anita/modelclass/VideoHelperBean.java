package com.zenromex.anita.modelclass;

import com.zenromex.anita.activities.WorkoutActivity;

/**
 * A page of the workout's exercise pager: the exercise's video, the page's views, whether the
 * exercise runs on a timer and for how long (milliseconds), and its place in the list.
 */
public class VideoHelperBean {

    private String videoUrl;
    private WorkoutActivity.VideoViewHolder holder;
    private boolean isTimer;
    private long longTimeINSec;
    private int videoExercisePosition;

    public VideoHelperBean(String videoUrl, WorkoutActivity.VideoViewHolder holder, boolean isTimer, long longTimeINSec, int videoExercisePosition) {
        this.videoUrl = videoUrl;
        this.holder = holder;
        this.isTimer = isTimer;
        this.longTimeINSec = longTimeINSec;
        this.videoExercisePosition = videoExercisePosition;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public WorkoutActivity.VideoViewHolder getHolder() {
        return holder;
    }

    public boolean isTimer() {
        return isTimer;
    }

    public long getLongTimeINSec() {
        return longTimeINSec;
    }

    public int getVideoExercisePosition() {
        return videoExercisePosition;
    }
}
