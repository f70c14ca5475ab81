/*
 * Wires a MusicHolder's four view fields to views found by id in the row layout, failing with an
 * error that names the field when a view is missing or of the wrong type. unbind nulls those
 * fields and this binding's target so the views can be released, and it may be called only once.
 */
package com.zenromex.anita.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.CircleImageView;

public class MusicAdapter$MusicHolder_ViewBinding implements Unbinder {
  private MusicAdapter.MusicHolder target;

  @UiThread
  public MusicAdapter$MusicHolder_ViewBinding(MusicAdapter.MusicHolder target, View source) {
    this.target = target;

    // Each lookup passes the field's name for the error message, used if the id is absent or the
    // view is not of the given class.
    target.txt_music = Utils.findRequiredViewAsType(source, R.id.txt_music, "field 'txt_music'", TextView.class);
    target.root_layout_music = Utils.findRequiredViewAsType(source, R.id.root_layout_music, "field 'root_layout_music'", RelativeLayout.class);
    target.circle_image_view = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circle_image_view'", CircleImageView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAdapter.MusicHolder target = this.target;
    // A second unbind finds the target already null and throws rather than succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_music = null;
    target.root_layout_music = null;
    target.circle_image_view = null;
    target.txt_description = null;
  }
}
