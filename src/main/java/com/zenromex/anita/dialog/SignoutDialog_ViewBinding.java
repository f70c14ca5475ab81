/*
 * Wires the SignoutDialog yes button to yesCallback and the no button to cancelDialog, using
 * debouncing listeners on views looked up by id. unbind can be called only once; it removes both
 * listeners and clears the fields.
 */
package com.zenromex.anita.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SignoutDialog_ViewBinding implements Unbinder {
  private SignoutDialog target;

  private View view7f090059;

  private View view7f09005a;

  @UiThread
  public SignoutDialog_ViewBinding(final SignoutDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, construction throws with the method name in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'yesCallback'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesCallback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'cancelDialog'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
