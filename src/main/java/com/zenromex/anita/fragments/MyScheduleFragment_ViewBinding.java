/*
 * Connects a MyScheduleFragment to the views of its inflated layout and later detaches them. The
 * constructor looks up each required view by id in source and casts it to the type of the matching
 * fragment field. Five of these views also get debounced click listeners that call fragment
 * methods, and those views are kept in this object's own fields so their listeners can be removed
 * later. unbind may run only once: it clears the target reference, nulls every view field it
 * assigned on the fragment, and removes each listener.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind; once it is null the bindings count as cleared
   * and a second unbind throws.
   */
  private MyScheduleFragment target;

  /**
   * This field and the four below hold the views that carry click listeners, so unbind can detach
   * those listeners without going through the fragment's fields.
   */
  private View hintTextView;

  private View circleView;

  private View goalTextView;

  private View bottomGoalView;

  private View calendarView;

  @UiThread
  public MyScheduleFragment_ViewBinding(final MyScheduleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the
    // description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.hint_text_ll, "field 'hint_text_ll' and method 'onhintTextClicked'");
    target.hint_text_ll = Utils.castView(view, R.id.hint_text_ll, "field 'hint_text_ll'", LinearLayout.class);
    hintTextView = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick, so
    // onhintTextClicked is not called twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_ll, "field 'circle_ll' and method 'onCicleViewClicked'");
    target.circle_ll = Utils.castView(view, R.id.circle_ll, "field 'circle_ll'", LinearLayout.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCicleViewClicked();
      }
    });
    target.text_one = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'text_one'", TextView.class);
    target.text_two = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'text_two'", TextView.class);
    target.text_three = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'text_three'", TextView.class);
    // The fragment's goal_text field is bound from the view with id text. That view calls the same
    // onhintTextClicked handler as hint_text_ll and calendar, so all three views trigger the same
    // action.
    view = Utils.findRequiredView(source, R.id.text, "field 'goal_text' and method 'onhintTextClicked'");
    target.goal_text = Utils.castView(view, R.id.text, "field 'goal_text'", TextView.class);
    goalTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintTextClicked();
      }
    });
    target.text_four = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'text_four'", TextView.class);
    target.text_five = Utils.findRequiredViewAsType(source, R.id.text_five, "field 'text_five'", TextView.class);
    target.text_six = Utils.findRequiredViewAsType(source, R.id.text_six, "field 'text_six'", TextView.class);
    target.text_seven = Utils.findRequiredViewAsType(source, R.id.text_seven, "field 'text_seven'", TextView.class);
    target.main_scroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'main_scroll'", ScrollView.class);
    target.schedulePager = Utils.findRequiredViewAsType(source, R.id.schedulePager, "field 'schedulePager'", ViewPager.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.my_schedule_layout, "field 'mRootLayout'", RelativeLayout.class);
    // Taps on the bottom goal container are sent to onOtsideDiaologClk.
    view = Utils.findRequiredView(source, R.id.rl_bottom_goal_main, "field 'mRlBottomGoal' and method 'onOtsideDiaologClk'");
    target.mRlBottomGoal = Utils.castView(view, R.id.rl_bottom_goal_main, "field 'mRlBottomGoal'", RelativeLayout.class);
    bottomGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtsideDiaologClk();
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The calendar view is bound only for its click, so no fragment field receives it and
    // calendarView is its only reference here.
    view = Utils.findRequiredView(source, R.id.calendar, "method 'onhintTextClicked'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintTextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScheduleFragment target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind stops at the check above.
    this.target = null;

    target.hint_text_ll = null;
    target.circle_ll = null;
    target.text_one = null;
    target.text_two = null;
    target.text_three = null;
    target.goal_text = null;
    target.text_four = null;
    target.text_five = null;
    target.text_six = null;
    target.text_seven = null;
    target.main_scroll = null;
    target.schedulePager = null;
    target.bottomRecyclerView = null;
    target.mRootLayout = null;
    target.mRlBottomGoal = null;
    target.ll_top = null;

    // Removing each listener drops the anonymous listener that still captures the fragment, so the
    // views no longer reach it after unbind.
    hintTextView.setOnClickListener(null);
    hintTextView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    goalTextView.setOnClickListener(null);
    goalTextView = null;
    bottomGoalView.setOnClickListener(null);
    bottomGoalView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
