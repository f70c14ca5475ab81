/*
 * Wires the five QuitWorkoutDialog buttons to their handlers: four call finishActivity and backBtn
 * calls hideQuit. The constructor looks up each id in the source view, keeps the view in a field
 * and sets a debouncing listener on it. unbind then removes every listener and clears every field.
 * The target and the views are held until unbind, which may run only once.
 */
package com.zenromex.anita.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class QuitWorkoutDialog_ViewBinding implements Unbinder {
  private QuitWorkoutDialog target;

  private View view7f090050;

  private View view7f09004b;

  private View view7f09004d;

  private View view7f090044;

  private View view7f090016;

  @UiThread
  public QuitWorkoutDialog_ViewBinding(final QuitWorkoutDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the method, if the id is not in the
    // layout, so a missing button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_dont_like, "method 'finishActivity'");
    view7f090050 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back on the main
    // thread, so a quick double tap calls finishActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_too_hard, "method 'finishActivity'");
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_too_easy, "method 'finishActivity'");
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_run_of_of_time, "method 'finishActivity'");
    view7f090044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'hideQuit'");
    view7f090016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener, not just clearing the field, stops the views from holding callbacks
    // that reference the dialog.
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
    view7f090016.setOnClickListener(null);
    view7f090016 = null;
  }
}
