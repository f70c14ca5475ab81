/*
 * Binds the four views of a Filter1ViewHolder from an inflated page and later clears them. The
 * constructor looks up each view by its resource id inside source and writes it into the holder's
 * package-visible fields. unbind drops both the stored target and those fields, and works only
 * once: a second call finds the target null and throws.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class BeforeAfterImageFilterScreenAdapter$Filter1ViewHolder_ViewBinding implements Unbinder {
  private BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder target;

  @UiThread
  public BeforeAfterImageFilterScreenAdapter$Filter1ViewHolder_ViewBinding(
      BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted field name goes into that error message.
    target.beforeIv = Utils.findRequiredViewAsType(source, R.id.comm_before_iv, "field 'beforeIv'", ImageView.class);
    target.afterIv = Utils.findRequiredViewAsType(source, R.id.comm_after_iv, "field 'afterIv'", ImageView.class);
    target.beforeRel = Utils.findRequiredViewAsType(source, R.id.comm_before_rel, "field 'beforeRel'", RelativeLayout.class);
    target.afterRel = Utils.findRequiredViewAsType(source, R.id.comm_after_rel, "field 'afterRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeIv = null;
    target.afterIv = null;
    target.beforeRel = null;
    target.afterRel = null;
  }
}
