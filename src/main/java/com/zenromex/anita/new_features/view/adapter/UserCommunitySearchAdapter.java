/*
 * Shows the users the current user follows, in rows with a name, a picture and a follow button.
 * addItems appends a following-list response to the shown list, to an unfiltered copy and to the
 * set of followed ids that marks rows as Following. filter rebuilds the shown list from the copy,
 * and binding reads the shown list by position. Taps pass the position or id, the button label
 * and, for row taps, the trainer flag to the search interactor. updateUserStatus removes a row
 * from all three lists.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.new_features.interactor.OnSugaryCommSearchFragmentInteraction;
import com.zenromex.anita.new_features.model.FollowerResponse;
import com.zenromex.anita.new_features.model.GetFollowingListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <h1>UserCommunitySearchAdapter</h1>
 * <p>
 * Shows the followed users of the community search with a follow button for each user.
 */
@SuppressWarnings("ALL")
public class UserCommunitySearchAdapter extends RecyclerView.Adapter<UserCommunitySearchAdapter.ViewHolder> {
    /**
     * Replaced on each bind with the most recently bound holder.
     */
    ViewHolder holder;
    private Context context;
    private OnSugaryCommSearchFragmentInteraction commSearchInteractor;
    /**
     * Every entry added so far, kept so that filter can rebuild dataList.
     */
    private final List<FollowerResponse> searchData;
    /**
     * The rows currently displayed. Click positions and updateUserStatus positions index into this
     * list.
     */
    private final List<FollowerResponse> dataList;
    /**
     * Ids from the response's my_following list. Membership decides whether a row shows Following,
     * or no button at all for trainers.
     */
    private final ArrayList<String> myFolowing;

    /**
     * Constructor
     *
     * @param context              context
     * @param commSearchInteractor commSearchInteractor
     */
    public UserCommunitySearchAdapter(Context context, OnSugaryCommSearchFragmentInteraction commSearchInteractor) {
        this.context = context;
        this.commSearchInteractor = commSearchInteractor;
        searchData = new ArrayList<>();
        dataList = new ArrayList<>();
        myFolowing = new ArrayList<>();
    }

    /**
     * update data on activity
     *
     * @param followersResponse followersResponse
     */
    public void addItems(GetFollowingListResponse followersResponse) {
        // Appends without clearing, so calling addItems twice with the same response shows each
        // entry twice.
        dataList.addAll(followersResponse.getFollowing());
        searchData.addAll(followersResponse.getFollowing());
        myFolowing.addAll(followersResponse.getMy_following());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_view_follower_row, parent, false);
        return new ViewHolder(view);
    }

    private int getIdPos(String id) {
        return dataList.indexOf(id);
    }

    @Override
    public void onBindViewHolder(final UserCommunitySearchAdapter.ViewHolder holder, final int position) {
        this.holder = holder;
        // getProfile must not be null here, because a null profile throws on binding.
        holder.user_Name.setText(dataList.get(position).getProfile().getName());
        // Followed trainers get no button, and other followed users show Following in the primary
        // colour. Any other row gets the button's layout text, colour and visibility back.
        if (myFolowing.contains(dataList.get(position).get_id())) {

            if (dataList.get(position).is_trainer()) {
                holder.follow_btn.setVisibility(View.GONE);
            } else {
                holder.follow_btn.setVisibility(View.VISIBLE);
                holder.follow_btn.setText("Following");
                holder.follow_btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            holder.follow_btn.setVisibility(holder.defaultFollowVisibility);
            holder.follow_btn.setText(holder.defaultFollowText);
            holder.follow_btn.setTextColor(holder.defaultFollowColors);
        }

        // Trainers always get the bundled profile_img image. Their own image URL is not loaded.
        if (dataList.get(position).is_trainer()) {
            Glide.with(context).load(R.mipmap.profile_img).centerCrop()
                    .error(R.drawable.defaultimage).into(holder.userImage);
        } else {
            Glide.with(context).load(dataList.get(position).getProfile().getImage()).centerCrop()
                    .error(R.drawable.defaultimage).into(holder.userImage);
        }

        // The listener captures position at bind time. The label sent is the text shown, either
        // Following or the layout's default.
        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(holder.follow_btn.getText().toString());
                String mFollowTxt = holder.follow_btn.getText().toString();
                System.out.println("====FOlllower data===" + dataList.get(position).get_id());
                commSearchInteractor.onAdapterCall(position, mFollowTxt, dataList.get(position).get_id());
            }
        });
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Follow Btn===" + dataList.get(position).get_id());
                // The trainer flag goes along so the receiver can tell trainer profiles apart.
                commSearchInteractor.OnUserProfile(dataList.get(position).get_id(), holder.follow_btn.getText().toString(),
                        dataList.get(position).is_trainer());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Removes the user at the given position from the list.
     */
    public void updateUserStatus(String mFollowTxt, int position, RecyclerView.LayoutManager layoutManager) {
        // The row is removed from dataList, searchData and myFolowing.
        FollowerResponse removed = dataList.remove(position);
        // Removal by object matches the same element that addItems put into both lists, so the row
        // stays gone after the filter is cleared.
        searchData.remove(removed);
        // Only one occurrence of the id is removed, so an id added twice still marks other rows
        // with that id as followed.
        myFolowing.remove(removed.get_id());
        // A full refresh, because every row after the removed one shifts up by one position.
        notifyDataSetChanged();
    }

    // Filters the shown users by name
    public void filter(String s) {
        // Lower-cases the query and the names with the default locale, so matching ignores case.
        String charText = s.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (charText.length() == 0) {
            // An empty query shows every stored entry again.
            dataList.addAll(searchData);
        } else {
            for (FollowerResponse wp : searchData) {
                // Any entry with a null profile makes this throw, because there is no null check
                // here.
                if (wp.getProfile().getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(wp);
                }
            }
        }
        // A full refresh, because any number of rows may change.
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView user_Name;
        private CircleImageView userImage;
        private TextView follow_btn;
        private View root;
        private CharSequence defaultFollowText;
        private ColorStateList defaultFollowColors;
        private int defaultFollowVisibility;

        /**
         * @param itemView itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);
            user_Name = (TextView) itemView.findViewById(R.id.follower_user_name_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.follower_user_iv);
            follow_btn = (TextView) itemView.findViewById(R.id.follower_user_btn);
            root = itemView.findViewById(R.id.root);
            // The layout's text, colours and visibility for the button, captured before any bind
            // changes them, so that rows for users not followed can be reset.
            defaultFollowText = follow_btn.getText();
            defaultFollowColors = follow_btn.getTextColors();
            defaultFollowVisibility = follow_btn.getVisibility();
        }
    }

}
