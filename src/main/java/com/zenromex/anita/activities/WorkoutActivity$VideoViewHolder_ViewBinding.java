/*
 * Fills twenty-seven view fields of one exercise page holder, from its video and tip areas to the
 * timer, sets and reps controls and the three circular progress views, and clears them again on
 * unbind. The only constructor takes the page view explicitly, since a holder has no window of its
 * own. No listeners are set here. unbind works once; a second call throws IllegalStateException.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.MutedVideoView;
import com.zenromex.anita.customviews.NewRestCircularprogress;

/**
 * Binding for the exercise page's holder, VideoViewHolder: fills its view fields from the page
 * inflated from video_viewpager_item and clears them on unbind.
 */
public class WorkoutActivity$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding cleared.
   */
  private WorkoutActivity.VideoViewHolder target;

  @UiThread
  public WorkoutActivity$VideoViewHolder_ViewBinding(WorkoutActivity.VideoViewHolder target, View source) {
    // Stored so unbind can reach the fields later.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.splash_video_view_layout, "field 'rootLayout'", RelativeLayout.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    // The video field is the custom MutedVideoView, so the layout's view for that id must be that
    // class.
    target.videoExercise = Utils.findRequiredViewAsType(source, R.id.video_view_circuit, "field 'videoExercise'", MutedVideoView.class);
    // The up-next label and the loading text and spinner are bound before the timer controls.
    target.textView_ex_label_up_next = Utils.findRequiredViewAsType(source, R.id.textView_ex_label_up_next, "field 'textView_ex_label_up_next'", TextView.class);
    target.progressBarRegion = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressBarRegion'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'videoLoading'", ProgressBar.class);
    // Pause, play and the centre play icon are three separate ImageViews.
    target.pauseIcon = Utils.findRequiredViewAsType(source, R.id.pause_time_icon, "field 'pauseIcon'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_time_icon, "field 'playIcon'", ImageView.class);
    target.vv_play_icon = Utils.findRequiredViewAsType(source, R.id.vv_play_icon, "field 'vv_play_icon'", ImageView.class);
    target.rl_time_ll = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'rl_time_ll'", LinearLayout.class);
    // forwardIcon is looked up as a TextView while backwardIcon is an ImageView; each must match
    // its view type in the layout.
    target.forwardIcon = Utils.findRequiredViewAsType(source, R.id.forward_icon, "field 'forwardIcon'", TextView.class);
    target.backwardIcon = Utils.findRequiredViewAsType(source, R.id.backward_icon, "field 'backwardIcon'", ImageView.class);
    target.tvTimerReps = Utils.findRequiredViewAsType(source, R.id.tv_timer_reps, "field 'tvTimerReps'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer_ex, "field 'tvTimer'", TextView.class);
    target.tvSets = Utils.findRequiredViewAsType(source, R.id.tv_exercise_sets, "field 'tvSets'", TextView.class);
    // The three circular progress views share the custom NewRestCircularprogress class.
    target.selfTimer_progress = Utils.findRequiredViewAsType(source, R.id.selfTimer_progress, "field 'selfTimer_progress'", NewRestCircularprogress.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.setsProgress, "field 'circularProgressBar'", NewRestCircularprogress.class);
    target.reps_progresss = Utils.findRequiredViewAsType(source, R.id.reps_progress, "field 'reps_progresss'", NewRestCircularprogress.class);
    target.sets = Utils.findRequiredViewAsType(source, R.id.sets, "field 'sets'", TextView.class);
    target.reps_text = Utils.findRequiredViewAsType(source, R.id.reps_text, "field 'reps_text'", TextView.class);
    target.fullscreen_mode_btn = Utils.findRequiredViewAsType(source, R.id.fullscreen_mode_btn, "field 'fullscreen_mode_btn'", ImageView.class);
    target.circle_rl = Utils.findRequiredViewAsType(source, R.id.circle_rl, "field 'circle_rl'", RelativeLayout.class);
    // The field video_container comes from the id video_area; field names and ids do not always
    // match.
    target.video_container = Utils.findRequiredViewAsType(source, R.id.video_area, "field 'video_container'", RelativeLayout.class);
    target.repsLayout = Utils.findRequiredViewAsType(source, R.id.repsLayout, "field 'repsLayout'", LinearLayout.class);
    target.tip_container = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'tip_container'", LinearLayout.class);
    // The last lookup; if any earlier one threw, the fields after it stay unassigned.
    target.bottom_layout_ll = Utils.findRequiredViewAsType(source, R.id.bottom_layout_ll, "field 'bottom_layout_ll'", LinearLayout.class);
  }

  /**
   * Only fields are cleared, since no listeners were attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkoutActivity.VideoViewHolder target = this.target;
    // A cleared binding has no target left.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the page's views be collected even if the holder is kept.
    target.rootLayout = null;
    target.text_tip = null;
    target.videoExercise = null;
    target.textView_ex_label_up_next = null;
    target.progressBarRegion = null;
    target.loading = null;
    target.videoLoading = null;
    target.pauseIcon = null;
    target.playIcon = null;
    target.vv_play_icon = null;
    target.rl_time_ll = null;
    target.forwardIcon = null;
    target.backwardIcon = null;
    target.tvTimerReps = null;
    target.tvTimer = null;
    target.tvSets = null;
    target.selfTimer_progress = null;
    target.circularProgressBar = null;
    target.reps_progresss = null;
    target.sets = null;
    target.reps_text = null;
    target.fullscreen_mode_btn = null;
    target.circle_rl = null;
    target.video_container = null;
    target.repsLayout = null;
    target.tip_container = null;
    target.bottom_layout_ll = null;
  }
}
