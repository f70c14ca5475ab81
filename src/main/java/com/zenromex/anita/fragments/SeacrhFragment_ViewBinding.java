/*
 * Connects a SeacrhFragment's view fields to views in its inflated layout, and sends clicks on the
 * back button and the progress image to the fragment's onViewClicked. The constructor looks up
 * each required view by id and type, keeps the two clickable views in fields and gives each a
 * debouncing click listener. unbind later clears the fragment's fields and removes those
 * listeners, and it may run only once per binding.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SeacrhFragment_ViewBinding implements Unbinder {
  private SeacrhFragment target;

  /**
   * Keeps the back-button view so unbind can still remove its listener after the fragment's own
   * field has been set to null.
   */
  private View view2131296368;

  private View view2131296894;

  /**
   * A missing id or a wrong view type makes the lookup fail here, and the quoted text names the
   * field in the error. Both clickable views call the same onViewClicked, so the fragment must
   * tell them apart by the view it receives.
   */
  @UiThread
  public SeacrhFragment_ViewBinding(final SeacrhFragment target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AppCompatEditText.class);
    target.rvSearchWorkouts = Utils.findRequiredViewAsType(source, R.id.rv_search_workouts, "field 'rvSearchWorkouts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.img_progress, "field 'imgProgress' and method 'onViewClicked'");
    target.imgProgress = Utils.castView(view, R.id.img_progress, "field 'imgProgress'", ImageView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeacrhFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.rvSearchWorkouts = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.imgTitle = null;
    target.imgProgress = null;
    target.layout = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
  }
}
