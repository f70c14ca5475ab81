/*
 * Shows a full-screen logout confirmation whose cancel and logout buttons slide in from opposite
 * sides. Cancel and back both just leave the screen. Logout calls Utility.logoutUser, opens
 * SplashActivity and closes the older screens of this task.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;

public class LogoutActivity extends AppCompatActivity
{

    @BindView(R.id.button_cancel)
    TextView button_cancel;

    @BindView(R.id.button_logout)
    TextView button_logout;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Flags are set before setContentView, and ButterKnife.bind runs after it, because binding
        // looks up views that only exist once the layout is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logout);
        ButterKnife.bind(this);
        initFirst();
    }

    private void initFirst()
    {
        // Each button is made visible before its animation starts so the slide can be seen.
        button_cancel.setVisibility(View.VISIBLE);
        final Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_screen_left);
        button_cancel.startAnimation(animationRight);

        button_logout.setVisibility(View.VISIBLE);
        final Animation animationLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_screen_right);
        button_logout.startAnimation(animationLeft);
    }

    @OnClick(R.id.button_cancel)
    void onCancelClick(View view)
    {
        onBackPressed();
    }

    @OnClick(R.id.button_logout)
    void onLogoutClick(View view)
    {
        Utility.logoutUser(this);
        // SplashActivity is started before finishAffinity, which finishes this activity and those
        // below it in the task that share its affinity, so the new screen stays and back cannot
        // return to the old screens.
        Intent intentLogin = new Intent(this, SplashActivity.class);
        startActivity(intentLogin);
        ActivityCompat.finishAffinity(this);
    }

    @OnClick(R.id.backBtn)
    void onBackClick(View view)
    {
        onBackPressed();
    }

}
