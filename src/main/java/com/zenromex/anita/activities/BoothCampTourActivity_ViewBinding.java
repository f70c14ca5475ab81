/*
 * Connects BoothCampTourActivity's RecyclerView field to the view with id
 * recycler_view_toursandtravels, searching from the window's decor view by default. unbind clears
 * the field again.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class BoothCampTourActivity_ViewBinding implements Unbinder {
  private BoothCampTourActivity target;

  @UiThread
  public BoothCampTourActivity_ViewBinding(BoothCampTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoothCampTourActivity_ViewBinding(BoothCampTourActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming this field if the id is missing or the
    // view is not a RecyclerView.
    target.recycler_view_toursandtravels = Utils.findRequiredViewAsType(source, R.id.recycler_view_toursandtravels, "field 'recycler_view_toursandtravels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoothCampTourActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_toursandtravels = null;
  }
}
