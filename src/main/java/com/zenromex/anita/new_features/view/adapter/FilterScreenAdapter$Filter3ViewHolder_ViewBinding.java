/*
 * Binds the single week TextView of a FilterScreenAdapter.Filter3ViewHolder to R.id.week_tv under
 * a source view, and nulls it again on unbind.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class FilterScreenAdapter$Filter3ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter3ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter3ViewHolder_ViewBinding(FilterScreenAdapter.Filter3ViewHolder target,
      View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter3ViewHolder target = this.target;
    // Guards against a repeated unbind; the target reference is cleared before its field is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
  }
}
