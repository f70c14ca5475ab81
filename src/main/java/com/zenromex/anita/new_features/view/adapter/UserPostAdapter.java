/*
 * Shows a community feed in a RecyclerView with two kinds of row: photo posts and workout
 * summaries. getItemViewType maps each item's type to 0 or 1, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then fills that layout from mUserPostList, using the following
 * and pending_following id lists to pick the follow label. Row taps go through the view holders to
 * private helpers, which hand the position, ids and current state to shareListInteractor.
 * updateLikeStatus, updateFollowStatus and updateCommentsCount apply a result to the stored data
 * and redraw one row, while updateUserData appends a page and clearDataOnRefresh empties
 * everything.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.customviews.TextViewMontSerratMedium;
import com.zenromex.anita.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.anita.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter class used for my community
 */

public class UserPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = UserPostAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Backing list for every row. The adapter keeps the list object it was given, so adding to it
     * or clearing it here also changes the caller's list.
     */
    private List<SugaryCommunityDataResponse> mUserPostList;
    /**
     * Ids of users shown as followed. onBindViewHolder checks each post's getUser_id against this
     * list.
     */
    private List<String> following;
    /**
     * Ids of users with a follow request waiting. A match here overrides the follow label to
     * requested.
     */
    private ArrayList<String> pending_following;
    private ImageLoader mImageLoader;
    private String userId = "";
    private GetCommFollowShareListInteractor shareListInteractor;
    /**
     * The same object as mContext, cast to Activity. onComment uses it to reach the application
     * object.
     */
    private Activity activity;


    /**
     * @param mUserPostLst used to list the values to aray list
     */

    public UserPostAdapter(Context context, List<SugaryCommunityDataResponse> mUserPostLst, List<String> following, ArrayList<String> pending_following,
                           String id, GetCommFollowShareListInteractor shareListInteractor) {
        this.mContext = context;
        // This cast throws ClassCastException unless the context passed in is an Activity.
        this.activity = (Activity) mContext;
        this.mUserPostList = mUserPostLst;
        this.following = following;
        this.pending_following = pending_following;
        this.shareListInteractor = shareListInteractor;
        this.userId = id;

        // The image loader is the shared one held by the application object.
        mImageLoader = BodyByAnita.getInstance().getImageLoader();
    }


    /**
     * used to update the list of models in array list
     */
    public void updateUserData(List<SugaryCommunityDataResponse> userPostList, List<String> followingList, List<String> pending_followinglist) {
        // Appends rather than replaces, so a refresh must call clearDataOnRefresh first or rows
        // repeat. notifyDataSetChanged then redraws every row.
        mUserPostList.addAll(userPostList);
        following.addAll(followingList);
        pending_following.addAll(pending_followinglist);
        notifyDataSetChanged();

    }


    /**
     * used to remove the elemnts in array list if refresh occur
     */
    public void clearDataOnRefresh() {
        // Empties the three lists in place, so the lists the caller passed in are emptied too.
        mUserPostList.clear();
        following.clear();
        pending_following.clear();
        notifyDataSetChanged();
    }

    /**
     * Applies a follow change to the id lists for one row, then redraws that row. When
     * followUsStatus matches the unfollow string in any case, the post's user id goes into
     * pending_following if the profile privacy is private (any case), and into following
     * otherwise, including when privacy is null. Any other status removes the id from following
     * only and leaves pending_following as it is.
     */
    public void updateFollowStatus(int adapterPosition, String followUsStatus) {

        if (followUsStatus.equalsIgnoreCase(mContext.getString(R.string.unfollow))) {

            if (mUserPostList.get(adapterPosition).getUser().getProfile().getPrivacy_status() != null) {
                if (mUserPostList.get(adapterPosition).getUser().getProfile().getPrivacy_status().equalsIgnoreCase("private")) {
                    pending_following.add(mUserPostList.get(adapterPosition).getUser().get_id());
                } else {
                    following.add(mUserPostList.get(adapterPosition).getUser().get_id());
                }
            } else {
                following.add(mUserPostList.get(adapterPosition).getUser().get_id());
            }

        } else {
            following.remove(mUserPostList.get(adapterPosition).getUser().get_id());
        }
        notifyItemChanged(adapterPosition);
    }

    /**
     * Applies a like result to one row. Example: like_count 4 with isLiked true gives likedbyme 1
     * and count 5, while isLiked false gives likedbyme 0 and count 3. When getPost_likes() is null
     * nothing changes, but the row is still redrawn.
     */
    public void updateLikeStatus(int adapterPosition, boolean isLiked) {

        if (isLiked) {
            /*Liked by me*/
            if (mUserPostList.get(adapterPosition).getPost_likes() != null) {
                mUserPostList.get(adapterPosition).getPost_likes().setLikedbyme(1);
                mUserPostList.get(adapterPosition).getPost_likes().setLike_count(mUserPostList.get(adapterPosition).getPost_likes().getLike_count() + 1);
            }
        } else {
            if (mUserPostList.get(adapterPosition).getPost_likes() != null) {
                mUserPostList.get(adapterPosition).getPost_likes().setLikedbyme(0);
                mUserPostList.get(adapterPosition).getPost_likes().setLike_count(mUserPostList.get(adapterPosition).getPost_likes().getLike_count() - 1);
            }
        }
        notifyItemChanged(adapterPosition);
    }

    /**
     * The row shows the count and recent comments it is given. With an empty list nothing happens.
     * Otherwise adapterPosition must be in range.
     */
    public void updateCommentsCount(int adapterPosition, int commentcount, ArrayList<SugaryRecentComment> recentCommentsList) {
        if (mUserPostList.size() > 0) {
            mUserPostList.get(adapterPosition).setComment_count(commentcount);
            // The stored list becomes the one passed in. onBindViewHolder reads it for the preview
            // lines and onComment passes it on.
            mUserPostList.get(adapterPosition).setRecent_comments(recentCommentsList);
            notifyItemChanged(adapterPosition);
        }

    }


    /**
     * <p>
     * Updating the view holder with two view type one for the normal post and another one is workout type. It will set the data according to the type.
     * </p>
     *
     * @param parent   used to pass default parent values
     * @param viewType used to set the view type for adapter
     * @return RecyclerView.ViewHolder returning views
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the value getItemViewType returned: 0 inflates the post layout and 1 the
        // workout layout. Inflating with attachToRoot false lets the RecyclerView attach the row
        // itself.
        switch (viewType) {

            //Here we can put our viewholder as normal
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sugary_community1, parent, false);
                return new PostViewHolder(view1);

            case 1:
                View workoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_my_community1, parent, false);
                return new WorkoutViewHolder(workoutView);

        }

        return null;
    }

    /**
     * <p>
     * Binding the view with data values according to the view type.
     * If view type is post then load post model details to the post value.
     * Else view type is workout then load Workout details to the view.
     * </p>
     *
     * @param holder used to check the holder and view type is available
     * @param postion used for passing the data according to it's position
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int postion) {


        // Branches on the holder's own view type, which came from getItemViewType for this
        // position, so each cast is to the holder created for that type.
        switch (holder.getItemViewType()) {
            case 0:
                final PostViewHolder postViewHolder = (PostViewHolder) holder;
                AppLogger.Logger.verbose(TAG,"postion:"+postion);

                //used to show user profile name
                postViewHolder.mUserNameTv.setText(mUserPostList.get(postion).getUser().getProfile().getName());


                // The empty-string prefix turns the int into text. An int passed straight to
                // setText would be read as a string resource id.
                postViewHolder.comment_tv.setText("" + mUserPostList.get(postion).getComment_count());

                if (mUserPostList.get(postion).getPost_likes() != null) {
                    postViewHolder.likeTv.setText("" + mUserPostList.get(postion).getPost_likes().getLike_count());
                }

                //used to calculate the message created time
                CharSequence createdAt = DateUtils.getRelativeTimeSpanString(mUserPostList.get(postion).getCreated_at(), System.currentTimeMillis(), 0L);
                // getCreated_at is read as epoch milliseconds. Example: a post from 3 hours before
                // now shows text like "3 hours ago", and minResolution 0 allows a seconds-level
                // span.
                postViewHolder.mLastWrkoutTimeTv.setText("" + createdAt);

                // The avatar loads only for a non-empty image URL; otherwise the view is left
                // untouched.
                if (!TextUtils.isEmpty(mUserPostList.get(postion).getUser().getProfile().getImage())) {

                    mImageLoader.displayImage(mUserPostList.get(postion).getUser().getProfile().getImage(), postViewHolder.userImage);
                }

                postViewHolder.captionTv.setText(mUserPostList.get(postion).getCaption());

                AppLogger.Logger.verbose(TAG,"image:"+Urls.CommunityThumbUrl + mUserPostList.get(postion).getImage());
                // The photo URL is the CommunityThumbUrl prefix joined directly to the image name,
                // with no separator added here.
                mImageLoader.displayImage(Urls.CommunityThumbUrl + mUserPostList.get(postion).getImage(), postViewHolder.beforeImage);
                // setStatus runs first. The public/private check below sets the same icon again
                // for those two statuses, so other statuses keep the friends icon.
                setStatus(mUserPostList.get(postion).getStatus(), postViewHolder);


                // Follow and unfollow status
                String user_id = PreferenceConnector.readString("user_id","",mContext);
                // The signed-in user's id comes from stored preferences with an empty default. A
                // post whose user_id matches is labeled as the user's own.
                if (user_id.equals(mUserPostList.get(postion).getUser_id())) {
                    // An own post shows the followers icon with the me label, and onFollowUnFollow
                    // ignores taps on it.
                    postViewHolder.followTv.setText(R.string.me);
                    postViewHolder.followIv.setImageResource(R.mipmap.followers);
                }
                else if (following.contains(mUserPostList.get(postion).getUser_id())) {
                    postViewHolder.followTv.setText(R.string.following);
                    postViewHolder.followIv.setImageResource(R.mipmap.followers);
                } else {
                    postViewHolder.followTv.setText(R.string.follow);
                    postViewHolder.followIv.setImageResource(R.mipmap.follow_add);
                }

                // Checked after the three-way choice, so a pending request overrides even a
                // following label or an own-post label.
                if (pending_following.contains(mUserPostList.get(postion).getUser_id())) {
                    postViewHolder.followTv.setText(R.string.requested);
                    postViewHolder.followIv.setImageResource(R.mipmap.followers);
                }


                if (mUserPostList.get(postion).getStatus().equals(mContext.getString(R.string.pub_lic))) {
                    postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.public_gray);
                } else if (mUserPostList.get(postion).getStatus().equals("private")) {
                    postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.private_gray);
                }


                // likedbyme 0 shows the plain icon with no tint, and any other value shows the
                // filled icon tinted primaryPink. clearColorFilter is needed because a recycled
                // row may still carry the tint.
                if (mUserPostList.get(postion).getPost_likes() != null) {
                    if (mUserPostList.get(postion).getPost_likes().getLikedbyme() == 0) {
                        postViewHolder.likeIv.setImageResource(R.mipmap.like);
                        postViewHolder.likeIv.clearColorFilter();
                    } else {
                        postViewHolder.likeIv.setImageResource(R.mipmap.like_blue);
                        postViewHolder.likeIv.setColorFilter(ContextCompat.getColor(mContext,R.color.primaryPink));
                    }
                }


                // A zero comment count hides the whole comment area. Otherwise the area is shown
                // and the icon turns pink.
                if (mUserPostList.get(postion).getComment_count() > 0) {
                    postViewHolder.commentIv.setImageResource(R.mipmap.comment_pink);
                    postViewHolder.mCommentRel.setVisibility(View.VISIBLE);
                } else {
                    postViewHolder.commentIv.setImageResource(R.mipmap.comment);
                    postViewHolder.mCommentRel.setVisibility(View.GONE);
                }

                // When recent comments are null, the comment text is hidden.
                if (mUserPostList.get(postion).getRecent_comments() != null) {
                    // At most the first two recent comments are shown. Each becomes a colored
                    // @name followed by colored text, both HTML-escaped so that markup inside a
                    // name or comment shows as plain text. Example: two comments give two lines
                    // joined by <br />, and a third comment is not shown.
                    if (mUserPostList.get(postion).getRecent_comments().size() > 0) {

                        postViewHolder.commentIv.setImageResource(R.mipmap.comment_pink);
                        //Comment List showing
                        postViewHolder.commentDataTv.setVisibility(View.VISIBLE);
                        String firstcomment = TextUtils.htmlEncode("@" + mUserPostList.get(postion).getRecent_comments().get(0).getUser().getProfile().getName());
                        String cmntData = "<font color=#FF037E>" + firstcomment + "</font>" + " " + "<font color=#d2d0d0>" + TextUtils.htmlEncode(String.valueOf(mUserPostList.get(postion).getRecent_comments().get(0).getText())) + "</font>";
                        postViewHolder.commentDataTv.setText(Html.fromHtml(cmntData));

                        // The second line is appended to the first comment's markup, so the view
                        // ends up showing both lines, not only the second.
                        if (mUserPostList.get(postion).getRecent_comments().size() > 1) {
                            postViewHolder.commentDataTv.setText("");
                            firstcomment = TextUtils.htmlEncode("@" + mUserPostList.get(postion).getRecent_comments().get(1).getUser().getProfile().getName());
                            cmntData = cmntData + "<br />" + "<font color=#FF037E>" + firstcomment + "</font>" + " " + "<font color=#d2d0d0>" + TextUtils.htmlEncode(String.valueOf(mUserPostList.get(postion).getRecent_comments().get(1).getText())) + "</font>";
                            postViewHolder.commentDataTv.setText(Html.fromHtml(cmntData));
                        }

                    } else {
                        postViewHolder.commentIv.setImageResource(R.mipmap.comment);
                        postViewHolder.commentDataTv.setVisibility(View.GONE);
                    }
                } else {
                    postViewHolder.commentDataTv.setVisibility(View.GONE);
                }


                break;
            case 1:
                // Workout rows fill the same header, like and comment views, plus the streak
                // numbers from getWorkout_info, which must be non-null for a workout item.
                final WorkoutViewHolder workoutViewHolder = (WorkoutViewHolder) holder;
                workoutViewHolder.user_Name.setText(mUserPostList.get(postion).getUser().getProfile().getName());


                workoutViewHolder.comment_tv.setText("" + mUserPostList.get(postion).getComment_count());
                CharSequence lastWorkoutTime = DateUtils.getRelativeTimeSpanString(mUserPostList.get(postion).getCreated_at(), System.currentTimeMillis(), 0L);

                workoutViewHolder.last_workout_time_tv.setText("" + lastWorkoutTime);
                workoutViewHolder.current_streak_tv.setText(String.valueOf(mUserPostList.get(postion).getWorkout_info().getCurrent_streak_count()));
                workoutViewHolder.com_streak_tv.setText(String.valueOf(mUserPostList.get(postion).getWorkout_info().getCompleted_workout()));
                workoutViewHolder.skipp_streak_tv.setText(String.valueOf(mUserPostList.get(postion).getWorkout_info().getSkipped_workout()));

                // setWeekDayData is skipped when the summary string is null or empty.
                if (!TextUtils.isEmpty(mUserPostList.get(postion).getWorkout_info().getLatest_workout_summary())) {
                    setWeekDayData(workoutViewHolder, mUserPostList.get(postion).getWorkout_info().getLatest_workout_summary());
                }

                //Used to get the like status and update the like and unlike view
                if (mUserPostList.get(postion).getPost_likes() != null) {
                    workoutViewHolder.likeTv.setText("" + mUserPostList.get(postion).getPost_likes().getLike_count());

                    if (mUserPostList.get(postion).getPost_likes().getLikedbyme() == 0) {
                        workoutViewHolder.likeIv.setImageResource(R.mipmap.like);
                        workoutViewHolder.likeIv.clearColorFilter();
                    } else {
                        workoutViewHolder.likeIv.setImageResource(R.mipmap.like_blue);
                        workoutViewHolder.likeIv.setColorFilter(ContextCompat.getColor(mContext,R.color.primaryPink));
                    }
                }


                if (!TextUtils.isEmpty(mUserPostList.get(postion).getUser().getProfile().getImage())) {
                    mImageLoader.displayImage(mUserPostList.get(postion).getUser().getProfile().getImage(), workoutViewHolder.userImage);
                }

                if (mUserPostList.get(postion).getComment_count() > 0) {
                    workoutViewHolder.commentIv.setImageResource(R.mipmap.comment_pink);
                    workoutViewHolder.mCommentRel.setVisibility(View.VISIBLE);
                } else {
                    workoutViewHolder.commentIv.setImageResource(R.mipmap.comment);
                    workoutViewHolder.mCommentRel.setVisibility(View.GONE);
                }

                //To show the recent comments on the card.
                if (mUserPostList.get(postion).getRecent_comments() != null) {
                    if (mUserPostList.get(postion).getRecent_comments().size() > 0) {
                        workoutViewHolder.commentIv.setImageResource(R.mipmap.comment_pink);
                        //Comment List showing
                        workoutViewHolder.commentDataTv.setVisibility(View.VISIBLE);
                        String firstcomment = TextUtils.htmlEncode("@" + mUserPostList.get(postion).getRecent_comments().get(0).getUser().getProfile().getName());
                        String cmntData = "<font color=#FF037E>" + firstcomment + "</font>" + " " + "<font color=#d2d0d0>" + TextUtils.htmlEncode(String.valueOf(mUserPostList.get(postion).getRecent_comments().get(0).getText())) + "</font>";
                        workoutViewHolder.commentDataTv.setText(Html.fromHtml(cmntData));

                        // Same two-comment limit and markup as the post row.
                        if (mUserPostList.get(postion).getRecent_comments().size() > 1) {
                            workoutViewHolder.commentDataTv.setText("");
                            firstcomment = TextUtils.htmlEncode("@" + mUserPostList.get(postion).getRecent_comments().get(1).getUser().getProfile().getName());
                            cmntData = cmntData + "<br />" + "<font color=#FF037E>" + firstcomment + "</font>" + " " + "<font color=#d2d0d0>" + TextUtils.htmlEncode(String.valueOf(mUserPostList.get(postion).getRecent_comments().get(1).getText())) + "</font>";
                            workoutViewHolder.commentDataTv.setText(Html.fromHtml(cmntData));
                        }

                    } else {
                        workoutViewHolder.commentIv.setImageResource(R.mipmap.comment);
                        workoutViewHolder.commentDataTv.setVisibility(View.GONE);
                    }
                } else {
                    workoutViewHolder.commentDataTv.setVisibility(View.GONE);
                }


                break;
        }

    }

    /**
     * <p>
     * Used to do like and unlike click event and pass it to the interactor
     * </p>
     */
    private void onLikeUnlikeClick(int postion) {
        // Sends the desired new state: true when not yet liked. The count is not changed here.
        // updateLikeStatus applies it. A null getPost_likes() counts as not yet liked.
        boolean selectedStatus;
        if (mUserPostList.get(postion).getPost_likes() == null || mUserPostList.get(postion).getPost_likes().getLikedbyme() == 0) {

            selectedStatus = true;

        } else {

            selectedStatus = false;
        }
        // The position is sent along with the post owner's id and the post id. updateLikeStatus
        // takes that same position.
        shareListInteractor.onLike(postion, mUserPostList.get(postion).getUser_id(), mUserPostList.get(postion).get_id(), selectedStatus);

    }


    /**
     * <p>
     * Used to manage the view type according to the post type.
     * Workout type showed view type 1, everything else view type 0.
     * </p>
     *
     * @param position
     * @return integer value
     */
    @Override
    public int getItemViewType(int position) {
        // Example: "post" gives 0, "workout" or "Workout" gives 1, and "Post" or any other text
        // gives 0. This is because the switch case is case-sensitive while the workout check
        // ignores case. A null type throws NullPointerException at the switch.
        switch (mUserPostList.get(position).getType()) {

            case "post":
                return 0;

            default:
                if (mUserPostList.get(position).getType().equalsIgnoreCase("workout")) {
                    return 1;
                }
                return 0;
        }

    }


    private void setStatus(String status, PostViewHolder postHolder) {

        // A status equal to the pub_lic string, ignoring case, picks public_gray, and exactly
        // "private" picks private_gray. Anything else picks the friends icon. A null status
        // throws.
        if (status.equalsIgnoreCase(mContext.getString(R.string.pub_lic))) {
            postHolder.userPrivacy_Img.setImageResource(R.mipmap.public_gray);
        } else if (status.equals("private")) {
            postHolder.userPrivacy_Img.setImageResource(R.mipmap.private_gray);
        } else {
            postHolder.userPrivacy_Img.setImageResource(R.mipmap.friends);
        }

    }

    /**
     * <p>
     * Used to return the size of post list array list
     * </p>
     */
    @Override
    public int getItemCount() {
        if (mUserPostList.isEmpty() || mUserPostList.size() == 0)
            return 0;
        else
            return mUserPostList.size();
    }


    /**
     * Used to workout view holder to hold the views used for workout details
     */
    class WorkoutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name_tv)
        protected TextView user_Name;

        @BindView(R.id.last_wrkout_time_tv)
        protected TextView last_workout_time_tv;

        @BindView(R.id.my_comm_day_week_name_tv)
        protected TextView dayWeek_tv;

        @BindView(R.id.my_comm_ex_tv)
        protected TextView exercise_tv;

        @BindView(R.id.current_streak_tv)
        protected TextView current_streak_tv;

        @BindView(R.id.com_streak_tv)
        protected TextView com_streak_tv;

        @BindView(R.id.skipp_streak_tv)
        protected TextView skipp_streak_tv;

        @BindView(R.id.profile_Image)
        protected ImageView userImage;

        @BindView(R.id.comm_tv)
        protected TextView comment_tv;

        @BindView(R.id.view_sugary_rel)
        protected RelativeLayout workoutRel;

        @BindView(R.id.like_lin)
        protected LinearLayout likeLin;

        @BindView(R.id.comment_rel)
        protected RelativeLayout mCommentRel;

        /**
         * getLayoutPosition gives the position as currently drawn, so the like applies to the post
         * this row shows on screen.
         */
        @OnClick(R.id.like_iv)
        protected void onLike() {
            onLikeUnlikeClick(getLayoutPosition());

        }

        @BindView(R.id.like_iv)
        protected ImageView likeIv;

        @BindView(R.id.like_count_tv)
        protected TextView likeTv;

        @BindView(R.id.comm_iv)
        protected ImageView commentIv;

        @BindView(R.id.comments_data_tv)
        TextView commentDataTv;

        @BindView(R.id.comm_lin)
        protected LinearLayout commentLin;

        @OnClick(R.id.comm_lin)
        protected void onCommentClick() {

            onComment(getLayoutPosition());

        }


        public WorkoutViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The comments and count go into the application object before the interactor call, so the
     * next screen can read them.
     */
    private void onComment(int layoutPosition) {
        ((BodyByAnita) activity.getApplication()).setCommentList(mUserPostList.get(layoutPosition).getRecent_comments());
        ((BodyByAnita) activity.getApplication()).setCommentCount(mUserPostList.get(layoutPosition).getComment_count());

        // following is cast to ArrayList for the interactor, so the list given to the constructor
        // must be one. The post id and the author's name are passed with the position.
        shareListInteractor.onComment(layoutPosition, mUserPostList.get(layoutPosition).get_id(), mUserPostList.get(layoutPosition).getUser().getProfile().getName(), (ArrayList<String>) following, pending_following);

    }

    /**
     * Post view holder used to hold the views for post type card
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name_tv)
        protected TextView mUserNameTv;

        @BindView(R.id.last_wrkout_time_tv)
        protected TextViewMontSerratMedium mLastWrkoutTimeTv;

        @BindView(R.id.header_globe)
        protected ImageView userPrivacy_Img;

        @BindView(R.id.profile_Image)
        protected CircleImageView userImage;

        @BindView(R.id.view_sugary_rel)
        protected RelativeLayout sugaryRel;

        @BindView(R.id.comm_before_iv)
        protected ImageView beforeImage;

        @BindView(R.id.like_iv)
        protected ImageView likeIv;

        @BindView(R.id.like_count_tv)
        protected TextView likeTv;

        @BindView(R.id.like_lin)
        protected LinearLayout likeLin;

        @BindView(R.id.comm_bar)
        protected RelativeLayout mCommBar;

        @BindView(R.id.comm_share_tv)
        protected TextView shareTv;

        @BindView(R.id.comment_iv)
        protected ImageView commentIv;

        @BindView(R.id.comment_tv)
        protected TextView comment_tv;

        @BindView(R.id.comment_lin)
        protected LinearLayout commentLin;

        @BindView(R.id.comm_bar1)
        protected RelativeLayout mCommBar1;

        @BindView(R.id.unfollow_iv)
        protected ImageView followIv;

        @BindView(R.id.comm_follow_tv)
        protected TextView followTv;

        @BindView(R.id.view_follow_share_rel)
        protected RelativeLayout mViewFollowShareRel;

        @BindView(R.id.caption_tv)
        protected TextView captionTv;

        @BindView(R.id.comment_rel)
        protected RelativeLayout mCommentRel;

        @BindView(R.id.comments_data_tv)
        TextView commentDataTv;


        @OnClick(R.id.like_iv)
        protected void onLike() {

            onLikeUnlikeClick(getLayoutPosition());

        }

        @OnClick(R.id.comment_lin)
        protected void onCommentClick() {
            onComment(getLayoutPosition());

        }

        @OnClick(R.id.comm_follow_tv)
        protected void onFollowUnFollow() {
            // The action is chosen from the label text that onBindViewHolder set, compared
            // ignoring case. "me" does nothing, "follow" sends onFollow, "following" sends
            // onUnFollow, and any other label, such as requested, does nothing.
            if (!followTv.getText().toString().equalsIgnoreCase(mContext.getString(R.string.me))) {
                if (followTv.getText().toString().equalsIgnoreCase(mContext.getString(R.string.follow))) {

                    shareListInteractor.onFollow(mUserPostList.get(getLayoutPosition()).getUser_id(), getLayoutPosition());

                    // HomeActivity.followStatusForPost is set to the label the row should show
                    // after the request: following after a follow, and follow after an unfollow.
                    HomeActivity.followStatusForPost = mContext.getString(R.string.following);

                } else if (followTv.getText().toString().equalsIgnoreCase(mContext.getString(R.string.following))) {
                    shareListInteractor.onUnFollow(mUserPostList.get(getLayoutPosition()).getUser_id(), getLayoutPosition());
                    HomeActivity.followStatusForPost = mContext.getString(R.string.follow);
                }
            }
        }


        public PostViewHolder(View view) {
            super(view);


            ButterKnife.bind(this, view);


        }
    }

    /**
     * Fills week/day and exercise name from the first summary entry. Both views are cleared first,
     * and any JSON error is caught and printed, leaving unset views empty.
     */
    void setWeekDayData(WorkoutViewHolder holderWorkout, String latest_workout_summary) {
        // Clearing first keeps a recycled row from showing the previous item's text when the
        // summary lacks these keys or fails to parse.
        holderWorkout.dayWeek_tv.setText("");
        holderWorkout.exercise_tv.setText("");
        try {
            JSONArray jsonArray = new JSONArray(latest_workout_summary);
            // Only the first entry is read. An empty array makes getJSONObject(0) throw, which
            // leaves both views empty.
            JSONObject obj = jsonArray.getJSONObject(0);
            if (obj.has("lastWorkoutWeek")) {
                // Example: {"lastWorkoutWeek":"3","lastWorkoutDay":"2"} shows "Week3 | Day2", with
                // no space after Week or Day. If lastWorkoutDay is absent, getString throws, so
                // both the week text and the exercise name are skipped.
                holderWorkout.dayWeek_tv.setText("Week" + obj.getString("lastWorkoutWeek") + " | Day" + obj.getString("lastWorkoutDay"));
            }

            if (obj.has("lastWorkoutTime")) {
            }

            if (obj.has("lastWorkoutName")) {
                holderWorkout.exercise_tv.setText(obj.getString("lastWorkoutName"));
            }

            if (obj.has("lastWorkoutDay")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
