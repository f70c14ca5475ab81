/*
 * Shows the shopping cart as a RecyclerView of line items and lets the user raise, lower or remove
 * each item's quantity. Each bind looks up the line item's product variant in the cart held by
 * ShopifyMethod. The plus and minus buttons change the on-screen quantity, write the changed cart
 * back through ShopifyMethod, move a stored product_count preference by one and notify the
 * IncrementDecrementPrice listener. Removal is handed to the Context, which must implement
 * RemoveItemClickListener. updateItem drops a row from both the list and the display.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dataprovider.models.Cart;
import com.zenromex.anita.dataprovider.models.CartLineItem;
import com.zenromex.anita.dataprovider.models.ProductVariant;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interactor.shopify.IncrementDecrementPrice;
import com.zenromex.anita.interactor.shopify.RemoveItemClickListener;

import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.ViewHolder> {
    public static final String TAG = "MyCartAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CartLineItem> mProductList;
    private IncrementDecrementPrice mIncrementDecrementPrice;
    private ImageLoader mImageLoader;
    private RemoveItemClickListener mRemoveItemClickListener;
    private PreferencesUtil mPreferencesUtil;

    public MyCartAdapter(Context context, List<CartLineItem> list, IncrementDecrementPrice incrementDecrementPrice) {
        mContext = context;
        mProductList = list;
        mIncrementDecrementPrice = incrementDecrementPrice;
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
        mLayoutInflater = LayoutInflater.from(mContext);
        // The cast throws ClassCastException during construction if the context does not implement
        // RemoveItemClickListener.
        mRemoveItemClickListener = (RemoveItemClickListener) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        protected ImageView mIvProduct;
        @BindView(R.id.tv_product_name)
        protected TextView mTvProductName;
        @BindView(R.id.decrement_quantity)
        protected ImageButton mDecrementQuantity;
        @BindView(R.id.tv_quantity)
        protected TextView mQuantity;
        @BindView(R.id.increment_quantity)
        protected ImageButton mIncrementQuantity;
        @BindView(R.id.ll_count)
        protected LinearLayout mLlCount;
        @BindView(R.id.tv_product_price)
        protected TextView mTvProductPrice;
        @BindView(R.id.tv_remove_item)
        protected TextView mTvRemoveItem;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.my_cart_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Removes from the shared list before notifying, so the adapter already reports the new size.
     * For example, removing position 1 of four items calls notifyItemRangeChanged(1, 3), which
     * makes the later rows rebind with their shifted positions.
     */
    public void updateItem(int position) {
        mProductList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CartLineItem cartLineItem = mProductList.get(holder.getAdapterPosition());
        final Cart cart = ShopifyMethod.getCart();
        // The click handlers below capture this variant, so they act on the product that was shown
        // when the row was bound.
        final ProductVariant productVariant = cart.getProductVariant(cartLineItem);
        holder.mTvProductName.setText(productVariant.getProductTitle());
        mImageLoader.displayImage(productVariant.getProductImage(), holder.mIvProduct);
        // The click handlers parse this text, so it must hold a plain integer.
        holder.mQuantity.setText("" + cartLineItem.getQuantity());
        holder.mTvProductPrice.setText("$" + productVariant.getPrice());

        holder.mIncrementQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity comes from the displayed text, not from cartLineItem, so repeated
                // clicks build on each other: text 2 gives 3, which is shown and set on the
                // variant. There is no upper limit here.
                int qty = Integer.parseInt(holder.mQuantity.getText().toString()) + 1;
                holder.mQuantity.setText(String.valueOf(qty));
                // the saved cart as it is now: another row may have changed it since this bind
                Cart cart = ShopifyMethod.getCart();
                cart.setVariantQuantity(productVariant,qty);
                ShopifyMethod.saveCart(cart);
                productCountIncrease(true);
                if (mIncrementDecrementPrice != null) {
                    // The listener gets the item at the holder's current position, true for an
                    // increase, the new quantity and that position.
                    mIncrementDecrementPrice.onItemClick(mProductList.get(holder.getLayoutPosition()), true, qty, holder.getLayoutPosition());
                }
            }
        });

        holder.mDecrementQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int qty = Integer.parseInt(holder.mQuantity.getText().toString()) - 1;
                // Text 0 gives -1 and returns with nothing changed, so the quantity can reach 0
                // but not go below it. At 1, a click shows 0 and still decrements the variant in
                // the cart.
                if (qty < 0) {
                    return;
                }
                holder.mQuantity.setText(String.valueOf(qty));
                Cart cart = ShopifyMethod.getCart();
                // Unlike the increment path, the cart is asked to decrement the variant rather
                // than being given qty.
                cart.decrementVariant(productVariant);
                ShopifyMethod.saveCart(cart);
                productCountIncrease(false);
                if (mIncrementDecrementPrice != null) {
                    mIncrementDecrementPrice.onItemClick(mProductList.get(holder.getLayoutPosition()), false, qty, holder.getLayoutPosition());
                }
            }
        });

        holder.mTvRemoveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item, its position and the quantity parsed from the text. The adapter
                // changes nothing itself; the listener decides what removal does.
                mRemoveItemClickListener.removeItem(mProductList.get(holder.getLayoutPosition()),holder.getLayoutPosition(), Integer.valueOf(holder.mQuantity.getText().toString()));
            }
        });
    }

    /**
     * Moves product_count up or down by one, but a stored 0 stays 0, because the early return
     * skips the save. For example, a stored 2 becomes 3 on increase; a decrease from 1 saves 0,
     * after which further clicks leave it at 0.
     */
    private void productCountIncrease(boolean isIncrease) {
        int productCount = mPreferencesUtil.getPreferencesInt("product_count");
        if (productCount == 0) {
            return;
        }
        if (isIncrease) {
            productCount++;
        } else {
            productCount--;
        }
        mPreferencesUtil.savePreferencesInt("product_count", productCount);
    }

    @Override
    public int getItemCount() {
        return mProductList.size() > 0 ? mProductList.size() : 0;
    }
}
