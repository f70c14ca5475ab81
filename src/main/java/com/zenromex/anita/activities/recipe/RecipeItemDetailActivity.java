/*
 * Shows one meal's details. onResume reads the serialized meal from the launching intent and then
 * does one of two things: it plays the meal's video in a looping VideoView through a local caching
 * proxy, or it shows the meal's picture. It also builds collapsible sections for ingredients,
 * directions, description and tips below an overview block. Click handlers bound through
 * ButterKnife pause or resume playback, mute and restore the music stream, and open fullscreen
 * video or image screens using the stored meal. Views must be bound in onCreate before init wires
 * the video listeners, and onResume clears and rebuilds the detail sections each time the activity
 * comes back to the foreground.
 */
package com.zenromex.anita.activities.recipe;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.FullscreenFragmentActivity;
import com.zenromex.anita.apphelper.FullScreenImageActivity;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.io.File;

/**
 * Implements CacheListener so it can be registered with the caching proxy for the URL it plays;
 * the listener is dropped again in onDestroy or on a playback error.
 */
public class RecipeItemDetailActivity extends AppCompatActivity implements CacheListener {

    public static final String TAG = "RecipeItemDetailActivity";
    /**
     * Handler that reposts an empty message every 500 ms while the activity is resumed; started at
     * the end of onResume and stopped in onPause.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();
    /**
     * Meal on screen, replaced from the intent extras on every onResume and read by the click
     * handlers and the error listener, so those all rely on onResume having run first.
     */
    private NutritionMealBean meadData;
    /*binding ui bindings*/
    @BindView(R.id.day_detail_layout)
    protected LinearLayout dayDetailsLayout;

    @BindView(R.id.progress_bar_region)
    protected LinearLayout progressBarRegion;

    @BindView(R.id.exercise_video)
    protected VideoView videoView;

    @BindView(R.id.meal_image)
    protected ImageView mealImage;

    @BindView(R.id.video_region)
    protected RelativeLayout videoRegion;

    @BindView(R.id.meal_scroll_view)
    protected ScrollView mealRootScroll;

    @BindView(R.id.play_icon)
    protected ImageView mIvPlay;

    @BindView(R.id.volume_icon)
    protected ImageView mIvVolume;

    @BindView(R.id.mute_icon)
    protected ImageView mIvMute;

    @BindView(R.id.nutrition_header_text)
    protected TextView mTvHeader;
    private ImageLoader mImageLoader;
    private AudioManager audioManager;
    /**
     * Music-stream volume saved by onVolumeClk and written back by onMuteClk; it holds 0 until the
     * first volume click.
     */
    private int previousVolume;

    /**
     * Intent extra keys: the meal must arrive as a Serializable NutritionMealBean under
     * EXTRA_MEAL_DATA.
     */
    public static final String EXTRA_MEAL_DATA = "extra_meal_data";
    public static final String EXTRA_HEADER_LABEL = "extra_header_label";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_item_detail);
        // Binding must come after setContentView, because the generated binder searches the decor
        // view. It must also come before init, whose listeners use videoView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
        setListener();

    }

    @OnClick(R.id.back_btn)
    protected void onBackClk() {
        super.onBackPressed();
    }

    /**
     * The play icon doubles as the playback state: hidden means playing, so a tap pauses and shows
     * it, while visible means paused, so a tap starts playback and hides it. If the icon and the
     * player disagree, the tap does nothing.
     */
    @OnClick(R.id.video_operation_view)
    protected void onOperationViewClk() {
        if (mIvPlay.getVisibility() == View.GONE) {
            if (videoView.isPlaying()) {
                mIvPlay.setVisibility(View.VISIBLE);
                videoView.pause();
            }
        } else if (mIvPlay.getVisibility() == View.VISIBLE) {
            if (!videoView.isPlaying()) {
                mIvPlay.setVisibility(View.GONE);
                videoView.start();
            }
        }
    }

    @OnClick(R.id.volume_icon)
    protected void onVolumeClk() {
        // Saves the current music volume, for example 7, then sets the stream to 0 without showing
        // the system volume UI and swaps the volume icon for the mute icon. This changes the
        // device-wide music stream, not only this video.
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                0,
                0);
        mIvVolume.setVisibility(View.GONE);
        mIvMute.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mute_icon)
    protected void onMuteClk() {
        // Restores the volume saved by the last volume click (7 in the example above) with the
        // system volume UI shown, then swaps the icons back.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                previousVolume,
                AudioManager.FLAG_SHOW_UI);
        mIvVolume.setVisibility(View.VISIBLE);
        mIvMute.setVisibility(View.GONE);
    }

    @OnClick(R.id.fullscreen_mode_btn)
    protected void onFullScreenClk() {
        // Pauses local playback before leaving, so that the position sent below is the point the
        // fullscreen screen resumes from, in milliseconds.
        videoView.pause();
        Intent workoutVideoIntent = new Intent(RecipeItemDetailActivity.this, FullscreenFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPortrait", false);
        // Spaces in the video URL are percent-encoded, so "my meal.mp4" is passed as
        // "my%20meal.mp4"; no other characters are escaped.
        bundle.putString("videoPath", meadData.getMealVideo().replaceAll(" ", "%20"));
        bundle.putInt("videoProgressTime", videoView.getCurrentPosition());
        workoutVideoIntent.putExtras(bundle);
        startActivity(workoutVideoIntent);

    }

    @OnClick(R.id.meal_image)
    protected void onMealImgClk() {
        Intent mealInten = new Intent(RecipeItemDetailActivity.this, FullScreenImageActivity.class);
        mealInten.putExtra("fullScreenIndicator", "y");
        // The full image URL is the fixed upload base followed by the meal's image file name.
        mealInten.putExtra("meal_image", "http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage());
        startActivity(mealInten);
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        Bundle dataBundle = intent.getExtras();
        // Re-read on every resume, so all later handlers see the meal passed in the launching
        // intent.
        meadData = (NutritionMealBean) dataBundle.getSerializable(EXTRA_MEAL_DATA);
        String headerVal = dataBundle.getString(EXTRA_HEADER_LABEL);

        // Clearing first keeps sections from piling up. createView appends to this layout, so
        // without this step each return to the activity would add another copy of every section.
        if (dayDetailsLayout != null)
            dayDetailsLayout.removeAllViews();
        mTvHeader.setText(meadData.getMealName());
        updateUI();
        createView();
        updater.start();
    }

    /**
     * A non-empty video URL shows the video region and plays it. An empty video string falls back
     * to loading the image with Glide, and a null video falls back to the image through the shared
     * ImageLoader. With no video and no image, visibilities stay as the layout defines them.
     */
    private void updateUI() {
        if (meadData.getMealVideo() != null) {
            if (!meadData.getMealVideo().equals("")) {
                videoRegion.setVisibility(View.VISIBLE);
                mealImage.setVisibility(View.GONE);

                startVideo(meadData.getMealVideo());
            } else if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                videoRegion.setVisibility(View.GONE);
                mealImage.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage())
                        .asBitmap().placeholder(getResources().getDrawable(R.drawable.meal_thumbnail))
                        .into(mealImage);
            }
        } else if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
            videoRegion.setVisibility(View.GONE);
            mealImage.setVisibility(View.VISIBLE);
            mImageLoader.displayImage("http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage(),
                    mealImage,
                    Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
        }
    }

    private void startVideo(String url) {
        try {
            // Plays through the local proxy URL instead of the remote one, after registering this
            // activity as cache listener for that URL. A NullPointerException anywhere in this
            // setup is only printed, leaving the video unstarted or partly configured.
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
            proxy.registerCacheListener(this, url);
            String proxyUrl = proxy.getProxyUrl(url);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + url);

            videoView.setVideoPath(proxyUrl);
            videoView.start();

            // Restarting on completion makes the video loop until the activity stops it.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });

            // Hides the play icon so that onOperationViewClk treats the video as playing.
            mIvPlay.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by CacheListener; cache progress reports are ignored.
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
    }

    /**
     * Fills dayDetailsLayout in a fixed order: the overview block, then ingredients, directions,
     * description and tips. Each section is added only when its text is non-null and non-empty,
     * and each starts collapsed.
     */
    private void createView() {

        // One animation instance is shared by the expand action of every section.
        final Animation expandDownAnimation = AnimationUtils.loadAnimation(this, R.anim.expand_down);
        // With a non-null root, inflate attaches the overview layout to dayDetailsLayout and
        // returns that root, so the lookups below search the whole detail layout.
        final View mealOverviewView = LayoutInflater.from(RecipeItemDetailActivity.this).inflate(R.layout.meal_overview_layout, dayDetailsLayout);

        if (meadData.getMealTime() != null) {
            if (!meadData.getMealTime().equals("") && !meadData.getMealTime().equals("0")) {
                ((TextView) mealOverviewView.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
            } else {
                ((TextView) mealOverviewView.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
            }
        } else {
            ((TextView) mealOverviewView.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
        }
        ((TextView) mealOverviewView.findViewById(R.id.nutrition_meal_macros_text)).setText(Html.fromHtml(meadData.getMealMacros()));
        // Match-parent width and wrap-content height, shared by every section wrapper created
        // below.
        RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout container = new RelativeLayout(this);
        container.setLayoutParams(relParam);
        if (meadData.getMealIngredients() != null && !meadData.getMealIngredients().isEmpty()) {
            RelativeLayout ingredientRegion = new RelativeLayout(this);
            ingredientRegion.setLayoutParams(relParam);
            // Inflated without a parent, then wrapped in its own RelativeLayout before being
            // appended to the detail list.
            final View subMealContainer = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowImageView = subMealContainer.findViewById(R.id.iv_arrow);

            final TextView tvTitle = ((TextView) subMealContainer.findViewById(R.id.nutrition_detail_text));
            final TextView tvMealDesc = (TextView) subMealContainer.findViewById(R.id.nutrition_meal_content_text);
            final ImageView arrow = (ImageView) subMealContainer.findViewById(R.id.iv_arrow);
            final ImageView arrow_up = (ImageView) subMealContainer.findViewById(R.id.iv_arrow_up);
            tvTitle.setText(R.string.ingredients);
            // Every "#000000" in the HTML is replaced with "#ffffff" before rendering, so black
            // inline colours show as white; other colour values pass through unchanged.
            tvMealDesc.setText(Html.fromHtml(meadData.getMealIngredients().replace("#000000", "#ffffff")));
            tvMealDesc.setVisibility(View.GONE);

            // Tapping the header toggles the content. Opening shows it with the expand animation,
            // activates the arrow, swaps in the up arrow and tints the title in the theme colour;
            // closing reverses all of that except the animation.
            subMealContainer.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        arrow.setVisibility(View.GONE);
                        arrow_up.setVisibility(View.VISIBLE);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                        arrow.setVisibility(View.VISIBLE);
                        arrow_up.setVisibility(View.GONE);
                    }
                }
            });
            ingredientRegion.addView(subMealContainer);
            dayDetailsLayout.addView(ingredientRegion);
        }
        // Directions section, built like ingredients, except that its toggle also scrolls the
        // whole page to the bottom afterwards.
        if (meadData.getMealDirections() != null && !meadData.getMealDirections().isEmpty()) {
            RelativeLayout directionRegion = new RelativeLayout(this);
            directionRegion.setLayoutParams(relParam);
            final View subMealContainer = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowImageView = subMealContainer.findViewById(R.id.iv_arrow);

            final TextView tvTitle = ((TextView) subMealContainer.findViewById(R.id.nutrition_detail_text));
            final TextView tvMealDesc = (TextView) subMealContainer.findViewById(R.id.nutrition_meal_content_text);
            final ImageView arrow = (ImageView) subMealContainer.findViewById(R.id.iv_arrow);
            final ImageView arrow_up = (ImageView) subMealContainer.findViewById(R.id.iv_arrow_up);
            tvTitle.setText(getString(R.string.directions));
            tvMealDesc.setText(Html.fromHtml(meadData.getMealDirections().replace("#000000", "#ffffff")));
            tvMealDesc.setVisibility(View.GONE);

            subMealContainer.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        arrow.setVisibility(View.GONE);
                        arrow_up.setVisibility(View.VISIBLE);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                        arrow_up.setVisibility(View.GONE);
                        arrow.setVisibility(View.VISIBLE);
                    }

                    // Posted rather than run at once, so the scroll happens after the visibility
                    // change has been laid out and fullScroll can reach the new bottom.
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            });
            directionRegion.addView(subMealContainer);
            dayDetailsLayout.addView(directionRegion);
        }
        // Description section, toggled like ingredients without any scrolling.
        if (meadData.getMealDescription() != null && !meadData.getMealDescription().isEmpty()) {
            RelativeLayout mealDescriptionRegion = new RelativeLayout(this);
            mealDescriptionRegion.setLayoutParams(relParam);
            final View subMealContainer = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowImageView = subMealContainer.findViewById(R.id.iv_arrow);

            final TextView tvTitle = ((TextView) subMealContainer.findViewById(R.id.nutrition_detail_text));
            final TextView tvMealDesc = (TextView) subMealContainer.findViewById(R.id.nutrition_meal_content_text);
            final ImageView arrow = (ImageView) subMealContainer.findViewById(R.id.iv_arrow);
            final ImageView arrow_up = (ImageView) subMealContainer.findViewById(R.id.iv_arrow_up);
            tvTitle.setText(getString(R.string.description));
            tvMealDesc.setText(Html.fromHtml(meadData.getMealDescription().replace("#000000", "#ffffff")));
            tvMealDesc.setVisibility(View.GONE);

            subMealContainer.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        onOpenChangeColor(tvTitle, true);
                        arrow.setVisibility(View.GONE);
                        arrow_up.setVisibility(View.VISIBLE);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        dropArrowImageView.setActivated(false);
                        tvMealDesc.setVisibility(View.GONE);
                        onOpenChangeColor(tvTitle, false);
                        arrow.setVisibility(View.VISIBLE);
                        arrow_up.setVisibility(View.GONE);
                    }
                }
            });
            mealDescriptionRegion.addView(subMealContainer);
            dayDetailsLayout.addView(mealDescriptionRegion);
        }
        // Tips section, last in the list, toggled with the same deferred scroll to the bottom as
        // directions.
        if (meadData.getMealTips() != null && !meadData.getMealTips().isEmpty()) {
            RelativeLayout tipsRegion = new RelativeLayout(this);
            tipsRegion.setLayoutParams(relParam);
            final View subMealContainer = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowImageView = subMealContainer.findViewById(R.id.iv_arrow);
            final TextView tvTitle = ((TextView) subMealContainer.findViewById(R.id.nutrition_detail_text));
            final TextView tvMealDesc = (TextView) subMealContainer.findViewById(R.id.nutrition_meal_content_text);
            final ImageView arrow = (ImageView) subMealContainer.findViewById(R.id.iv_arrow);
            final ImageView arrow_up = (ImageView) subMealContainer.findViewById(R.id.iv_arrow_up);
            tvTitle.setText(getString(R.string.tips));
            tvMealDesc.setText(Html.fromHtml(meadData.getMealTips().replace("#000000", "#ffffff")));
            tvMealDesc.setVisibility(View.GONE);
            subMealContainer.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        arrow.setVisibility(View.GONE);
                        arrow_up.setVisibility(View.VISIBLE);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                        arrow.setVisibility(View.VISIBLE);
                        arrow_up.setVisibility(View.GONE);
                    }

                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            });
            tipsRegion.addView(subMealContainer);
            dayDetailsLayout.addView(tipsRegion);
        }
    }

    /**
     * true gives the theme colour used for an opened section title, and false restores white for a
     * closed one.
     */
    private void onOpenChangeColor(TextView textView, boolean bool) {
        if (bool) {
            textView.setTextColor(getResources().getColor(R.color.app_theme));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending updater message so the 500 ms loop does not keep running while the
        // activity is paused.
        updater.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and drops the cache listener registered in startVideo; a
        // NullPointerException from the proxy lookup is only printed.
        videoView.stopPlayback();
        try {
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(this);
            proxy.unregisterCacheListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so queued messages hold no reference to the activity. Each handled message schedules
     * the next one 500 ms later, forming a loop that start begins and stop breaks by removing the
     * pending message; it does no other work.
     */
    private static final class VideoProgressUpdater extends Handler {

        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Wires the video listeners once, from onCreate through init, before any video is started in
     * onResume.
     */
    private void setListener() {
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The progress region shows while the player buffers and hides when buffering ends
                // or the first frame renders. These three events return true as handled, and any
                // other info code returns false.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                        progressBarRegion.setVisibility(View.GONE);
                        return true;
                    }
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                        progressBarRegion.setVisibility(View.VISIBLE);
                        return true;
                    }
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                        progressBarRegion.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // On a playback error, the video is stopped and its cache listener dropped. The
                // meal image is then shown in place of the video, center-cropped with Glide, when
                // one exists.
                videoView.stopPlayback();
                try {
                    HttpProxyCacheServer proxy = BodyByAnita.getProxy(RecipeItemDetailActivity.this);
                    proxy.unregisterCacheListener(RecipeItemDetailActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                    videoRegion.setVisibility(View.GONE);
                    mealImage.setVisibility(View.VISIBLE);
                    Glide.with(RecipeItemDetailActivity.this).load("http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage())
                            .asBitmap().placeholder(getResources().getDrawable(R.drawable.meal_thumbnail)).centerCrop()
                            .into(mealImage);
                }
                // Returning false reports the error as unhandled to VideoView, so its own default
                // error handling still runs.
                return false;
            }
        });

    }
}
