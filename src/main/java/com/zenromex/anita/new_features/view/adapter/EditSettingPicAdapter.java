/*
 * Shows progress pictures in a RecyclerView and loads each image with Glide into the row's icon.
 * When a picture is tapped, its timestamp and image are passed to
 * SettingPicturesInteractor.onClick. The list passed to the constructor is stored as is. The item
 * count and the entry read on a tap therefore reflect what that list holds at the time.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;

import java.util.ArrayList;

public class EditSettingPicAdapter extends RecyclerView.Adapter<EditSettingPicAdapter.ViewHolder> {
    private SettingPicturesInteractor settingPicturesInteractor;
    private Context context;
    private ArrayList<GetProgressPicsResponseBean> progressPicArrayList;
    private ArrayList<String> keyStamp = new ArrayList<>();

    /**
     * The caller keeps ownership of the list; later changes to it appear here only after the
     * caller notifies the adapter.
     */
    public EditSettingPicAdapter(Context context,
                                 ArrayList<GetProgressPicsResponseBean> progressPicArrayList,
                                 SettingPicturesInteractor settingPicturesInteractor) {
        this.context = context;
        this.progressPicArrayList = progressPicArrayList;
        this.settingPicturesInteractor = settingPicturesInteractor;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_view_edit_settingpic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // fitCenter scales the whole picture to fit the icon without cropping it.
        Glide.with(context).load(progressPicArrayList.get(position).getImage())
                .fitCenter()
                .into(holder.icon);
        AppConstants.showLog("progresspic", "adapter" + keyStamp);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, while the entry is read from the
                // list when the tap happens.
                GetProgressPicsResponseBean getProgressPicsResponseBean = progressPicArrayList.get(position);
                settingPicturesInteractor.onClick(getProgressPicsResponseBean.getTime_stamp(), getProgressPicsResponseBean.getImage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return progressPicArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, imageSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in new_view_edit_settingpic; findViewById returns null
            // otherwise, and binding would then fail on icon.
            icon = (ImageView) itemView.findViewById(R.id.gallery_image_icon);
            imageSelected = (ImageView) itemView.findViewById(R.id.image_selected);
        }
    }
}
