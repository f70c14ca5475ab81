/*
 * Fills HowActiveActivity's five annotated view fields from its layout and sets them back to null
 * on unbind. No click listeners are installed here; the activity attaches its own in setListeners
 * after binding.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class HowActiveActivity_ViewBinding implements Unbinder {
  private HowActiveActivity target;

  @UiThread
  public HowActiveActivity_ViewBinding(HowActiveActivity target) {
    // Searching from the decor view means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowActiveActivity_ViewBinding(HowActiveActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // named class.
    target.little_rusty_btn = Utils.findRequiredViewAsType(source, R.id.little_rusty_btn, "field 'little_rusty_btn'", Button.class);
    target.in_shape_btn = Utils.findRequiredViewAsType(source, R.id.in_shape_btn, "field 'in_shape_btn'", Button.class);
    target.bring_it_btn = Utils.findRequiredViewAsType(source, R.id.bring_it_btn, "field 'bring_it_btn'", Button.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowActiveActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields read null and must not be used.
    target.little_rusty_btn = null;
    target.in_shape_btn = null;
    target.bring_it_btn = null;
    target.back_btn = null;
    target.root = null;
  }
}
