/*
 * Connects WorkoutProgressFragment's seven view fields to views in its layout and sends clicks on
 * the workout-history row to onWorkoutIstory, then undoes both in unbind. The constructor looks up
 * each view by id and required type. The row's view is kept only in a field of this class, because
 * the fragment holds no reference to it. unbind sets the fragment's fields to null, removes the
 * click listener and throws if it is called a second time.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenromex.anita.R;

public class WorkoutProgressFragment_ViewBinding implements Unbinder {
  private WorkoutProgressFragment target;

  private View view2131297855;

  /**
   * A missing id or a wrong view type fails here, so the layout must contain all eight ids.
   */
  @UiThread
  public WorkoutProgressFragment_ViewBinding(final WorkoutProgressFragment target, View source) {
    this.target = target;

    View view;
    target.streak_value = Utils.findRequiredViewAsType(source, R.id.my_progress_header_streak, "field 'streak_value'", TextView.class);
    target.monthLabel = Utils.findRequiredViewAsType(source, R.id.calender_month_label_text, "field 'monthLabel'", TextView.class);
    target.progressCalender = Utils.findRequiredViewAsType(source, R.id.progress_calender, "field 'progressCalender'", CompactCalendarView.class);
    target.longest_streak = Utils.findRequiredViewAsType(source, R.id.text_longest_streak, "field 'longest_streak'", TextView.class);
    target.completed_workout = Utils.findRequiredViewAsType(source, R.id.text_completed, "field 'completed_workout'", TextView.class);
    target.skipped_workout = Utils.findRequiredViewAsType(source, R.id.text_skipped, "field 'skipped_workout'", TextView.class);
    target.mActivityCompleted = Utils.findRequiredViewAsType(source, R.id.activity_completed, "field 'mActivityCompleted'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.workout_history_rl, "method 'onWorkoutIstory'");
    view2131297855 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap opens the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWorkoutIstory(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streak_value = null;
    target.monthLabel = null;
    target.progressCalender = null;
    target.longest_streak = null;
    target.completed_workout = null;
    target.skipped_workout = null;
    target.mActivityCompleted = null;

    // The listener is removed through this stored view, since the fragment has no field for the
    // row.
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
  }
}
