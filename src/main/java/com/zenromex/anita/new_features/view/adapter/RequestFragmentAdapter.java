/*
 * Lists pending follow requests from one response object, showing each person's name and image
 * with confirm and delete controls. The response is stored as passed in, and updateUserStatus
 * removes rows from its list directly, so anyone else holding that object sees the removal. Clicks
 * report the row's id and position to the request interactor. The delete control calls one of two
 * interactor methods, depending on the label it currently shows.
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
import com.zenromex.anita.new_features.interactor.RequestInteractor;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;

public class RequestFragmentAdapter extends RecyclerView.Adapter<RequestFragmentAdapter.ViewHolder> {


    private Context context;
    private PendingFollowerListResponse pendingFollowerListResponse;
    private RequestInteractor requestInteractor;

    public RequestFragmentAdapter(Context context, PendingFollowerListResponse pendingFollowerListResponse, RequestInteractor requestInteractor) {
        this.context = context;
        // Stored by reference: getItemCount and every bind read its lists live, so changes made
        // elsewhere show up after the next notify.
        this.pendingFollowerListResponse = pendingFollowerListResponse;
        this.requestInteractor = requestInteractor;
    }


    @Override
    public RequestFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.new_view_request_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestFragmentAdapter.ViewHolder holder, final int position) {
        // Rows come from getPending_follower_following, while the ids checked below come from a
        // separate list of pending following ids.
        holder.user_Name.setText(pendingFollowerListResponse.getPending_follower_following().get(position).getProfile().getName());


        // If that list is non-empty and holds the row's id, the row shows "Requested" with confirm
        // hidden. If the list is empty, confirm is shown and the label is "Delete". If it is
        // non-empty without the id, the row is reset the same way.
        if (pendingFollowerListResponse.getPending_lists().getPending_following_lists().size() > 0) {
            if (pendingFollowerListResponse.getPending_lists().getPending_following_lists().contains(pendingFollowerListResponse.getPending_follower_following().get(position).get_id())) {
                holder.requestDelete_tv.setText("Requested");
                holder.requestConfirm_tv.setVisibility(View.INVISIBLE);
            } else {
                holder.requestConfirm_tv.setVisibility(View.VISIBLE);
                holder.requestDelete_tv.setText("Delete");
            }
        } else {
            holder.requestConfirm_tv.setVisibility(View.VISIBLE);
            holder.requestDelete_tv.setText("Delete");
        }


        // Image load falls back to the default drawable when the row's image cannot be loaded.
        Glide.with(context)
                .load(pendingFollowerListResponse.getPending_follower_following().get(position).getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(holder.userImage);


        holder.requestConfirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. It stays correct after a removal only
                // because updateUserStatus rebinds every row.
                requestInteractor.OnConfirmRequest(pendingFollowerListResponse.getPending_follower_following().get(position).get_id(), position);

            }
        });

        holder.requestDelete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the visible label, so a row labelled Requested calls
                // OnRequested instead of OnDeleteRequest.
                if (holder.requestDelete_tv.getText().toString().equalsIgnoreCase("Delete")) {
                    requestInteractor.OnDeleteRequest(pendingFollowerListResponse.getPending_follower_following().get(position).get_id(), position);
                } else {
                    requestInteractor.OnRequested(pendingFollowerListResponse.getPending_follower_following().get(position).get_id(), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return pendingFollowerListResponse.getPending_follower_following().size();
    }


    public void updateUserStatus(int position) {
        // Removing shifts later rows up by one, and notifyDataSetChanged rebinds all of them so
        // their click listeners capture the new positions. Example: removing position 1 of 3 turns
        // old position 2 into 1.
        pendingFollowerListResponse.getPending_follower_following().remove(position);
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView requestConfirm_tv;
        TextView requestDelete_tv;
        private TextView user_Name;
        private CircleImageView userImage;
        private View root;

        public ViewHolder(View itemView) {

            super(itemView);
            user_Name = itemView.findViewById(R.id.user_name_tv);
            userImage = itemView.findViewById(R.id.user_imagev);
            requestConfirm_tv = itemView.findViewById(R.id.request_cnfrm_tv);
            requestDelete_tv = itemView.findViewById(R.id.request_delete_tv);

            root = itemView.findViewById(R.id.root);

        }

    }
}
