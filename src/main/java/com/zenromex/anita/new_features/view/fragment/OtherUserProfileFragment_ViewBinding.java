/*
 * Connects OtherUserProfileFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it, stores it in the fragment's field, and attaches debouncing click listeners
 * to the follower, following and post rows, which call the fragment's annotated methods. unbind
 * reverses this by nulling the fragment's view fields and removing those three listeners, and it
 * may run only once per binding.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class OtherUserProfileFragment_ViewBinding implements Unbinder {
  private OtherUserProfileFragment target;

  /**
   * Kept so that unbind can detach the click listener without searching the layout again.
   */
  private View followerLinView;

  private View followingLinView;

  private View postLinView;

  /**
   * Throws, naming the field, if any listed id is missing from the layout or has the wrong view
   * type.
   */
  @UiThread
  public OtherUserProfileFragment_ViewBinding(OtherUserProfileFragment target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.profile_Image, "field 'userImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'name'", TextView.class);
    target.longest_streak_tv = Utils.findRequiredViewAsType(source, R.id.longest_streak_tv, "field 'longest_streak_tv'", TextView.class);
    target.complete_streak_tv = Utils.findRequiredViewAsType(source, R.id.com_streak_tv, "field 'complete_streak_tv'", TextView.class);
    target.current_streak_tv = Utils.findRequiredViewAsType(source, R.id.current_streak_tv, "field 'current_streak_tv'", TextView.class);
    View view;
    // The view is found first and then cast because it serves both a field and a click method.
    view = Utils.findRequiredView(source, R.id.profile_follower_lin, "field 'follower_lin' and method 'onFollwerClick'");
    target.follower_lin = Utils.castView(view, R.id.profile_follower_lin, "field 'follower_lin'", LinearLayout.class);
    followerLinView = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollwerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_following_lin, "field 'following_lin' and method 'onFollowingClick'");
    target.following_lin = Utils.castView(view, R.id.profile_following_lin, "field 'following_lin'", LinearLayout.class);
    followingLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_post_lin, "field 'post_lin' and method 'onPostClick'");
    target.post_lin = Utils.castView(view, R.id.profile_post_lin, "field 'post_lin'", LinearLayout.class);
    postLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    target.follower_tv = Utils.findRequiredViewAsType(source, R.id.follower_tv, "field 'follower_tv'", TextView.class);
    target.following_tv = Utils.findRequiredViewAsType(source, R.id.following_tv, "field 'following_tv'", TextView.class);
    target.post_tv = Utils.findRequiredViewAsType(source, R.id.post_tv, "field 'post_tv'", TextView.class);
    target.last_workout_tv = Utils.findRequiredViewAsType(source, R.id.last_week_date_tv, "field 'last_workout_tv'", TextView.class);
    target.infoLin = Utils.findRequiredViewAsType(source, R.id.history_lin_v, "field 'infoLin'", LinearLayout.class);
    target.privacyMsgRel = Utils.findRequiredViewAsType(source, R.id.privacy_msg_rel, "field 'privacyMsgRel'", RelativeLayout.class);
    target.selected_name = Utils.findRequiredViewAsType(source, R.id.choose_program_name, "field 'selected_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserProfileFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.name = null;
    target.longest_streak_tv = null;
    target.complete_streak_tv = null;
    target.current_streak_tv = null;
    target.follower_lin = null;
    target.following_lin = null;
    target.post_lin = null;
    target.follower_tv = null;
    target.following_tv = null;
    target.post_tv = null;
    target.last_workout_tv = null;
    target.infoLin = null;
    target.privacyMsgRel = null;
    target.selected_name = null;

    // Clearing the listeners stops the row views from holding a reference back to the fragment.
    followerLinView.setOnClickListener(null);
    followerLinView = null;
    followingLinView.setOnClickListener(null);
    followingLinView = null;
    postLinView.setOnClickListener(null);
    postLinView = null;
  }
}
