/*
 * Wires a NutritionHomeFragment to its layout: the constructor stores the rotating loader in the
 * fragment and sends debounced back-button taps to onBackClk(), keeping the button view so that
 * unbind() can detach the listener. unbind() clears both and may run only once, because a second
 * call finds target null and throws.
 */
package com.zenromex.anita.fragments.nutrition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.victor.loading.rotate.RotateLoading;

/**
 * Binds the plans screen's loader and routes its back button to onBackClk().
 */
public class NutritionHomeFragment_ViewBinding implements Unbinder {
  private NutritionHomeFragment target;

  private View backBtnView;

  @UiThread
  public NutritionHomeFragment_ViewBinding(final NutritionHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view is not a
    // RotateLoading.
    target.webpageLoader = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'webpageLoader'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webpageLoader = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
