/*
 * Plays a bundled raw video in a custom video view as an intro, with on-screen controls for mute,
 * volume, full-screen and pause/resume. It moves on to SignInSignUpActivity when the video
 * completes or skip is tapped. onCreate binds the views, points the player at the resource URI,
 * starts playback once prepared and keeps the MediaPlayer it receives for later volume changes.
 * Full-screen mode saves the video region's size, margins and padding into the ROOT_VIEW_* fields,
 * and exit restores from them, so exit depends on an earlier expand.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.MutedVideoView;

public class SplashVideoActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.skip_btn)
    public TextView skipBtn;

    @BindView(R.id.splash_video_view_mute)
    ImageView splash_video_view_mute;
    @BindView(R.id.splash_video_view_volume)
    ImageView splash_video_view_volume;
    @BindView(R.id.splash_video_view_fullscreen)
    ImageView splash_video_view_fullscreen;
    @BindView(R.id.splash_video_view_fullscreen_exit)
    ImageView splash_video_view_fullscreen_exit;
    @BindView(R.id.video_region)
    RelativeLayout video_region;
    /**
     * Looked up with findViewById rather than ButterKnife, so it is set before bind runs.
     */
    private MutedVideoView splash_video_view;
    /**
     * Null until onPrepared fires; setVolume catches the resulting NullPointerException if a
     * volume icon is tapped before then.
     */
    MediaPlayer mediaPlayer;
    String path;
    private Boolean isOrientationPortrait = false;
    /**
     * Snapshot of video_region's layout, taken by onVideoExpandedToFullScreen and read back by
     * onVideoFullScreenExit; every field stays 0 until the first expand.
     */
    int ROOT_VIEW_WIDTH;
    int ROOT_VIEW_HEIGHT;
    int ROOT_VIEW_MARGIN_TOP;
    int ROOT_VIEW_MARGIN_BOTTOM;
    int ROOT_VIEW_MARGIN_LEFT;
    int ROOT_VIEW_MARGIN_RIGHT;
    int ROOT_VIEW_PADDING_TOP;
    int ROOT_VIEW_PADDING_BOTTOM;
    int ROOT_VIEW_PADDING_LEFT;
    int ROOT_VIEW_PADDING_RIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_video);
        splash_video_view = (MutedVideoView) findViewById(R.id.splash_video_view);
        // setListeners dereferences the ButterKnife-bound ImageViews, so it must run after bind or
        // it throws a NullPointerException.
        ButterKnife.bind(this);
        setListeners();

        // android.resource URI built from the package name and the raw resource id, a form
        // setVideoURI can open as a local resource.
        path = "android.resource://" + getPackageName() + "/" + R.raw.zenromex_anita_video_muted;

        splash_video_view.setVideoURI(Uri.parse(path));
        splash_video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                splash_video_view.start();
            }
        });
        setListeners();
        // Finishing playback takes the same path as tapping skip.
        splash_video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                onSkipClicked();
            }
        });

        findViewById(R.id.video_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // play_icon's visibility serves as the paused state. If it is hidden and the video
                // is playing, the tap pauses and shows it; if it is visible and the video is
                // stopped, the tap resumes and hides it. The other two combinations change
                // nothing.
                if (findViewById(R.id.play_icon).getVisibility() == View.GONE) {
                    if (splash_video_view.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        splash_video_view.pause();
                    }

                } else if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    if (!splash_video_view.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        splash_video_view.start();
                    }
                }

            }
        });


    }


    @OnClick(R.id.skip_btn)
    public void onSkipClicked() {
        Intent signupActivity = new Intent(SplashVideoActivity.this, SignInSignUpActivity.class);
        startActivity(signupActivity);
        finish();
    }

    /**
     * Makes this activity the click handler for the four control icons and the video view;
     * skip_btn is wired separately by the view binding.
     */
    private void setListeners() {

        splash_video_view_volume.setOnClickListener(this);
        splash_video_view_mute.setOnClickListener(this);
        splash_video_view_fullscreen.setOnClickListener(this);
        splash_video_view.setOnClickListener(this);
        splash_video_view_fullscreen_exit.setOnClickListener(this);
    }

    /**
     * Captures the region's width, height, margins and padding before replacing its layout params,
     * because onVideoFullScreenExit rebuilds the original layout only from these fields. The cast
     * assumes video_region's params are RelativeLayout params.
     */
    private void onVideoExpandedToFullScreen() {
        ROOT_VIEW_WIDTH = video_region.getWidth();
        ROOT_VIEW_HEIGHT = video_region.getHeight();
        ROOT_VIEW_MARGIN_TOP = ((RelativeLayout.LayoutParams) video_region.getLayoutParams()).topMargin;
        ROOT_VIEW_MARGIN_BOTTOM = ((RelativeLayout.LayoutParams) video_region.getLayoutParams()).bottomMargin;
        ROOT_VIEW_MARGIN_LEFT = ((RelativeLayout.LayoutParams) video_region.getLayoutParams()).leftMargin;
        ROOT_VIEW_MARGIN_RIGHT = ((RelativeLayout.LayoutParams) video_region.getLayoutParams()).rightMargin;
        ROOT_VIEW_PADDING_TOP = video_region.getPaddingTop();
        ROOT_VIEW_PADDING_BOTTOM = video_region.getPaddingBottom();
        ROOT_VIEW_PADDING_LEFT = video_region.getPaddingLeft();
        ROOT_VIEW_PADDING_RIGHT = video_region.getPaddingRight();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        video_region.setLayoutParams(params);
        video_region.setPadding(0, 0, 0, 0);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The mute icon is the one visible while silent. Tapping it swaps to the volume icon
            // and sets full volume; the volume case does the reverse.
            case R.id.splash_video_view_mute:
                splash_video_view_mute.setVisibility(View.GONE);
                splash_video_view_volume.setVisibility(View.VISIBLE);
                setVolume(100);

                break;
            case R.id.splash_video_view_volume:
                splash_video_view_mute.setVisibility(View.VISIBLE);
                splash_video_view_volume.setVisibility(View.GONE);
                setVolume(0);

                break;
            // Skip stays hidden for the duration of full-screen, and onVideoFullScreenExit shows
            // it again.
            case R.id.splash_video_view_fullscreen:
                splash_video_view_fullscreen.setVisibility(View.GONE);
                splash_video_view_fullscreen_exit.setVisibility(View.VISIBLE);
                skipBtn.setVisibility(View.GONE);
                onVideoExpandedToFullScreen();
                break;
            case R.id.splash_video_view_fullscreen_exit:
                splash_video_view_fullscreen.setVisibility(View.VISIBLE);
                splash_video_view_fullscreen_exit.setVisibility(View.GONE);

                onVideoFullScreenExit();
                break;
            case R.id.splash_video_view:
                if (splash_video_view.isPlaying()) {
                    findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                    splash_video_view.pause();
                } else {
                    findViewById(R.id.play_icon).setVisibility(View.GONE);
                    splash_video_view.start();
                }
                break;
        }
    }

    /**
     * Setting and then clearing FLAG_FULLSCREEN leaves the flag cleared, unlike the full-screen
     * window set in onCreate. The region returns at full parent width with the saved height,
     * centred, with the saved margins and padding; the saved width is not read.
     */
    private void onVideoFullScreenExit() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        skipBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ROOT_VIEW_HEIGHT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(ROOT_VIEW_MARGIN_LEFT, ROOT_VIEW_MARGIN_TOP, ROOT_VIEW_MARGIN_RIGHT, ROOT_VIEW_MARGIN_BOTTOM);
        video_region.setLayoutParams(params);
        video_region.setPadding(ROOT_VIEW_PADDING_LEFT, ROOT_VIEW_PADDING_TOP, ROOT_VIEW_PADDING_RIGHT, ROOT_VIEW_PADDING_BOTTOM);
    }

    // Maps a 0..100 volume level onto a logarithmic player volume
    private void setVolume(int i) {
        // Computes 1 - ln(100 - i)/ln(100). i = 100 gives remaining 0, which is special-cased to
        // avoid ln(0) and yields 1.0; i = 0 gives 1 - 1 = 0.0; i = 50 gives 1 - 3.912/4.605 ≈
        // 0.15. If i is above 100, remaining is negative, takes the same 0.0 branch and also
        // yields 1.0.
        int remaining = 100 - i;

        // Failures from a missing player or one in a state that rejects setVolume are only
        // printed; the tap otherwise has no effect.
        try {
            float volumeFloat = (float) (1.0 - (remaining > 0 ? Math.log(remaining) : 0.0) / Math.log(100.0));
            mediaPlayer.setVolume(volumeFloat, volumeFloat);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

            e.printStackTrace();
        }

    }


}
