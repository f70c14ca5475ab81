/*
 * Binds the six TextViews of a FilterScreenAdapter.Filter1ViewHolder to views found by id under a
 * source view, and clears them again on unbind. The constructor does all lookups at once, and
 * unbind may run only once.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class FilterScreenAdapter$Filter1ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter1ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter1ViewHolder_ViewBinding(FilterScreenAdapter.Filter1ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and puts the quoted
    // field name in the message. So a layout lacking any of these six ids fails here, when the
    // holder is built.
    target.beforeWeek = Utils.findRequiredViewAsType(source, R.id.before_txt, "field 'beforeWeek'", TextView.class);
    target.afterWeek = Utils.findRequiredViewAsType(source, R.id.aftr_txt, "field 'afterWeek'", TextView.class);
    target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
    target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
    target.beforeWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'beforeWt'", TextView.class);
    target.afterWt = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'afterWt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter1ViewHolder target = this.target;
    // The target is copied to a local before the field is nulled, so the holder's fields can still
    // be cleared after this guard marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeWeek = null;
    target.afterWeek = null;
    target.beforeDate = null;
    target.afterDate = null;
    target.beforeWt = null;
    target.afterWt = null;
  }
}
