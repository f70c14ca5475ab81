/*
 * Connects CardioActivity's annotated view fields to views found under a root view, and routes
 * clicks on the done, play, pause and back views to the activity's handlers. The view#### fields
 * keep the clicked views so that unbind can detach their listeners. A null target marks the
 * bindings as cleared.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.RestCircleProgressBar;
import com.zenromex.anita.customviews.TextViewGoldPlus;

public class CardioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private CardioActivity target;

  private View view2131296329;

  private View view2131296371;

  private View view2131297226;

  private View view2131297219;

  @UiThread
  public CardioActivity_ViewBinding(CardioActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardioActivity_ViewBinding(final CardioActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing or the view has the
    // wrong type, rather than leaving the field null.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", RestCircleProgressBar.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progressTime, "field 'progressTime'", TextView.class);
    target.mTvCardioTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardio_title, "field 'mTvCardioTitle'", TextView.class);
    target.mTvCardioDesc = Utils.findRequiredViewAsType(source, R.id.tv_cardio_desc, "field 'mTvCardioDesc'", TextView.class);
    target.rootRest = Utils.findRequiredViewAsType(source, R.id.rootRest, "field 'rootRest'", LinearLayout.class);
    // A single lookup serves both the next_rest field and the onNextClick listener.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'next_rest' and method 'onNextClick'");
    target.next_rest = Utils.castView(view, R.id.btn_done, "field 'next_rest'", TextViewGoldPlus.class);
    view2131296371 = view;
    // The ButterKnife debouncing listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'play_icon' and method 'onPlayIconClick'");
    target.play_icon = Utils.castView(view, R.id.play_icon, "field 'play_icon'", ImageView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_icon, "field 'pause_icon' and method 'onPauseIconClick'");
    target.pause_icon = Utils.castView(view, R.id.pause_icon, "field 'pause_icon'", ImageView.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseIconClick();
      }
    });
    // The back view only gets a listener; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardioActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.progressTime = null;
    target.mTvCardioTitle = null;
    target.mTvCardioDesc = null;
    target.rootRest = null;
    target.next_rest = null;
    target.play_icon = null;
    target.pause_icon = null;

    // Detaching listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
