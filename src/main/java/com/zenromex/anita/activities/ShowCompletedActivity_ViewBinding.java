/*
 * Binds ShowCompletedActivity's two TextView fields to the circuit_name and nextcircuit views and
 * clears them on unbind. The one-argument constructor searches the activity's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ShowCompletedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw IllegalStateException.
   */
  private ShowCompletedActivity target;

  @UiThread
  public ShowCompletedActivity_ViewBinding(ShowCompletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCompletedActivity_ViewBinding(ShowCompletedActivity target, View source) {
    this.target = target;

    target.circuitName = Utils.findRequiredViewAsType(source, R.id.circuit_name, "field 'circuitName'", TextView.class);
    target.nextcircuit = Utils.findRequiredViewAsType(source, R.id.nextcircuit, "field 'nextcircuit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCompletedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a later unbind call hits the guard
    // above.
    this.target = null;

    target.circuitName = null;
    target.nextcircuit = null;
  }
}
