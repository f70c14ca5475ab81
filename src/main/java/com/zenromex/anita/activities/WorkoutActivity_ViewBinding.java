/*
 * Binds WorkoutActivity's views to its fields and routes clicks to its single onViewClicked
 * method. The constructor looks up each required view in a source view, casts it to the field's
 * type and stores it on the target. Six views (fav_button, nonfav_button, btn_overview,
 * bottomView, bottomIcon and backBtn) get debouncing click listeners. unbind reverses all of this
 * by clearing the fields and detaching every listener, and it may run only once.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.CustomViewPager;

public class WorkoutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared,
   * which unbind checks for.
   */
  private WorkoutActivity target;

  /**
   * Each view field keeps a clicked view so unbind can detach its listener later; backBtn is
   * reachable only through its field here, because the activity has no field for it.
   */
  private View view2131296329;

  private View view2131296356;

  private View view2131296358;

  private View view2131296378;

  private View view2131296739;

  private View view2131297149;

  @UiThread
  public WorkoutActivity_ViewBinding(final WorkoutActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutActivity_ViewBinding(final WorkoutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.headerTextExName = Utils.findRequiredViewAsType(source, R.id.headerText_ex_name, "field 'headerTextExName'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance is both stored on the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.fav_button, "field 'fav_button' and method 'onViewClicked'");
    target.fav_button = Utils.castView(view, R.id.fav_button, "field 'fav_button'", ImageView.class);
    view2131296739 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, so the activity must tell the buttons apart
        // by the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nonfav_button, "field 'nonfav_button' and method 'onViewClicked'");
    target.nonfav_button = Utils.castView(view, R.id.nonfav_button, "field 'nonfav_button'", ImageView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_overview, "field 'btn_overview' and method 'onViewClicked'");
    target.btn_overview = Utils.castView(view, R.id.btn_overview, "field 'btn_overview'", ImageView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPager = Utils.findRequiredViewAsType(source, R.id.video_pager, "field 'videoPager'", CustomViewPager.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tipsText, "field 'tipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView' and method 'onViewClicked'");
    target.bottomView = Utils.castView(view, R.id.bottomView, "field 'bottomView'", ScrollView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityStartWorkout = Utils.findRequiredViewAsType(source, R.id.activity_start_workout, "field 'activityStartWorkout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomIcon, "field 'bottomIcon' and method 'onViewClicked'");
    target.bottomIcon = Utils.castView(view, R.id.bottomIcon, "field 'bottomIcon'", ImageView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbarLayout = Utils.findRequiredViewAsType(source, R.id.topbarLayout, "field 'topbarLayout'", LinearLayout.class);
    // backBtn is looked up only for its click handler and is never assigned to a field on the
    // target.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a second unbind call hits the check above
    // and throws.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views from a layout being torn down.
    target.headerTextExName = null;
    target.fav_button = null;
    target.nonfav_button = null;
    target.btn_overview = null;
    target.videoPager = null;
    target.tipsText = null;
    target.bottomView = null;
    target.activityStartWorkout = null;
    target.bottomIcon = null;
    target.topbarLayout = null;

    // Listeners are removed because each anonymous listener keeps a reference to the target
    // activity.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
