/*
 * Fills the seven view fields of a Filter2ViewHolder, meaning one image and six texts for week,
 * date and weight on each side, from the page's inflated layout, and nulls them again on unbind.
 * unbind clears the stored target before the fields, so a repeat call throws IllegalStateException
 * instead of clearing twice.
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

public class BeforeAfterImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding implements Unbinder {
  private BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder target;

  @UiThread
  public BeforeAfterImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding(
      BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so the layout passed as source must contain all
    // seven ids, not just some of them.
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
    BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder target = this.target;
    // Reading the target and then nulling it makes unbind single-use, which is what the null check
    // relies on.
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
