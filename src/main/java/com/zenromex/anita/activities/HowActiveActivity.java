/*
 * Shows a screen with three activity-level choices and a back control. Each of the three choices
 * shows a progress dialog, colors the pressed button, and after one second opens HomeActivity and
 * finishes this task's activities. Back only closes this screen. The shown code handles all three
 * choices the same way and stores nothing about which one was picked.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.preferences.PreferenceConnector;

public class HowActiveActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = HowActiveActivity.class.getSimpleName();
    /**
     * Holds the dialog from the most recent choice tap so gotoHomeActivity can dismiss it.
     */
    CustomProgressDialog mCustomProgressDialog;

    @BindView(R.id.little_rusty_btn)
    protected Button little_rusty_btn;

    @BindView(R.id.in_shape_btn)
    protected Button in_shape_btn;

    @BindView(R.id.bring_it_btn)
    protected Button bring_it_btn;

    @BindView(R.id.back_btn)
    protected ImageView back_btn;

    @BindView(R.id.root)
    protected RelativeLayout root;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_active);
        ButterKnife.bind(this);
        // Writes "home_screen" under the preference key "screenName" as soon as this screen is
        // created, before any choice is made.
        PreferenceConnector.writeString("screenName", "home_screen", this);
        // Must run after ButterKnife.bind, because the listeners go onto the bound buttons, which
        // are null before binding.
        setListeners();
    }

    public void setListeners() {
        little_rusty_btn.setOnClickListener(this);
        in_shape_btn.setOnClickListener(this);
        bring_it_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.little_rusty_btn:
                mCustomProgressDialog = new CustomProgressDialog();
                mCustomProgressDialog.createDialog(this);
                mCustomProgressDialog.showDialog();
                // getDrawable on a color resource returns a solid color drawable, so the pressed
                // option stays highlighted during the delay.
                little_rusty_btn.setBackground(getResources().getDrawable(R.color.app_theme));

                // A Handler created here posts to the main thread's looper, so gotoHomeActivity
                // runs on the UI thread 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoHomeActivity();
                    }
                }, 1000);

                break;

            case R.id.in_shape_btn:
                mCustomProgressDialog = new CustomProgressDialog();
                mCustomProgressDialog.createDialog(this);
                mCustomProgressDialog.showDialog();
                in_shape_btn.setBackground(getResources().getDrawable(R.color.app_theme));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoHomeActivity();
                    }
                }, 1000);

                break;

            case R.id.bring_it_btn:
                mCustomProgressDialog = new CustomProgressDialog();
                mCustomProgressDialog.createDialog(this);
                mCustomProgressDialog.showDialog();
                bring_it_btn.setBackground(getResources().getDrawable(R.color.app_theme));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoHomeActivity();
                    }
                }, 1000);

                break;

            case R.id.back_btn:
                // Finishes only this activity and returns to whatever activity is below it.
                finish();
                break;

        }
    }

    private void gotoHomeActivity() {
        // The null check covers a call when no dialog was created.
        if (mCustomProgressDialog != null)
            mCustomProgressDialog.dismissDialog();

        Intent intent = new Intent(this, HomeActivity.class);
        // Each of the three extras is sent as false.
        intent.putExtra("isCompleted", false);
        intent.putExtra("openProgressPic", false);
        intent.putExtra("openProgressPicImageView", false);
        startActivity(intent);
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so pressing back in HomeActivity does not return here.
        ActivityCompat.finishAffinity(this);
    }

}
