/*
 * Lays out a post's comments as sections of a sticky-header grid: each comment is a header, and
 * its replies are the items under it. Binding fills in the name, the text, an avatar loaded by
 * Glide with a default image on error, and a relative time such as "5 minutes ago". Tapping reply
 * on a header passes the post id, comment id and commenter name to ReplyCommentInteractor. Taps on
 * an avatar, name or message go through MyOnClickListener. It opens the signed-in user's own
 * profile, or another user's profile with a follow label taken from the following list. The
 * signed-in user id is read once from preferences in the constructor.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.new_features.interactor.ReplyCommentInteractor;
import com.zenromex.anita.new_features.model.GetCommentListResponse;
import com.zenromex.anita.new_features.model.GetReplyListResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;

public class CommentAdapter extends StickyHeaderGridAdapter {
    private Context context;
    private GetCommentListResponse response;
    /**
     * Signed-in user's id; it is compared with author ids to choose between the own-profile and
     * other-profile screens.
     */
    String userId = "";
    private ReplyCommentInteractor commentInteractor;
    /**
     * Ids of users the signed-in user follows; only membership is checked.
     */
    private ArrayList<String> following;

    public CommentAdapter(Context context, GetCommentListResponse recentComments, ReplyCommentInteractor commentInteractor, ArrayList<String> following){
        this.context=context;
        this.response=recentComments;
        this.commentInteractor=commentInteractor;
        this.following=following;
        userId = PreferenceConnector.readString("user_id", "", context);

    }

    /**
     * One section per comment, so section i holds the replies of comment i as its items.
     */
    @Override
    public int getSectionCount() {
        return response.getComments().size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // A comment with no replies gives a header with no items below it.
        return response.getComments().get(section).getReplies().size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_comment_header, parent, false);
        return new MyHeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_comment_item, parent, false);
        return new MyItemViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(final HeaderViewHolder viewHolder, final int section) {
        ((MyHeaderViewHolder)viewHolder).userName.setText(response.getComments().get(section).getUser().getProfile().getName());
        ((MyHeaderViewHolder)viewHolder).userMessage.setText(response.getComments().get(section).getText());
        Glide.with(context)
                .load(response.getComments().get(section).getUser().getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(((MyHeaderViewHolder)viewHolder).userImage);
        ((MyHeaderViewHolder)viewHolder).replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("====SECTION======"+section);
                System.out.println("====COmmnet ID======"+response.getComments().get(section).get_id());
                System.out.println("====POST IDD======"+response.getComments().get(section).getPost_id());
            // The commenter's name is passed along with both ids.
            commentInteractor.OnReplyComment(response.getComments().get(section).getPost_id(),response.getComments().get(section).get_id(),response.getComments().get(section).getUser().getProfile().getName());
            }
        });

        ((MyHeaderViewHolder)viewHolder).userImage.setOnClickListener( new MyOnClickListener(section));
        ((MyHeaderViewHolder)viewHolder).userName.setOnClickListener(new MyOnClickListener(section));
        ((MyHeaderViewHolder)viewHolder).userMessage.setOnClickListener(new MyOnClickListener(section));

        long now = System.currentTimeMillis();
        // Flags of 0 use the default format. created_at is used as epoch milliseconds, which is
        // what getRelativeTimeSpanString expects; a value one hour before now shows as "1 hour
        // ago".
        CharSequence ago =  DateUtils.getRelativeTimeSpanString(response.getComments().get(section).getCreated_at(), now, 0);
        Log.d("difference_time", "findViews: "+ago);
        ((MyHeaderViewHolder)viewHolder).time.setText(""+ago);


    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, final int section, int position) {
        ((MyItemViewHolder)viewHolder).userName.setText(response.getComments().get(section).getReplies().get(position).getUser().getProfile().getName());
        ((MyItemViewHolder)viewHolder).userMessage.setText(response.getComments().get(section).getReplies().get(position).getText());
        Glide.with(context)
                .load(response.getComments().get(section).getReplies().get(position).getUser().getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(((MyItemViewHolder)viewHolder).userImage);

        // Replies pass their own author id, so a tap opens the reply author's profile instead of
        // the profile of the comment's author.
        String replyAuthorId = response.getComments().get(section).getReplies().get(position).getUser().get_id();
        ((MyItemViewHolder)viewHolder).userImage.setOnClickListener(new MyOnClickListener(section, replyAuthorId));
        ((MyItemViewHolder)viewHolder).userName.setOnClickListener(new MyOnClickListener(section, replyAuthorId));
        ((MyItemViewHolder)viewHolder).userMessage.setOnClickListener(new MyOnClickListener(section, replyAuthorId));


        // Same relative-time step as for headers, using the reply's own created_at.
        long now = System.currentTimeMillis();
        CharSequence ago =  DateUtils.getRelativeTimeSpanString(response.getComments().get(section).getReplies().get(position).getCreated_at(), now, 0);
        Log.d("difference_time", "findViews: "+ago);
        ((MyItemViewHolder)viewHolder).time.setText(""+ago);

    }


    /**
     * Looks up views by id once when created; only header rows carry the reply button.
     */
    public static class MyHeaderViewHolder extends HeaderViewHolder {
        TextView userName,userMessage,replyText,time;
        ImageView  userImage;

        MyHeaderViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name_tv);
            userMessage=(TextView) itemView.findViewById(R.id.user_msg_tv);
            replyText=(TextView) itemView.findViewById(R.id.reply_tv);
            time=(TextView) itemView.findViewById(R.id.user_time_tv);
            userImage=(ImageView) itemView.findViewById(R.id.user_imagev);


        }
    }

    /**
     * Item rows use the same view ids as headers, which lets one MyOnClickListener handle taps on
     * both.
     */
    public static class MyItemViewHolder extends ItemViewHolder {
        TextView userName, userMessage, time;
       ImageView  userImage;

        MyItemViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name_tv);
            userMessage=(TextView) itemView.findViewById(R.id.user_msg_tv);
            time=(TextView) itemView.findViewById(R.id.user_time_tv);
            userImage=(ImageView) itemView.findViewById(R.id.user_imagev);

        }
    }


    /**
     * Holds a section index, so a click resolves to the author of that section's comment, unless
     * an author id is given.
     */
    public class MyOnClickListener implements View.OnClickListener{
        /**
         * Section index; read only when authorId is null.
         */
        private int position;
        private String authorId;

        public MyOnClickListener(int position){
            this.position = position;

        }

        /**
         * Private, so only the adapter builds reply listeners that carry an author id.
         */
        private MyOnClickListener(int position, String authorId){
            this.position = position;
            this.authorId = authorId;
        }
        @Override
        public void onClick(View view) {
            // Handles only the message, name and avatar ids; a tap on any other view does nothing.
            switch (view.getId()){
                case R.id.user_msg_tv:
                case R.id.user_name_tv:
                case R.id.user_imagev:
                    String id = authorId != null ? authorId : response.getComments().get(position).getUser().get_id();
                    // A match opens ProfileFragment with empty arguments instead of the other-user
                    // screen.
                    if(userId.equals(id)){
                        try {
                            // The context must be an Activity here; any other Context type fails
                            // the cast with ClassCastException. An IllegalAccessException is
                            // printed, and no screen opens.
                            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("",""), "profilefragment");
                        }catch (IllegalAccessException e){e.printStackTrace();}
                    }else{
                       String followText;
                        // The label reflects the following list given to the constructor; for
                        // example, an id in that list gives "Following".
                        followText = following.contains(id) ? "Following" : "Follow";

                        try {
                            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(id,followText), "otherprofilefragment");
                        }catch (IllegalAccessException e){e.printStackTrace();}

                    }
                    break;
            }
        }


    }




}
