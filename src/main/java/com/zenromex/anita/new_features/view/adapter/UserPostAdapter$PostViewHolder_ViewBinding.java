/*
 * Connects a post row's views to the fields of UserPostAdapter.PostViewHolder and routes three of
 * its taps back to that holder. The constructor finds each view in the row by id, casts it to the
 * field's type and assigns it. The like icon, the comment strip and the follow label also get
 * debouncing click listeners that call onLike, onCommentClick and onFollowUnFollow. Those three
 * views are kept in fields so that unbind can detach their listeners after nulling every holder
 * field. unbind may run only once per binding.
 */
package com.zenromex.anita.new_features.view.adapter;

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
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.customviews.TextViewMontSerratMedium;

public class UserPostAdapter$PostViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private UserPostAdapter.PostViewHolder target;

  /**
   * Like icon view, kept only so unbind can remove its listener. The comment and follow views
   * below are kept the same way.
   */
  private View view2131296988;

  private View view2131296556;

  private View view2131296546;

  @UiThread
  public UserPostAdapter$PostViewHolder_ViewBinding(final UserPostAdapter.PostViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from source. A layout without any of these ids therefore fails when the row is bound, not
    // when the field is first used.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.profile_Image, "field 'userImage'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mLastWrkoutTimeTv = Utils.findRequiredViewAsType(source, R.id.last_wrkout_time_tv, "field 'mLastWrkoutTimeTv'", TextViewMontSerratMedium.class);
    target.userPrivacy_Img = Utils.findRequiredViewAsType(source, R.id.header_globe, "field 'userPrivacy_Img'", ImageView.class);
    target.sugaryRel = Utils.findRequiredViewAsType(source, R.id.view_sugary_rel, "field 'sugaryRel'", RelativeLayout.class);
    target.beforeImage = Utils.findRequiredViewAsType(source, R.id.comm_before_iv, "field 'beforeImage'", ImageView.class);
    // The view is looked up once, cast into the field and given a click listener, so the same view
    // both shows the like state and triggers the like action.
    view = Utils.findRequiredView(source, R.id.like_iv, "field 'likeIv' and method 'onLike'");
    target.likeIv = Utils.castView(view, R.id.like_iv, "field 'likeIv'", ImageView.class);
    view2131296988 = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap reaches onLike
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeTv'", TextView.class);
    target.likeLin = Utils.findRequiredViewAsType(source, R.id.like_lin, "field 'likeLin'", LinearLayout.class);
    target.mCommBar = Utils.findRequiredViewAsType(source, R.id.comm_bar, "field 'mCommBar'", RelativeLayout.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.comm_share_tv, "field 'shareTv'", TextView.class);
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // The whole comment strip receives the tap, not just its icon, and the tap goes to
    // onCommentClick.
    view = Utils.findRequiredView(source, R.id.comment_lin, "field 'commentLin' and method 'onCommentClick'");
    target.commentLin = Utils.castView(view, R.id.comment_lin, "field 'commentLin'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    target.mCommBar1 = Utils.findRequiredViewAsType(source, R.id.comm_bar1, "field 'mCommBar1'", RelativeLayout.class);
    target.followIv = Utils.findRequiredViewAsType(source, R.id.unfollow_iv, "field 'followIv'", ImageView.class);
    // Taps on the follow label go to onFollowUnFollow, which picks the action from the label's
    // current text.
    view = Utils.findRequiredView(source, R.id.comm_follow_tv, "field 'followTv' and method 'onFollowUnFollow'");
    target.followTv = Utils.castView(view, R.id.comm_follow_tv, "field 'followTv'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowUnFollow();
      }
    });
    target.mViewFollowShareRel = Utils.findRequiredViewAsType(source, R.id.view_follow_share_rel, "field 'mViewFollowShareRel'", RelativeLayout.class);
    target.captionTv = Utils.findRequiredViewAsType(source, R.id.caption_tv, "field 'captionTv'", TextView.class);
    target.mCommentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'mCommentRel'", RelativeLayout.class);
    target.commentDataTv = Utils.findRequiredViewAsType(source, R.id.comments_data_tv, "field 'commentDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostAdapter.PostViewHolder target = this.target;
    // Throws on a second call. The holder reference is cleared before the fields, so any later
    // call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.mUserNameTv = null;
    target.mLastWrkoutTimeTv = null;
    target.userPrivacy_Img = null;
    target.sugaryRel = null;
    target.beforeImage = null;
    target.likeIv = null;
    target.likeTv = null;
    target.likeLin = null;
    target.mCommBar = null;
    target.shareTv = null;
    target.commentIv = null;
    target.comment_tv = null;
    target.commentLin = null;
    target.mCommBar1 = null;
    target.followIv = null;
    target.followTv = null;
    target.mViewFollowShareRel = null;
    target.captionTv = null;
    target.mCommentRel = null;
    target.commentDataTv = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // holder reachable.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
