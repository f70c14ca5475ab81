/*
 * Feeds a RecyclerView with product rows, one per entry in the clothing list. onCreateViewHolder
 * inflates clothing_row and wraps it in a ViewHolder whose image, description and price views
 * ButterKnife fills in. onBindViewHolder then sets the row's image. Only the list's size affects
 * what is shown, because no field of a ClothingModel is read.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.ButtonRegular;
import com.zenromex.anita.customviews.TextViewOswaldRegular;
import com.zenromex.anita.modelclass.shopify.ClothingModel;

import java.util.ArrayList;
import java.util.List;

public class WatchesAdapter extends RecyclerView.Adapter<WatchesAdapter.ViewHolder> {

    public static final String TAG = "WatchesAdapter";
    private Context mContext;
    /**
     * This empty list is replaced by the constructor's argument.
     */
    private List<ClothingModel> mClothingList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public WatchesAdapter(Context context, List<ClothingModel> clothingList) {

        mContext = context;
        mClothingList = clothingList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView, while leaving the attaching to RecyclerView itself.
        View itemView = mLayoutInflater.inflate(R.layout.clothing_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every row gets the same watch drawable whatever the position; the description and price
        // keep what the layout defines.
        holder.mIvCloths.setImageDrawable(mContext.getResources().getDrawable(R.drawable.watch));
    }

    @Override
    public int getItemCount() {
        // Gives the same value as size(), so an empty list shows no rows; a null list throws.
        return mClothingList.size() > 0 ? mClothingList.size() : 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product)
        protected ImageView mIvCloths;
        @BindView(R.id.tv_product_desc)
        protected TextViewOswaldRegular mTvClothDesc;
        @BindView(R.id.btn_price)
        protected ButtonRegular mBtnPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills the three @BindView fields; they must not be
            // private for that code to set them.
            ButterKnife.bind(this, itemView);
        }
    }
}
