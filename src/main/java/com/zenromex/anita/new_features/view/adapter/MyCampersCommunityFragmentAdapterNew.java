/*
 * Feeds a RecyclerView with a community list whose items are posts, workout summaries or
 * joined-challenge cards. Each kind gets its own layout and holder, picked from the item's type
 * string. addItems appends pages from the server and merges the ids of followed and requested
 * users, and onBindViewHolder reads those id lists to label the follow control. Follow, like,
 * comment, share and finish actions are handed to the GetCommFollowShareListInteractor. The caller
 * reports results back through updateFollowStatus, updateLikeStatus and updateCommentsCount, which
 * change the stored item and redraw that one row. Profile taps open profile fragments directly,
 * and the challenge button starts a dialog activity.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ExternalStorageHelper;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.anita.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.model.UserCommunityListResponse;
import com.zenromex.anita.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.anita.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Keeps every item in one list, dataList, so a row's adapter position is its index there, and
 * every update method takes that index.
 */
public class MyCampersCommunityFragmentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = MyCampersCommunityFragmentAdapterNew.class.getSimpleName();

    private Context context;
    /**
     * The same object as context, cast once here; CustomListener reaches the application object
     * through it.
     */
    private Activity activity;
    /**
     * Feed items in display order; the list grows through addItems and is emptied only by
     * clearDataOnRefresh.
     */
    private ArrayList<SugaryCommunityDataResponse> dataList;
    private GetCommFollowShareListInteractor shareListInteractor;
    /**
     * Lists of user ids: following drives the Following label and pending_following drives the
     * Requested label. Both lists are passed as they are to onComment.
     */
    private ArrayList<String> following, pending_following;
    /**
     * Id of the signed-in user, read once from preferences in the constructor. Rows whose user_id
     * equals it show Me and open the user's own profile fragment.
     */
    private String userId = "";
    /**
     * Last position passed to onBindViewHolder. No click listener reads it; each listener uses the
     * position captured in its own bind.
     */
    private int position;
    /**
     * Set only when a post holder is inflated, so it holds the last post row created. The
     * long-press download listener at the end of onBindViewHolder goes on each bound post row.
     */
    View itemView;
    /**
     * The most recently built download dialog; its Yes and No buttons dismiss it through this
     * field.
     */
    private AlertDialog alertDialog;

    public MyCampersCommunityFragmentAdapterNew(Context context, GetCommFollowShareListInteractor shareListInteractor) {
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException when the adapter is created.
        activity = (Activity) context;
        this.dataList = new ArrayList<>();
        this.following = new ArrayList<>();
        this.pending_following = new ArrayList<>();
        this.shareListInteractor = shareListInteractor;
        this.userId = PreferenceConnector.readString("user_id", "", context);
    }

    // View types: 0 = post, 1 = workout, 2 = challenge plan
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type comes from getItemViewType, which only returns 0, 1 or 2, so items of this
        // adapter never reach the default branch.
        switch (type) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_sugary_community1, parent, false);
                itemView = view;
                return new PostViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_my_community1, parent, false);
                return new WorkoutViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_challenge_follow_popup, parent, false);
                return new ChallengeHolder(view);
            }
            default: {
                return null;
            }
        }

    }

    /**
     * Chooses the privacy icon by exact, case-sensitive match: "public" and "private" get their
     * grey icons and anything else gets the community icon. A null status throws
     * NullPointerException at the first equals.
     */
    void setStatus(String status, PostViewHolder postViewHolder) {
        if (status.equals("public")) {
            postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.public_gray);
        } else if (status.equals("private")) {
            postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.private_gray);
        } else {
            postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.community_unselected);
        }
    }

    /**
     * Appends one page to the end of the feed without removing duplicates, and adds the page's
     * followed ids to following. getFollowings and getFollowing must not return null, because
     * addAll throws on null; a null pending list is skipped.
     */
    public void addItems(UserCommunityListResponse userCommunityListResponse) {
        dataList.addAll(userCommunityListResponse.getFollowings());
        following.addAll(userCommunityListResponse.getFollowing());
        if (userCommunityListResponse.getPending_following() != null)
            pending_following.addAll(userCommunityListResponse.getPending_following());
        // Every row is redrawn, not just the new ones, because the merged id lists can change the
        // follow labels of rows already shown.
        notifyDataSetChanged();
    }

    /**
     * The row shows the count and list it is given. Position must be in range whenever the list is
     * non-empty.
     */
    public void updateCommentsCount(int position, int updatedCount, ArrayList<SugaryRecentComment> commentList) {

        // An empty list, as after clearDataOnRefresh, makes the call do nothing. Otherwise
        // notifyItemChanged redraws only this row from the stored count and list.
        if (dataList.size() > 0) {
            dataList.get(position).setComment_count(updatedCount);
            dataList.get(position).setRecent_comments(commentList);
            notifyItemChanged(position);
        }


    }

    /**
     * Empties the feed and the following list. pending_following keeps its ids, so rows by
     * requested users still show Requested after a refresh.
     */
    public void clearDataOnRefresh() {
        dataList.clear();
        following.clear();
        notifyDataSetChanged();
    }

    /**
     * followStatus is the state before the action. "unfollow" means the user has just followed, so
     * the author id goes to pending_following when the profile privacy is "private" (any case) and
     * to following otherwise. A null privacy also goes to following. Any other value removes the
     * id from following only and leaves pending_following as it is.
     */
    public void updateFollowStatus(int position, String followStatus) {
        if (followStatus.equals("unfollow")) {

            if (dataList.get(position).getUser().getProfile().getPrivacy_status() != null) {
                if (dataList.get(position).getUser().getProfile().getPrivacy_status().equalsIgnoreCase("private"))
                    pending_following.add(dataList.get(position).getUser().get_id());
                else
                    following.add(dataList.get(position).getUser().get_id());
            } else
                following.add(dataList.get(position).getUser().get_id());
        } else {
            following.remove(dataList.get(position).getUser().get_id());
        }


        // Only this row is redrawn. Other rows by the same author read the same id lists and pick
        // up the change when they are next bound.
        notifyItemChanged(position);
    }

    /**
     * Applies a like (isLiked true) or an unlike to the stored counts with no server call. A like
     * sets likedbyme to 1 and raises like_count by one; an unlike sets it to 0 and lowers the
     * count by one. Example: a count of 4 becomes 5 on a like and 4 again on the unlike. An item
     * with null post_likes is left unchanged but still redrawn.
     */
    public void updateLikeStatus(int position, boolean isLiked) {
        if (isLiked) {
            if (dataList.get(position).getPost_likes() != null) {
                dataList.get(position).getPost_likes().setLikedbyme(1);
                dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() + 1);
            }
        } else
            if (dataList.get(position).getPost_likes() != null) {

                dataList.get(position).getPost_likes().setLikedbyme(0);
                dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() - 1);
        }

        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than post, workout or challenge_plan (compared ignoring case) stays 0 and
        // is drawn as a post. A null type throws NullPointerException.
        int type = 0;
        if (dataList.get(position).getType().equalsIgnoreCase("post")) {
            type = 0;
        } else if (dataList.get(position).getType().equalsIgnoreCase("workout")) {
            type = 1;
        } else if (dataList.get(position).getType().equalsIgnoreCase("challenge_plan")) {
            type = 2;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored only for reference; the listeners below close over the parameter instead.
        this.position = position;
        AppLogger.Logger.verbose(TAG, "position" + position);
        // Switches on the holder's own view type, which matches the holder class created in
        // onCreateViewHolder, so each cast below gets the right holder.
        switch (holder.getItemViewType()) {
            case 0: {
                PostViewHolder postViewHolder = (PostViewHolder) holder;

                // Every branch reads user and profile without null checks, so each item must carry
                // both.
                postViewHolder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
                // The empty-string prefix turns the int into text. Passing the int alone would
                // make setText treat it as a string resource id.
                postViewHolder.comment_tv.setText("" + dataList.get(position).getComment_count());

                if (dataList.get(position).getPost_likes() != null)
                    postViewHolder.likeTv.setText("" + dataList.get(position).getPost_likes().getLike_count());

                // created_at is read as epoch milliseconds. With a minimum resolution of 0 the
                // text uses the largest unit that fits, so a post created 120000 ms ago shows "2
                // minutes ago".
                CharSequence difference = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(),
                        System.currentTimeMillis(), 0);
                Log.d("difference_time", "findViews: " + difference);
                postViewHolder.last_workout_time_tv.setText("" + difference);
                // The avatar loads only when its URL is non-empty; a failed load shows
                // defaultimage.
                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage()))
                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).centerCrop().error(R.drawable.defaultimage).into(postViewHolder.userImage);
                postViewHolder.captionTv.setText(dataList.get(position).getCaption());
                // The post image value is appended to the thumbnail base URL. Share and download
                // below pass the image value without that prefix.
                Glide.with(context).load(Urls.CommunityThumbUrl + dataList.get(position).getImage()).error(R.drawable.defaultimage).into(postViewHolder.mIvPost);

                setStatus(dataList.get(position).getStatus(), postViewHolder);

                // Label order: Me for the signed-in user's own posts, otherwise Following or
                // Follow from the following list. A pending request then overrides all three with
                // Requested.
                if (userId.equals(dataList.get(position).getUser_id())) {
                    postViewHolder.followTv.setText("Me");
                } else {
                    if (following.contains(dataList.get(position).getUser_id())) {
                        postViewHolder.followTv.setText("Following");
                        postViewHolder.followIv.setImageResource(R.mipmap.followers);
                    } else {
                        postViewHolder.followTv.setText("Follow");
                        postViewHolder.followIv.setImageResource(R.mipmap.follow_add);
                    }
                }
                if (pending_following.contains(dataList.get(position).getUser_id())) {
                    postViewHolder.followTv.setText("Requested");
                    postViewHolder.followIv.setImageResource(R.mipmap.followers);
                }


                // Each listener reads dataList when clicked, using the position from this bind.
                postViewHolder.shareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareListInteractor.onShare(dataList.get(position).getImage());
                    }
                });

                // The action is decided from the label text, not from the id lists. Follow calls
                // onFollow, Following calls onUnFollow, and Me or Requested do nothing, so
                // changing the label wording here changes which action runs.
                postViewHolder.followTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("=====FOLLOW====="+postViewHolder.followTv.getText().toString());
                        if (!postViewHolder.followTv.getText().toString().equalsIgnoreCase("me")) {
                            if (postViewHolder.followTv.getText().toString().equalsIgnoreCase("follow")) {
                                shareListInteractor.onFollow(dataList.get(position).getUser_id(), position);
                            } else if (postViewHolder.followTv.getText().toString().equalsIgnoreCase("following")) {
                                shareListInteractor.onUnFollow
                                        (dataList.get(position).getUser_id(), position);
                            }
                        }
                    }
                });


                postViewHolder.likeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // likedbyme 0 requests a like and 1 requests an unlike. Any other value
                        // sends false. A null post_likes counts as not yet liked.
                        boolean isLiked = false;
                        if (dataList.get(position).getPost_likes() == null || dataList.get(position).getPost_likes().getLikedbyme() == 0)
                            isLiked = true;
                        else if (dataList.get(position).getPost_likes().getLikedbyme() == 1)
                            isLiked = false;

                        // The interactor receives the author id and the post id. The stored counts
                        // change only when updateLikeStatus is called.
                        shareListInteractor.onLike(position, dataList.get(position).getUser_id(), dataList.get(position).get_id(), isLiked);
                    }
                });


                // One listener instance serves the count text, the comment row and the icon, all
                // with this bind's position.
                CustomListener customListener = new CustomListener(position);
                postViewHolder.comment_tv.setOnClickListener(customListener);
                postViewHolder.commentLin.setOnClickListener(customListener);
                postViewHolder.commentIv.setOnClickListener(customListener);

                // Own posts open ProfileFragment. Other users' posts open OtherUserProfileFragment
                // with the author id and the current follow label as its second argument. An
                // IllegalAccessException from FragmentHelper is only printed, and the screen stays
                // as it is.
                postViewHolder.sugaryRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(),postViewHolder.followTv.getText().toString()), "otherprofilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


                // This sets the same icon as setStatus above, so any status other than exactly
                // "public" or "private" shows community_unselected.
                if (dataList.get(position).getStatus().equals("public"))
                    postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.public_gray);
                else if (dataList.get(position).getStatus().equals("private"))
                    postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.private_gray);
                else
                    postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.community_unselected);

                // likedbyme 0 shows the outline icon with no tint; any other value shows the liked
                // icon tinted primaryPink. clearColorFilter is needed because a recycled holder
                // may still carry the tint from an earlier liked item.
                if (dataList.get(position).getPost_likes() != null) {

                    if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                        postViewHolder.likeIv.setImageResource(R.mipmap.unlike);
                        postViewHolder.likeIv.clearColorFilter();

                    } else {
                        postViewHolder.likeIv.setImageResource(R.mipmap.like_blue);
                        postViewHolder.likeIv.setColorFilter(ContextCompat.getColor(context, R.color.primaryPink));
                    }

                }

                // Shows at most the first two recent comments, each as "@name text" with the name
                // in pink and the text in grey. Both parts go through htmlEncode, so angle
                // brackets or ampersands in user text are shown as typed and not read as markup by
                // Html.fromHtml. A null or empty list hides the preview and shows the plain
                // comment icon.
                if (dataList.get(position).getRecent_comments() != null) {

                    if (dataList.get(position).getRecent_comments().size() > 0) {

                        postViewHolder.commentIv.setImageResource(R.mipmap.comment_pink);

                        postViewHolder.commentDataTv.setVisibility(View.VISIBLE);

                        String name = "@" + dataList.get(position).getRecent_comments().get(0).getUser().getProfile().getName();
                        String pinkText = "<font color=#FF037E>" + TextUtils.htmlEncode(name) + "</font>";
                        // String.valueOf turns a null comment text into the word "null" instead of
                        // throwing.
                        String greyText = "<font color=#d2d0d0>" + TextUtils.htmlEncode(String.valueOf(dataList.get(position).getRecent_comments().get(0).getText())) + "</font>";


                        String text = pinkText + " " + greyText;

                        postViewHolder.commentDataTv.setText(Html.fromHtml(text));

                        // With two or more comments the preview is rebuilt as both entries joined
                        // by a line break; a third or later comment never appears here.
                        if (dataList.get(position).getRecent_comments().size() > 1) {
                            postViewHolder.commentDataTv.setText("");
                            String name12 = "@" + dataList.get(position).getRecent_comments().get(1).getUser().getProfile().getName();
                            String pinkText12 = "<font color=#FF037E>" + TextUtils.htmlEncode(name12) + "</font>";
                            String greyText12 = "<font color=#d2d0d0>" + TextUtils.htmlEncode(String.valueOf(dataList.get(position).getRecent_comments().get(1).getText())) + "</font>";

                            String text12 = text + "<br />" + pinkText12 + " " + greyText12;
                            postViewHolder.commentDataTv.setText(Html.fromHtml(text12));

                        }

                    } else {
                        postViewHolder.commentIv.setImageResource(R.mipmap.comment);
                        postViewHolder.commentDataTv.setVisibility(View.GONE);
                    }
                } else {
                    postViewHolder.commentIv.setImageResource(R.mipmap.comment);
                    postViewHolder.commentDataTv.setVisibility(View.GONE);
                }

                break;
            }

            // Workout rows have no follow control and no caption. workout_info must not be null,
            // because the streak lines read it without a check.
            case 1: {
                WorkoutViewHolder workoutViewHolder = (WorkoutViewHolder) holder;

                workoutViewHolder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
                workoutViewHolder.comment_tv.setText("" + dataList.get(position).getComment_count());

                if (dataList.get(position).getPost_likes() != null)
                    workoutViewHolder.likeTv.setText("" + dataList.get(position).getPost_likes().getLike_count());

                CharSequence difference = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(),
                        System.currentTimeMillis(), 0);
                Log.d("difference_time", "findViews: " + difference);
                workoutViewHolder.last_workout_time_tv.setText("" + difference);
                // String.valueOf keeps setText from treating these counts as resource ids.
                workoutViewHolder.current_streak_tv.setText(String.valueOf(dataList.get(position).getWorkout_info().getCurrent_streak_count()));
                workoutViewHolder.com_streak_tv.setText(String.valueOf(dataList.get(position).getWorkout_info().getCompleted_workout()));
                workoutViewHolder.skipp_streak_tv.setText(String.valueOf(dataList.get(position).getWorkout_info().getSkipped_workout()));


                if (!TextUtils.isEmpty(dataList.get(position).getWorkout_info().getLatest_workout_summary())) {
                    setWeekDayData(workoutViewHolder, dataList.get(position).getWorkout_info().getLatest_workout_summary());
                }


                // The same two-comment preview as the post branch, written into the workout
                // layout's views.
                if(dataList.get(position).getRecent_comments() != null){
                    if(dataList.get(position).getRecent_comments().size()>0){
                        workoutViewHolder.commentIv.setImageResource(R.mipmap.comment_pink);
                        workoutViewHolder.commentDataTv.setVisibility(View.VISIBLE);

                        String name = "@" + dataList.get(position).getRecent_comments().get(0).getUser().getProfile().getName();
                        String pinkText =  "<font color=#FF037E>"+TextUtils.htmlEncode(name)+"</font>";
                        String greyText = "<font color=#d2d0d0>"+TextUtils.htmlEncode(String.valueOf(dataList.get(position).getRecent_comments().get(0).getText()))+"</font>";


                        String text = pinkText+" "+greyText;

                        workoutViewHolder.commentDataTv.setText(Html.fromHtml(text));

                        if(dataList.get(position).getRecent_comments().size()>1){
                            workoutViewHolder.commentDataTv.setText("");
                            String name12 = "@" + dataList.get(position).getRecent_comments().get(1).getUser().getProfile().getName();
                            String pinkText12 =  "<font color=#FF037E>"+TextUtils.htmlEncode(name12)+"</font>";
                            String greyText12 = "<font color=#d2d0d0>"+TextUtils.htmlEncode(String.valueOf(dataList.get(position).getRecent_comments().get(1).getText()))+"</font>";

                            String text12 = text+"<br />"+pinkText12+" "+greyText12;
                            workoutViewHolder.commentDataTv.setText(Html.fromHtml(text12));

                        }


                    }else {
                        workoutViewHolder.commentIv.setImageResource(R.mipmap.comment);
                        workoutViewHolder.commentDataTv.setVisibility(View.GONE);
                    }
                } else {
                    workoutViewHolder.commentIv.setImageResource(R.mipmap.comment);
                    workoutViewHolder.commentDataTv.setVisibility(View.GONE);
                }


                // The same like rule as the post branch: a null post_likes or likedbyme 0 requests
                // a like.
                workoutViewHolder.likeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isLiked = false;
                        if (dataList.get(position).getPost_likes() == null || dataList.get(position).getPost_likes().getLikedbyme() == 0)
                            isLiked = true;
                        else if (dataList.get(position).getPost_likes().getLikedbyme() == 1)
                            isLiked = false;

                        shareListInteractor.onLike(position, dataList.get(position).getUser_id(), dataList.get(position).get_id(), isLiked);
                    }
                });


                if(dataList.get(position).getPost_likes() != null) {
                    AppLogger.Logger.verbose(TAG,"like be me"+dataList.get(position).getPost_likes().getLikedbyme());
                    if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                        workoutViewHolder.likeIv.setImageResource(R.mipmap.unlike);
                        workoutViewHolder.likeIv.clearColorFilter();
                    } else {
                        workoutViewHolder.likeIv.setImageResource(R.mipmap.like_blue);
                        workoutViewHolder.likeIv.setColorFilter(ContextCompat.getColor(context, R.color.primaryPink));
                    }
                }


                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage()))
                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).centerCrop().error(R.drawable.defaultimage).into(workoutViewHolder.userImage);

                // Shares a snapshot of the row, not an image URL: the holder's root view is drawn
                // to a bitmap and passed to onShareBitmap.
                workoutViewHolder.share_tv
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Log.e("width_height", "onClick: " + ((WorkoutViewHolder) holder).root.getWidth() + " " + ((WorkoutViewHolder) holder).root.getHeight());

                                Bitmap bitmap = getScreenBitmap(((WorkoutViewHolder) holder).root);
                                shareListInteractor.onShareBitmap(bitmap);

                            }
                        });


                CustomListener customListener = new CustomListener(position);
                workoutViewHolder.comment_tv.setOnClickListener(customListener);
                workoutViewHolder.commentIv.setOnClickListener(customListener);
                workoutViewHolder.commentLin.setOnClickListener(customListener);


                // Unlike the post row, another user's profile always opens with the fixed status
                // "unfollow", whatever the id lists hold.
                workoutViewHolder.workoutRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), "unfollow"), "otherprofilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                });
                break;
            }

            // Challenge rows need challenge_info to be non-null; an empty label or description
            // shows empty text.
            case 2: {
                ChallengeHolder challengeHolder = (ChallengeHolder) holder;
                challengeHolder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());

                CharSequence difference = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(),
                        System.currentTimeMillis(), 0);
                Log.d("difference_time", "findViews: " + difference);
                challengeHolder.last_workout_time_tv.setText("" + difference);

                // The button text comes from a global preference, not from this item, so once
                // challenge_join is true every challenge row reads Share!.
                if (PreferenceConnector.readBoolean("challenge_join", false, context))
                    challengeHolder.userJoinedChallenge_tv.setText("Share!");
                else
                    challengeHolder.userJoinedChallenge_tv.setText(R.string.join_new_challeng);


                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getLabel()))
                    challengeHolder.challengeName.setText(dataList.get(position).getChallenge_info().getLabel());
                else
                    challengeHolder.challengeName.setText("");

                // The description is built as the author name, then " Joined this Challenge", a
                // line break, and the challenge description.
                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getDescription()))
                    challengeHolder.challengeDesc.setText(dataList.get(position).getUser().getProfile().getName() + " Joined this Challenge \n" + dataList.get(position).getChallenge_info().getDescription());
                else
                    challengeHolder.challengeDesc.setText("");

                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage()))
                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).centerCrop().error(R.drawable.defaultimage).into(challengeHolder.userImage);

                // Glide.clear cancels any load still pending for this view from an earlier item,
                // and the drawable is set to null, so the recycled view shows no background image.
                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getSecondary_image()))
                    Glide.with(context).load(Urls.PopUpImageUrl + dataList.get(position).getChallenge_info().getSecondary_image()).centerCrop().into(challengeHolder.challenge_bg);
                else {
                    Glide.clear(challengeHolder.challenge_bg);
                    challengeHolder.challenge_bg.setImageDrawable(null);
                }


                // The same preference decides the action at click time. When it is set, onFinish
                // is called; otherwise the challenge opens in
                // NotificationNewChallengeDialogActivity.
                challengeHolder.userJoinedChallenge_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (PreferenceConnector.readBoolean("challenge_join", false, context)) {
                            shareListInteractor.onFinish();
                        } else {


                            Gson gson = new Gson();

                            String popup_week = "";
                            // A non-empty weeks value wins: weeks "8" gives "8 Weeks", while weeks
                            // "" with days "30" gives "30 Days". A null weeks value throws
                            // NullPointerException.
                            if (!dataList.get(position).getChallenge_info().getWeeks().equals(""))
                                popup_week = dataList.get(position).getChallenge_info().getWeeks() + " Weeks";
                            else
                                popup_week = dataList.get(position).getChallenge_info().getDays() + " Days";


                            Intent i = new Intent(context, NotificationNewChallengeDialogActivity.class);
                            i.putExtra("popup_name", dataList.get(position).getChallenge_info().getLabel());
                            i.putExtra("popup_desc", dataList.get(position).getChallenge_info().getDescription());
                            i.putExtra("popup_week", popup_week);
                            i.putExtra("popup_plan_id", dataList.get(position).getChallenge_info().get_id());
                            // Besides the separate extras, the whole challenge_info object is
                            // passed as Gson JSON under challenge_info.
                            i.putExtra("challenge_info", gson.toJson(dataList.get(position).getChallenge_info()));
                            context.startActivity(i);


                        }

                    }
                });


                // As in the workout branch, another user's profile opens with the fixed status
                // "unfollow".
                challengeHolder.workoutRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), "unfollow"), "otherprofilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                break;
            }

            default: {
                break;
            }
        }

        // The long-press download listener goes on this holder's view when it is a post row. It
        // is reattached after every post bind.
        // The dialog downloads the image of the item at the position of this bind.
        if (holder.getItemViewType() == 0) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage("Do you want download this Picture?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismisses through the field, which holds the dialog shown by the
                                // latest long press.
                                alertDialog.dismiss();
                                // Passes the raw image value, not the thumbnail URL used for
                                // display.
                                ExternalStorageHelper.file_download(dataList.get(position).getImage(), context
                                );
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog = builder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the long-press event unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Renders the view through its drawing cache, then builds the returned bitmap from that cache
     * with Bitmap.createBitmap before caching is turned off again.
     */
    private Bitmap getScreenBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return drawingCache;
    }

    /**
     * Reads keys lastWorkoutWeek, lastWorkoutDay and lastWorkoutName from the summary. Example:
     * {"lastWorkoutWeek":"2","lastWorkoutDay":"3","lastWorkoutName":"Legs"} shows "Week2 | Day3"
     * and "Legs". Both views are cleared first, so a parse error, an empty array or a scalar
     * value is caught and leaves them empty. If lastWorkoutWeek is present without
     * lastWorkoutDay, getString throws, and the name is not set either.
     */
    private void setWeekDayData(WorkoutViewHolder workoutViewHolder, String latest_workout_summary) {
        workoutViewHolder.dayWeek_tv.setText("");
        workoutViewHolder.exercise_tv.setText("");
        if (latest_workout_summary == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            // The summary may be a single object or an array holding it
            Object json = new JSONTokener(latest_workout_summary).nextValue();
            if (json instanceof JSONObject) {
                jsonObject = (JSONObject) json;
            } else if (json instanceof JSONArray) {
                JSONArray jsonarray = (JSONArray) json;
                // Only the first element of an array is used; any further objects are ignored.
                jsonObject = jsonarray.getJSONObject(0);
            }

            // A JSON value that is neither an object nor an array leaves jsonObject null, so has
            // throws NullPointerException and the catch below absorbs it.
            if (jsonObject.has("lastWorkoutWeek"))
                workoutViewHolder.dayWeek_tv.setText("Week" + jsonObject.getString("lastWorkoutWeek") + " | " + "Day" + jsonObject.getString("lastWorkoutDay"));
            if (jsonObject.has("lastWorkoutName"))
                workoutViewHolder.exercise_tv.setText(jsonObject.getString("lastWorkoutName"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the feed size only; the id lists do not affect it.
        return dataList.size();
    }


    /**
     * Stores the item's recent comments and count on the application object before calling
     * onComment, so the comment screen can read them there. The position is fixed when the row is
     * bound.
     */
    class CustomListener implements View.OnClickListener {
        int position;

        public CustomListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ((BodyByAnita) activity.getApplication()).setCommentList(dataList.get(position).getRecent_comments());
            ((BodyByAnita) activity.getApplication()).setCommentCount(dataList.get(position).getComment_count());
            // Hands the adapter's own following and pending_following list objects to the
            // interactor, together with the post id and author name.
            shareListInteractor.onComment(position, dataList.get(position).get_id(), dataList.get(position).getUser().getProfile().getName(), following, pending_following);

        }
    }


    /**
     * Looks up the workout layout's views once per inflated row. The comment views here use the
     * comm_ ids of this layout, which differ from the post layout's comment_ ids.
     */
    class WorkoutViewHolder extends RecyclerView.ViewHolder {

        private TextView user_Name, last_workout_time_tv;
        private TextView dayWeek_tv, exercise_tv;
        TextView current_streak_tv, com_streak_tv, skipp_streak_tv;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        TextView share_tv;
        TextView comment_tv;
        RelativeLayout workoutRel;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        ImageView commentIv;
        LinearLayout commentLin;
        /**
         * The view that the workout share button turns into a bitmap.
         */
        private View root;


        public WorkoutViewHolder(View itemView) {
            super(itemView);

            user_Name = itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = itemView.findViewById(R.id.last_wrkout_time_tv);
            dayWeek_tv = itemView.findViewById(R.id.my_comm_day_week_name_tv);
            exercise_tv = itemView.findViewById(R.id.my_comm_ex_tv);
            current_streak_tv = itemView.findViewById(R.id.current_streak_tv);
            com_streak_tv = itemView.findViewById(R.id.com_streak_tv);
            skipp_streak_tv = itemView.findViewById(R.id.skipp_streak_tv);
            userImage = itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = itemView.findViewById(R.id.header_globe);
            share_tv = itemView.findViewById(R.id.comm_share_tv);
            comment_tv = itemView.findViewById(R.id.comm_tv);
            workoutRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentIv = itemView.findViewById(R.id.comm_iv);
            commentLin = itemView.findViewById(R.id.comm_lin);

            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Holds the post layout's views. followIv is the icon beside followTv that onBindViewHolder
     * switches between follow_add and followers.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        private TextView user_Name, last_workout_time_tv;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        TextView shareTv, followTv;
        TextView comment_tv;
        private Button follow_btn;
        TextView captionTv;
        TextView beforeDate;
        TextView afterDate, afterWeight;
        private ImageView mIvPost;
        ImageView afterImage;
        private RelativeLayout comment_rel;
        RelativeLayout sugaryRel;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        ImageView commentIv, followIv;
        LinearLayout commentLin;

        private View root;

        public PostViewHolder(View itemView) {
            super(itemView);

            user_Name = itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = itemView.findViewById(R.id.last_wrkout_time_tv);
            userImage = itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = itemView.findViewById(R.id.header_globe);
            mIvPost = itemView.findViewById(R.id.iv_post);
            shareTv = itemView.findViewById(R.id.comm_share_tv);
            followTv = itemView.findViewById(R.id.comm_follow_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            captionTv = itemView.findViewById(R.id.caption_tv);
            sugaryRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentIv = itemView.findViewById(R.id.comment_iv);
            commentLin = itemView.findViewById(R.id.comment_lin);
            followIv = itemView.findViewById(R.id.unfollow_iv);
            root = itemView.findViewById(R.id.root);

        }


    }

    /**
     * Holds the challenge card's views. workoutRel, found under view_sugary_rel, is the area that
     * opens the author's profile when tapped.
     */
    public class ChallengeHolder extends RecyclerView.ViewHolder {

        private TextView user_Name, last_workout_time_tv, userJoinedChallenge_tv;
        private TextView challengeName, challengeDesc;
        TextView current_streak_tv, com_streak_tv, skipp_streak_tv;
        RelativeLayout challengeRel;
        ImageView challenge_bg;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        TextView share_tv;
        TextView comment_tv;
        RelativeLayout workoutRel;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        ImageView commentIv;
        LinearLayout commentLin;
        private View root;


        public ChallengeHolder(View itemView) {
            super(itemView);

            user_Name = itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = itemView.findViewById(R.id.last_wrkout_time_tv);
            userJoinedChallenge_tv = itemView.findViewById(R.id.user_name_joined_tv);
            challengeName = itemView.findViewById(R.id.challenge_name_tv);
            challengeDesc = itemView.findViewById(R.id.challenge_desc_tv);
            current_streak_tv = itemView.findViewById(R.id.current_streak_tv);
            com_streak_tv = itemView.findViewById(R.id.com_streak_tv);
            skipp_streak_tv = itemView.findViewById(R.id.skipp_streak_tv);
            challengeRel = itemView.findViewById(R.id.view_com_img_rel);
            challenge_bg = itemView.findViewById(R.id.challenge_bg_iv);
            userImage = itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = itemView.findViewById(R.id.header_globe);
            share_tv = itemView.findViewById(R.id.comm_share_tv);
            comment_tv = itemView.findViewById(R.id.comm_tv);
            workoutRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentIv = itemView.findViewById(R.id.comm_iv);
            commentLin = itemView.findViewById(R.id.comm_lin);

            root = itemView.findViewById(R.id.root);
        }
    }
}
