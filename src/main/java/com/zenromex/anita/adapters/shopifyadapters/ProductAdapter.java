/*
 * Shows a list of Product items in a RecyclerView, one clothing_row per item with image, title and
 * price. onCreateViewHolder inflates a row, and its ViewHolder binds the views and attaches click
 * handlers once. onBindViewHolder then fills those views for each position from the shared list.
 * Taps on a row or on its price button go to the listener given at construction, with the product
 * at the holder's layout position.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.interactor.shopify.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    public static final String TAG = ProductAdapter.class.getSimpleName();

    private Context mContext;
    private List<Product> mProductList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private ImageLoader mImageLoader;

    /**
     * The list is held by reference, so the caller's later changes appear only after it notifies
     * the adapter.
     */
    public ProductAdapter(Context mContext, List<Product> mProductList, OnItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.mProductList = mProductList;
        this.mOnItemClickListener = mOnItemClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.clothing_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image string is parsed as a URI and handed to the drawee view, which loads it. The
        // price is prefixed with a dollar sign, so a price of 25.00 shows as "$25.00".
        Uri uri = Uri.parse(mProductList.get(position).getImage());
        holder.mIvCloths.setImageURI(uri);
        holder.mBtnPrice.setText("$" + mProductList.get(position).getPrice());
        holder.mTvClothDesc.setText(mProductList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and 0 for an empty list; the list must be non-null.
        return mProductList.size() > 0 ? mProductList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product)
        protected SimpleDraweeView mIvCloths;

        @BindView(R.id.tv_product_desc)
        protected TextView mTvClothDesc;

        @BindView(R.id.btn_price)
        protected Button mBtnPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A tap on the row body reports -1 as the second argument, while the price button
            // below reports the real layout position, so the listener can tell the two apart.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mProductList.get(getLayoutPosition()), -1);
                    }
                }
            });

            mBtnPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mProductList.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }
}
