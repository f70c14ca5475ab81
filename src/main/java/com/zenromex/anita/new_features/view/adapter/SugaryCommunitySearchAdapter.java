/*
 * Shows community search results as rows with a name, a picture and a follow button whose label
 * depends on privacy, pending requests and the following list. addItems replaces all state from a
 * search response: the shown list dataList, the unfiltered copy mSearchData, the ids the user
 * follows and the ids with pending requests. filter rebuilds dataList from mSearchData, and
 * onBindViewHolder reads dataList by position. A tap on the button or the row sends the position
 * or id and the current button label to the interaction callback. updateUserStatus lets the caller
 * apply a follow or unfollow result by editing the id lists and redrawing that row.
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
import com.zenromex.anita.new_features.interactor.OnUserCommSearchFollowFragmentInteraction;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <h1>SugaryCommunitySearchAdapter</h1>
 * <p>
 * Shows community search results with a follow button for each user.
 */
@SuppressWarnings("ALL")
public class SugaryCommunitySearchAdapter extends RecyclerView.Adapter<SugaryCommunitySearchAdapter.ViewHolder> {
    /**
     * Overwritten with whichever holder was bound most recently, so it does not point to any
     * particular row.
     */
    ViewHolder holder;
    /**
     * Ids of users the current user follows. addItems fills it and updateUserStatus adds and
     * removes ids. It gives public users the Following label and, while REQUEST_STATUS is 0, gives
     * private users the Requested label.
     */
    ArrayList<String> following;
    /**
     * Ids with a pending follow request, taken from the response. A private user whose id is here
     * shows Requested whatever REQUEST_STATUS holds.
     */
    private List<String> mPendingFollowingList = new ArrayList<>();
    private Context context;
    private OnUserCommSearchFollowFragmentInteraction followFragmentInteraction;
    /**
     * The rows currently displayed. Positions in binding, in click callbacks and in
     * updateUserStatus all index into this filtered list, not into mSearchData.
     */
    private ArrayList<GetSugaryCommSearchDataResponse> dataList;
    /**
     * Full result set of the last addItems call, kept so that filter can narrow and restore
     * dataList. The field is final, so only its contents change.
     */
    private final List<GetSugaryCommSearchDataResponse> mSearchData;
    /**
     * REQUEST_STATUS is one value for the whole adapter, not one per user, and only
     * updateUserStatus sets it. While it is 0, a private user whose id is in the following list
     * shows as requested.
     */
    private int REQUEST_STATUS = 1;
    /**
     * Constructor
     *
     * @param context                   context
     * @param followFragmentInteraction followFragmentInteraction
     */
    public SugaryCommunitySearchAdapter(Context context, OnUserCommSearchFollowFragmentInteraction followFragmentInteraction) {
        // All lists start empty, so getItemCount returns 0 until addItems runs.
        this.context = context;
        this.followFragmentInteraction = followFragmentInteraction;
        dataList = new ArrayList<>();
        mSearchData = new ArrayList<>();
        following = new ArrayList<>();
    }

    /**
     * Empties all four lists so that addItems replaces the previous results instead of appending
     * to them.
     */
    private void clearList() {
        mPendingFollowingList.clear();
        dataList.clear();
        mSearchData.clear();
        following.clear();
    }

    /**
     * update data on activity
     * @param mCommSearchResponse getSugaryCommSearchDataResponses
     * @param myFolowing myFolowing
     * @param getSugaryCommSearchListResponse getSugaryCommSearchListResponse
     */
    public void addItems(ArrayList<GetSugaryCommSearchDataResponse> mCommSearchResponse, List<String> myFolowing,
                         GetSugaryCommSearchListResponse getSugaryCommSearchListResponse) {
        // Clearing first means each new search replaces the old one. REQUEST_STATUS is not reset
        // here and carries over between searches.
        clearList();
        // The pending section is optional in the response. When it is absent the pending list
        // stays empty after the clear.
        if (getSugaryCommSearchListResponse.getPendingFollowerFollowingSearchResponse() != null) {
            mPendingFollowingList.addAll(getSugaryCommSearchListResponse.getPendingFollowerFollowingSearchResponse().getPendingFollowingList());
        }
        // The same element references go into both lists. filter later narrows dataList while
        // mSearchData keeps every result.
        dataList.addAll(mCommSearchResponse);
        mSearchData.addAll(mCommSearchResponse);
        // A null following list or a null result list makes addAll throw a NullPointerException.
        following.addAll(myFolowing);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_view_follower_row, parent, false);
        return new ViewHolder(view);
    }

    private int getIdPos(String id) {
        return dataList.indexOf(id);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        this.holder = holder;
        // A row whose profile is null shows an empty name instead of failing.
        holder.user_Name.setText(dataList.get(position).getProfile() != null ? dataList.get(position).getProfile().getName() : "");
        // Holders are recycled, so the colour must be reset on each bind. Without this, a row once
        // drawn as Following would keep its grey text after being rebound as Follow.
        holder.follow_btn.setTextColor(holder.defaultBtnColors);
        // For private profiles, the pending list, or REQUEST_STATUS together with the following
        // list, decide the label. The privacy match ignores case.
        if (dataList.get(position).getProfile() != null && dataList.get(position).getProfile().getPrivacy_status() != null &&
                dataList.get(position).getProfile().getPrivacy_status().equalsIgnoreCase("private")) {
            // Example with a private user whose id is "a": if "a" is pending, the label is
            // Requested. If "a" is only in following, the label is Requested when REQUEST_STATUS
            // is 0 and Follow when it is 1. A private user never gets the Following label.
            if (mPendingFollowingList.contains(dataList.get(position).get_id())) {
                holder.follow_btn.setText(R.string.requested);
            } else if (REQUEST_STATUS == 0 && following.contains(dataList.get(position).get_id())) {
                holder.follow_btn.setText(R.string.requested);
            } else {
                holder.follow_btn.setText(R.string.follow);
            }
        } else if (following.contains(dataList.get(position).get_id())) {
            holder.follow_btn.setText(R.string.following);
            holder.follow_btn.setTextColor(context.getResources().getColor(R.color.grey));
        } else {
            holder.follow_btn.setText(R.string.follow);
        }
        // A null profile loads the bundled default image. For one specific profile name, only the
        // error placeholder changes to profile_img.
        if(dataList.get(position).getProfile() == null){
            Glide.with(context).load(R.drawable.defaultimage).into(holder.userImage);
        }else if(dataList.get(position).getProfile().getName().contains("Mira Holt")){
            Glide.with(context).load(dataList.get(position).getProfile().getImage()).centerCrop()
                    .error(R.mipmap.profile_img).into(holder.userImage);
        }else{
            Glide.with(context).load(dataList.get(position).getProfile().getImage()).centerCrop()
                    .error(R.drawable.defaultimage).into(holder.userImage);

        }

        // A new listener is set on each bind and captures position as it was at binding time. The
        // callback therefore receives that index into dataList.
        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(holder.follow_btn.getText().toString());
                // The visible label is passed as the button's current state, so the receiver sees
                // Follow, Following or Requested as the row last rendered it.
                String mFollowTxt = holder.follow_btn.getText().toString();
                System.out.println("====FOlllower data===" + dataList.get(position).get_id());
                followFragmentInteraction.onUserCommSearchFollowAdapterCall(position, mFollowTxt, dataList.get(position).get_id());
            }
        });
        // A tap on the row opens the profile flow and passes the user id together with the current
        // button label.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Follow Btn===" + dataList.get(position).get_id());
                followFragmentInteraction.OnUserCommSearchFollowUserProfile(dataList.get(position).get_id(),
                        holder.follow_btn.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, not all results.
        return dataList.size();
    }

    /**
     * method for updating data from activity
     * @param mFollowTxt     mFollowTxt
     * @param position       position
     * @param layoutManager  layoutManager
     * @param request_status request_status
     */
    public void updateUserStatus(String mFollowTxt, int position, RecyclerView.LayoutManager layoutManager, int request_status) {
        // Stored before either branch runs, so the new value affects every private row drawn
        // later, not only this position.
        this.REQUEST_STATUS = request_status;
        // The comparison ignores case. Example: tapping Follow on a private user with
        // request_status 0 adds the id, and the redrawn row reads Requested. On a public user the
        // redrawn row reads Following.
        if (mFollowTxt.toLowerCase().equalsIgnoreCase("follow")) {
            // The id is added without a contains check, so repeated follows can store duplicates.
            // The removal below takes out only one occurrence.
            following.add(dataList.get(position).get_id());
            notifyItemChanged(position);
        } else {
            // Any label other than follow undoes one relation. It removes the id from following if
            // present, otherwise from the pending list, never from both in one call.
            if (following.contains(dataList.get(position).get_id())) {
                following.remove(dataList.get(position).get_id());
            } else if (mPendingFollowingList.contains(dataList.get(position).get_id())) {
                mPendingFollowingList.remove(dataList.get(position).get_id());
            }
            notifyItemChanged(position);
        }
    }

    // Filters the shown users by name
    public void filter(String s) {
        // Query and names are both lower-cased with the default locale, so matching ignores case.
        String charText = s.toLowerCase(Locale.getDefault());
        dataList.clear();
        // An empty query restores every result, including rows whose profile is null.
        if (charText.length() == 0) {
            dataList.addAll(mSearchData);
        } else {
            for (GetSugaryCommSearchDataResponse wp : mSearchData) {
                // Rows with a null profile are dropped from any non-empty search. Example: the
                // query "an" keeps "Anna" and "Dan" but not "Bob".
                if (wp.getProfile() != null && wp.getProfile().getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(wp);
                }
            }
        }
        // A full refresh, because any number of rows may have appeared or disappeared.
        notifyDataSetChanged();
    }

    /**
     * Empties only the shown rows. mSearchData and the id lists are kept, so filter("") brings all
     * rows back.
     */
    public void clearData() {
        dataList.clear();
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
        /**
         * The layout's original button colours, captured once per holder so that each bind can
         * undo the grey set for Following.
         */
        private ColorStateList defaultBtnColors;

        /**
         * @param itemView itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the views of new_view_follower_row. The ids must exist in that layout or
            // these fields are null.
            user_Name = (TextView) itemView.findViewById(R.id.follower_user_name_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.follower_user_iv);
            follow_btn = (TextView) itemView.findViewById(R.id.follower_user_btn);
            defaultBtnColors = follow_btn.getTextColors();
            root = itemView.findViewById(R.id.root);
        }
    }

}
