/*
 * Connects CompletedActivity's annotated fields to views found under a root view and wires seven
 * click handlers: share, progress picture, the white and red stars, the done button, post to
 * community and back. workoutLabel and mToolBar are looked up without listeners. Each clicked view
 * is kept in a view#### field so that unbind can remove its listener. unbind clears the target
 * first, then nulls the activity's view fields and drops the stored views. A null target marks the
 * bindings as cleared, and calling unbind twice throws.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class CompletedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are gone.
   */
  private CompletedActivity target;

  private View view2131296394;

  private View view2131296415;

  private View view2131297524;

  private View view2131297523;

  private View view2131297867;

  private View view2131297231;

  private View view2131296329;

  @UiThread
  public CompletedActivity_ViewBinding(CompletedActivity target) {
    // Uses the window's decor view as the search root for all ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedActivity_ViewBinding(final CompletedActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception instead of producing a null
    // field.
    view = Utils.findRequiredView(source, R.id.button_Share, "field 'button_Share' and method 'onShareClick'");
    target.button_Share = Utils.castView(view, R.id.button_Share, "field 'button_Share'", ImageButton.class);
    view2131296394 = view;
    // Each listener is a ButterKnife debouncing listener, so rapid repeated taps reach the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_progressPic, "field 'button_progressPic' and method 'onProgressClick'");
    target.button_progressPic = Utils.castView(view, R.id.button_progressPic, "field 'button_progressPic'", ImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressClick(p0);
      }
    });
    // workoutLabel is only looked up and gets no click handler.
    target.workoutLabel = Utils.findRequiredViewAsType(source, R.id.workoutLabel, "field 'workoutLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.star_white, "field 'star_white' and method 'onStarWhite'");
    target.star_white = Utils.castView(view, R.id.star_white, "field 'star_white'", ImageView.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarWhite();
      }
    });
    view = Utils.findRequiredView(source, R.id.star_red, "field 'star_red' and method 'onStarRed'");
    target.star_red = Utils.castView(view, R.id.star_red, "field 'star_red'", ImageView.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarRed();
      }
    });
    // The toolbar field is bound to the topbarLayout id as a RelativeLayout.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.topbarLayout, "field 'mToolBar'", RelativeLayout.class);
    // The tvDone field is bound to the yourdoneText id and cast to ImageButton, so the view must
    // be of that type.
    view = Utils.findRequiredView(source, R.id.yourdoneText, "field 'tvDone' and method 'onYourDoneClick'");
    target.tvDone = Utils.castView(view, R.id.yourdoneText, "field 'tvDone'", ImageButton.class);
    view2131297867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYourDoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_to_community, "field 'post_to_community' and method 'onPostClick'");
    target.post_to_community = Utils.castView(view, R.id.post_to_community, "field 'post_to_community'", ImageView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    // The back view gets only a listener; no field on the activity holds it.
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
    CompletedActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity release its views after unbinding.
    target.button_Share = null;
    target.button_progressPic = null;
    target.workoutLabel = null;
    target.star_white = null;
    target.star_red = null;
    target.mToolBar = null;
    target.tvDone = null;
    target.post_to_community = null;

    // Removing each listener breaks the view's reference to the activity held through the
    // anonymous listener.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297867.setOnClickListener(null);
    view2131297867 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
