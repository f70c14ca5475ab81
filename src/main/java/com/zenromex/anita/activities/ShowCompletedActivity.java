/*
 * Shows the name of the circuit just finished and, when one is supplied, the next circuit, then
 * after three seconds returns RESULT_OK with a "movement" extra of 2 and closes. ButterKnife binds
 * the two TextViews in onCreate before init reads the intent extras, so both fields are set when
 * init writes to them.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;

public class ShowCompletedActivity extends AppCompatActivity {
    public static final String TAG = "ShowCompletedActivity";
    private String CircuitName = "";
    private String nextCir = "";
    /**
     * Sent back under the "movement" key of the result intent when the timer finishes.
     */
    private final int nextMovement = 2;

    @BindView(R.id.circuit_name)
    protected TextView circuitName;

    @BindView(R.id.nextcircuit)
    protected TextView nextcircuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_completed);
        ButterKnife.bind(this);
        init();

    }

    private void init() {

        // A missing or empty extra keeps the "" default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("circuitName"))) {
            CircuitName = getIntent().getStringExtra("circuitName");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("nextCircuit"))) {

            // When isLast is true, the next-circuit line is hidden, yet nextCir is still read. The
            // text is set later without making the line visible again, so it stays hidden.
            if (getIntent() != null &&
                    getIntent().getBooleanExtra("isLast", false)) {
                if (getIntent().getBooleanExtra("isLast", false)) {
                    nextcircuit.setVisibility(View.GONE);
                }
            }
            nextCir = getIntent().getStringExtra("nextCircuit");
        }
        if (CircuitName != null) {
            circuitName.setText(CircuitName);
        }
        if (!TextUtils.isEmpty(nextCir)) {

            nextcircuit.setText("up next : " + nextCir);

        } else {
            nextcircuit.setVisibility(View.GONE);
        }
        setTimer();
    }

    private void setTimer() {
        // Runs 3000 ms with 1000 ms ticks. onTick is empty, so only onFinish has an effect: it
        // sets the result and finishes the activity.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent();
                intent.putExtra("movement", nextMovement);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        countDownTimer.start();
    }
}
