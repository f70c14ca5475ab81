/*
 * Connects NutritionandMacrosActivity to its layout. It looks up the back icon, the title and the
 * list. Clicks on the back icon and the back layout go to onBackBTnClicked through debounced
 * listeners. The menu's typed array is loaded from the root view's resources. unbind clears the
 * fields, recycles the typed array and detaches both listeners, and it throws if called again.
 */
package com.zenromex.anita.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class NutritionandMacrosActivity_ViewBinding implements Unbinder {
  private NutritionandMacrosActivity target;

  private View view7f090070;

  private View view7f090300;

  @UiThread
  public NutritionandMacrosActivity_ViewBinding(NutritionandMacrosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionandMacrosActivity_ViewBinding(final NutritionandMacrosActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is found once and then cast. This
    // keeps one lookup and one error description for both uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onBackBTnClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBTnClicked();
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_macro_nuti, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackBTnClicked'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBTnClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // This binding owns the typed array: it stays valid until unbind recycles it, and after that
    // the activity must not read it.
    target.mMacroNutiArray = res.obtainTypedArray(R.array.macro_nuti_arr);
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionandMacrosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.txt_title = null;
    target.mRecyclerView = null;
    target.mMacroNutiArray.recycle();

    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
