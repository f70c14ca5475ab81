/*
 * Connects NutritionPlanMealFragment to its inflated view: the constructor looks up each bound
 * view by id, stores it in the fragment's fields and wires click listeners to the fragment's
 * handler methods. It keeps its own reference to each clicked view so that unbind can later detach
 * the listeners and clear the fragment's fields.
 */
package com.zenromex.anita.fragments.nutrition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

/**
 * Holds the fragment and every view that received a click listener; all of these are cleared in
 * unbind.
 */
public class NutritionPlanMealFragment_ViewBinding implements Unbinder {
  private NutritionPlanMealFragment target;

  private View view7f0a00ae;

  private View view7f0a01e9;

  private View view7f0a01ef;

  private View view7f0a023e;

  private View view7f0a0245;

  private View view7f0a00aa;

  /**
   * Must run on the UI thread. Any missing id or wrong view type ends the binding with an
   * exception whose message names the field or method involved.
   */
  @UiThread
  public NutritionPlanMealFragment_ViewBinding(final NutritionPlanMealFragment target, View source) {
    this.target = target;

    View view;
    target.dayDetailsLayout = Utils.findRequiredViewAsType(source, R.id.day_detail_layout, "field 'dayDetailsLayout'", LinearLayout.class);
    target.progressBarRegion = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressBarRegion'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.exercise_video, "field 'videoView'", VideoView.class);
    // meal_image is both a field and a click target, so it is looked up once, cast to ImageView
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.meal_image, "field 'mealImage' and method 'onMealImgClk'");
    target.mealImage = Utils.castView(view, R.id.meal_image, "field 'mealImage'", ImageView.class);
    view7f0a00aa = view;
    // The debouncing listener ignores further clicks that arrive while an earlier click is still
    // being handled, then forwards to the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMealImgClk();
      }
    });
    target.videoRegion = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'videoRegion'", RelativeLayout.class);
    target.mealRootScroll = Utils.findRequiredViewAsType(source, R.id.meal_scroll_view, "field 'mealRootScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_operation_view, "method 'onOperationViewClk'");
    view7f0a023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperationViewClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_icon, "method 'onVolumeClk'");
    view7f0a0245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.mute_icon, "method 'onMuteClk'");
    view7f0a01e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_mode_btn, "method 'onFullScreenClk'");
    view7f0a01ef = view;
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
    NutritionPlanMealFragment target = this.target;
    // Unbinding may happen only once; a second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayDetailsLayout = null;
    target.progressBarRegion = null;
    target.videoView = null;
    target.mealImage = null;
    target.videoRegion = null;
    target.mealRootScroll = null;

    // Listeners are removed before the references are dropped, so detached views no longer call
    // back into the fragment.
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a023e.setOnClickListener(null);
    view7f0a023e = null;
    view7f0a0245.setOnClickListener(null);
    view7f0a0245 = null;
    view7f0a01e9.setOnClickListener(null);
    view7f0a01e9 = null;
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
  }
}
