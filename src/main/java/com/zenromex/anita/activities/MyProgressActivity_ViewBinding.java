/*
 * Connects MyProgressActivity to its layout. Six fields receive the text views and the calendar
 * found under a root view. Three views get debounced click listeners that forward to the
 * activity's workout-history, share and back handlers. Those three views are kept in fields only
 * so that unbind can detach their listeners. Binding happens once, in the constructor, and unbind
 * then clears everything and may run only once.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenromex.anita.R;

public class MyProgressActivity_ViewBinding implements Unbinder {
  private MyProgressActivity target;

  private View view7f09063f;

  private View view7f0904bf;

  private View view7f09004d;

  /**
   * Uses the window's decor view as the root, so every looked-up view must already be in the
   * activity's content view.
   */
  @UiThread
  public MyProgressActivity_ViewBinding(MyProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProgressActivity_ViewBinding(final MyProgressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception quoting the field description if the view is absent or of
    // the wrong type, so a layout missing any of these views fails at bind time.
    target.completed_workout = Utils.findRequiredViewAsType(source, R.id.text_completed, "field 'completed_workout'", TextView.class);
    target.skipped_workout = Utils.findRequiredViewAsType(source, R.id.text_skipped, "field 'skipped_workout'", TextView.class);
    target.streak_value = Utils.findRequiredViewAsType(source, R.id.my_progress_header_streak, "field 'streak_value'", TextView.class);
    target.longest_streak = Utils.findRequiredViewAsType(source, R.id.text_longest_streak, "field 'longest_streak'", TextView.class);
    target.progressCalender = Utils.findRequiredViewAsType(source, R.id.progress_calender, "field 'progressCalender'", CompactCalendarView.class);
    target.monthLabel = Utils.findRequiredViewAsType(source, R.id.calender_month_label_text, "field 'monthLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workout_history_rl, "method 'onWorkoutIstory'");
    view7f09063f = view;
    // The debouncing listener drops clicks that come in rapid succession, so a quick double tap
    // calls onWorkoutIstory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkoutIstory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onShareClick'");
    view7f0904bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn_progress, "method 'onBackclick'");
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before resetting the fields makes a second unbind throw rather than do
    // nothing.
    MyProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completed_workout = null;
    target.skipped_workout = null;
    target.streak_value = null;
    target.longest_streak = null;
    target.progressCalender = null;
    target.monthLabel = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the anonymous classes.
    view7f09063f.setOnClickListener(null);
    view7f09063f = null;
    view7f0904bf.setOnClickListener(null);
    view7f0904bf = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
  }
}
