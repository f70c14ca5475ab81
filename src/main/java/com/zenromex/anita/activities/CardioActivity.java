/*
 * Runs a cardio countdown for the workout currently selected in BodyByAnita. It reads the
 * duration, title, description and circuit names from the launching Intent, starts a
 * CountDownTimer one second after creation, and drives a circular progress bar and a
 * minutes:seconds label from each tick. The play and pause icons restart or cancel that same
 * timer, resuming from the remaining time stored by the last tick. When the countdown ends or Done
 * is tapped, ShowCompletedActivity is opened for a result; an OK result or a left swipe finishes
 * this screen with a "movement" extra of 2, and a right swipe finishes it with 1. The shared
 * Handler and timer are cleared on back and on destroy, so no delayed step runs after the screen
 * closes.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.OnSwipeTouchListener;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.customviews.RestCircleProgressBar;
import com.zenromex.anita.customviews.TextViewGoldPlus;
import com.zenromex.anita.modelclass.WorkoutDays;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class CardioActivity extends AppCompatActivity {
    public static final String TAG = CardioActivity.class.getSimpleName();
    @BindView(R.id.mProgressbar)
    protected RestCircleProgressBar mProgressbar;
    @BindView(R.id.progressTime)
    protected TextView progressTime;
    @BindView(R.id.tv_cardio_title)
    protected TextView mTvCardioTitle;
    @BindView(R.id.tv_cardio_desc)
    protected TextView mTvCardioDesc;
    @BindView(R.id.rootRest)
    protected LinearLayout rootRest;

    @BindView(R.id.btn_done)
    protected TextViewGoldPlus next_rest;


    @BindView(R.id.play_icon)
    ImageView play_icon;
    @BindView(R.id.pause_icon)
    ImageView pause_icon;

    private WorkoutDays selectedWorkout;

    private boolean isPaused = false;
    private boolean isCanceled = false;

    /**
     * The one live countdown. startTimer cancels any previous timer before replacing it, so pause
     * and play never leave two timers ticking and advancing progressCounter twice.
     */
    private CountDownTimer timer;
    /**
     * Posts the delayed first start and the delayed completion screen. Its queue is emptied in
     * onBackPressed and onDestroy.
     */
    private final Handler mHandler = new Handler();

    /**
     * Counts the ticks seen and is used directly as the progress value. The bar's max is the total
     * duration in seconds, so one tick per second fills it.
     */
    private int progressCounter = 0;
    /**
     * Milliseconds left as of the last tick. Every onTick overwrites it, and play resumes from
     * this value.
     */
    private long timeRemaining = 0;
    private long millisInFuture = 0;

    private long countDownInterval = 1 * 1000;


    /**
     * Duration in whole minutes as a decimal string. It is replaced by the "time" extra, and by
     * "40" when that extra is empty or absent.
     */
    private String time = "30";
    /**
     * Total duration in milliseconds derived from time; for example "30" gives 1,800,000.
     */
    private long miliSeconds = 0;

    /**
     * Values sent back in the "movement" result extra: 1 after a right swipe, 2 after a left swipe
     * or an OK result from the completion screen.
     */
    private final int backWordMovement = 1, nextMovement = 2;

    private String cardioDesc = "";
    private String mNextCircuitName = "";
    private String mCurrentCircuitName = "";


    /**
     * Request code used when opening ShowCompletedActivity.
     */
    private final int CIRCUIT_Complete = 12;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cardio_acitiviy);
        ButterKnife.bind(this);

        init();
    }

    @OnClick(R.id.backBtn)
    void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btn_done)
    void onNextClick(View view) {
        // Cancelling stops the timer's onFinish from running, so that path cannot schedule a
        // second completion screen after this tap.
        if (timer != null)
            timer.cancel();

        showCircuitComplete();
    }


    @OnClick(R.id.play_icon)
    void onPlayIconClick() {
        play_icon.setVisibility(View.GONE);
        pause_icon.setVisibility(View.VISIBLE);

        // Resumes from the milliseconds stored by the last tick, not from the full duration;
        // progressCounter keeps its value across the pause.
        startTimer(timeRemaining, countDownInterval);
    }

    @OnClick(R.id.pause_icon)
    void onPauseIconClick() {
        play_icon.setVisibility(View.VISIBLE);
        pause_icon.setVisibility(View.GONE);

        stopCountDownTimer();
    }

    private void init() {
        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();
        // Without a workout, its details and its children, nothing else is set up: no extras are
        // read, the timer never starts and swipes are not handled.
        if (checkSelectedWorkoutIsEmpty(selectedWorkout)) {
            return;
        }

        getDataFromIntent();

        setTimer();
        setListener();
        // Only weekday "6" also shows the cardio info dialog; the comparison ignores case.
        if (selectedWorkout.getWeekday().equalsIgnoreCase("6")) {
            showInfoMessage();
        }
    }

    /**
     * Returns true and shows a snackbar naming the first missing level (workout, workout details
     * or children), and returns false only when all three are present.
     */
    private boolean checkSelectedWorkoutIsEmpty(WorkoutDays selectedWorkout) {
        if (selectedWorkout == null) {
            Utility.showSnackbar(CardioActivity.this, findViewById(R.id.activity_start_workout), "No data found!");
            return true;
        } else {
            if (selectedWorkout.getWorkout() == null) {
                Utility.showSnackbar(CardioActivity.this, findViewById(R.id.activity_start_workout), "No workout details found!");
                return true;
            } else {
                if (selectedWorkout.getWorkout().getChildren() == null) {
                    Utility.showSnackbar(CardioActivity.this, findViewById(R.id.activity_start_workout), "No circuit details found!");
                    return true;
                } else {
                    return false;
                }
            }
        }
    }


    private void getDataFromIntent() {
        if (getIntent() != null) {
            // getStringExtra yields null when the extra is absent; the empty check below then
            // falls back to "40".
            time = getIntent().getStringExtra("time");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("cardio_desc"))) {
                cardioDesc = getIntent().getStringExtra("cardio_desc");
            }
            if (cardioDesc != null)
                mTvCardioDesc.setText(cardioDesc);
            else mTvCardioDesc.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(getIntent().getStringExtra("nextCircuit")))
                mNextCircuitName = getIntent().getStringExtra("nextCircuit");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("circuitName")))
                mCurrentCircuitName = getIntent().getStringExtra("circuitName");
            mTvCardioTitle.setText(mCurrentCircuitName);
            AppLogger.Logger.info(TAG, "cardio time:" + time);
            if (TextUtils.isEmpty(time))
                time = "40";
        }
        // Long.parseLong throws for anything other than an integer string, so time must hold whole
        // minutes. For example "30" becomes 30 × 60,000 = 1,800,000 ms.
        miliSeconds = TimeUnit.MINUTES.toMillis(Long.parseLong(time));
        AppLogger.Logger.verbose(TAG, "time:" + Utility.formatMilliSecondsToTime(miliSeconds));
        progressTime.setText(Utility.formatMilliSecondsToTime(miliSeconds));
    }


    private void setTimer() {

        // The first countdown starts one second after init. onBackPressed and onDestroy remove
        // this start if it is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPaused = true;
                isCanceled = false;
                progressCounter = 0;
                mProgressbar.setProgress(progressCounter);

                timeRemaining = Long.parseLong(time);
                millisInFuture = timeRemaining * 1000;

                // Max is in whole seconds, so 1,800,000 ms gives 1800, which matches one
                // progressCounter step per tick.
                mProgressbar.setMax((int) (miliSeconds / 1000));
                startTimer(miliSeconds, countDownInterval);
            }
        }, 1000);

    }

    private void setListener() {
        // Swipes anywhere on the root layout leave the screen: a right swipe goes back and a left
        // swipe goes forward.
        rootRest.setOnTouchListener(new OnSwipeTouchListener(CardioActivity.this) {
            public void onSwipeRight() {
                super.onSwipeRight();
                sendBack();


            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                sendNext();


            }
        });
    }

    private void showInfoMessage() {
        Utility.showAlertDialog(this, "CARDIO", getString(R.string.cardio_ifo_msg));
    }

    private void startTimer(long millisInFuture, long countDownInterval) {
        if (timer != null)
            timer.cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into minutes and seconds. For example 754,000
                // ms gives 754,000 / 60,000 = 12 and 754,000 % 60,000 / 1000 = 34, shown as 12:34.
                progressTime.setText(millisUntilFinished / (60 * 1000) + ":" + millisUntilFinished % (60 * 1000) / 1000);
                timeRemaining = millisUntilFinished;
                ++progressCounter;
                mProgressbar.setProgress(progressCounter);
            }

            @Override
            public void onFinish() {
                if (timer != null)
                    timer.cancel();
                long sec = timeRemaining / 1000;
                // sec is the whole seconds left at the last tick. When it is above one, isPaused
                // is set and isCanceled is not, only the seconds are shown, with a leading zero
                // below 10 (5,000 ms gives 00:05). Otherwise the bar resets, 00:00 is shown and
                // the completion screen opens one second later.
                if (isPaused && !isCanceled && sec > 1) {
                    String timeleft = sec > 9 ? String.valueOf(sec) : "0" + sec;
                    progressTime.setText(MessageFormat.format("{0}:{1}", "00",
                            timeleft));
                } else {
                    progressCounter = 0;
                    mProgressbar.setProgress(progressCounter);
                    progressTime.setText(MessageFormat.format("{0}:{1}", "00", "00"));
                    // Posting through mHandler lets onBackPressed and onDestroy drop the
                    // completion step if the screen closes within that second.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null)
                                timer.cancel();
                            showCircuitComplete();
                        }
                    }, 1000);
                }
            }

        };

        timer.start();
    }


    private void stopCountDownTimer() {
        isPaused = true;
        if (timer != null)
            timer.cancel();
    }


    public void showCircuitComplete() {
        Intent intent = new Intent(CardioActivity.this, ShowCompletedActivity.class);
        // An empty next name is replaced by "complete" and stored back in the field, so later
        // calls send the same value.
        if (TextUtils.isEmpty(mNextCircuitName))
            mNextCircuitName = "complete";
        intent.putExtra("nextCircuit", mNextCircuitName);
        intent.putExtra("circuitName", mCurrentCircuitName);
        // The outcome arrives in onActivityResult, which moves forward only on RESULT_OK.
        startActivityForResult(intent, CIRCUIT_Complete);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);

    }

    private void sendBack() {

        Intent nextIntent = new Intent(CardioActivity.this, WorkoutActivity.class);
        nextIntent.putExtra("movement", backWordMovement);
        // Returns RESULT_OK with movement 1 and closes this screen, sliding it out to the right.
        setResult(RESULT_OK, nextIntent);
        finish();
        overridePendingTransition(0, R.anim.move_out_screen_right);
    }

    private void sendNext() {

        Intent nextIntent = new Intent(CardioActivity.this, WorkoutActivity.class);

        nextIntent.putExtra("movement", nextMovement);
        // Returns RESULT_OK with movement 2 and closes this screen with the same left slide used
        // when opening the completion screen.
        setResult(RESULT_OK, nextIntent);
        finish();
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    @Override
    public void onBackPressed() {
        // Removing every pending callback stops a queued timer start or completion screen from
        // firing after this screen closes.
        mHandler.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();

        // Back always opens OverviewActivity rather than only returning to the previous screen.
        startActivity(new Intent(this, OverviewActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Same cleanup as on back, so a pending runnable or a running timer cannot touch views
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. An OK result advances with movement 2, and any other
        // result leaves this screen open.
        if (resultCode == RESULT_OK)
            sendNext();

    }
}
