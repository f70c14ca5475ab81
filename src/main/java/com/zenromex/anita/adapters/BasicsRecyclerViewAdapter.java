/*
 * Shows a list of extra videos, each row holding a thumbnail loaded by Glide and a text label.
 * Tapping a row logs an event through AppMethods. It then hands the row's position, label,
 * description and video value to the ImagecallBack given at construction. The adapter keeps the
 * caller's list itself, so the list's size and contents drive every bind. getVideoDuration is a
 * separate helper that formats a media file's length as minutes and seconds.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.modelclass.Videoextra;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BasicsRecyclerViewAdapter extends RecyclerView.Adapter<BasicsRecyclerViewAdapter.ItemRowHolder> {
    private Context mContext;
    public static final String TAG = BasicsRecyclerViewAdapter.class.getSimpleName();
    /**
     * Replaced by the constructor argument, so the caller's list object is the one read by every
     * bind and count.
     */
    private ArrayList<Videoextra> videodata = new ArrayList<>();
    private ImagecallBack mImagecallBack;

    public BasicsRecyclerViewAdapter(Context context, ArrayList<Videoextra> basicslist, ImagecallBack imagecallBack) {
        this.videodata = basicslist;
        this.mContext = context;
        this.mImagecallBack = imagecallBack;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.basics_item, null);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
        // The thumbnail name is appended to a fixed uploads path. centerCrop fills the image view,
        // and the loader drawable shows until the bitmap arrives.
        final String itemimage = videodata.get(i).getVideoThumbnail();
        Glide.
                with(mContext)
                .load("http://203.0.113.10:3000/uploads/extras/" + itemimage)
                .asBitmap().centerCrop()
                .placeholder(R.drawable.progress_loader)

                .into(itemRowHolder.basicsImage);

        itemRowHolder.imageText.setText(videodata.get(i).getLabel());
        // The listener reads the item at index i when tapped, not when bound, so it passes
        // whatever the list holds at that index at click time.
        itemRowHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethods.BoothCapmpExtras("Yes", videodata.get(i).getLabel(), "No");
                mImagecallBack.onImageClick(i, videodata.get(i).getLabel(),
                        videodata.get(i).getDescription(), videodata.get(i).getVideo());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videodata.size();
    }

    /**
     * Opens the media to read its length in milliseconds, then releases the player before
     * formatting. For 125000 ms, toMinutes gives 2 and toSeconds gives 125. Subtracting 120 leaves
     * 5, so the result is "2 min, 5 sec". If the media cannot be opened, create returns null and
     * getDuration throws.
     */
    public String getVideoDuration(String videoPath) {
        MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(videoPath));
        int duration = mp.getDuration();
        mp.release();
        String time = String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
        return time;
    }

    /**
     * Looks up the row's views once, so each bind avoids searching the view tree again.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView basicsImage, image_lock;
        TextView imageText, mTvVideoTime;
        RelativeLayout item_ll;

        public ItemRowHolder(View view) {
            super(view);
            basicsImage = (ImageView) view.findViewById(R.id.itemImage);
            item_ll = (RelativeLayout) view.findViewById(R.id.item_ll);
            imageText = (TextView) view.findViewById(R.id.imageText);
            mTvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
        }

    }

    /**
     * Implemented by the host to react to a tapped row. It receives the row position and that
     * item's label, description and video value.
     */
    public interface ImagecallBack {
        void onImageClick(int position, String title, String desc, String video);
    }
}
