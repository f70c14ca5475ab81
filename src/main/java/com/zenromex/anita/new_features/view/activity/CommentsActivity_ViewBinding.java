/*
 * Binds CommentsActivity's container view and its back button click, and clears both again on
 * unbind. The constructor looks up both views from the source view and fails when either is
 * missing. unbind may be called only once.
 */
package com.zenromex.anita.new_features.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  private View ivBack;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    View view;
    target.mFlMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mFlMainContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finishT'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishT();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    // A second unbind fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMainContainer = null;

    // Removing the listener drops the view's reference to the activity held by the click handler.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
