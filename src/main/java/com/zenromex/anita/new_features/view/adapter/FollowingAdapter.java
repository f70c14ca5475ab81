/*
 * Shows a searchable list of followed users, each row with a name, a round image and a follow
 * button whose label depends on whether the signed-in user already follows that row's id. addItems
 * replaces all state from a response and keeps an untouched copy in searchData, so filter and
 * updatelist can rebuild the displayed dataList from it. Clicks go to the profile interactor with
 * the row position, the button's current label and the row id. The caller then reports the outcome
 * through updateUserStatus, which edits my_following and rebinds just that row.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.anita.new_features.model.FollowerResponse;
import com.zenromex.anita.new_features.model.GetFollowingListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;

import java.util.ArrayList;
import java.util.Locale;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {


    private Context context;
    /**
     * Rows currently displayed. Positions passed to the interactor index into this list, so they
     * refer to the filtered view rather than the full response.
     */
    private ArrayList<FollowerResponse> dataList;
    /**
     * Unfiltered copy of the last response's list, and the source that filter and updatelist
     * rebuild dataList from.
     */
    private ArrayList<FollowerResponse> searchData;
    /**
     * Ids the signed-in user follows; whether a row's id is in here decides if its button reads
     * follow or unfollow.
     */
    private ArrayList<String> my_following = new ArrayList<>();
    private GetOtherUserProfileInteractor profileInteractor;
    String userID;

    private void clearAllList() {
        dataList.clear();
        searchData.clear();
        my_following.clear();
    }

    public FollowingAdapter(Context context, GetOtherUserProfileInteractor profileInteractor) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.searchData = new ArrayList<>();
        this.my_following = new ArrayList<>();
        this.profileInteractor = profileInteractor;
        // Id of the signed-in user, read once at construction, so changing the stored id later
        // does not affect this adapter.
        userID=  PreferenceConnector.readString("user_id","",context);

    }

    public void addItems(GetFollowingListResponse followerResponses) {
        // Clears first so that repeated calls replace the three lists instead of appending to
        // them.
        clearAllList();
        this.dataList.addAll(followerResponses.getFollowing());
        this.searchData.addAll(followerResponses.getFollowing());
        this.my_following.addAll(followerResponses.getMy_following());
        notifyDataSetChanged();
    }

    @Override
    public FollowingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.new_view_follower_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowingAdapter.ViewHolder holder, final int position) {
        holder.user_Name.setText(dataList.get(position).getProfile().getName());
        Log.i("aa", String.valueOf(dataList.get(position).getProfile().getImage()));

        // Trainers and other users get different fallback images when loading fails.
        if (dataList.get(position).is_trainer()) {
            Glide.with(context)
                    .load(dataList.get(position).getProfile().getImage())
                    .centerCrop()
                    .error(R.mipmap.profile_img)
                    .into(holder.userImage);
        } else {
            Glide.with(context)
                    .load(dataList.get(position).getProfile().getImage())
                    .centerCrop()
                    .error(R.drawable.defaultimage)
                    .into(holder.userImage);
        }
        // The button is hidden for trainers and for the signed-in user's own row. Every branch
        // sets visibility explicitly, which matters because a recycled holder keeps the previous
        // row's state.
        if (dataList.get(position).is_trainer()){
            holder.follow_btn.setVisibility(View.GONE);
        }else {
            if (userID.equals(dataList.get(position).get_id())){
                holder.follow_btn.setVisibility(View.GONE);
            }else {
                holder.follow_btn.setVisibility(View.VISIBLE);
                if (my_following.contains( dataList.get(position).get_id())) {
                    holder.follow_btn.setText(R.string.unfollow);
                } else {
                    holder.follow_btn.setText(R.string.follow);
                }
            }

        }

        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is sent as the status, so the interactor sees whichever of the
                // follow or unfollow strings is showing at click time.
                String status = holder.follow_btn.getText().toString();
                profileInteractor.onAdapterCall(position, status, dataList.get(position).get_id());
                Util.disableTouchTheft(v);
            }
        });

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Follow Btn===" + dataList.get(position).get_id());

                profileInteractor.OnUserProfile(dataList.get(position).get_id(),holder.follow_btn.getText().toString(), dataList.get(position).is_trainer());

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updateUserStatus(String status, int position, RecyclerView.LayoutManager layoutManager) {
        // Example: status "Follow" adds the row's id, so the rebind shows the unfollow label. Any
        // other status removes the id (only its first occurrence if it was added twice), so the
        // rebind shows follow.
        if (status.toLowerCase().equalsIgnoreCase("follow")) {
            my_following.add(dataList.get(position).get_id());
            notifyItemChanged(position);

        } else {
            my_following.remove(dataList.get(position).get_id());
            notifyItemChanged(position);

        }
    }

    public void filter(String charText) {
        // Both sides are lower-cased with the default locale, so matching ignores case. An empty
        // query restores the whole list; otherwise a row is kept if its name contains the query
        // anywhere. For example, "AN" becomes "an" and matches any name containing it in any case.
        charText = charText.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (charText.length() == 0) {
            dataList.addAll(searchData);
        } else {
            for (FollowerResponse followerResponse : searchData) {
                if (followerResponse.getProfile().getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(followerResponse);
                }
            }
        }
        notifyDataSetChanged();
    }


    public void updatelist() {
        dataList.clear();
        dataList.addAll(searchData);
        notifyDataSetChanged();
    }

    /**
     * Empties only the displayed rows. searchData is kept, so updatelist or an empty filter can
     * bring the rows back until addItems replaces it.
     */
    public void clearDataOnRefresh() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView follow_btn;
        private TextView user_Name;
        private CircleImageView userImage;
        private View root;

        public ViewHolder(View itemView) {

            super(itemView);
            user_Name = itemView.findViewById(R.id.follower_user_name_tv);
            userImage = itemView.findViewById(R.id.follower_user_iv);
            follow_btn = itemView.findViewById(R.id.follower_user_btn);
            root = itemView.findViewById(R.id.root);

        }

    }
}
