/*
 * Feeds a RecyclerView with one row per entry in a clothing list, inflating clothing_row and
 * filling the holder's annotated fields through ButterKnife. The row count comes from the list,
 * but every row gets the same bundled product image; the description and price views are bound yet
 * keep what the layout gives them.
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

public class FootwearAdapter extends RecyclerView.Adapter<FootwearAdapter.ViewHolder> {
    public static final String TAG = "FootwearAdapter";
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list, which is shared rather than
     * copied.
     */
    private List<ClothingModel> mClothingList = new ArrayList<>();
    private Context mContext;

    public FootwearAdapter(Context context, List<ClothingModel> clothingList) {
        mContext = context;
        mClothingList = clothingList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        protected ImageView mIvCloths;
        @BindView(R.id.tv_product_desc)
        protected TextViewOswaldRegular mTvClothDesc;
        @BindView(R.id.btn_price)
        protected ButtonRegular mBtnPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView; without this call they stay null and
            // binding fails.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public FootwearAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.clothing_row, parent, false);
        return new FootwearAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FootwearAdapter.ViewHolder holder, final int position) {
        // position is not used, so every row shows product_2 whatever its list entry.
        holder.mIvCloths.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.product_2));
    }

    @Override
    public int getItemCount() {
        // Both branches yield the size: an empty list gives 0, and three items give 3.
        return mClothingList.size() > 0 ? mClothingList.size() : 0;
    }
}
