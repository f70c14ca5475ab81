/*
 * Binds six views of a ProgressInfo layout to the fragment's fields by id and clears them again.
 * Lookup fails if any id is missing or has a different view type. No click listeners are attached,
 * so unbind only nulls the fields, and a second call throws.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;

public class ProgressInfo_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as cleared.
   */
  private ProgressInfo target;

  @UiThread
  public ProgressInfo_ViewBinding(ProgressInfo target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. circlePageIndicator must be the app's
    // own CirclePageIndicator class or the cast fails.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.infoImage = Utils.findRequiredViewAsType(source, R.id.info_image, "field 'infoImage'", ImageView.class);
    target.buttonStart = Utils.findRequiredViewAsType(source, R.id.button_start, "field 'buttonStart'", TextView.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressInfo target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.headerText = null;
    target.circlePageIndicator = null;
    target.infoImage = null;
    target.buttonStart = null;
    target.welcomeText = null;
  }
}
