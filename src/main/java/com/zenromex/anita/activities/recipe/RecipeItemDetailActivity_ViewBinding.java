/*
 * ButterKnife binding code that wires the recipe detail activity to its layout. The constructor
 * looks up each annotated view in the source view, assigns it to the activity's field and attaches
 * debounced click listeners that call the matching handler. The views that take clicks are kept in
 * fields so that unbind can detach their listeners and null the activity's view fields. A missing
 * or wrongly typed required view throws during construction, and unbind may run only once per
 * binder.
 */
package com.zenromex.anita.activities.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class RecipeItemDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private RecipeItemDetailActivity target;
    /**
     * Views carrying click listeners, kept only so that unbind can remove those listeners.
     */
    private View mealImageClickView;
    private View volumeIconClickView;
    private View muteIconClickView;
    private View backBtnClickView;
    private View videoOperationClickView;
    private View fullscreenBtnClickView;

    @UiThread
    public RecipeItemDetailActivity_ViewBinding(RecipeItemDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipeItemDetailActivity_ViewBinding(RecipeItemDetailActivity target, View source) {
        this.target = target;


        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type.
        target.dayDetailsLayout = Utils.findRequiredViewAsType(source, R.id.day_detail_layout, "field 'dayDetailsLayout'", LinearLayout.class);
        target.progressBarRegion = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressBarRegion'", LinearLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.exercise_video, "field 'videoView'", VideoView.class);
        // A view that is both a field and a click target is looked up once, cast into the field
        // and then given the listener; the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.meal_image, "field 'mealImage' and method 'onMealImgClk'");
        target.mealImage = Utils.castView(view, R.id.meal_image, "field 'mealImage'", ImageView.class);
        mealImageClickView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // processed, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMealImgClk();
            }
        });
        target.videoRegion = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'videoRegion'", RelativeLayout.class);
        target.mealRootScroll = Utils.findRequiredViewAsType(source, R.id.meal_scroll_view, "field 'mealRootScroll'", ScrollView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'mIvPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.volume_icon, "field 'mIvVolume' and method 'onVolumeClk'");
        target.mIvVolume = Utils.castView(view, R.id.volume_icon, "field 'mIvVolume'", ImageView.class);
        volumeIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVolumeClk();
            }
        });
        view = Utils.findRequiredView(source, R.id.mute_icon, "field 'mIvMute' and method 'onMuteClk'");
        target.mIvMute = Utils.castView(view, R.id.mute_icon, "field 'mIvMute'", ImageView.class);
        muteIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMuteClk();
            }
        });
        target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.nutrition_header_text, "field 'mTvHeader'", TextView.class);
        // Click-only views are not stored on the activity, only in this binder so that unbind can
        // detach them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
        backBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClk();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_operation_view, "method 'onOperationViewClk'");
        videoOperationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperationViewClk();
            }
        });
        view = Utils.findRequiredView(source, R.id.fullscreen_mode_btn, "method 'onFullScreenClk'");
        fullscreenBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFullScreenClk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipeItemDetailActivity itemDetailActivity = target;
        // Nulling target right after the check makes any repeated unbind fail with this exception.
        if (itemDetailActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        itemDetailActivity.dayDetailsLayout = null;
        itemDetailActivity.progressBarRegion = null;
        itemDetailActivity.videoView = null;
        itemDetailActivity.mealImage = null;
        itemDetailActivity.videoRegion = null;
        itemDetailActivity.mealRootScroll = null;
        itemDetailActivity.mIvPlay = null;
        itemDetailActivity.mIvVolume = null;
        itemDetailActivity.mIvMute = null;
        itemDetailActivity.mTvHeader = null;

        // Clearing the listeners removes their references to the activity, and nulling the fields
        // releases the views held by this binder.
        mealImageClickView.setOnClickListener(null);
        mealImageClickView = null;
        volumeIconClickView.setOnClickListener(null);
        volumeIconClickView = null;
        muteIconClickView.setOnClickListener(null);
        muteIconClickView = null;
        backBtnClickView.setOnClickListener(null);
        backBtnClickView = null;
        videoOperationClickView.setOnClickListener(null);
        videoOperationClickView = null;
        fullscreenBtnClickView.setOnClickListener(null);
        fullscreenBtnClickView = null;
    }
}
