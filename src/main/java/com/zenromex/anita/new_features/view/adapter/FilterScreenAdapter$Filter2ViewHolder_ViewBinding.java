/*
 * Binds the four TextViews of a FilterScreenAdapter.Filter2ViewHolder by id under a source view,
 * then nulls them on unbind, which may be called only once.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class FilterScreenAdapter$Filter2ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter2ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter2ViewHolder_ViewBinding(FilterScreenAdapter.Filter2ViewHolder target,
      View source) {
    this.target = target;

    target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
    target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
    // These are the same ids Filter1 uses for its two weights. Here they hold a shredded total and
    // a week label, so the layout decides what each one shows.
    target.shreadedWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'shreadedWt'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'weekTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter2ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeDate = null;
    target.afterDate = null;
    target.shreadedWt = null;
    target.weekTv = null;
  }
}
