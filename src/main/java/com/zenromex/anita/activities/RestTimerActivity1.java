/*
 * Runs a full-screen rest countdown between workout steps and reports back whether to go back or
 * forward. Setup reads the selected workout from the app singleton and stops if it or its nested
 * data is missing; otherwise it takes the rest length and next-exercise label from intent extras
 * and, one second later, starts a CountDownTimer that drives a progress ring and a time label.
 * Swipes, the back and next buttons, the system back key and the end of the countdown all lead to
 * sendBack or sendNext. Each of those returns a "movement" code as the activity result and
 * finishes. The timer callbacks share progressCounter and timeRemaining with the start runnable.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.OnSwipeTouchListener;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.customviews.RestCircleProgressBar;
import com.zenromex.anita.modelclass.WorkoutDays;

import java.text.MessageFormat;

public class RestTimerActivity1 extends AppCompatActivity {
    public static final String TAG = RestTimerActivity1.class.getSimpleName();
    @BindView(R.id.mProgressbar)
    protected RestCircleProgressBar mProgressbar;
    @BindView(R.id.progressTime)
    protected TextView progressTime;
    @BindView(R.id.headerText)
    protected TextView headerText;
    @BindView(R.id.nextcircuit)
    protected TextView nextcircuit;
    @BindView(R.id.rootRest)
    protected RelativeLayout rootRest;
    /**
     * Read only by checkSelectedWorkoutEmpty, which uses it to decide whether the screen sets up
     * at all.
     */
    private WorkoutDays selectedWorkout;
    private CountDownTimer timer;
    /**
     * The start runnable sets isPaused to true and isCanceled to false, and onFinish reads both to
     * choose its branch.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private int progressCounter = 0;
    /**
     * Holds the rest length in seconds until the countdown starts, then the milliseconds left as
     * of the latest tick.
     */
    private long timeRemaining = 0;
    /**
     * Starts out as timeRemaining's initial 0 and only gets its real value in the delayed start
     * runnable.
     */
    private long millisInFuture = timeRemaining;
    /**
     * One-second ticks, so progressCounter counts seconds and matches a progress max given in
     * seconds.
     */
    private long countDownInterval = 1000L;
    /**
     * Holds the delayed start so onDestroy can remove it if the screen closes within the first
     * second.
     */
    private final Handler startHandler = new Handler();

    private String time = "0";
    private String name = null;
    /**
     * Sent as the "movement" extra: 1 means go back and 2 means go to the next step.
     */
    private final int backWordMovement = 1;
    private final int nextMovement = 2;

    /**
     * Defaults to empty and is replaced only by a non-empty "exname" extra.
     */
    private String nextCir = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rest_timer);
        // Binding must come before init, because init writes to the bound views and attaches
        // listeners to them.
        ButterKnife.bind(this);
        init();


    }

    /**
     * Getting intent values and showing time
     */
    private void init() {
        selectedWorkout = BodyByAnita.getInstance().getSelectedWorkout();
        // If data is missing, returning here skips the timer and swipe setup, so only the snackbar
        // and buttons remain active.
        if (checkSelectedWorkoutEmpty()) return;
        getIntentData();
        listener();


    }

    private void getIntentData() {
        // Defaults to 30 seconds. With an intent, the extra overwrites this, and an empty, "0" or
        // "00" value falls back to "30".
        time = "30";
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("exname"))) {
                nextCir = getIntent().getStringExtra("exname");
            }
            time = getIntent().getStringExtra("time");
            name = getIntent().getStringExtra("selected_circuit_name");
            if (TextUtils.isEmpty(time) || time.equalsIgnoreCase("0") || time.equalsIgnoreCase("00")) {
                time = "30";
            }
        }

        if (!TextUtils.isEmpty(name)) {
            headerText.setText("Rest");
        } else {
            headerText.setText("Rest");
        }
        if (nextCir != null) {
            nextcircuit.setText(nextCir);
        } else {
            nextcircuit.setVisibility(View.GONE);
        }
        // Shows the full rest length before the countdown starts. Example: "45" becomes 45000 ms.
        // The value must be plain digits or Long.parseLong throws.
        progressTime.setText(Utility.formatMilliSecondsToTime(Long.parseLong(time) * 1000));
    }

    /**
     * Checks the workout, then its details, then its children in that order, so each deeper getter
     * runs only on a non-null parent. Returns true and shows a snackbar at the first missing
     * level.
     */
    private boolean checkSelectedWorkoutEmpty() {
        if (selectedWorkout == null) {
            Utility.showSnackbar(this, findViewById(R.id.activity_start_workout), "No data found!");
            return true;
        } else if (selectedWorkout.getWorkout() == null) {
            Utility.showSnackbar(this, findViewById(R.id.activity_start_workout), "No workout details found!");

            return true;
        } else if (selectedWorkout.getWorkout().getChildren() == null) {
            Utility.showSnackbar(this, findViewById(R.id.activity_start_workout), "No circuit details found!");
            return true;
        }
        return false;
    }

    private void listener() {

        // A left swipe moves forward and a right swipe moves back, matching the slide animations
        // used in sendNext and sendBack.
        rootRest.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeLeft() {
                super.onSwipeLeft();
                sendNext();
            }

            public void onSwipeRight() {
                super.onSwipeRight();
                sendBack();
            }
        });

        // Starts the countdown one second after setup. Example: time "45" gives millisInFuture
        // 45000 and a progress max of 45, with the counter reset to 0.
        startHandler.postDelayed(new Runnable() {
            public void run() {
                isPaused = true;
                isCanceled = false;
                progressCounter = 0;
                mProgressbar.setProgress(progressCounter);
                timeRemaining = Long.parseLong(time);
                millisInFuture = timeRemaining * 1000;
                mProgressbar.setMax((int) (millisInFuture / 1000));
                startTimer(millisInFuture, countDownInterval);
            }
        }, 1000);


    }


    @OnClick(R.id.backBtn)
    void onBackClick(View view) {
        // Cancelling first stops further ticks and keeps onFinish from scheduling sendNext after
        // the user has already left.
        if (timer != null) {
            timer.cancel();
        }
        sendBack();
    }

    @OnClick(R.id.next_rest)
    void onNextClick(View view) {
        if (timer != null) {
            timer.cancel();
        }
        sendNext();
    }

    /**
     * Returns movement 1 as the result and then finishes. The exit animation is applied after
     * finish so it replaces the default close transition.
     */
    private void sendBack() {
        Intent intent = new Intent(RestTimerActivity1.this, WorkoutActivity.class);
        intent.putExtra("movement", backWordMovement);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.move_out_screen_right);

    }

    /**
     * Returns movement 2 as the result, with a left-sliding transition in place of the default.
     */
    private void sendNext() {
        Intent intent = new Intent(RestTimerActivity1.this, WorkoutActivity.class);
        intent.putExtra("movement", nextMovement);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }


    @Override
    public void onBackPressed() {
        // Takes the same path as the on-screen back button, but leaves cancelling the timer to
        // onDestroy.
        sendBack();

    }

    @Override
    protected void onDestroy() {
        // Removes the pending start runnable and stops the timer so neither touches views after
        // destruction.
        startHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();

    }

    /**
     * Start timer for specific time.
     *
     * @param millisInFuture
     * @param countDownInterval
     */
    private void startTimer(long millisInFuture, long countDownInterval) {
        // Cancelling any earlier timer keeps only one countdown updating the shared fields.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick records the time left and advances the ring by one step. Example: with
                // 30 s, the first tick arrives near 30000 ms and sets the counter to 1.
                progressTime.setText(Utility.formatMilliSecondsToTime(millisUntilFinished));
                timeRemaining = millisUntilFinished;
                progressCounter = progressCounter + 1;
                mProgressbar.setProgress(progressCounter);

            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer.cancel();
                }
                // Uses the time left at the last tick, in whole seconds. Example: a last tick at
                // 5400 ms gives 5, which goes to the first branch and shows "00:05". A last tick
                // at 1000 ms gives 1, which goes to the else branch.
                long finishedSeconds = timeRemaining / 1000;
                if (isPaused && !isCanceled && finishedSeconds > 1) {
                    // Pads single digits with a zero: 7 shows "00:07" and 12 shows "00:12".
                    progressTime.setText(MessageFormat.format("{0}:{1}", "00", finishedSeconds > 9 ? String.valueOf(finishedSeconds) : "0" + finishedSeconds));

                } else {
                    progressCounter = 0;
                    mProgressbar.setProgress(progressCounter);
                    progressTime.setText(MessageFormat.format("{0}:{1}", "00", "00"));
                    // Shows "00:00" with an empty ring for one second and then moves to the next
                    // step on its own.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            sendNext();
                        }
                    }, 1000);

                }

            }
        };

        timer.start();
    }


}
