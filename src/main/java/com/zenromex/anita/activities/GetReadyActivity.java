/*
 * Shows a six-second get-ready countdown full screen, then opens WorkoutActivity and closes
 * itself, passing on the sample_workout flag it received. onCreate writes a preference marking the
 * video as not viewed, shows the starting value, and posts the timer start to the main thread. A
 * tap on the layout skips the wait and takes the same path to WorkoutActivity; the timer is
 * cancelled first so its finish cannot launch a second one.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.text.MessageFormat;

public class GetReadyActivity extends AppCompatActivity {

    @BindView(R.id.progressTime_ready)
    TextView progressTime_ready;

    @BindView(R.id.exname)
    TextView exname;

    private CountDownTimer timer;

    /**
     * Starting count as text, parsed back to seconds when the timer starts.
     */
    private String time = "0";
    /**
     * timeRemaining first holds seconds, then each tick overwrites it with the milliseconds
     * remaining.
     */
    private long timeRemaining = 0, millisInFuture = timeRemaining;
    private long countDownInterval = 1000;
    private boolean isSampleWorkout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_get_ready);
        ButterKnife.bind(this);

        time = String.valueOf(6);
        PreferenceConnector.writeString("video_viewd", "No", this);

        if (getIntent() != null) {
            isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);
        }

        progressTime_ready.setText(MessageFormat.format("{0}", time));

        // With a zero delay the timer still starts only after onCreate returns, once the posted
        // message runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeRemaining = Long.parseLong(time);
                // 6 seconds becomes 6000 ms, ticking every 1000 ms.
                millisInFuture = timeRemaining * 1000;
                startTimer(millisInFuture, countDownInterval);
            }
        }, 0);
    }

    @OnClick(R.id.activity_get_ready)
    void onLayoutClick(View view) {
        // Cancelling stops onFinish from starting a second WorkoutActivity after this one.
        if (timer != null) {
            timer.cancel();
        }

        Intent i = new Intent(GetReadyActivity.this, WorkoutActivity.class);
        i.putExtra("sample_workout", isSampleWorkout);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    private void startTimer(long millisInFuture, long countDownInterval) {
        // Only one timer runs; any previous one is cancelled before the new one replaces it.
        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 5999 ms shows as 5.
                long millis = millisUntilFinished / 1000;

                // Values above 9 are passed as strings so MessageFormat prints them without number
                // grouping; smaller values print the same either way.
                progressTime_ready.setText(MessageFormat.format("{0}", (millis > 9 ? String.valueOf(millis) : millis)));

                timeRemaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer.cancel();
                }

                // The last tick shows 1 or more, so 0 is set explicitly at the end.
                progressTime_ready.setText(MessageFormat.format("{0}", "0"));

                // The 100 ms delay lets the 0 show before the next screen opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(GetReadyActivity.this, WorkoutActivity.class);
                        i.putExtra("sample_workout", isSampleWorkout);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
                    }
                }, 100);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
