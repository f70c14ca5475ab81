/*
 * Binds a list of video extras to rows. Each row shows a thumbnail loaded with Glide from a fixed
 * upload base URL plus the item's thumbnail name, together with the item's label. Tapping a row
 * passes its position, label, description and video value to the ImagecallBack given at
 * construction, which handles playback or navigation.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.modelclass.Videoextra;

import java.util.ArrayList;

public class LifeStyleListRecyclerViewAdapter extends RecyclerView.Adapter<LifeStyleListRecyclerViewAdapter.ItemRowHolder> {
    public static final String TAG = "LifeStyleListRecyclerViewAdapter";
    /**
     * The constructor replaces this empty list with its argument, so the list passed in is the one
     * read on every bind and count.
     */
    private ArrayList<Videoextra> videodata = new ArrayList<>();
    private Context mContext;
    private ImagecallBack mImagecallBack;


    public interface ImagecallBack {
        /**
         * Receives the tapped row's data already taken from the model, so the receiver need not
         * hold the list.
         */
        void onImageClick(int position, String title, String desc, String videoUrl);
    }


    public LifeStyleListRecyclerViewAdapter(Context context, ArrayList<Videoextra> data, ImagecallBack mImagecallBack) {
        this.videodata = data;
        this.mContext = context;
        this.mImagecallBack = mImagecallBack;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View listView = inflater.inflate(R.layout.basics_item, null);
        return new ItemRowHolder(listView);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {
        // The thumbnail name is appended to the base URL unchanged; the two log lines record the
        // raw name and the full URL.
        String thumnail = videodata.get(position).getVideoThumbnail();
        AppLogger.Logger.verbose(TAG, "thumnail:" + thumnail);
        AppLogger.Logger.verbose(TAG, "thumnail:http://203.0.113.10:3000/uploads/extras/" + thumnail);
        // The thumbnail is loaded as a bitmap and center-cropped into the row image, with the
        // progress loader drawable shown until the load finishes.
        Glide.with(mContext)
                .load("http://203.0.113.10:3000/uploads/extras/" + thumnail)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.progress_loader)
                .into(itemRowHolder.basicsImage);

        itemRowHolder.imageText.setText(videodata.get(position).getLabel());
        // The position is captured at bind time, but the values are read from the list again at
        // tap time, so they reflect what the list holds then.
        itemRowHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImagecallBack.onImageClick(position, videodata.get(position).getLabel(), videodata.get(position).getDescription(), videodata.get(position).getVideo());
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list passed in.
        return videodata.size();
    }


    /**
     * Looks up the row's views once per inflated row; on bind, only basicsImage, item_ll and
     * imageText are filled.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView basicsImage, image_lock;
        RelativeLayout item_ll;
        TextView imageText;
        TextView mTvVideoTime;

        public ItemRowHolder(View itemView) {
            super(itemView);
            basicsImage = (ImageView) itemView.findViewById(R.id.itemImage);
            item_ll = (RelativeLayout) itemView.findViewById(R.id.item_ll);
            imageText = (TextView) itemView.findViewById(R.id.imageText);
            mTvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
        }
    }


}
