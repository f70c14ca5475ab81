/*
 * Plays one exercise video full screen through a local caching proxy and hands the playback
 * position, plus any running exercise timer, back to the caller as a result. onCreate reads the
 * launching extras (orientation, timer, path, saved position), wires the controls and then calls
 * startVideo, which routes the URL through the proxy. The info listener keeps a reference to the
 * MediaPlayer so setVolume can act, and reapplies the shared mute flag in AppConstants. The
 * activity ends either through onBackPressed, with RESULT_OK and the remaining timer time, or when
 * the timer finishes, with result code 100 and the timer marked complete.
 */
package com.zenromex.anita.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.MessageHelper;

import java.io.File;

public class FullscreenFragmentActivity extends FragmentActivity implements CacheListener {

    private static final String TAG_VIDEO = "VIDEO";
    /**
     * Result code sent when the countdown finishes, distinct from the RESULT_OK used for a normal
     * exit.
     */
    private static final int STATUS_CODE_TIMECOMPLETED = 100;

    private Bundle bundle;
    private String videoPath;
    private VideoView exerciseVideo;
    private LinearLayout progressBarRegion;
    /**
     * Remaining timer time in milliseconds, updated on each tick; -1 when the caller passed no
     * timer.
     */
    private int countDownTime;
    private CountDownTimer countDownTimer;
    private ImageView muteBtn, volumeBtn, exitFullscreenModeBtn;
    /**
     * Set only from the info listener, so it stays null until the player reports its first info
     * event, and setVolume does nothing before then.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Handler that polls updateVideoProgress every 500 ms while the activity is resumed.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_full_screen_video);

        // Extras are read without a null check, so the launching intent must carry them.
        bundle = getIntent().getExtras();

        if (bundle.getBoolean("isPortrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (bundle.getBoolean("isTimeExist")) {
            // The timer starts here, before the video views are looked up; its onFinish reads
            // exerciseVideo, which is assigned a few lines later.
            countDownTime = bundle.getInt("timerRemainingTime");
            setCountDownTimer().start();
        } else {
            countDownTime = -1;
        }

        exerciseVideo = (VideoView) findViewById(R.id.video_area);
        volumeBtn = findViewById(R.id.volume_icon);
        muteBtn = findViewById(R.id.mute_icon);
        exitFullscreenModeBtn = findViewById(R.id.exit_fullscreen_btn);
        progressBarRegion = findViewById(R.id.progress_bar_region);

        exerciseVideo.setOnInfoListener(onInfoToPlayStateListener);

        exerciseVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    closeAfterTimeout();
                    return true;
                }
                return false;
            }
        });

        // The sound buttons stay disabled until MEDIA_INFO_VIDEO_RENDERING_START enables them in
        // the info listener.
        volumeBtn.setEnabled(false);
        muteBtn.setEnabled(false);


        videoPath = bundle.getString("videoPath").replaceAll(" ", "%20");

        // Uses contains rather than startsWith, so a scheme anywhere in the string prevents the
        // prefix.
        if (!videoPath.contains("http://") && !videoPath.contains("https://")) {
            videoPath = "http://" + videoPath;
        }

        // After each full play the video restarts muted, so later loops are silent; the shared
        // mute flag is left unchanged here.
        exerciseVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVolume(0);
                volumeBtn.setVisibility(View.GONE);
                muteBtn.setVisibility(View.VISIBLE);

                exerciseVideo.start();
            }
        });

        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);

                setVolume(100);

                // The choice is stored in a static shared flag, so the info listener of the next
                // video screen applies it.
                AppConstants.IsAppInMuteMode = false;
            }
        });

        volumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);

                setVolume(0);

                AppConstants.IsAppInMuteMode = true;
            }
        });

        exitFullscreenModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit button reuses the back path so the caller still receives the position
                // and timer result.
                onBackPressed();
            }
        });

        // Tapping anywhere toggles pause and play, using the play icon's visibility as the state;
        // when the icon and the player's state disagree, the tap does nothing.
        findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.play_icon).getVisibility() == View.GONE) {
                    if (exerciseVideo.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        exerciseVideo.pause();
                        return;
                    }
                } else if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    if (!exerciseVideo.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        exerciseVideo.start();
                        return;
                    }
                }
            }
        });

        checkCachedState();
        startVideo();
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        Bundle info = new Bundle();

        // Position in milliseconds, returned so the caller can resume at the same point.
        info.putInt("videoCurrentProgressTime", exerciseVideo.getCurrentPosition());

        if (!bundle.getBoolean("isTimeExist")) {
            info.putBoolean("isTimerExists", false);
            info.putBoolean("isTimerCompleted", false);
            info.putInt("timerRemainingTime", -1);
        } else {
            info.putBoolean("isTimerExists", true);
            info.putBoolean("isTimerCompleted", false);
            // Returns the last tick value, so the caller can restart its timer from where this
            // screen left it.
            info.putInt("timerRemainingTime", countDownTime);
        }

        returnIntent.putExtras(info);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the progress polling while hidden; onResume restarts it.
        updater.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        updater.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        exerciseVideo.stopPlayback();
        // Removes the listener added in startVideo so the shared proxy drops its reference to this
        // activity.
        BodyByAnita.getProxy(this).unregisterCacheListener(this);
    }

    /**
     * Runs on every info event, so scaling, the player reference and the mute state are reapplied
     * each time.
     */
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            mediaPlayer = mp;

            if (AppConstants.IsAppInMuteMode) {
                setVolume(0);
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
            } else {
                setVolume(100);
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
            }

            // Once the caller reports the first loop done, sound is forced off regardless of the
            // shared flag, matching the muted looping of the completion listener.
            if (bundle.containsKey("videoFirstLoopCompleted")) {
                if (bundle.getBoolean("videoFirstLoopCompleted")) {
                    setVolume(0);
                    muteBtn.setVisibility(View.VISIBLE);
                    volumeBtn.setVisibility(View.GONE);
                }
            }

            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    progressBarRegion.setVisibility(View.VISIBLE);
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progressBarRegion.setVisibility(View.GONE);
                    return true;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    volumeBtn.setEnabled(true);
                    muteBtn.setEnabled(true);

                    progressBarRegion.setVisibility(View.GONE);
                    return true;
                // Falls through to the return false below, reporting the event as not handled.
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    // Execution then reaches the return false below.
                    closeAfterTimeout();
            }

            return false;
        }

    };

    /** Tells the user the video timed out; a one-second delay keeps the message on screen before the activity closes. */
    private void closeAfterTimeout() {
        MessageHelper.show( (View) progressBarRegion.getParent(), FullscreenFragmentActivity.this, "Unable to render video. Please check your internet connection.");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 1000);
    }

    private void checkCachedState() {
        HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
        proxy.isCached(videoPath);
    }

    private void setCachedState(boolean cached) {
        // Not tracked anywhere right now
    }

    private void startVideo() {
        HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
        // Registered before playback so cache progress reaches onCacheAvailable; onDestroy
        // unregisters it.
        proxy.registerCacheListener(this, videoPath);

        // The VideoView plays from the proxy's local URL, which fetches and caches the remote file
        // while serving it.
        String proxyUrl = proxy.getProxyUrl(videoPath);
        Log.d(TAG_VIDEO, "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
        exerciseVideo.setVideoPath(proxyUrl);
        exerciseVideo.start();


        // Only positive saved positions are applied; 0 or a missing key starts from the beginning.
        if (bundle.containsKey("videoProgressTime")) {
            if (bundle.getInt("videoProgressTime") > 0) {
                exerciseVideo.seekTo(bundle.getInt("videoProgressTime"));
            }
        }

        findViewById(R.id.play_icon).setVisibility(View.GONE);
    }

    private void updateVideoProgress() {
        int progress = exerciseVideo.getCurrentPosition();
        int total = exerciseVideo.getDuration();
        int fraction = progress * 100 / total;
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        setCachedState(percentsAvailable == 100);
        Log.d(TAG_VIDEO, String.format("onCacheAvailable. percents: %d, file: %s, url: %s", percentsAvailable, file, url ));
    }

    /**
     * Message code 0 drives the loop: start posts it at once, each handling reposts it after 500
     * ms, and stop removes the pending one, which ends the loop.
     */
    private final class VideoProgressUpdater extends Handler {

        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            updateVideoProgress();
            sendEmptyMessageDelayed(0, 500);
        }

    }

    /**
     * Maps a 0–100 level to a logarithmic gain: currVolume = 100 - level, gain = 1 -
     * ln(currVolume)/ln(100), with 0 replaced by 1. Level 100 gives 1 - 0 = 1.0, level 50 gives 1
     * - ln50/ln100 ≈ 0.15, level 0 gives 1 - 1 = 0.
     */
    private void setVolume(int level){
        final int maxVolume = 100;
        final int currVolume = maxVolume - level;
        float logVolume = (float)(1 - (Math.log(currVolume > 0 ? currVolume : 1) / Math.log(maxVolume)));
        // An IllegalStateException from a player in the wrong state is printed, not rethrown.
        try{
            if(mediaPlayer != null){
                mediaPlayer.setVolume(logVolume, logVolume);
            }
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the timer, stores it in countDownTimer so onDestroy can cancel it, and returns it for
     * the caller to start.
     */
    private CountDownTimer setCountDownTimer() {
        return countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive about once a second, so the stored time can lag the true remaining
                // time by up to a second.
                countDownTime = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {
                Intent returnIntent = new Intent();
                Bundle info = new Bundle();
                info.putInt("videoCurrentProgressTime", exerciseVideo.getCurrentPosition());
                info.putBoolean("isTimerExists", true);
                info.putBoolean("isTimerCompleted", true);
                info.putInt("timerRemainingTime", 0);
                returnIntent.putExtras(info);
                // Result code 100 instead of RESULT_OK tells the caller the timer ran out here
                // rather than the user leaving.
                setResult(STATUS_CODE_TIMECOMPLETED, returnIntent);
                finish();
            }
        };
    }
}
