/*
 * Shows a searchable list of followers, each row with a name, an image and a follow button. The
 * button's label shows whether the current user follows that person or has a pending request.
 * addItems replaces all state from a server response. dataList is what the RecyclerView shows,
 * while searchData keeps the full list, so filter and updatelist rebuild the visible rows from it.
 * Clicks go out to the GetOtherUserProfileInteractor with the row position, the user id and the
 * button's current label, and the caller reports back through updateUserStatus.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomeInteractor;
import com.zenromex.anita.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.anita.new_features.model.FollowerResponse;
import com.zenromex.anita.new_features.model.GetFollowerListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Locale;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.ViewHolder> {

    /**
     * The visible rows, a subset of searchData after filter; positions passed to the click
     * callbacks index this list.
     */
    private ArrayList<FollowerResponse> dataList;
    private ArrayList<FollowerResponse> searchData;
    private Context context;
    /**
     * Ids of users the current user follows; onBindViewHolder checks each row's id against it to
     * pick the button label.
     */
    private ArrayList<String> my_following=new ArrayList<>();
    private ArrayList<String> my_pending_following=new ArrayList<>();
    private NutritionHomeInteractor nutritionHomeInteractor;
    private GetOtherUserProfileInteractor profileInteractor;
    /**
     * The current user's id, read from preferences under "user_id" once at construction; the row
     * with this id hides its follow button.
     */
    String userID;

    public FollowerAdapter(Context context,GetOtherUserProfileInteractor profileInteractor) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.searchData = new ArrayList<>();
        this.my_following=new ArrayList<>();
        this.profileInteractor=profileInteractor;
        userID= PreferenceConnector.readString("user_id","",context);
    }

    public void addItems(GetFollowerListResponse followerListResponse) {
        // Clearing first makes a repeated call replace the lists rather than append, so followers
        // from successive responses don't pile up as duplicates.
        clearList();
        dataList.addAll(followerListResponse.getFollowers());
        searchData.addAll(followerListResponse.getFollowers());
        my_following.addAll(followerListResponse.getMy_following());
        my_pending_following.addAll(followerListResponse.getPendingFollowerFollowing().getPendingFollowingList());
        notifyDataSetChanged();
    }

    private void clearList(){
        dataList.clear();
        searchData.clear();
        my_following.clear();
        my_pending_following.clear();
    }

    @Override
    public FollowerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_view_follower_row, parent, false);
        return new FollowerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FollowerAdapter.ViewHolder holder, final int position) {
        holder.user_Name.setText(dataList.get(position).getProfile().getName());
        // Visibility is set both ways on every bind because holders are recycled; otherwise a
        // hidden button could carry over to another row.
        if (userID.equals(dataList.get(position).get_id())) {
            holder.follow_btn.setVisibility(View.GONE);
        } else {
            holder.follow_btn.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load(dataList.get(position).getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(holder.userImage);
        // Following takes precedence over pending, so an id in both lists shows unfollow. This
        // label text is later read back as the click action.
        if(my_following.contains(dataList.get(position).get_id())){
            holder.follow_btn.setText(R.string.unfollow);
        }else if(my_pending_following.contains(dataList.get(position).get_id())) {
            holder.follow_btn.setText(R.string.requested);
        }else{
            holder.follow_btn.setText(R.string.follow);
        }

        // The listener captures the bind-time position and is replaced on every rebind of this
        // holder.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Follow Btn==="+dataList.get(position).get_id());
                    profileInteractor.OnUserProfile(dataList.get(position).get_id(),holder.follow_btn.getText().toString());
            }
        });
        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's visible text, from R.string.follow, unfollow or requested, doubles
                // as the action string that onAdapterCall receives.
                String action=holder.follow_btn.getText().toString();
                profileInteractor.onAdapterCall(position,action,dataList.get(position).get_id());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updateUserStatus(String action,int pos, RecyclerView.LayoutManager recyclerViewState){
        // An action of "follow" in any case adds the id; any other action removes it. Pending ids
        // are left alone, so a row whose id is also in my_pending_following then shows requested.
        if (action.toLowerCase().equalsIgnoreCase("follow")) {
            my_following.add(dataList.get(pos).get_id());
            notifyItemChanged(pos);
        } else {
           my_following.remove(dataList.get(pos).get_id());
          notifyItemChanged(pos);
        }
    }

    /**
     * Keeps rows whose profile name contains the query, ignoring case, checked against searchData;
     * an empty query restores every row. E.g. "an" keeps "Anna" and "Dan".
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (str.length() == 0) {
            dataList.addAll(searchData);
        }
        else
        {
            for (FollowerResponse followerResponse : searchData) {
                if (followerResponse.getProfile().getName().toLowerCase(Locale.getDefault()).contains(str)) {
                    dataList.add(followerResponse);
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Restores every row from searchData without touching the follow lists, the same as filter
     * with an empty query.
     */
    public void updatelist(){
        dataList.clear();
        dataList.addAll(searchData);
        notifyDataSetChanged();
    }

    /**
     * Empties only the visible rows. searchData and the follow lists remain, so filter or
     * updatelist can bring the rows back until addItems replaces them.
     */
    public void clearDataOnRefresh(){
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up its four views once per holder, so binding a row needs no further findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView user_Name,follow_btn;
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
