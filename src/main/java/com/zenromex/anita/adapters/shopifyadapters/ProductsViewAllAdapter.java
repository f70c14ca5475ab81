/*
 * Lists Product items as product_row cards in a RecyclerView, each showing the product image
 * twice, its title and a dollar price. Two listeners receive taps. The price button goes to the
 * ProductItemActionListener passed in, and the whole row goes to the OnItemClickListener that the
 * context supplies. Both read the product from the shared list at the holder's layout position, so
 * the list must still match what was last bound when a tap arrives.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductsViewAllAdapter extends RecyclerView.Adapter<ProductsViewAllAdapter.ViewHolder> {
    public static final String TAG = ProductsViewAllAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * The constructor replaces this empty ArrayList with its argument, so passing null leaves the
     * field null.
     */
    private List<Product> mProductList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private ImageLoader mImageLoader;

    private ProductItemActionListener mProductItemActionListener;

    public ProductsViewAllAdapter(Context mContext, List<Product> mProductList, ProductItemActionListener mProductItemActionListener) {
        this.mContext = mContext;
        this.mProductList = mProductList;
        mLayoutInflater = LayoutInflater.from(mContext);

        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();

        this.mProductItemActionListener = mProductItemActionListener;
        // The context must implement com.zenromex.anita.interfaces.OnItemClickListener, or this cast
        // throws ClassCastException while the adapter is built.
        this.mOnItemClickListener = (OnItemClickListener) mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.product_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product mProduct = mProductList.get(position);
        // The same image URL is loaded into both views; the second view is the one the price
        // button hands to onItemTap.
        mImageLoader.displayImage(mProduct.getImage(), holder.mIvProduct);
        mImageLoader.displayImage(mProduct.getImage(), holder.mIvProductCopy);
        holder.mBtnPrice.setText("$" + mProduct.getPrice());
        holder.mTvClothDesc.setText(mProduct.getTitle());
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and 0 for an empty list.
        return mProductList.size() > 0 ? mProductList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        protected ImageView mIvProduct;

        @BindView(R.id.iv_product_copy)
        protected ImageView mIvProductCopy;

        @BindView(R.id.tv_product_desc)
        protected TextView mTvClothDesc;

        @BindView(R.id.btn_price)
        protected Button mBtnPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The price button passes the copy image view along with the product, so the receiver
            // gets a view that already shows that product's image.
            mBtnPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mProductItemActionListener != null) {
                        mProductItemActionListener.onItemTap(mIvProductCopy, mProductList.get(getLayoutPosition()));

                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Unlike the price button, a row click passes the real layout position as
                        // the second argument.
                        mOnItemClickListener.onItemClick(mProductList.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Callback for a tap on the price button. The product arrives typed as Object, so the receiver
     * must cast it to Product.
     */
    public interface ProductItemActionListener {
        void onItemTap(ImageView view, Object mProduct);
    }
}
