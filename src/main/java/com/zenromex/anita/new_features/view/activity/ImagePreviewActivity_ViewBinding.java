/*
 * Connects ImagePreviewActivity's annotated view fields to layout views by id and routes the close
 * button to OnCloseClick; unbind clears every field and the listener again.
 */
package com.zenromex.anita.new_features.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  private View mCloseBtnView;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // With no source view given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of the wrong type; the quoted text names the
    // field in that error.
    target.imageDateText = Utils.findRequiredViewAsType(source, R.id.image_date, "field 'imageDateText'", TextView.class);
    target.progressPicView = Utils.findRequiredViewAsType(source, R.id.progressPicView, "field 'progressPicView'", AppCompatImageView.class);
    target.privacyIv = Utils.findRequiredViewAsType(source, R.id.privacy_iv, "field 'privacyIv'", ImageView.class);
    target.weightIv = Utils.findRequiredViewAsType(source, R.id.weight_iv, "field 'weightIv'", ImageView.class);
    target.tick_tv = Utils.findRequiredViewAsType(source, R.id.camera_tick, "field 'tick_tv'", TextView.class);
    target.captionEd = Utils.findRequiredViewAsType(source, R.id.caption_ed, "field 'captionEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'OnCloseClick'");
    mCloseBtnView = view;
    // The debouncing listener drops further clicks posted in quick succession, so a double tap
    // closes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnCloseClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDateText = null;
    target.progressPicView = null;
    target.privacyIv = null;
    target.weightIv = null;
    target.tick_tv = null;
    target.captionEd = null;

    // Removing the listener drops the button's reference to the activity.
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
