/*
 * Shows a full-screen splash layout, logs the app's signing-certificate digests, then after a
 * three-second delay reads saved preferences to choose the next screen. normalFlow posts a
 * Runnable that checks the logged-in flag and the stored screen name, then calls one of the
 * navigation helpers. Each helper starts an Intent and closes this activity. The preference store
 * is shared with other screens, and this class seeds the "subscribed" key with false when it is
 * missing.
 */
package com.zenromex.anita.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends Activity {
    public static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        generateHashKey();
        normalFlow();
    }

    /**
     * Computes an SHA digest of each signature the package is signed with and writes it
     * Base64-encoded to the debug log under the tag "KeyHash:". Package-lookup and algorithm
     * failures are swallowed, so the splash still goes on to normalFlow.
     */
    private void generateHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignore) {
        }
    }

    private void normalFlow() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // in onCreate, so the routing Runnable runs on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String screenName = PreferenceConnector.readString("screenName", "", SplashActivity.this);
                AppLogger.Logger.verbose(TAG, "screen name:" + screenName);


                // Writes false only when the key is absent, so an existing true or false value is
                // never overwritten.
                if (!PreferenceConnector.getPreferences(SplashActivity.this).contains("subscribed")) {
                    PreferenceConnector.writeBoolean("subscribed", false, SplashActivity.this);
                }


                // A missing logged-in flag defaults to false and sends the user to the video
                // intro. Logged-in users with no stored screen name go home. Matching is
                // case-insensitive except for "profile": "Home_Screen" opens home, while "Profile"
                // falls through to the final else and reaches the video intro.
                if (PreferenceConnector.readBoolean("user_looggedin", false, SplashActivity.this)) {
                    if (!TextUtils.isEmpty(screenName)) {
                        if (screenName.equals("profile")) {
                            startHomeActivity();
                        } else if (screenName.equalsIgnoreCase("home_screen")) {
                            startHomeActivity();
                        } else if (screenName.equalsIgnoreCase("choose_program")) {
                            gotoChooseProgram();
                        } else if (screenName.equalsIgnoreCase("intro_screen")) {
                            gotoWelcomeScreen();
                        } else if (screenName.equalsIgnoreCase("welcome_screen")) {
                            gotoWelcomeScreen();
                        } else if (screenName.equalsIgnoreCase("subscription_screen")) {
                            gotoSubsScriptionScreen();
                        } else {
                            startSignupActivity();
                        }

                    } else {
                        startHomeActivity();
                    }
                } else {
                    startSignupActivity();
                }
            }
        }, 3000);// 3 secs
    }


    private void gotoSubsScriptionScreen() {
        Intent homeActivity = new Intent(this, SubscriptionActivity.class);
        startActivity(homeActivity);
        finish();
    }

    /**
     * Opens HomeActivity without the extras that startHomeActivity passes, and finishes only this
     * activity. The other helpers use finishAffinity, which also closes same-affinity activities
     * beneath it in the task.
     */
    private void gotoWelcomeScreen() {
        Intent homeActivity = new Intent(this, HomeActivity.class);
        startActivity(homeActivity);
        finish();
    }

    private void gotoIntroScreen() {
        Intent introIntent = new Intent(SplashActivity.this, IntroActivity.class);
        startActivity(introIntent);
        finish();
    }

    /**
     * Sends the same three keys, all false, that startHomeActivity sends.
     */
    private void gotoChooseProgram() {
        Intent selectProgramActivity = new Intent(this, SelectProgramActivity.class);
        selectProgramActivity.putExtra("isCompleted", false);
        selectProgramActivity.putExtra("openProgressPic", false);
        selectProgramActivity.putExtra("openProgressPicImageView", false);
        startActivity(selectProgramActivity);
        ActivityCompat.finishAffinity(SplashActivity.this);
    }

    /**
     * Routes to SplashVideoActivity, which moves on to sign-in/sign-up when its video ends or is
     * skipped. finishAffinity clears this activity and same-affinity activities beneath it, so
     * Back cannot return here.
     */
    private void startSignupActivity() {
        Intent signupActivity = new Intent(this, SplashVideoActivity.class);
        startActivity(signupActivity);
        ActivityCompat.finishAffinity(SplashActivity.this);
    }


    private void startHomeActivity() {
        Intent homeActivity = new Intent(this, HomeActivity.class);
        homeActivity.putExtra("isCompleted", false);
        homeActivity.putExtra("openProgressPic", false);
        homeActivity.putExtra("openProgressPicImageView", false);
        startActivity(homeActivity);
        ActivityCompat.finishAffinity(SplashActivity.this);
    }


}
