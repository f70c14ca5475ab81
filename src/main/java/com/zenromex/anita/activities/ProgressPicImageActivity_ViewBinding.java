/*
 * Links the activity's four annotated view fields and its two click handlers to views found under
 * a source view, and clears them all again in unbind.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ProgressPicImageActivity_ViewBinding implements Unbinder {
  private ProgressPicImageActivity target;

  private View view2131297071;

  private View view2131297078;

  /**
   * Uses the window's decor view as the root for every view lookup.
   */
  @UiThread
  public ProgressPicImageActivity_ViewBinding(ProgressPicImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressPicImageActivity_ViewBinding(final ProgressPicImageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and its message
    // names the field.
    target.imageDateText = Utils.findRequiredViewAsType(source, R.id.image_date, "field 'imageDateText'", TextView.class);
    target.bottom_rel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'bottom_rel'", RelativeLayout.class);
    target.progressPicView = Utils.findRequiredViewAsType(source, R.id.progressPicView, "field 'progressPicView'", AppCompatImageView.class);
    target.captionEd = Utils.findRequiredViewAsType(source, R.id.caption_ed, "field 'captionEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'OnCloseClick'");
    view2131297071 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive at once, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnCloseClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMenuBtn, "method 'OnMenuBtnClick'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnMenuBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressPicImageActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDateText = null;
    target.bottom_rel = null;
    target.progressPicView = null;
    target.captionEd = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
