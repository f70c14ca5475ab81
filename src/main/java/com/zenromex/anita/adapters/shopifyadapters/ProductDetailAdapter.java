/*
 * Pages a single product image through a PagerAdapter: getCount is fixed at 1, so instantiateItem
 * builds the only page. That page is a welcome_screen_item layout whose image view the shared
 * ImageLoader fills from the product's image URL. The page is added to the container and returned
 * as its own key object, and destroyItem and isViewFromObject rely on that key being the page view
 * itself.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.shopify.Product;

public class ProductDetailAdapter extends PagerAdapter {
    public static final String TAG = ProductDetailAdapter.class.getSimpleName();

    private Context context;
    private Product mProductInfo;
    private ImageLoader mImageLoader;

    public ProductDetailAdapter(Context context, Product productinfo) {
        this.context = context;
        this.mProductInfo = productinfo;
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent, so its root layout params are not applied
            // here; the container supplies them when the view is added.
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.welcome_screen_item, null, false);
        try {
            ImageView mImageView = (ImageView) view.findViewById(R.id.iv_product);
            mImageView.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(mProductInfo.getImage(), mImageView);
            container.addView(view);

        } catch (Exception e) {
            // If any step throws, the trace is printed and the view is still returned, but it has
            // not been added to the container.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
