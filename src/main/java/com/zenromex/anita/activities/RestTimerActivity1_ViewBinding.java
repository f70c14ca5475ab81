/*
 * Butter Knife binder for RestTimerActivity1. The constructor looks up five required views by id
 * and assigns them to the activity's fields, then attaches debouncing click listeners that route
 * the back and next buttons to onBackClick and onNextClick. unbind clears those fields and
 * listeners, and works only once per binder.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.RestCircleProgressBar;

public class RestTimerActivity1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RestTimerActivity1 target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296329;

  private View view2131297142;

  @UiThread
  public RestTimerActivity1_ViewBinding(RestTimerActivity1 target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestTimerActivity1_ViewBinding(final RestTimerActivity1 target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so
    // the layout must contain all five.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", RestCircleProgressBar.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progressTime, "field 'progressTime'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.nextcircuit = Utils.findRequiredViewAsType(source, R.id.nextcircuit, "field 'nextcircuit'", TextView.class);
    target.rootRest = Utils.findRequiredViewAsType(source, R.id.rootRest, "field 'rootRest'", RelativeLayout.class);
    view2131296329 = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onBackClick
    // twice.
    view2131296329.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view2131297142 = Utils.findRequiredView(source, R.id.next_rest, "method 'onNextClick'");
    view2131297142.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestTimerActivity1 target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.progressTime = null;
    target.headerText = null;
    target.nextcircuit = null;
    target.rootRest = null;

    // Detaching the listeners stops later clicks from reaching a destroyed activity.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
