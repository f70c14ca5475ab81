/*
 * Feeds a RecyclerView with community rows of two kinds, photo posts and challenge-plan
 * announcements, chosen per row by each item's type string. Pages of data arrive through addItems,
 * which appends posts plus the ids the viewer follows or has pending; clearDataOnRefresh empties
 * all three before a reload. Binding reads those shared id lists to label each author's follow
 * state. Tap handlers hand likes, follows, shares, comments and challenge joins to the
 * GetCommFollowShareListInteractor rather than acting themselves. Results come back through
 * updateLikeStatus, updateFollowStatus and updateCommentsCount, which change the stored item and
 * rebind just that row.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomeInteractor;
import com.zenromex.anita.interfaces.DeletePostCallback;
import com.zenromex.anita.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.anita.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.anita.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;

/**
 * Row contents live in dataList, while following and pending_following decide each post's follow
 * label; binding reads all three on every rebind.
 */
public class BoothCampCommunityFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = BoothCampCommunityFragmentAdapter.class.getSimpleName();
    private Context context;
    /**
     * Rows in display order; adapter positions index straight into this list, so every positional
     * update method expects a current, valid index.
     */
    private ArrayList<SugaryCommunityDataResponse> dataList;
    /**
     * The most recent download dialog built by a long press; its Yes and No handlers dismiss it
     * through this field.
     */
    private AlertDialog alertDialog;
    /**
     * User ids the viewer follows; a post whose author id is here shows Following, and a tap on
     * that label sends onUnFollow.
     */
    private ArrayList<String> following;
    /**
     * User ids with a follow request still pending; it is checked after following during binding,
     * so it overrides the label with Requested.
     */
    private ArrayList<String> pending_following;

    /**
     * Viewer's id from preferences; rows authored by this id show Me and open the viewer's own
     * ProfileFragment when tapped.
     */
    private String userId = "";
    private GetCommFollowShareListInteractor shareListInteractor;
    private NutritionHomeInteractor nutritionHomeInteractor;
    private DeletePostCallback callback;
    /**
     * The same object as context, cast once so listeners can reach the application object and
     * start fragments.
     */
    Activity activity;

    /**
     * The context must be an Activity, since it is cast to one here; all lists start empty until
     * addItems supplies a page.
     */
    public BoothCampCommunityFragmentAdapter(Context context, GetCommFollowShareListInteractor shareListInteractor, DeletePostCallback callback) {
        this.context = context;
        this.activity = (Activity) context;
        dataList = new ArrayList<>();
        following = new ArrayList<>();
        pending_following = new ArrayList<>();
        this.callback = callback;
        this.shareListInteractor = shareListInteractor;
        this.userId = PreferenceConnector.readString("user_id", "", context);
    }

    /**
     * Inflates the layout for the view type reported by getItemViewType: 0 builds a
     * PostViewHolder, 1 builds a ChallengeHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_sugary_community1, parent, false);
                return new PostViewHolder(itemView);
            case 1:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_challenge_follow_popup, parent, false);
                return new ChallengeHolder(item);

        }
        return null;
    }

    /**
     * Type 1 marks a challenge-plan row, matched case-insensitively, so CHALLENGE_PLAN also
     * counts; every other type string maps to 0, the post layout.
     */
    @Override
    public int getItemViewType(int position) {

        return dataList.get(position).getType().equalsIgnoreCase("challenge_plan") ? 1 : 0;

    }
    /**
     * Reused by onCreateViewHolder for each post view it inflates; each holder keeps its own
     * reference, so later inflations leave earlier rows alone.
     */
    View itemView;

    /**
     * Binds by holder type and attaches click handlers that capture this position; the update
     * methods call notifyItemChanged, so a changed row is rebound and its handlers are set again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                final PostViewHolder holder1 = (PostViewHolder) holder;

                holder1.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
                holder1.likeTv.setText("" + dataList.get(position).getPost_likes().getLike_count());
                // The avatar is loaded only for a non-empty image address; Glide crops it to fill
                // the view and shows defaultimage if loading fails.
                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {

                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).
                            centerCrop().
                            error(R.drawable.defaultimage)
                            .into(holder1.userImage);
                }

                // The post image address is the stored file name appended to
                // Urls.CommunityThumbUrl; progress_loader shows until it arrives and defaultimage
                // shows on failure.
                AppLogger.Logger.verbose(TAG,"image:"+Urls.CommunityThumbUrl+dataList.get(position).getImage());
                //For post image
                Glide.with(context).load(Urls.CommunityThumbUrl + dataList.get(position).getImage()).error(R.drawable.defaultimage).
                        fitCenter().
                        placeholder(R.drawable.progress_loader).
                        into(holder1.mIvPost);
                setStatus(dataList.get(position).getStatus(),holder1);

                // created_at is used as epoch milliseconds; with a minimum resolution of 0,
                // DateUtils picks the largest fitting unit relative to now, so a post from three
                // hours ago reads 3 hours ago.
                long time = dataList.get(position).getCreated_at();
                CharSequence difference_time = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0);
                Log.d("difference_time", "findViews: " + difference_time);

                // holder1 is already final; the follow and header listeners read the current
                // follow label through this alias at tap time.
                final PostViewHolder finalHolder = holder1;
                // The globe icon opens a menu; status is true only when the post author's email
                // equals the stored user email, and the full thumbnail URL, post id, author id and
                // delete callback are passed along.
                holder1.userPrivacy_Img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userEmail = PreferenceConnector.readString("user_email", "", context);
                        boolean status = false;
                        if (dataList.get(position).getUser().getEmail().equals(userEmail))
                            status = true;
                        else
                            status = false;
                        Utility.showMenupop(activity, holder1.userPrivacy_Img, status, (Urls.CommunityThumbUrl + dataList.get(position).getImage()), dataList.get(position).get_id(), dataList.get(position).getUser_id(), callback);
                    }
                });
                holder1.last_workout_time_tv.setText("" + difference_time);
                // Own posts show Me, a followed author shows Following with the followers icon,
                // and anyone else shows Follow with the add icon; this label text later decides
                // what a tap on it does.
                if (userId.equals(dataList.get(position).getUser_id())) {
                    holder1.followTv.setText("Me");
                } else if (following.contains(dataList.get(position).getUser_id())) {
                    holder1.followTv.setText("Following");
                    holder1.followIv.setImageResource(R.mipmap.followers);
                } else {
                    holder1.followTv.setText("Follow");
                    holder1.followIv.setImageResource(R.mipmap.follow_add);
                }

                // Pending requests override whichever label was set above, so an author id found
                // in both following and pending_following still shows Requested.
                if (pending_following.contains(dataList.get(position).getUser_id())) {
                    holder1.followTv.setText("Requested");
                    holder1.followIv.setImageResource(R.mipmap.followers);
                }
                boolean post_status = dataList.get(position).getStatus().equals("public") ? true : false;
                // likedbyme of 0 means not liked and shows the plain unlike icon with any earlier
                // tint removed; any other value shows like_blue tinted primaryPink. The tint is
                // cleared because a recycled holder keeps the last row's filter.
                if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                    holder1.likeIv.setImageResource(R.mipmap.unlike);
                    holder1.likeIv.clearColorFilter();
                } else {
                    holder1.likeIv.setImageResource(R.mipmap.like_blue);
                    holder1.likeIv.setColorFilter(ContextCompat.getColor(context, R.color.primaryPink));
                }


                // Up to two recent comments are shown as HTML, each a pink @name followed by grey
                // text; a null or empty list hides the text and shows the plain comment icon.
                if (dataList.get(position).getRecent_comments() != null) {
                    if (dataList.get(position).getRecent_comments().size() > 0) {
                        holder1.commentIv.setImageResource(R.mipmap.comment_pink);
                        holder1.commentDataTv.setVisibility(View.VISIBLE);
                        String comment_title_string = "@" + dataList.get(position).getRecent_comments().get(0).getUser().getProfile().getName();
                        String comment_desc_string = "<font color=#FF037E>" + comment_title_string + "</font> <font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(0).getText() + "</font>";
                        holder1.commentDataTv.setText(Html.fromHtml(comment_desc_string));

                        // With a second comment, a line break and the second comment are appended
                        // to the first, so @Ann Nice and @Bo Wow show on two lines; comments past
                        // the second are not shown.
                        if (dataList.get(position).getRecent_comments().size() > 1) {
                            holder1.commentDataTv.setText("");
                            String comment_title_string1 = "@" + dataList.get(position).getRecent_comments().get(1).getUser().getProfile().getName();

                            String comment_desc_string1 = "<br /><font color=#FF037E>" + comment_title_string1 + "</font> <font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(1).getText() + "</font>";
                            comment_desc_string = comment_desc_string + comment_desc_string1;
                            holder1.commentDataTv.setText(Html.fromHtml(comment_desc_string));

                        }
                    } else {
                        holder1.commentDataTv.setVisibility(View.GONE);
                        holder1.commentIv.setImageResource(R.mipmap.comment);
                    }
                } else {
                    holder1.commentDataTv.setVisibility(View.GONE);
                    holder1.commentIv.setImageResource(R.mipmap.comment);
                }


                holder1.captionTv.setText(dataList.get(position).getCaption());
                holder1.commentTv.setText("" + dataList.get(position).getComment_count());
                // Share passes the item's raw image name, not the thumbnail URL built above.
                holder1.shareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareListInteractor.onShare(dataList.get(position).getImage());
                    }
                });
                // Tapping like only asks the interactor, so the icon and count change once
                // updateLikeStatus is called back; the zoom_out animation plays on the tapped view
                // at once.
                holder1.likeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeDislikePost(position);
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out));
                    }
                });
                // Reads the label at tap time: Follow sends onFollow, Following sends onUnFollow,
                // and Me or Requested do nothing. The position goes along so the reply can update
                // this row.
                holder1.followTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("=====FOLLOW=====" + finalHolder.followTv.getText().toString());

                        if (finalHolder.followTv.getText().toString().equalsIgnoreCase("me")) {

                        } else if (finalHolder.followTv.getText().toString().equalsIgnoreCase("follow")) {
                            shareListInteractor.onFollow(dataList.get(position).getUser_id(), position);
                        } else if (finalHolder.followTv.getText().toString().equalsIgnoreCase("following")) {
                            shareListInteractor.onUnFollow(dataList.get(position).getUser_id(), position);
                        }
                    }
                });
                // One CustomListener serves the comment count, comment area and comment icon, so
                // all three open comments for this row.
                CustomListener customListener = new CustomListener(position);
                holder1.commentTv.setOnClickListener(customListener);
                holder1.commentLin.setOnClickListener(customListener);
                holder1.commentIv.setOnClickListener(customListener);
                holder1.commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BodyByAnita) activity.getApplication()).setCommentList(dataList.get(position).getRecent_comments());
                        ((BodyByAnita) activity.getApplication()).setCommentCount(dataList.get(position).getComment_count());

                        shareListInteractor.onComment(position, dataList.get(position).get_id(), dataList.get(position).getUser().getProfile().getName(), following, pending_following);
                    }

                });
                // Tapping the header opens ProfileFragment for the viewer's own post, or else
                // OtherUserProfileFragment with the author id and the current follow label text;
                // an IllegalAccessException from FragmentHelper is only printed.
                holder1.sugaryRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(),finalHolder.followTv.getText().toString()), "otherprofilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            // Challenge rows repeat the post row's name, relative time and avatar steps, but their
            // button text, title, description and background come from the preference flag and
            // challenge_info.
            case 1:
                ChallengeHolder challengeHolder = (ChallengeHolder) holder;

                challengeHolder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
                long time1 = dataList.get(position).getCreated_at();
                CharSequence difference_time1 = DateUtils.getRelativeTimeSpanString(time1, System.currentTimeMillis(), 0);
                Log.d("difference_time", "findViews: " + difference_time1);
                challengeHolder.last_workout_time_tv.setText("" + difference_time1);
                // The challenge_join preference picks the button label here and is read again on
                // tap, so the tap follows the flag's value at tap time even if it changed after
                // binding.
                boolean challenge_join = PreferenceConnector.readBoolean("challenge_join", false, context);
                if (challenge_join) {
                    challengeHolder.userJoinedChallenge_tv.setText("Share!");
                } else {
                    challengeHolder.userJoinedChallenge_tv.setText(R.string.join_new_challeng);
                }
                // An empty label or description clears the text, so a recycled holder does not
                // keep the previous row's challenge; the description is prefixed with the author
                // name and Joined this Challenge, then a new line.
                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getLabel())) {
                    challengeHolder.challengeName.setText(dataList.get(position).getChallenge_info().getLabel());
                } else {
                    challengeHolder.challengeName.setText("");
                }

                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getDescription())) {
                    challengeHolder.challengeDesc.setText(dataList.get(position).getUser().getProfile().getName() + " Joined this Challenge " + "\n" + dataList.get(position).getChallenge_info().getDescription());
                } else {
                    challengeHolder.challengeDesc.setText("");
                }
                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {

                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).
                            centerCrop().
                            error(R.drawable.defaultimage)
                            .into(challengeHolder.userImage);
                }

                // The background loads from Urls.PopUpImageUrl plus the secondary image name; when
                // there is none, the Glide request is cleared and the drawable removed, so a
                // recycled view drops the last row's background.
                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getSecondary_image())) {
                    Glide.with(context)
                            .load(Urls.PopUpImageUrl + dataList.get(position).getChallenge_info().getSecondary_image())
                            .centerCrop()
                            .into(challengeHolder.challenge_bg);
                } else {
                    Glide.clear(challengeHolder.challenge_bg);
                    challengeHolder.challenge_bg.setImageDrawable(null);
                }
                // If the viewer has already joined a challenge, the tap calls onFinish; otherwise
                // it opens NotificationNewChallengeDialogActivity with the label, description,
                // length, plan id and the whole challenge_info serialized to JSON by Gson.
                challengeHolder.userJoinedChallenge_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean challenge_join = PreferenceConnector.readBoolean("challenge_join", false, context);
                        if (challenge_join) {
                            shareListInteractor.onFinish();
                        } else {
                            Gson gson = new Gson();
                            String popup_week = "";
                            // Length text prefers weeks: weeks 6 gives 6 Weeks, while an empty
                            // weeks string with days 21 gives 21 Days.
                            if (!dataList.get(position).getChallenge_info().getWeeks().equals("")) {
                                popup_week = dataList.get(position).getChallenge_info().getWeeks() + " Weeks";
                            } else {
                                popup_week = dataList.get(position).getChallenge_info().getDays() + " Days";
                            }
                            Intent intent = new Intent(context, NotificationNewChallengeDialogActivity.class);
                            intent.putExtra("popup_name", dataList.get(position).getChallenge_info().getLabel());
                            intent.putExtra("popup_desc", dataList.get(position).getChallenge_info().getDescription());
                            intent.putExtra("popup_week", popup_week);
                            intent.putExtra("popup_plan_id", dataList.get(position).getChallenge_info().get_id());
                            intent.putExtra("challenge_info", gson.toJson(dataList.get(position).getChallenge_info()));
                            context.startActivity(intent);
                        }
                    }
                });
                // Same profile routing as for posts, except that another user's profile always
                // receives unfollow as the follow state.
                challengeHolder.workoutRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(),"unfollow"), "otherprofilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
        // Only post rows get the long-press handler, set on the bound holder's own view.
        if (holder.getItemViewType() == 0)
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Asks before downloading; Yes passes the item's raw image name to
                    // ExternalStorageHelper.file_download. The dialog can't be cancelled from
                    // outside, so one of its two buttons must close it.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage("Do you want download this Picture?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                        ExternalStorageHelper.file_download(dataList.get(position).getImage(),context);
                                    }
                                });
                        builder.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                        alertDialog = builder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning false reports the long press to the view as not consumed.
                    return false;
                }
            });
    }

    /**
     * Pulses a view's alpha from 1 down to 0.3 over 2000 ms and back over another 2000 ms; the end
     * listener starts the set again, so the 4-second cycle repeats with no stop condition here.
     */
    public static void setAlphaAnimation(View view) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, .3f);
        fadeOut.setDuration(2000);
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", .3f, 1f);
        fadeIn.setDuration(2000);

        final AnimatorSet mAnimationSet = new AnimatorSet();

        // play(fadeIn).after(fadeOut) runs the fade-out first, then the fade-in.
        mAnimationSet.play(fadeIn).after(fadeOut);

        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimationSet.start();
            }
        });
        mAnimationSet.start();

    }


    /**
     * like_flag is true when the post is not liked yet (likedbyme 0), so the interactor is asked
     * to like it, and false when already liked, asking it to unlike; the author id and post id go
     * with the position.
     */
    private void likeDislikePost(final int position) {
        System.out.println("========LIKE======");
        boolean like_flag = dataList.get(position).getPost_likes().getLikedbyme() == 0;
        shareListInteractor.onLike(position, dataList.get(position).getUser_id(), dataList.get(position).get_id(), like_flag);

    }

    /**
     * Besides reporting the size, each call stores it under community_total_count in preferences,
     * so that value tracks the latest list size the RecyclerView asked for.
     */
    @Override
    public int getItemCount() {
       PreferenceConnector.writeInteger("community_total_count",dataList.size(),context);

        return dataList.size();
    }

    void setStatus(String status, PostViewHolder holder) {
    }

    /**
     * Finds each post-row view once when the holder is created, so rebinding a recycled row only
     * sets values and listeners.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView user_Name,
                last_workout_time_tv;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        ImageView mIvPost;
        TextView shareTv;
        TextView followTv;
        TextView commentTv;
        TextView captionTv;
        RelativeLayout sugaryRel;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        LinearLayout commentLin;
        ImageView commentIv;
        ImageView followIv;
        private Button follow_btn;
        TextView beforeDate, afterDate, afterWeight;
        ImageView afterImage;

        public PostViewHolder(View itemView) {
            super(itemView);
            last_workout_time_tv = itemView.findViewById(R.id.last_wrkout_time_tv);
            user_Name = itemView.findViewById(R.id.user_name_tv);
            userImage = itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = itemView.findViewById(R.id.header_globe);
            mIvPost = itemView.findViewById(R.id.iv_post);
            shareTv = itemView.findViewById(R.id.comm_share_tv);
            followTv = itemView.findViewById(R.id.comm_follow_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            captionTv = itemView.findViewById(R.id.caption_tv);
            sugaryRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentLin = itemView.findViewById(R.id.comment_lin);
            commentIv = itemView.findViewById(R.id.comment_iv);
            followIv = itemView.findViewById(R.id.unfollow_iv);
            root = itemView.findViewById(R.id.root);
        }


    }


    /**
     * Finds the challenge row's views once; binding uses the name, time, button, challenge name
     * and description, background image, avatar and workoutRel.
     */
    public class ChallengeHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView user_Name,
                last_workout_time_tv,
                userJoinedChallenge_tv,
                challengeName,
                challengeDesc;
        TextView current_streak_tv,
                com_streak_tv,
                skipp_streak_tv;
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

    /**
     * Appends a page: posts go after the existing rows, and the page's ids extend following and
     * pending_following before the whole list redraws.
     */
    public void addItems(SugaryCommunityListResponse list) {
        dataList.addAll(list.getData());
        following.addAll(list.getFollowing());
        pending_following.addAll(list.getPending_following());
        notifyDataSetChanged();

    }

    /**
     * Only an empty list is guarded against; position must still be a valid index. The row shows
     * the count and recent comments it is given.
     */
    public void updateCommentsCount(int position, int CommentCount, ArrayList<SugaryRecentComment> comment) {
        if (dataList.size() > 0) {
            dataList.get(position).setComment_count(CommentCount);
            dataList.get(position).setRecent_comments(comment);

            notifyItemChanged(position);
        }
    }

    /**
     * follow_status is the row's state before the tap: unfollow means a follow was just sent, so
     * the author joins pending_following for a private profile, or following otherwise (a null
     * privacy status included). Any other status removes one occurrence of the author from
     * following. Only this row is rebound.
     */
    public void updateFollowStatus(int position, String follow_status) {
        if (follow_status.equals("unfollow")) {
            if (dataList.get(position).getUser().getProfile().getPrivacy_status() != null) {
                if (dataList.get(position).getUser().getProfile().getPrivacy_status().equalsIgnoreCase("private")) {
                    pending_following.add(dataList.get(position).getUser().get_id());
                } else {
                    following.add(dataList.get(position).getUser().get_id());
                }
            } else {
                following.add(dataList.get(position).getUser().get_id());

            }
        } else {
            following.remove(dataList.get(position).getUser().get_id());
        }
        notifyItemChanged(position);
    }

    /**
     * Empties the rows and both id lists together, so the next addItems starts from nothing and no
     * follow label carries over a refresh.
     */
    public void clearDataOnRefresh() {
        dataList.clear();
        following.clear();
        pending_following.clear();
        notifyDataSetChanged();
    }

    /**
     * Applies a confirmed like or unlike locally: a count of 4 becomes 5 with likedbyme 1 on like,
     * and 5 becomes 4 with likedbyme 0 on unlike; the count is not clamped at zero.
     */
    public void updateLikeStatus(int position, boolean like) {
        if (like) {
            dataList.get(position).getPost_likes().setLikedbyme(1);
            dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() + 1);
        } else {
            dataList.get(position).getPost_likes().setLikedbyme(0);
            dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() - 1);
        }
        notifyItemChanged(position);
    }

    /**
     * Click handler bound to one row position. It first stores the row's recent comments and count
     * on the application object, then calls onComment with the post id, author name and both id
     * lists, so the stored data is in place before onComment runs.
     */
    class CustomListener implements View.OnClickListener {

        int position;

        public CustomListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ((BodyByAnita) activity.getApplication()).setCommentList(dataList.get(position).getRecent_comments());
            ((BodyByAnita) activity.getApplication()).setCommentCount(dataList.get(position).getComment_count());
            shareListInteractor.onComment(position, dataList.get(position).get_id(), dataList.get(position).getUser().getProfile().getName(), following, pending_following);
        }
    }
}
