/*
 * Binds an array of tour names to tour_item rows. Each bind looks up the name as a drawable of the
 * app's own package, and shows the name in upper case. Taps report only the bound position, so the
 * callback has to index the same array to know which tour was picked.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;

/**
 * One row per tour stop: the picture of the same name in drawable/ and the name. A tap hands the
 * row's position to the callback.
 */
public class TourandTravelsAdapter extends RecyclerView.Adapter<TourandTravelsAdapter.ItemRowHolder> {
    private Context mContext;
    private String[] tourPics;
    private ImagecallBack mImagecallBack;

    /**
     * Receives the position of the tapped row, which is an index into the tourPics array the
     * adapter was built with.
     */
    public interface ImagecallBack {
        void onImageClick(int pos);
    }

    public TourandTravelsAdapter(Context context, String[] tourPics, ImagecallBack imagecallBack) {
        this.mContext = context;
        this.tourPics = tourPics;
        this.mImagecallBack = imagecallBack;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {
        // A name with no picture of that name shows the default image.
        int picId = mContext.getResources().getIdentifier(tourPics[position], "drawable", mContext.getPackageName());
        holder.tourImage.setImageResource(picId != 0 ? picId : R.drawable.defaultimage);
        // toUpperCase() with no locale uses the device's default locale, so the shown text can
        // differ with the device language.
        holder.tourName.setText(tourPics[position].toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not a live adapter
                // position.
                mImagecallBack.onImageClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one row per array entry, so an empty array shows no rows and nothing is ever
        // bound.
        return tourPics.length;
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView tourImage;
        TextView tourName;

        public ItemRowHolder(View view) {
            super(view);
            tourImage = (ImageView) view.findViewById(R.id.iv_tour);
            tourName = (TextView) view.findViewById(R.id.tv_tour_name);
        }
    }
}
