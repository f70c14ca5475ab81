package com.zenromex.anita.apphelper;

import android.os.CountDownTimer;

/**
 * Keeps the workout screen's running countdown and the pager position of the exercise it times;
 * -1 while no exercise is timed.
 */
public class CountDownTimerHelper {

    private CountDownTimer mTimer;
    private int mPosition = -1;

    public CountDownTimer getTimer() {
        return mTimer;
    }

    public void setTimer(CountDownTimer timer) {
        mTimer = timer;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
