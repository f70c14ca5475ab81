/*
 * Connects a workout row's views to the fields of UserPostAdapter.WorkoutViewHolder and routes its
 * like and comment taps back to that holder. The constructor finds each view in the row by id,
 * casts it to the field's type and assigns it. The like icon and the comment strip get debouncing
 * listeners that call onLike and onCommentClick. Those two views are kept so unbind can detach
 * their listeners after clearing every holder field, and unbind may run only once.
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

public class UserPostAdapter$WorkoutViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which makes a repeat unbind throw.
   */
  private UserPostAdapter.WorkoutViewHolder target;

  /**
   * Like icon and comment strip views, kept only so that unbind can remove their listeners.
   */
  private View view2131296988;

  private View view2131296549;

  @UiThread
  public UserPostAdapter$WorkoutViewHolder_ViewBinding(final UserPostAdapter.WorkoutViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Several ids here, such as user_name_tv, like_iv and comment_rel, match the post row. comm_tv
    // and comm_lin differ, and the workout layout must provide every id or binding throws.
    target.user_Name = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_Name'", TextView.class);
    target.last_workout_time_tv = Utils.findRequiredViewAsType(source, R.id.last_wrkout_time_tv, "field 'last_workout_time_tv'", TextView.class);
    target.dayWeek_tv = Utils.findRequiredViewAsType(source, R.id.my_comm_day_week_name_tv, "field 'dayWeek_tv'", TextView.class);
    target.exercise_tv = Utils.findRequiredViewAsType(source, R.id.my_comm_ex_tv, "field 'exercise_tv'", TextView.class);
    target.current_streak_tv = Utils.findRequiredViewAsType(source, R.id.current_streak_tv, "field 'current_streak_tv'", TextView.class);
    target.com_streak_tv = Utils.findRequiredViewAsType(source, R.id.com_streak_tv, "field 'com_streak_tv'", TextView.class);
    target.skipp_streak_tv = Utils.findRequiredViewAsType(source, R.id.skipp_streak_tv, "field 'skipp_streak_tv'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.profile_Image, "field 'userImage'", ImageView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comm_tv, "field 'comment_tv'", TextView.class);
    target.workoutRel = Utils.findRequiredViewAsType(source, R.id.view_sugary_rel, "field 'workoutRel'", RelativeLayout.class);
    target.likeLin = Utils.findRequiredViewAsType(source, R.id.like_lin, "field 'likeLin'", LinearLayout.class);
    // Looked up once and used both as the likeIv field and as the click source for onLike.
    view = Utils.findRequiredView(source, R.id.like_iv, "field 'likeIv' and method 'onLike'");
    target.likeIv = Utils.castView(view, R.id.like_iv, "field 'likeIv'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeTv'", TextView.class);
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.comm_iv, "field 'commentIv'", ImageView.class);
    // Taps anywhere on the comment strip call onCommentClick, and the debouncing listener drops a
    // rapid second tap.
    view = Utils.findRequiredView(source, R.id.comm_lin, "field 'commentLin' and method 'onCommentClick'");
    target.commentLin = Utils.castView(view, R.id.comm_lin, "field 'commentLin'", LinearLayout.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    target.mCommentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'mCommentRel'", RelativeLayout.class);
    target.commentDataTv = Utils.findRequiredViewAsType(source, R.id.comments_data_tv, "field 'commentDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostAdapter.WorkoutViewHolder target = this.target;
    // Clearing target before the fields is what makes a second call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_Name = null;
    target.last_workout_time_tv = null;
    target.dayWeek_tv = null;
    target.exercise_tv = null;
    target.current_streak_tv = null;
    target.com_streak_tv = null;
    target.skipp_streak_tv = null;
    target.userImage = null;
    target.comment_tv = null;
    target.workoutRel = null;
    target.likeLin = null;
    target.likeIv = null;
    target.likeTv = null;
    target.commentIv = null;
    target.commentLin = null;
    target.mCommentRel = null;
    target.commentDataTv = null;

    // Detaching the listeners releases their captured reference to the holder.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
  }
}
