/*
 * Binds the seven views of one pager page to the fields of a Filter2ViewHolder, and clears them
 * again on unbind.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SingleImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding implements Unbinder {
  private SingleImageFilterScreenAdapter.Filter2ViewHolder target;

  @UiThread
  public SingleImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding(
      SingleImageFilterScreenAdapter.Filter2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.single_imagev, "field 'imageView'", ImageView.class);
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
    SingleImageFilterScreenAdapter.Filter2ViewHolder target = this.target;
    // A second unbind throws, because target is nulled first. Nulling the fields drops the
    // holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.beforeWeek = null;
    target.afterWeek = null;
    target.beforeDate = null;
    target.afterDate = null;
    target.beforeWt = null;
    target.afterWt = null;
  }
}
