/*
 * Shows a screen that plays a looping exercise video above a list of related videos fetched from a
 * web service. onCreate binds the views, reads which category ("life" or "work") was requested,
 * starts a default clip and requests the video list. onResult filters that list by the category
 * and loads its first entry, and a tap on a list row swaps the clip through setVideoUrl. Every
 * clip is started through startVideo, which plays paths under external storage directly and
 * streams anything else through the app's HTTP caching proxy. The volume icons, tap-to-pause and a
 * fullscreen hand-off that returns the playback position all act on the same VideoView and on the
 * MediaPlayer captured by the info listener.
 */
package com.zenromex.anita.activities;

import android.content.Intent;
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
import android.widget.ImageView;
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
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interactor.VideoDialogInteractor;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.BoothCampVideoModel;
import com.zenromex.anita.modelclass.Videoextra;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class BoothCampWorkActivity extends AppCompatActivity implements View.OnClickListener, BasicsRecyclerViewAdapter.ImagecallBack, CacheListener, VideoDialogInteractor, ServiceResponseCallback {

    /**
     * Static, so a clip chosen in onImageClick stays the default for any later instance of this
     * screen in the same process; onCreate plays whatever it holds until the list arrives.
     */
    static String video_url = "https://videos.example/Videos/2%20Healthy%20Snacks-1.mp4";
    RecyclerView mRecyclerView;
    TextView excerciseName;
    TextView excerciseDesc;
    String life;
    String work;
    @BindView(R.id.toolbar_back_btn)
    ImageView backBtn;
    @BindView(R.id.relative_grey)
    RelativeLayout relative_grey;
    @BindView(R.id.toolbar_header_text)
    TextView toolbar_header_text;
    /**
     * Filter used by setAdapter. It stays empty when the intent carries neither extra, and because
     * every label contains the empty string, the whole list is then shown.
     */
    private String caseString = "";

    private static final int VIDEOS = 14;



    VolleyServiceHandler mVolleyServiceHandler;

    private static final String TAG = "BoothCampWorkActivity";
    ProgressBar progressBar;
    private VideoView videoView;
    private RelativeLayout progressDialogLayout;
    private ImageView volumeBtn;
    private ImageView muteBtn;
    private ImageView fullscreenModeBtn;
    private String videoPath;
    /**
     * Nothing in this class changes it, so the fullscreen screen always receives false.
     */
    private Boolean isOrientationPortrait = false;
    /**
     * Captured from the info callback. setVolume does nothing until it is set, so volume taps
     * before the player reports any info have no audible effect.
     */
    private MediaPlayer mediaPlay;
    private ConnectionCheck mConnectionCheck;
    RelativeLayout root;
    private BoothCampVideoModel BoothCampVideoModel;
    /**
     * Drives the buffering overlay from player info events. On every event it also resets the
     * audio to full and shows the volume icon, so a muted clip becomes audible again whenever the
     * player reports info.
     */
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Fills the view and crops the overflow instead of letterboxing.
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlay = mp;
            muteBtn.setVisibility(View.GONE);
            volumeBtn.setVisibility(View.VISIBLE);
            setVolume(100); //Unmute the player incase it is muted
            // Returns true only for the three events it handles, and false for all others.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    progressDialogLayout.setVisibility(View.VISIBLE);
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progressDialogLayout.setVisibility(View.GONE);
                    return true;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: //Entry point for video streaming
                    progressDialogLayout.setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianna_work);
        ButterKnife.bind(this);
        // Writes to toolbar_header_text, so it must follow ButterKnife.bind above.
        getstringextra();
        if (mConnectionCheck == null) {
            // The shared instance is given the application context, so it keeps no reference to
            // this activity.
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mVolleyServiceHandler = new VolleyServiceHandler(BoothCampWorkActivity.this);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        int mColor = Color.parseColor("#FF1FC0");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(mColor));

        root = findViewById(R.id.root_layout);
        // Makes the root clickable, so taps that land on it outside its child views are consumed
        // there.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // init must run before setListeners, which dereferences the views that init looks up.
        init();
        setListeners();

        // The request is asynchronous; the default clip set on the next line plays until onResult
        // loads the first item of the fetched list.
        getVideos();
        setVideoUrl(video_url);


        // After each run the clip restarts muted, so it loops silently with the mute icon shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVolume(0);
                volumeBtn.setVisibility(View.GONE);
                muteBtn.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });


        // The play icon's visibility is read as the paused flag: hidden means playing, so the tap
        // pauses; visible means paused, so the tap resumes.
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

        // setVideoUrl above has already made both calls, so repeating them sets the same clip
        // again and restarts it.
        checkCachedState();
        startVideo();
    }

    /**
     * When both extras are present, "work" is read second, so it sets both the header text and the
     * filter.
     */
    private void getstringextra() {
        Intent i = getIntent();
        try {
            if (i.hasExtra("life")) {
                life = i.getStringExtra("life");
                toolbar_header_text.setText(life);
                caseString = "life";
            }
            if (i.hasExtra("work")) {
                work = i.getStringExtra("work");
                toolbar_header_text.setText(work);
                caseString = "work";
            }
        } catch (Exception E) {

        }
    }

    /**
     * The URI set here is replaced inside startVideo by either the local path or the proxy URL,
     * and that replacement is what actually plays.
     */
    private void setVideoUrl(String videoUrl) {
        videoPath = videoUrl;
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnInfoListener(onInfoToPlayStateListener);
        checkCachedState();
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
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        excerciseName = (TextView) findViewById(R.id.excerciseName);
        excerciseDesc = (TextView) findViewById(R.id.excerciseDesc);
        videoView = (VideoView) findViewById(R.id.video_preview);
        volumeBtn = (ImageView) findViewById(R.id.volume_icon);
        muteBtn = (ImageView) findViewById(R.id.mute_icon);
        fullscreenModeBtn = (ImageView) findViewById(R.id.fullscreen_mode_btn);
        progressDialogLayout = (RelativeLayout) findViewById(R.id.progress_bar_region);
    }


    /**
     * Rebuilds the list on each call, keeping only items whose video type label contains str,
     * ignoring case. For example, str "work" keeps a label "Work Outs" but drops "Life".
     */
    private void setAdapter(String str) {
        ArrayList<Videoextra> videoextraArrayList = new ArrayList<>();
        for (Videoextra videoextra : BoothCampVideoModel.getVideoextras()) {

            if (videoextra.getVideoType().getLabel().toLowerCase().contains(str.toLowerCase())) {
                videoextraArrayList.add(videoextra);

            }
        }
        BasicsRecyclerViewAdapter mBaseAdapter = new BasicsRecyclerViewAdapter(this, videoextraArrayList, this);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBaseAdapter);

        // When nothing matches, no item is loaded and the current clip keeps playing.
        if (mBaseAdapter.getItemCount() > 0) {
            setVideoUrl(videoextraArrayList.get(0).getVideo());
            excerciseName.setText(videoextraArrayList.get(0).getLabel());
            excerciseDesc.setText(videoextraArrayList.get(0).getDescription());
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
        super.onDestroy();
        // Pairs with registerCacheListener in startVideo. Without it, the proxy would keep calling
        // back into a destroyed activity.
        BodyByAnita.getProxy(this).unregisterCacheListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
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
            case R.id.volume_icon:
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                break;
            case R.id.mute_icon:
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                break;
            // Pauses here and hides the paused overlay, then opens fullscreen with request code 0;
            // playback resumes in onActivityResult.
            case R.id.fullscreen_mode_btn:
                videoView.pause();
                if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.play_icon).setVisibility(View.GONE);
                    relative_grey.setVisibility(View.GONE);
                }
                Intent mIntent = new Intent(this, FullscreenFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPortrait", isOrientationPortrait);
                bundle.putString("videoPath", videoPath);
                // The position is in milliseconds minus one: 12000 played passes 11999, and a clip
                // at its very start passes -1.
                bundle.putInt("videoProgressTime", videoView.getCurrentPosition() - 1);
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 0);
                break;
        }
    }

    /**
     * Requires videoPath to be set; every path through this class assigns it in setVideoUrl first.
     */
    private void startVideo() {
        // Paths under external storage are files on the device, so they bypass the proxy.
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            videoView.setVideoPath(videoPath);
        } else {
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
            // Registers for cache progress on this URL; onCacheAvailable receives the updates
            // until onDestroy unregisters.
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
            videoView.setVideoPath(proxyUrl);
        }
        videoView.start();
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        relative_grey.setVisibility(View.GONE);
    }

    /**
     * Maps a 0 to 100 level onto a logarithmic gain of 1 - ln(100 - v) / ln(100). For v=100 the
     * numerator is forced to 0 instead of ln(0), giving 1.0; v=0 gives 0.0; v=50 gives about 1 -
     * 3.91/4.61 ≈ 0.15.
     */
    private void setVolume(int mVolume) {

        final int max = 100;
        final double numerator = (max - mVolume) > 0 ? Math.log(max - mVolume) : 0;
        float volume = (float) (1 - (numerator / Math.log(max)));
        if (mediaPlay != null) {
            mediaPlay.setVolume(volume, volume);
        }
    }

    /*********************************************************video cache code start*****************************************************/
    private void checkCachedState() {
        // isCached is true only when the whole file is already in the proxy's cache.
        HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
        boolean fullyCached = proxy.isCached(videoPath);
        setCachedState(fullyCached);
    }


    private void updateVideoProgress() {

        int currentPosition = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        int percentage = (currentPosition * 100) / duration;
    }

    private void setCachedState(boolean cached) {

    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // The file counts as fully cached exactly when the proxy reports 100 percent.
        setCachedState(percentsAvailable == 100);
    }

    @Override
    public void onFailedToPlayVideo(String errorMsg) {
        // The same message is shown for any playback failure, whatever errorMsg says.
        Utility.showSnackbar(BoothCampWorkActivity.this, root, "Slow Internet connection..!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes from the position the fullscreen screen returns under videoCurrentProgressTime,
        // or from 0 if that extra is absent.
        videoView.seekTo(data.getIntExtra("videoCurrentProgressTime", 0));
        videoView.start();
    }

    public void getVideos() {
        // When offline nothing is requested, so the default clip keeps playing and the list stays
        // empty.
        if (mConnectionCheck.isNetworkConnected()) {
            // Falls back to an empty string if no token was stored.
            String token = PreferenceConnector.readString("trainer_token", "", BoothCampWorkActivity.this);
            String url = "http://203.0.113.10:3000/api/trainer/videoextras?token=" + token + "&trainer_id=YOUR_TRAINER_ID";
            // The token is masked so it does not end up in the log
            Log.e("gg","dd"+url.replace("token=" + token, "token=***"));
            // VIDEOS tags the request, and the callbacks hand it back as serviceID; the final
            // false asks for no progress dialog.
            callVolleyWebservice(VIDEOS, url, null, 3, false);
        }
    }

    public void callVolleyWebservice(int mServiceID, String mServiceUrl, JSONObject jsonObject, int methodType, boolean progressbarShow) {
        mVolleyServiceHandler.jsonObjectResponse(mServiceUrl, jsonObject, methodType, mServiceID, progressbarShow);

    }

    @Override
    public void onResult(String response, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + response);
        BoothCampVideoModel =  new Gson().fromJson(response, BoothCampVideoModel.class);
        // A null parse or an unsuccessful response leaves the list and the current clip untouched.
        if (BoothCampVideoModel != null && BoothCampVideoModel.getSuccess()) {
           setAdapter(caseString);
        }

    }

    @Override
    public void onError(String volleyError, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + volleyError);
    }

    @Override
    public void onException(String exception, int serviceID) {
        Log.d(TAG, "serviceID:::" + serviceID + ":::" + exception);
    }

    @Override
    public void onImageClick(int position, String title, String Description, String Videourl) {
        excerciseName.setText(title);
        excerciseDesc.setText(Description);
        video_url = Videourl;
        setVideoUrl(video_url);

    }
}
