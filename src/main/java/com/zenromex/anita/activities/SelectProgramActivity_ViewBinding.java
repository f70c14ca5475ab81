/*
 * Butter Knife binder for SelectProgramActivity. The constructor binds the program list and
 * attaches debouncing click listeners that route the back image to onBackClick and the next button
 * to onNext. unbind clears the field and both listeners once, and a second call throws.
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

public class SelectProgramActivity_ViewBinding implements Unbinder {
  private SelectProgramActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296873;

  private View view2131296376;

  @UiThread
  public SelectProgramActivity_ViewBinding(SelectProgramActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProgramActivity_ViewBinding(final SelectProgramActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this RecyclerView or has another type under the
    // id.
    target.rv_select_program = Utils.findRequiredViewAsType(source, R.id.rv_select_program, "field 'rv_select_program'", RecyclerView.class);
    view2131296873 = Utils.findRequiredView(source, R.id.imageView_back, "method 'onBackClick'");
    view2131296873.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view2131296376 = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    // Debouncing drops quick repeat taps, so one burst of taps sends at most one save request.
    view2131296376.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProgramActivity target = this.target;
    // Guards against a second unbind, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_program = null;

    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
