/*
 * Fetches a list of extra videos from a web service, sorts them into fitness, food and lifestyle
 * lists shown in three RecyclerViews, and plays the chosen video in a VideoView. onCreate binds
 * the views, init prepares the connection check, the Volley handler, the listeners and the
 * adapters, and getVideos then sends the request. onResult parses the JSON with Gson, and
 * setAdapter filters the items by their video type label, refreshes the three lists and starts the
 * first item. A row tap, the first item and any other new source all go through setVideoUrl, which
 * sends remote URLs through the shared HttpProxyCacheServer. The visibility of the mute and volume
 * icons is the only record of the mute state, and each MediaPlayer info event applies it again to
 * the player it captures.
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
import android.view.View;
import android.view.ViewGroup;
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
import com.zenromex.anita.adapters.LifeStyleListRecyclerViewAdapter;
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

public class MoreFromShawnActivity1 extends AppCompatActivity implements View.OnClickListener,
        CacheListener,VideoDialogInteractor, ServiceResponseCallback {
    /**
     * Request code passed to the Volley handler, so it comes back as serviceID in onResult,
     * onError and onException.
     */
    private static final int VIDEOS = 14;
    public static final String TAG = MoreFromShawnActivity1.class.getSimpleName();
    /**
     * Always empty here; setAdapter takes it as an argument but never reads it.
     */
    String caseString = "";
    private BoothCampVideoModel tiannaVideoModel;
    /**
     * Static, so every instance shares it; it holds the URL last chosen, either from a row tap or
     * from the first fetched item.
     */
    static String video_url = "https://203.0.113.5:3000//tmp//3f44a7c014cf3142080c6319b5c34de1.mp4";
    @BindView(R.id.video_preview)
    protected VideoView videoView;
    @BindView(R.id.mute_icon)
    protected ImageView muteBtn;
    @BindView(R.id.volume_icon)
    protected ImageView volumeBtn;
    @BindView(R.id.fullscreen_mode_btn)
    protected ImageView fullscreenModeBtn;
    @BindView(R.id.progress_bar_region)
    protected RelativeLayout progressDialogLayout;
    @BindView(R.id.rl_toolbar)
    protected RelativeLayout mRlToolBar;
    @BindView(R.id.ll_fitness_video)
    protected LinearLayout mLlFitness;
    @BindView(R.id.ll_food_video)
    protected LinearLayout mLlFood;
    @BindView(R.id.ll_lifeStyle_video)
    protected LinearLayout mLlLifeStyle;
    @BindView(R.id.root_layout)
    protected RelativeLayout rootLayout;
    @BindView(R.id.toolbar_back_btn)
    protected ImageView backBtn;
    @BindView(R.id.toolbar_header_text)
    protected TextView toolbar_header_text;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.recycler_list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.rv_food)
    protected RecyclerView mRvFood;
    @BindView(R.id.rv_lifestyle)
    protected RecyclerView mRvLifeStyle;
    @BindView(R.id.play_icon)
    protected ImageView playIcon;
    @BindView(R.id.relative_grey)
    protected RelativeLayout relative_grey;
    @BindView(R.id.video_region)
    protected RelativeLayout mVideoParentLayout;
    /**
     * Stays null until the first info event reaches onInfoToPlayStateListener, so setVolume does
     * nothing before playback reports info.
     */
    private MediaPlayer mediaPlay;
    /**
     * The source now playing; startVideo, checkCachedState and the proxy listener all read it, so
     * setVideoUrl assigns it before calling them.
     */
    private String videoPath;
    private RelativeLayout root;

    private BasicsRecyclerViewAdapter mBasicsRecyclerViewAdapter;
    private LifeStyleListRecyclerViewAdapter mFoodListRecyclerViewAdapter;
    private LifeStyleListRecyclerViewAdapter mLifeStyleListRecyclerViewAdapter;

    private ConnectionCheck mConnectionCheck;
    private VolleyServiceHandler mVolleyServiceHandler;

    /**
     * Backing lists handed to the adapters once; the update methods change their contents in place
     * and never replace them, so each adapter keeps seeing the current data.
     */
    private ArrayList<Videoextra> mVideoFitnessList = new ArrayList<>();
    private ArrayList<Videoextra> mVideoFoodList = new ArrayList<>();
    private ArrayList<Videoextra> mVideoLifeStyleList = new ArrayList<>();

    @BindView(R.id.ll_suugested_video)
    LinearLayout mLlSuugestedVideo;

    @BindView(R.id.tv_video_desc)
    TextView mTvVideoDesc;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;

    @BindView(R.id.excerciseName)
    TextView mExcerciseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window is already fullscreen when the layout first
        // appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tianna_work1);
        // Must run before init, because init and everything after it use the views bound here.
        ButterKnife.bind(this);
        init();
        // Comes after init because it needs mConnectionCheck and mVolleyServiceHandler, which init
        // creates.
        getVideos();
    }

    private void init() {
        toolbar_header_text.setText(R.string.more_from_shawn);
        if (mConnectionCheck == null) {
            // The ConnectionCheck singleton gets the application context before the first use,
            // which keeps it from holding a reference to this activity.
            ConnectionCheck.getInstance().setContext(this.getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        int color = Color.parseColor("#FF1FC0");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        setListeners();
        setUpRecycleView();

    }

    private void setUpRecycleView() {
        // All three adapters use the same callback: store the tapped URL, play it through
        // setVideoUrl, then show its title and description above the lists.
        mBasicsRecyclerViewAdapter = new BasicsRecyclerViewAdapter(this, mVideoFitnessList, new BasicsRecyclerViewAdapter.ImagecallBack() {
            @Override
            public void onImageClick(int position, String title, String description, String video_url1) {
                AppLogger.Logger.verbose(TAG, "vide:" + video_url1);
                video_url = video_url1;
                setVideoUrl(video_url);
                setVideoInfo(title, description);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBasicsRecyclerViewAdapter);

        mFoodListRecyclerViewAdapter = new LifeStyleListRecyclerViewAdapter(this, mVideoFoodList, new LifeStyleListRecyclerViewAdapter.ImagecallBack() {
            @Override
            public void onImageClick(int position, String title, String description, String video_url1) {
                AppLogger.Logger.verbose(TAG, "vide:" + video_url1);
                video_url = video_url1;
                setVideoUrl(video_url);
                setVideoInfo(title, description);
            }
        });
        mRvFood.setHasFixedSize(true);
        mRvFood.setAdapter(mFoodListRecyclerViewAdapter);
        mRvFood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mLifeStyleListRecyclerViewAdapter = new LifeStyleListRecyclerViewAdapter(this, mVideoLifeStyleList, new LifeStyleListRecyclerViewAdapter.ImagecallBack() {
            @Override
            public void onImageClick(int position, String title, String description, String video_url1) {
                AppLogger.Logger.verbose(TAG, "vide:" + video_url1);
                video_url = video_url1;
                setVideoUrl(video_url);
                setVideoInfo(title, description);

            }
        });
        mRvLifeStyle.setHasFixedSize(true);
        mRvLifeStyle.setAdapter(mLifeStyleListRecyclerViewAdapter);
        mRvLifeStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void setListeners() {
        // When a video ends, playback restarts from the beginning and the mute state is reset to
        // unmuted with volume icon shown, so videos loop with sound.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                setVolume(100);
                volumeBtn.setVisibility(View.VISIBLE);
                muteBtn.setVisibility(View.GONE);
                videoView.start();
            }
        });

        findViewById(R.id.video_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play icon visibility serves as the paused or playing state; a tap acts only
                // when it matches the player, for example icon gone and player playing pauses and
                // shows the icon with the grey overlay.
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
        volumeBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        fullscreenModeBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        videoView.setOnClickListener(this);
    }

    private void setVideoInfo(String videoTitle, String videoDesc) {
        mTvVideoTitle.setText(videoTitle);
        mTvVideoDesc.setText(videoDesc);
    }

    private void setVideoUrl(String videoPath1) {
        // A null URL, for example an item with no video, shows a toast and leaves the current
        // video playing.
        if (videoPath1 == null) {
            AppLogger.showToast(TAG, "Sorry No Video:(");
            return;
        }
        AppLogger.Logger.verbose(TAG, "video path:" + videoPath1);
        videoPath = videoPath1;
        // The URI set here is replaced in startVideo by a direct path or a proxy URL; requestFocus
        // and the info listener are attached to the view first so they cover the new source.
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        videoView.setOnInfoListener(onInfoToPlayStateListener);
        checkCachedState();
        startVideo();

    }

    /**
     * Runs for every info event: it applies crop-to-fit scaling, keeps the player for setVolume
     * and applies the mute state again from the icons, because a newly prepared player starts at
     * full volume.
     */
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlay = mp;
            boolean muted = muteBtn.getVisibility() == View.VISIBLE;
            muteBtn.setVisibility(muted ? View.VISIBLE : View.GONE);
            volumeBtn.setVisibility(muted ? View.GONE : View.VISIBLE);
            setVolume(muted ? 0 : 100);
            switch (what) {
                // Buffering start shows the progress overlay; buffering end and the first rendered
                // frame hide it. True tells the player that these events were handled, and any
                // other event returns false.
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

    /**
     * Expects a parsed model whose getVideoextras list and every item's video type are non-null.
     * Each of the three passes matches the type label without regard to case, so items with any
     * other label end up in no list.
     */
    private void setAdapter(String caseString) {
        ArrayList<Videoextra> fitnessDateArray = new ArrayList<>();
        ArrayList<Videoextra> mFoodDateArray = new ArrayList<>();
        ArrayList<Videoextra> mLifeStyleDateArray = new ArrayList<>();

        for (Videoextra videoextra : tiannaVideoModel.getVideoextras()) {
            if (videoextra.getVideoType().getLabel().toLowerCase().equalsIgnoreCase("Fitness")) {
                AppLogger.Logger.verbose(TAG,"video fitness:"+videoextra.getLabel());
                fitnessDateArray.add(videoextra);
            }
        }
        for (Videoextra videoextra : tiannaVideoModel.getVideoextras()) {
            if (videoextra.getVideoType().getLabel().toLowerCase().equalsIgnoreCase("Food")) {
                AppLogger.Logger.verbose(TAG,"video food:"+videoextra.getLabel());
                mFoodDateArray.add(videoextra);
            }
        }
        for (Videoextra videoextra : tiannaVideoModel.getVideoextras()) {
            if (videoextra.getVideoType().getLabel().toLowerCase().equalsIgnoreCase("Lifestyle")) {
                AppLogger.Logger.verbose(TAG,"video food:"+videoextra.getLabel());
                mLifeStyleDateArray.add(videoextra);
            }
        }

        updateFitnessList(fitnessDateArray);
        updateFoodList(mFoodDateArray);
        updateLifeStyleList(mLifeStyleDateArray);

        // The first item of the full, unfiltered list plays whatever its category. Example: items
        // [Food A, Fitness B] give fitness [B], food [A] and an empty lifestyle section that is
        // hidden, and A starts playing.
        if (tiannaVideoModel.getVideoextras().size() > 0) {
            video_url = tiannaVideoModel.getVideoextras().get(0).getVideo();
            AppLogger.Logger.verbose(TAG,"url:"+video_url);
            setVideoUrl(video_url);
            setVideoInfo(tiannaVideoModel.getVideoextras().get(0).getLabel(), tiannaVideoModel.getVideoextras().get(0).getDescription());
        }

    }

    /**
     * An empty result hides the section but leaves the old rows in the backing list; otherwise the
     * rows are replaced in place and the adapter is notified.
     */
    private void updateFitnessList(ArrayList<Videoextra> fitnessDateArray) {
        if (fitnessDateArray.isEmpty()) {
            mLlFitness.setVisibility(View.GONE);
        } else {
            mLlFitness.setVisibility(View.VISIBLE);
            mVideoFitnessList.clear();
            mVideoFitnessList.addAll(fitnessDateArray);
            mBasicsRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as the fitness list, applied to the food section and its adapter.
     */
    private void updateFoodList(ArrayList<Videoextra> fitnessDateArray) {
        if (fitnessDateArray.isEmpty()) {
            mLlFood.setVisibility(View.GONE);
        } else {
            mLlFood.setVisibility(View.VISIBLE);
            mVideoFoodList.clear();
            mVideoFoodList.addAll(fitnessDateArray);
            mFoodListRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule again, applied to the lifestyle section and its adapter.
     */
    private void updateLifeStyleList(ArrayList<Videoextra> fitnessDateArray) {
        if (fitnessDateArray.isEmpty()) {
            mLlLifeStyle.setVisibility(View.GONE);
        } else {
            mLlLifeStyle.setVisibility(View.VISIBLE);
            mVideoLifeStyleList.clear();
            mVideoLifeStyleList.addAll(fitnessDateArray);
            mLifeStyleListRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.toolbar_back_btn)
    public void backBtn() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoParentLayout.setLayoutParams(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) Utility.convertDpToPixel(250f, getApplicationContext()));

            mVideoParentLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Tapping the video itself toggles pause and resume, and shows the play icon and grey
            // overlay only while paused.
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
                break;
            case R.id.fullscreen_mode_btn:
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Display.getOrientation reports the current rotation as a Surface.ROTATION value
                // (0, 1, 2 or 3), and changeOrientation picks the new layout from it.
                int orientation = windowManager.getDefaultDisplay().getOrientation();
                changeOrientation(orientation);
                break;
            // Tapping the mute icon unmutes: the volume icon appears and the player goes to full
            // volume; tapping the volume icon does the reverse.
            case R.id.mute_icon:
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                break;
            case R.id.volume_icon:
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                break;
        }
    }

    /**
     * Rotations 0 and 2 lock the screen to landscape, hide the toolbar and switch to the
     * exit-fullscreen icon. Rotation 1 locks it to portrait and brings the toolbar back. Any other
     * value changes nothing.
     */
    private void changeOrientation(int orientation) {
        switch (orientation) {
            case 0:
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mRlToolBar.setVisibility(View.GONE);
                fullscreenModeBtn.setImageResource(R.mipmap.fullscreen_exit);
                // Adding and clearing FLAG_FULLSCREEN here overrides the flag set in onCreate, so
                // leaving fullscreen also shows the status bar.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mRlToolBar.setVisibility(View.VISIBLE);
                fullscreenModeBtn.setImageResource(R.mipmap.fullscreen);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    private void startVideo() {
        // Local files play directly; remote ones go through the caching proxy
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            videoView.setVideoPath(videoPath);
        } else {
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(MoreFromShawnActivity1.this);
            // The listener is registered per URL, and onDestroy removes it again.
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
            videoView.setVideoPath(proxyUrl);
        }
        videoView.start();
        // Hidden right after start so the overlay matches the playing state that the tap handlers
        // check.
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        relative_grey.setVisibility(View.GONE);
    }


    private void setVolume(int value) {

        // Maps 0 to 100 onto a player gain from 0 to 1. Examples: 100 leaves remaining 0, so gain
        // is 1; 0 gives ln100/ln100, so gain is 0; 50 gives 1 minus ln50/ln100, about 1 minus
        // 0.849, so gain is about 0.151.
        int volume_level = value;
        // Logarithmic volume curve; full volume when the remainder is zero
        int remaining = 100 - volume_level;
        final float volume = (float) (1 - ((remaining > 0 ? Math.log(remaining) : 0) / Math.log(100)));

        if (mediaPlay != null) {
            // The same gain goes to the left and right channels.
            mediaPlay.setVolume(volume, volume);
        }


    }

    private void checkCachedState() {
        // Asks the shared proxy whether videoPath is already fully cached.
        HttpProxyCacheServer proxy = BodyByAnita.getProxy(MoreFromShawnActivity1.this);
        proxy.isCached(videoPath);


    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // The proxy calls this as download progress changes; 100 percent means the whole file is
        // in the cache.
        setCachedState(percentsAvailable == 100);

    }

    @Override
    public void onFailedToPlayVideo(String videoUrl) {
        // Shows the message as a snackbar on the root layout instead of an error dialog.
        Utility.showSnackbar(MoreFromShawnActivity1.this, rootLayout, "Slow Internet connection..!");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the shared proxy stops calling back into this
        // activity once it is gone.
        BodyByAnita.getProxy(MoreFromShawnActivity1.this).unregisterCacheListener(this);
        super.onDestroy();
    }

    private void setCachedState(boolean cached) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes at the position returned under "videoCurrentProgressTime", or at 0 when that
        // extra is missing, then plays.
        videoView.seekTo(data.getIntExtra("videoCurrentProgressTime", 0));
        videoView.start();
    }

    public void getVideos() {

        // Without a connection no request is sent, and the sections stay as they were first laid
        // out.
        if (mConnectionCheck.isNetworkConnected()) {
            String url = "http://203.0.113.112:3000/api/trainer/videoextras?token=" + Urls.TRAINER_TOKEN + "&trainer_id=YOUR_TRAINER_ID";
            callVolleyWebservice(VIDEOS, url, null, 3, true);
        }
    }

    public void callVolleyWebservice(int requestCode, String url, JSONObject jsonObject,
                                     int methodtype, boolean isProgress) {
        // The Volley handler reports back through the ServiceResponseCallback methods below,
        // tagged with requestCode.
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, methodtype, requestCode,
                isProgress);
    }

    @Override
    public void onResult(String jsonResponse, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + jsonResponse);
        // serviceID is not checked, so any successful response is parsed as the video model; the
        // lists are filled only when parsing gives a model with getSuccess true.
        tiannaVideoModel = new Gson().fromJson(jsonResponse, BoothCampVideoModel.class);
        if (tiannaVideoModel != null && tiannaVideoModel.getSuccess())
            setAdapter(caseString);
    }

    @Override
    public void onError(String errorResponse, int serviceID) {
        // Errors are only logged, and the screen keeps whatever it last showed.
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + errorResponse);
    }

    @Override
    public void onException(String exceptionMessage, int serviceID) {
        // Exceptions are only logged as well, with no message shown to the user.
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + exceptionMessage);

    }
}
