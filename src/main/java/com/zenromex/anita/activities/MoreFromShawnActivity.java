/*
 * Plays a list of trainer videos fetched from a web service, with one video in a player at the top
 * of the screen and the rest in a list below. onCreate binds the views, attaches the listeners and
 * requests the list. When the response arrives, onResult parses it with Gson, and setAdapter
 * filters the items, fills the RecyclerView and starts the first one. Choosing a row calls
 * onImageClick, which leads to setVideoUrl and startVideo. Remote files are streamed through the
 * shared HttpProxyCacheServer, while paths under external storage play directly. Mute, pause and
 * fullscreen state live only in the visibility of the icon views and in the last MediaPlayer seen
 * by the info listener.
 */
package com.zenromex.anita.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.BasicsRecyclerViewAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interactor.VideoDialogInteractor;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.BoothCampVideoModel;
import com.zenromex.anita.modelclass.Videoextra;
import com.zenromex.anita.webservice.Urls;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the adapter row callback, the video cache progress callback, the video dialog
 * callback and the web service result callback, so every asynchronous result comes back to this
 * activity.
 */
public class MoreFromShawnActivity extends AppCompatActivity implements View.OnClickListener, BasicsRecyclerViewAdapter.ImagecallBack, CacheListener, VideoDialogInteractor, ServiceResponseCallback {
    public static final String TAG = MoreFromShawnActivity.class.getSimpleName();

    /**
     * Static, so the last URL chosen through onImageClick is shared by every instance of this
     * activity.
     */
    static String video_url = "https://203.0.113.10:3000//tmp//3f44a7c014cf3142080c6319b5c34de1.mp4";
    /**
     * Service id passed to the Volley handler and echoed back in onResult, onError and
     * onException.
     */
    private static final int VIDEOS = 14;
    @BindView(R.id.toolbar_back_btn)
    ImageView backBtn;
    LinearLayout.LayoutParams layoutParams;
    ProgressBar progressBar;
    @BindView(R.id.video_region)
    protected RelativeLayout mVideoParentLayout;
    @BindView(R.id.rl_toolbar)
    protected RelativeLayout mRlToolBar;
    RelativeLayout root;
    VolleyServiceHandler mVolleyServiceHandler;
    RecyclerView mRecyclerView;
    TextView excerciseName, excerciseDesc;
    private ImageView fullscreenModeBtn;
    private ConnectionCheck mConnectionCheck;
    private ImageView volumeBtn, muteBtn;
    private String videoPath;
    private Boolean isOrientationPortrait = false;
    private RelativeLayout.LayoutParams paramsNotFullscreen;
    private VideoView videoView;
    private RelativeLayout progressDialogLayout;
    /**
     * Stays null until the first MediaPlayer info event, so setVolume calls made before then
     * change nothing.
     */
    private MediaPlayer mediaPlay;
    private BoothCampVideoModel tiannaVideoModel;
    /**
     * caseString filters the video list by label and starts empty, which lets every item through
     * the filter.
     */
    String life, work, caseString = "";
    @BindView(R.id.toolbar_header_text)
    TextView toolbar_header_text;
    @BindView(R.id.relative_grey)
    RelativeLayout relative_grey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar from the start; changeOrientation later adds or clears the same
        // flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tianna_work);
        ButterKnife.bind(this);
        toolbar_header_text.setText("MORE FROM SHAWN");


        // The singleton must get a context before getInstance is used for network checks.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        mVolleyServiceHandler = new VolleyServiceHandler(this);


        progressBar = findViewById(R.id.progress_bar);
        int pink = Color.parseColor("#FF1FC0");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(pink));

        root = (RelativeLayout) findViewById(R.id.root_layout);
        // Consume clicks on the root so they do not reach views underneath
        root.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
        );

        // init must run before setListeners and the listener setup below, because both read the
        // views that init looks up.
        init();
        setListeners();
        getVideos();

        // When a video ends it restarts at full volume and the volume icon is shown again, so
        // playback loops and any mute is dropped.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVolume(100);
                volumeBtn.setVisibility(View.VISIBLE);
                muteBtn.setVisibility(View.GONE);
                videoView.start();
            }
        });





        // The play icon's visibility acts as the paused flag: GONE means playing, so a tap pauses
        // and shows the grey overlay; VISIBLE means paused, so a tap resumes.
        findViewById(R.id.video_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (findViewById(R.id.play_icon).getVisibility() == View.GONE) {

                    if (videoView.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        relative_grey.setVisibility(View.VISIBLE);
                        videoView.pause();

                    }
                } else if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    if (!videoView.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        relative_grey.setVisibility(View.GONE);
                        videoView.start();

                    }
                }
            }
        });


    }

    /**
     * Reads an optional heading and filter from the launching intent. If both extras are present,
     * "work" is checked second and so wins. Any exception is swallowed and the defaults stay.
     */
    private void getstringextra() {
        Intent intent = getIntent();
        try {

            if (intent.hasExtra("life")) {
                life = intent.getStringExtra("life");
                toolbar_header_text.setText(life);
                caseString = "life";

            }
            if (intent.hasExtra("work")) {
                work = intent.getStringExtra("work");
                toolbar_header_text.setText(work);
                caseString = "work";
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null URL only shows a toast and leaves the current video playing.
     */
    private void setVideoUrl(String videoUrl) {
        if (videoUrl == null) {
            AppLogger.showToast(TAG, "Sorry No Video:(");
            return;
        }
        AppLogger.Logger.verbose(TAG, "video path:" + videoUrl);
        videoPath = videoUrl;

        videoUrl = videoPath;
        Uri myVideoUri = Uri.parse(videoUrl);
        videoView.setVideoURI(myVideoUri);
        videoView.requestFocus();
        // The info listener is what captures the MediaPlayer that setVolume needs and what toggles
        // the buffering spinner.
        videoView.setOnInfoListener(onInfoToPlayStateListener);

        // Must run after videoPath is set, because the cache check reads that field.
        checkCachedState();

        // startVideo sets the final source: the direct path or the proxy URL, which replaces the
        // URI set above.
        startVideo();
    }


    private void setListeners() {
        volumeBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        fullscreenModeBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        videoView.setOnClickListener(this);
    }

    private void init() {
        mRecyclerView = findViewById(R.id.recycler_list);
        excerciseName = findViewById(R.id.excerciseName);
        excerciseDesc = findViewById(R.id.excerciseDesc);


        videoView = (VideoView) findViewById(R.id.video_preview);
        volumeBtn = (ImageView) findViewById(R.id.volume_icon);
        muteBtn = (ImageView) findViewById(R.id.mute_icon);
        fullscreenModeBtn = (ImageView) findViewById(R.id.fullscreen_mode_btn);
        progressDialogLayout = (RelativeLayout) findViewById(R.id.progress_bar_region);


    }


    /**
     * Builds a new adapter on every call, so the list is rebuilt each time a response is handled.
     */
    private void setAdapter(String caseString) {

        ArrayList<Videoextra> list = new ArrayList<>();

        for (Videoextra videoextra : tiannaVideoModel.getVideoextras()) {
            // The match is a case-insensitive substring test on the video type label. With
            // caseString "" every label contains "", so all items are kept; with "work" a label
            // "Work Life" would also match.
            if (videoextra.getVideoType().getLabel().toLowerCase().contains(caseString.toLowerCase())) {
                list.add(videoextra);
            }
        }

        BasicsRecyclerViewAdapter adapter;
        adapter = new BasicsRecyclerViewAdapter(this, list, this);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The first filtered item is loaded and its name and description are shown. With an empty
        // list the player keeps no source.
        if (adapter.getItemCount() > 0) {
            setVideoUrl(list.get(0).getVideo());
            excerciseName.setText(list.get(0).getLabel());
            excerciseDesc.setText(list.get(0).getDescription());
        }
    }

    @OnClick(R.id.toolbar_back_btn)
    public void backBtn() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerCacheListener in startVideo so that the proxy stops calling back into
        // a destroyed activity.
        BodyByAnita.getProxy(this).unregisterCacheListener(this);
        super.onDestroy();
    }

    @Override
    public void onImageClick(int position, String name, String description, String url) {
        AppLogger.Logger.verbose(TAG, "vide:" + url);
        excerciseName.setText(name);
        excerciseDesc.setText(description);
        // Overwrites the static URL shared across instances before loading the chosen row.
        video_url = url;
        setVideoUrl(video_url);


    }

    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {


            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // Keeps the player that reported the event so setVolume can reach it. Every info event
            // also reapplies the mute state the controls show.
            mediaPlay = mp;
            // The mute icon's current visibility is the only record of the mute state, so that
            // state is read here and written back to both icons and to the player volume.
            boolean muted = muteBtn.getVisibility() == View.VISIBLE;
            muteBtn.setVisibility(muted ? View.VISIBLE : View.GONE);
            volumeBtn.setVisibility(muted ? View.GONE : View.VISIBLE);
            setVolume(muted ? 0 : 100);
            // Returning true marks buffering start, buffering end and rendering start as handled.
            // Every other event returns false, but the volume and scaling changes above still
            // happen for it.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    progressDialogLayout.setVisibility(View.VISIBLE);
                    return true;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progressDialogLayout.setVisibility(View.GONE);

                    return true;

                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    progressDialogLayout.setVisibility(View.GONE);

                    return true;

            }
            return false;
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape lets the video region fill the parent, which pairs with changeOrientation
        // hiding the toolbar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mVideoParentLayout.setLayoutParams(layoutParams);


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait gives the video region back a fixed height of 250dp, converted to pixels
            // for the current screen density.
            int height = (int) Utility.convertDpToPixel(250.0f, getApplicationContext());
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    height);
            mVideoParentLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {

        // Tapping the mute icon unmutes and tapping the volume icon mutes; each swaps which of the
        // two icons is visible.
        switch (v.getId()) {
            case R.id.mute_icon:
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                break;

            case R.id.fullscreen_mode_btn:

                WindowManager display = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // getOrientation returns a Surface rotation constant, not a portrait or landscape
                // value, and changeOrientation switches on it.
                int rotation = display.getDefaultDisplay().getOrientation();

                changeOrientation(rotation);

                break;

            case R.id.volume_icon:
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                break;
            case R.id.video_preview:
                if (videoView.isPlaying()) {
                    findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                    relative_grey.setVisibility(View.VISIBLE);

                    videoView.pause();
                } else {
                    findViewById(R.id.play_icon).setVisibility(View.GONE);
                    relative_grey.setVisibility(View.GONE);
                    videoView.start();
                }

        }
    }

    private void changeOrientation(int rotation) {
        // Natural or upside-down rotation requests landscape and fullscreen, while ROTATION_90
        // requests portrait and shows the toolbar. Because ROTATION_270 has no case, a tap at that
        // rotation changes nothing.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mRlToolBar.setVisibility(View.GONE);
                fullscreenModeBtn.setImageResource(R.mipmap.fullscreen_exit);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;

            case Surface.ROTATION_90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mRlToolBar.setVisibility(View.VISIBLE);
                fullscreenModeBtn.setImageResource(R.mipmap.fullscreen);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }


    private void startVideo() {
        // A path containing the external storage root is treated as a local file and played
        // without the proxy.
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath()))
            //Local file, just start
            videoView.setVideoPath(videoPath);
        else {
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
            // Registers for cache progress on this URL; onCacheAvailable then receives the
            // percentage stored so far.
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);

            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
            videoView.setVideoPath(proxyUrl);
        }
        // Starting playback also hides the play icon and grey overlay, which keeps the paused-flag
        // convention used by the click handlers consistent.
        videoView.start();
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        relative_grey.setVisibility(View.GONE);
    }

    // Maps a 0..100 volume onto a logarithmic 0..1 player volume
    private void setVolume(int volume) {
        int audioMax = 100;
        // Converts the 0..100 value logarithmically: volume 100 gives log1 = 0 and a player volume
        // of 1; volume 0 gives log(100)/log(100) = 1 and a player volume of 0; volume 50 gives
        // about 0.849 and a player volume of about 0.151. The ternary avoids log(0).
        float log1 = (float) ((audioMax - volume > 0 ? Math.log(audioMax - volume) : 0) / Math.log(audioMax));
        if (mediaPlay != null) {
            mediaPlay.setVolume(1 - log1, 1 - log1);
        }
    }

    private void checkCachedState() {
        HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
        // isCached reports whether the whole file is already stored by the proxy, not whether part
        // of it is.
        boolean fullyCached = proxy.isCached(videoPath);
        setCachedState(fullyCached);
    }

    private void setCachedState(boolean cached) {

    }

    private void updateVideoProgress() {
        int videoProgress = videoView.getCurrentPosition() * 100 / videoView.getDuration();

    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        // Only a value of 100 counts as fully cached; partial progress passes false.
        setCachedState(percentsAvailable == 100);
    }


    @Override
    public void onFailedToPlayVideo(String failedLabel) {
        // Reports the failure as a snackbar anchored on the root layout rather than retrying
        // playback.
        Utility.showSnackbar(this, root, "Slow Internet connection..!");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Resumes from the position returned by the started activity, defaulting to 0 when the
        // extra is missing.
        videoView.seekTo(data.getIntExtra("videoCurrentProgressTime", 0));
        videoView.start();
    }

    public void getVideos() {
        // With no network the request is never sent, and the list and player stay empty with no
        // message.
        if (mConnectionCheck.isNetworkConnected()) {
            String url = "https://203.0.113.11:3000/api/trainer/videoextras?token=" + Urls.TRAINER_TOKEN + "&trainer_id=5b3fac6ebb2b53737d1fe6cc";
            Log.e("gg", "dd" + url);
            // The serviceId VIDEOS comes back in the callbacks. The request has no body, and
            // alertApi is passed through to the handler.
            callVolleyWebservice(VIDEOS, url, null, 3, true);
        }
    }

    public void callVolleyWebservice(int serviceId, String url, JSONObject postparams, int method, boolean alertApi) {
        // Delegates to the handler, which reports back through onResult, onError or onException on
        // this activity.
        mVolleyServiceHandler.jsonObjectResponse(url, postparams, method, serviceId, alertApi);
    }


    @Override
    public void onResult(String result, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + result);
        Gson gson = new Gson();
        // Parses the whole response into the model, replacing the one from any earlier response.
        tiannaVideoModel = gson.fromJson(result,
                BoothCampVideoModel.class);

        // The list is built only for a parsed model whose success flag is true; other responses
        // are logged and otherwise ignored.
        if (tiannaVideoModel != null && tiannaVideoModel.getSuccess()) {
            setAdapter(caseString);
        }
    }

    @Override
    public void onError(String result, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + result);
    }

    @Override
    public void onException(String result, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + result);
    }

}
