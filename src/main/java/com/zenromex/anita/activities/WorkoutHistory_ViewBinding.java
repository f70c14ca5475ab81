/*
 * Binds WorkoutHistory's recycler view field and connects the add and back buttons to onAddClick
 * and onBackclick through debouncing click listeners. unbind clears the field, detaches both
 * listeners, and throws if it is called again.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class WorkoutHistory_ViewBinding implements Unbinder {
  private WorkoutHistory target;

  /**
   * These views are kept only so unbind can remove their listeners, since the activity holds no
   * field for either button.
   */
  private View view2131297635;

  private View view2131296332;

  @UiThread
  public WorkoutHistory_ViewBinding(WorkoutHistory target) {
    // The lookup starts at the decor view, which works because onCreate calls setContentView
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutHistory_ViewBinding(final WorkoutHistory target, View source) {
    this.target = target;

    target.history_recycler_view = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'history_recycler_view'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_add_btn, "method 'onAddClick'");
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn_history, "method 'onBackclick'");
    view2131296332 = view;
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
    WorkoutHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call throws instead of detaching the
    // listeners again.
    this.target = null;

    target.history_recycler_view = null;

    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
