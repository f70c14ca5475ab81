/*
 * Binds the two date TextViews and two weight TextViews of a FilterScreenAdapter.Filter4ViewHolder
 * by id under a source view, and nulls them on unbind, which is allowed only once.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class FilterScreenAdapter$Filter4ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter4ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter4ViewHolder_ViewBinding(FilterScreenAdapter.Filter4ViewHolder target,
      View source) {
    this.target = target;

    // These four ids match the last four looked up for Filter1, so the page layouts for both
    // holders must define all of them.
    target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
    target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
    target.beforeWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'beforeWt'", TextView.class);
    target.afterWt = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'afterWt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter4ViewHolder target = this.target;
    // Throws on a second unbind, since the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeDate = null;
    target.afterDate = null;
    target.beforeWt = null;
    target.afterWt = null;
  }
}
