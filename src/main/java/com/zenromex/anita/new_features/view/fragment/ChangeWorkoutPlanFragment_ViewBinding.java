/*
 * Looks up the fragment's RecyclerView and Next button in its inflated layout and assigns them to
 * the matching fields; unbind later sets those fields to null.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ChangeWorkoutPlanFragment_ViewBinding implements Unbinder {
  private ChangeWorkoutPlanFragment target;

  @UiThread
  public ChangeWorkoutPlanFragment_ViewBinding(ChangeWorkoutPlanFragment target, View source) {
    this.target = target;

    // The lookup by id fails with an error naming the field if the view is missing or has a
    // different type.
    target.choose_Program_RecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_program_recyclerviewer, "field 'choose_Program_RecyclerView'", RecyclerView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWorkoutPlanFragment target = this.target;
    // Since the target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_Program_RecyclerView = null;
    target.nextBtn = null;
  }
}
