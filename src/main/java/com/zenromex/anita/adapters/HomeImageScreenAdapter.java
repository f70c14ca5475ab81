/*
 * Shows a list of tappable tiles whose pictures are fixed per position, while the passed string
 * array only sets how many tiles there are. Each tile's image view reports its position to the
 * CallBack supplied by the owner, which decides what a tap does.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenromex.anita.R;

public class HomeImageScreenAdapter extends RecyclerView.Adapter<HomeImageScreenAdapter.ViewHolder> {

    /**
     * Caches the single image view found in each item layout, so binding does not repeat the
     * lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgViewIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            imgViewIcon = (ImageView) itemView.findViewById(R.id.item_bg);
        }
    }

    private String[] imagesData;
    Context context;
    /**
     * Receives every tile tap and must be set before a tile is tapped, since the click listener
     * calls it directly.
     */
    public CallBack callBack;

    public HomeImageScreenAdapter(Context context, String[] imagesData, CallBack callBack) {
        this.imagesData = imagesData;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public HomeImageScreenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View calllistView = inflater.inflate(R.layout.items_layout, null);
        // Return a new holder instance
        HomeImageScreenAdapter.ViewHolder viewHolder = new HomeImageScreenAdapter.ViewHolder(calllistView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeImageScreenAdapter.ViewHolder holder, final int position) {

        // The picture comes from the position, not from imagesData: positions 0, 1 and 2 map to
        // three fixed images, and any other position sets no image here.
        if (position == 0) {
            holder.imgViewIcon.setImageResource(R.mipmap.anita_community);
        } else if (position == 1) {
            holder.imgViewIcon.setImageResource(R.mipmap.anita_nutrition);
        } else if (position == 2) {
            holder.imgViewIcon.setImageResource(R.mipmap.workout_progress);
        }

        // Each bind attaches a new listener that replaces the one from the view's previous
        // position, so a recycled view reports its current position.
        holder.imgViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onImageClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Only the length of imagesData is used, so a three-item array gives three tiles.
        return imagesData.length;

    }

    public interface CallBack {
        void onImageClick(int position);
    }
}
