/*
 * Fills ProfileHomeTabActivity's annotated fields with views found under a root view and routes
 * clicks on the back icon, hamburger icon and follower button to the activity's single onClick;
 * unbind undoes both so the activity stops holding those views.
 */
package com.zenromex.anita.new_features.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ProfileHomeTabActivity_ViewBinding implements Unbinder {
  private ProfileHomeTabActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131296826;

  private View view2131296831;

  private View view2131296769;

  @UiThread
  public ProfileHomeTabActivity_ViewBinding(ProfileHomeTabActivity target) {
    // For an activity the root is its window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileHomeTabActivity_ViewBinding(final ProfileHomeTabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from the layout, and castView does the same when the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'back_Img' and method 'onClick'");
    target.back_Img = Utils.castView(view, R.id.header_back, "field 'back_Img'", ImageView.class);
    view2131296826 = view;
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs, then
    // forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_hamburg, "field 'hamburg_Img' and method 'onClick'");
    target.hamburg_Img = Utils.castView(view, R.id.header_hamburg, "field 'hamburg_Img'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.globe_Img = Utils.findRequiredViewAsType(source, R.id.header_globe, "field 'globe_Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.follower_user_btn, "field 'follower_user_btn' and method 'onClick'");
    target.follower_user_btn = Utils.castView(view, R.id.follower_user_btn, "field 'follower_user_btn'", Button.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_Txt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'header_Txt'", TextView.class);
    target.simpleSearchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'simpleSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileHomeTabActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_Img = null;
    target.hamburg_Img = null;
    target.globe_Img = null;
    target.follower_user_btn = null;
    target.header_Txt = null;
    target.simpleSearchView = null;

    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
  }
}
