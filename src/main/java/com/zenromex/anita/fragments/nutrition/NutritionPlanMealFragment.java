/*
 * Shows one meal of a nutrition plan: on every resume it reads a serialized NutritionMealBean and
 * a day label from the fragment arguments, then either plays the meal video through a caching HTTP
 * proxy or loads the meal image, and builds collapsible sections for description, ingredients,
 * directions and tips. Views and click handlers are bound in onCreateView, the video listeners are
 * attached in onActivityCreated and the content is built in onResume, so meadData is only set from
 * the first resume on. The click handlers and the video error listener read meadData and assume it
 * is set. Play/pause and mute state are kept in icon visibility, and onDestroy stops playback and
 * unregisters from the proxy.
 */
package com.zenromex.anita.fragments.nutrition;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.FullscreenFragmentActivity;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.FullScreenImageActivity;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.io.File;

/**
 * Acts as the cache listener that startVideo registers with the proxy for the current video path;
 * onCacheAvailable receives its progress callbacks.
 */
public class NutritionPlanMealFragment extends Fragment implements CacheListener {

    public static final String TAG = NutritionPlanMealFragment.class.getSimpleName();
    private AudioManager audioManager;
    /**
     * Music stream volume captured by onVolumeClk and written back by onMuteClk; it holds 0 until
     * the first mute.
     */
    private int previousVolume;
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
    private ImageLoader mImageLoader;
    private View root;
    /**
     * Set from the "meal_data" argument in onResume and null before that; every content and click
     * method dereferences it.
     */
    private NutritionMealBean meadData;
    /**
     * Fragment arguments. onResume reads from this unconditionally, so the fragment must be
     * created with arguments holding "meal_data" and "day_label".
     */
    private Bundle bundle;
    /**
     * Started in onResume and stopped in onPause, so its message loop runs only while the fragment
     * is resumed.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) bundle = getArguments();
        // Needs the fragment to be attached, because the service comes from the host activity.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nutrition_meal, container, false);
        // Fills every @BindView field and wires the @OnClick methods against root; setListener and
        // onResume depend on these fields being non-null.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because videoView only exists once onCreateView has
        // bound it.
        setListener();
    }

    private void setListener() {
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The progress overlay is shown while the player buffers and hidden when buffering
                // ends or the first video frame renders; those codes return true as handled and
                // any other code returns false.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        progressBarRegion.setVisibility(View.VISIBLE);
                        return true;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        progressBarRegion.setVisibility(View.GONE);
                        return true;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        progressBarRegion.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });


        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int i, int i1) {
                // Stops playback and detaches this listener from the proxy, then swaps to the meal
                // image when one is named; with no image name the video region stays visible.
                videoView.stopPlayback();
                try {
                    // A NullPointerException from the proxy lookup is only printed, so the image
                    // fallback below still runs.
                    BodyByAnita.getProxy(getActivity()).unregisterCacheListener(NutritionPlanMealFragment.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                    videoRegion.setVisibility(View.GONE);
                    mealImage.setVisibility(View.VISIBLE);
                    // The image URL is the server uploads path followed by the stored file name,
                    // and meal_thumbnail is passed in the display options.
                    mImageLoader.displayImage("http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
                } // else No image placeholder
                // Returning false does not mark the error as handled, so VideoView goes on with
                // its own error handling.
                return false;
            }
        });
    }

    @OnClick(R.id.back_btn)
    protected void onBackClk() {
        // Disables the back button for 2000 ms so a quick second tap cannot pop the back stack
        // twice; the delayed re-enable is wrapped in try so a failure after the fragment is gone
        // does not crash.
        root.findViewById(R.id.back_btn).setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    root.findViewById(R.id.back_btn).setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000); //Double click prevent
        // Pops through the FragmentHelper singleton's fragment manager rather than this fragment's
        // own.
        FragmentHelper.getInstance().getFragmentManager().popBackStack();
    }

    @OnClick(R.id.video_operation_view)
    protected void onOperationViewClk() {
        // The play icon's visibility stands for the player state: GONE means playing and VISIBLE
        // means paused. A tap pauses or starts only when the player agrees with the icon; if they
        // disagree the tap does nothing.
        if (root.findViewById(R.id.play_icon).getVisibility() == View.GONE) {
            if (videoView.isPlaying()) {
                root.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                videoView.pause();
            }
        } else if (root.findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
            if (!videoView.isPlaying()) {
                root.findViewById(R.id.play_icon).setVisibility(View.GONE);
                videoView.start();
            }
        }
    }

    @OnClick(R.id.volume_icon)
    protected void onVolumeClk() {
        // Saves the current music stream volume, then sets it to 0 with no flags, so no system
        // volume UI appears; this mutes the whole device music stream, not just this video.
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);//mute
        root.findViewById(R.id.volume_icon).setVisibility(View.GONE);
        root.findViewById(R.id.mute_icon).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mute_icon)
    protected void onMuteClk() {
        // Restores the saved level with flag 1 (AudioManager.FLAG_SHOW_UI), so the system volume
        // bar is shown, and swaps the icons back.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 1);
        root.findViewById(R.id.volume_icon).setVisibility(View.VISIBLE);
        root.findViewById(R.id.mute_icon).setVisibility(View.GONE);
    }

    @OnClick(R.id.fullscreen_mode_btn)
    protected void onFullScreenClk() {
        // Pauses here and sends the current position in milliseconds so the fullscreen activity
        // can continue from the same point. Spaces in the raw video path are encoded, e.g. "meal
        // video.mp4" becomes "meal%20video.mp4"; the local bundle hides the field of the same
        // name.
        videoView.pause();
        Intent intent = new Intent(getActivity(), FullscreenFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPortrait", false);
        bundle.putString("videoPath", meadData.getMealVideo().replaceAll(" ", "%20"));
        bundle.putInt("videoProgressTime", videoView.getCurrentPosition());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.meal_image)
    protected void onMealImgClk() {
        Intent in = new Intent(getActivity(), FullScreenImageActivity.class);
        // The image activity receives the marker "y" and the full image URL, built with the same
        // uploads prefix used in updateUI.
        in.putExtra("fullScreenIndicator", "y");
        in.putExtra("meal_image", "http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage());
        startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Meal data is re-read and the whole screen rebuilt on each resume, which also sets the
        // video path again.
        meadData = (NutritionMealBean) bundle.getSerializable("meal_data");
        AppLogger.Logger.verbose(TAG, "total meal:" + meadData);
        String dayLabel = bundle.getString("day_label");
        // Clears the sections left by the previous resume; without this, createView would append a
        // second copy of every section.
        if (dayDetailsLayout != null) dayDetailsLayout.removeAllViews();
        TextView mealHeaderText = (TextView) root.findViewById(R.id.nutrition_header_text);
        mealHeaderText.setText(dayLabel);
        updateUI();
        createView();
        updater.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        updater.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        try {
            BodyByAnita.getProxy(getActivity()).unregisterCacheListener(NutritionPlanMealFragment.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void updateUI() {
        // Picks the media shown. A non-empty video name shows the video; an empty or null video
        // with a non-empty image shows the image; with neither, both views keep their layout
        // visibility. For example, video "" and image "oats.jpg" goes to the middle branch.
        if (meadData.getMealVideo() != null) {
            if (!meadData.getMealVideo().equals("")) {
                videoRegion.setVisibility(View.VISIBLE);
                mealImage.setVisibility(View.GONE);
                startVideo(meadData.getMealVideo());
            } else if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                videoRegion.setVisibility(View.GONE);
                mealImage.setVisibility(View.VISIBLE);
                mImageLoader.displayImage("http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
            } // else No image placeholder
        } else if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
            videoRegion.setVisibility(View.GONE);
            mealImage.setVisibility(View.VISIBLE);
            mImageLoader.displayImage("http://203.0.113.10:3000/uploads/nutritionplans/" + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
        } // else No image placeholder
    }

    private void startVideo(String videoPath) {
        try {
            // Registers for cache events on the original path but plays the proxy URL, so playback
            // goes through the local caching proxy. The completion listener restarts the video, so
            // it loops.
            HttpProxyCacheServer proxy = BodyByAnita.getProxy(getActivity());
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            AppLogger.Logger.verbose(TAG, "org video url:" + videoPath);
            AppLogger.Logger.verbose(TAG, "proxy video url:" + proxyUrl);
            videoView.setVideoPath(proxyUrl);
            videoView.start();
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });
            // Hiding the play icon marks the video as playing, which is the state
            // onOperationViewClk checks.
            root.findViewById(R.id.play_icon).setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void createView() {
        // One expand animation is shared by all section toggles.
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_down);
        View view;

        // Inflating with a parent attaches the layout and returns the parent itself, so the
        // lookups below search all of dayDetailsLayout; they find the overview views because
        // onResume cleared older children first.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.meal_overview_layout, dayDetailsLayout);

        // A meal time that is null, empty or "0" gives just the meal name; otherwise the header
        // reads as name, dash and minutes, e.g. "Oatmeal - 15 MINS".
        if (meadData.getMealTime() != null) {
            if (!meadData.getMealTime().equals("") && !meadData.getMealTime().equals("0")) {
                ((TextView) view.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName() + " - " + meadData.getMealTime() + " MINS");
            } else ((TextView) view.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
        } else ((TextView) view.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
        ((TextView) view.findViewById(R.id.nutrition_meal_macros_text)).setText(Html.fromHtml(meadData.getMealMacros()));
        // One params object is shared by every section wrapper. Sections are added in the order
        // description, ingredients, directions, tips, each inside its own new RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(params);

        AppLogger.Logger.verbose(TAG, "text:" + meadData.getMealIngredients());
        AppLogger.Logger.verbose(TAG, "text:" + meadData.getMealDirections());
        AppLogger.Logger.verbose(TAG, "desc:" + meadData.getMealDescription());
        // A section is built only when its text is non-null and non-empty; its content starts
        // collapsed and its header click toggles it.
        if (meadData.getMealDescription() != null && !meadData.getMealDescription().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(params);
            // Inflated without a parent, so the result is the section root itself, ready to be
            // wrapped in the new RelativeLayout.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);
            final View descArrowImageView = view.findViewById(R.id.iv_arrow);
            final TextView tvDescTitle = (TextView) view.findViewById(R.id.nutrition_detail_text);
            final TextView tvDescDesc = (TextView) view.findViewById(R.id.nutrition_meal_content_text);
            tvDescTitle.setText(R.string.description);
            tvDescDesc.setText(Html.fromHtml(meadData.getMealDescription()));
            tvDescDesc.setVisibility(View.GONE);
            view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening colors the title, shows and animates the content and activates the
                    // arrow; closing reverses these without animation.
                    if (tvDescDesc.getVisibility() == View.GONE) {
                        onOpenChangeColor((TextView) tvDescTitle, true);
                        tvDescDesc.setVisibility(View.VISIBLE);
                        tvDescDesc.startAnimation(animation);
                        descArrowImageView.setActivated(true);
                    } else if (tvDescDesc.getVisibility() == View.VISIBLE) {
                        onOpenChangeColor((TextView) tvDescTitle, false);
                        tvDescDesc.setVisibility(View.GONE);
                        descArrowImageView.setActivated(false);
                    }
                }
            });
            layout.addView(view);
            dayDetailsLayout.addView(layout);
        }

        if (meadData.getMealIngredients() != null && !meadData.getMealIngredients().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(params);
            view = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);
            final View dropArrowImageView = view.findViewById(R.id.iv_arrow);
            final TextView tvTitle = (TextView) view.findViewById(R.id.nutrition_detail_text);
            final TextView tvMealDesc = (TextView) view.findViewById(R.id.nutrition_meal_content_text);
            tvTitle.setText(R.string.ingredients);
            tvMealDesc.setText(Html.fromHtml(meadData.getMealIngredients()));
            tvMealDesc.setVisibility(View.GONE);
            view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        onOpenChangeColor((TextView) tvTitle, true);
                        tvMealDesc.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(animation);
                        dropArrowImageView.setActivated(true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        onOpenChangeColor((TextView) tvTitle, false);
                        tvMealDesc.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                    }
                }
            });
            layout.addView(view);
            dayDetailsLayout.addView(layout);
        }
        if (meadData.getMealDirections() != null && !meadData.getMealDirections().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(params);
            view = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);
            final View directionsArrowImageView = view.findViewById(R.id.iv_arrow);
            final TextView tvDirTitle = (TextView) view.findViewById(R.id.nutrition_detail_text);
            final TextView tvDirDesc = (TextView) view.findViewById(R.id.nutrition_meal_content_text);
            tvDirTitle.setText(R.string.directions);
            tvDirDesc.setText(Html.fromHtml(meadData.getMealDirections()));
            tvDirDesc.setVisibility(View.GONE);
            view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvDirDesc.getVisibility() == View.GONE) {
                        onOpenChangeColor((TextView) tvDirTitle, true);
                        tvDirDesc.setVisibility(View.VISIBLE);
                        // Unlike the other sections, directions also switch their content text to
                        // the accent color when opened, and that color is not reset on close.
                        tvDirDesc.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvDirDesc.startAnimation(animation);
                        directionsArrowImageView.setActivated(true);
                    } else if (tvDirDesc.getVisibility() == View.VISIBLE) {
                        onOpenChangeColor((TextView) tvDirTitle, false);
                        tvDirDesc.setVisibility(View.GONE);
                        directionsArrowImageView.setActivated(false);
                    }
                    // Posted so the scroll runs after the toggled content has been laid out;
                    // scrolling at once would use the old content height.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
            layout.addView(view);
            dayDetailsLayout.addView(layout);
        }
        // Tips behave like directions, including the scroll to the bottom after each toggle, but
        // keep their default content color.
        if (meadData.getMealTips() != null && !meadData.getMealTips().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(params);
            view = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);
            final View tipsArrowImageView = view.findViewById(R.id.iv_arrow);
            final TextView tvTipsTitle = (TextView) view.findViewById(R.id.nutrition_detail_text);
            final TextView tvTipsDesc = (TextView) view.findViewById(R.id.nutrition_meal_content_text);
            tvTipsTitle.setText(R.string.tips);
            tvTipsDesc.setText(Html.fromHtml(meadData.getMealTips()));
            tvTipsDesc.setVisibility(View.GONE);
            view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvTipsDesc.getVisibility() == View.GONE) {
                        onOpenChangeColor((TextView) tvTipsTitle, true);
                        tvTipsDesc.setVisibility(View.VISIBLE);
                        tvTipsDesc.startAnimation(animation);
                        tipsArrowImageView.setActivated(true);
                    } else if (tvTipsDesc.getVisibility() == View.VISIBLE) {
                        onOpenChangeColor((TextView) tvTipsTitle, false);
                        tvTipsDesc.setVisibility(View.GONE);
                        tipsArrowImageView.setActivated(false);
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
            layout.addView(view);
            dayDetailsLayout.addView(layout);
        }
    }

    /**
     * Title color shows section state: app theme color when open, black when closed.
     */
    private void onOpenChangeColor(TextView TextView, boolean change) {
        if (change) TextView.setTextColor(getResources().getColor(R.color.app_theme));
        else TextView.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
    }

    /**
     * Handler loop on message 0: start posts one message, each handled message posts the next
     * after 500 ms, and stop removes the pending one, which ends the loop.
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
            sendEmptyMessageDelayed(0, 500);
        }
    }
}
