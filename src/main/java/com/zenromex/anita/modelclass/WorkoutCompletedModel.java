/*
 * Carries whether a workout is completed, plus an optional date string that stays null until set.
 * The getter and setter named with the m prefix read and write the same flag as isCompleted and
 * setCompleted.
 */
package com.zenromex.anita.modelclass;

public class WorkoutCompletedModel {

    private boolean mIsCompleted = false;
    private String mDate;

    public WorkoutCompletedModel(boolean isCompleted) {
        this.mIsCompleted = isCompleted;
    }

    public boolean isCompleted() {
        return mIsCompleted;
    }

    public void setCompleted(boolean completed) {
        mIsCompleted = completed;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }


    public boolean ismIsComplated() {
        return mIsCompleted;
    }

    public void setmIsComplated(boolean mIsComplated) {
        this.mIsCompleted = mIsComplated;
    }
}
