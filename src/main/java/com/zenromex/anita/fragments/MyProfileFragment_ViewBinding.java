/*
 * Binds MyProfileFragment's name text and profile image fields, and forwards btn_menu clicks to
 * onViewClicked through a DebouncingOnClickListener. Only the menu view is kept privately, so
 * unbind can remove its listener after nulling the fragment fields.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  private View view2131296375;

  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // Both fields are required; a missing view or wrong type fails during construction.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.imageViewProfileUser = Utils.findRequiredViewAsType(source, R.id.imageView_profileUser, "field 'imageViewProfileUser'", ImageView.class);
    // The menu button gets no fragment field, only a click forwarder.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileFragment target = this.target;
    // Nulling target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.imageViewProfileUser = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
