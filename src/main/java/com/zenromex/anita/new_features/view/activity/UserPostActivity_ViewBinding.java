/*
 * Finds each annotated view of UserPostActivity inside a root view, assigns it to the activity's
 * field, and sets the back button to call finshActivity. unbind reverses this by clearing the
 * fields and the click listener, and it may run only once.
 */
package com.zenromex.anita.new_features.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class UserPostActivity_ViewBinding implements Unbinder {
  private UserPostActivity target;

  private View backButtonView;

  @UiThread
  public UserPostActivity_ViewBinding(UserPostActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPostActivity_ViewBinding(final UserPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups fail with an exception naming the field if the layout has no view with
    // that id.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'finshActivity'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    // Kept so unbind can remove the click listener after the field is cleared.
    backButtonView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so
    // repeated quick taps call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshActivity();
      }
    });
    target.mTextViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_title, "field 'mTextViewToolbarTitle'", TextView.class);
    target.mRvPosts = Utils.findRequiredViewAsType(source, R.id.rv_posts, "field 'mRvPosts'", RecyclerView.class);
    target.mSwipeRefreshPicLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_pic_layout, "field 'mSwipeRefreshPicLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mBackButton = null;
    target.mTextViewToolbarTitle = null;
    target.mRvPosts = null;
    target.mSwipeRefreshPicLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
