/*
 * Lists progress pictures, loading each one with Picasso from either a web URL or a local file
 * path, and reports taps on a picture's container with its Pics item. add and remove change the
 * list the adapter was built with and notify only the affected row, so that list must be mutable
 * and changed only through these methods.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.Pics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ProgressPicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor replaces this empty default; the list passed in must support add and remove,
     * or those methods throw UnsupportedOperationException.
     */
    private List<Pics> mProgressPics = Collections.emptyList();
    private Context mContext;
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onImageClick(Pics metrics);
    }

    public ProgressPicsAdapter(Context context, List<Pics> data, ClickCallback clickCallback) {
        this.mProgressPics = data;
        this.mContext = context;
        this.clickCallback = clickCallback;

    }

    /**
     * The item must be in the list: it is looked up with equals, the first match is removed, and
     * the row at that index is animated out.
     */
    public void remove(Pics pics) {
        int position = mProgressPics.indexOf(pics);
        mProgressPics.remove(position);
        notifyItemRemoved(position);
    }

    public void add(Pics pics) {
        mProgressPics.add(pics);
        // New items are appended, so the inserted row is the last index; a list growing from 3 to
        // 4 items notifies row 3.
        notifyItemInserted(mProgressPics.size() - 1);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_pics_item, parent, false);

        return new ImageViewHolder(mView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        //get element at this position
        final Pics mPics = mProgressPics.get(position);
        // The type check is needed because the adapter is declared over the base holder type; only
        // ImageViewHolder rows are bound.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder mViewHolder = (ImageViewHolder) holder;

            String url = mPics.getImageUrl();

            if (!TextUtils.isEmpty(url)) {
                if (url.contains("http://") || url.contains("https://")) {
                    Picasso.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.progress_loader)
                            .error(R.drawable.bg_transparent)
                            .into(mViewHolder.progress_pic);

                } else {
                    File imgFile = new File(url);
                    Picasso.with(mContext)
                            .load(Uri.fromFile(imgFile))
                            .placeholder(R.drawable.progress_loader)
                            .error(R.drawable.bg_transparent)
                            .into(mViewHolder.progress_pic);
                }

            } else {
                //just clear image from holder
                Picasso.with(mContext).cancelRequest(mViewHolder.progress_pic);
                // The cancel above stops an earlier load started for this recycled view from
                // landing after the image is cleared here.
                mViewHolder.progress_pic.setImageResource(R.drawable.bg_transparent);
            }


            // The listener captures the Pics object rather than the position, so a tap reports the
            // item bound to this row even after rows shift from add or remove.
            mViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallback.onImageClick(mPics);
                }
            });


        }

    }


    @Override
    public int getItemCount() {
        return mProgressPics.size();
    }

    /**
     * Looks up the image and its tappable container once per inflated row.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView progress_pic;
        RelativeLayout mContainer;

        ImageViewHolder(View itemView) {
            super(itemView);
            progress_pic = (AppCompatImageView) itemView.findViewById(R.id.progress_pic);
            mContainer = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }


}
