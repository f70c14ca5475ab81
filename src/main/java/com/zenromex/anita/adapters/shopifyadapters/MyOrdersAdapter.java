/*
 * Lists past orders in a RecyclerView, one my_order_row per OrderModel, showing the total price,
 * order date, product title and an image loaded by the app-wide ImageLoader. Tapping a row's order
 * layout passes that order and its position to the OnItemClickListener given at construction. The
 * list is held rather than copied, so the caller's changes show once the adapter is notified of
 * them.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.customviews.TextViewOswaldRegular;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.OrderModel;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {
    /**
     * TAG takes MyCartAdapter's simple name, so log lines tagged with it carry that name.
     */
    public static final String TAG = MyCartAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<OrderModel> mOrderModelList;
    private OnItemClickListener mOnItemClickListener;
    private ImageLoader mImageLoader;

    public MyOrdersAdapter(Context context, List<OrderModel> list, OnItemClickListener onItemClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mOrderModelList = list;
        mOnItemClickListener = onItemClickListener;
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        protected ImageView mIvProduct;
        @BindView(R.id.tv_product_name)
        protected TextView mTvProductName;
        @BindView(R.id.tv_product_type)
        protected TextView mTvProductType;
        @BindView(R.id.tv_order_status)
        protected TextViewOswaldRegular mTvOrderStatus;
        @BindView(R.id.tv_order_date)
        protected TextView mTvOrderDate;
        @BindView(R.id.tv_product_price)
        protected TextView mTvProductPrice;
        @BindView(R.id.ll_order)
        protected LinearLayout mLlOrder;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The listener is set once per holder, not on every bind. It reads getLayoutPosition
            // at click time, so a recycled holder reports the order it currently shows.
            mLlOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mOrderModelList.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.my_order_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only price, date, title and image are set here; the type and status views keep whatever
        // the layout gives them.
        OrderModel orderModel = mOrderModelList.get(holder.getAdapterPosition());
        // The text is "$" followed by the total as String.valueOf renders it, with no added
        // formatting.
        holder.mTvProductPrice.setText("$" + String.valueOf(orderModel.getTotalPrice()));
        holder.mTvOrderDate.setText(orderModel.getOrderDate());
        holder.mTvProductName.setText(orderModel.getProductTitle());
        // The image is fetched by the shared loader and shown in the view once ready, so the row
        // appears before its image does.
        mImageLoader.displayImage(orderModel.getProductImage(), holder.mIvProduct);
    }

    @Override
    public int getItemCount() {
        return mOrderModelList.size();
    }
}
