/*
 * Supplies four intro pages to a ViewPager, inflating one layout per position and adding it to the
 * container when the page is created. The page view itself is returned as the page's key, which
 * isViewFromObject checks by identity and destroyItem removes.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenromex.anita.R;

public class ImageAdapter extends PagerAdapter {
    Context context;

    /**
     * Only the length of this array is used, which sets the page count to four; it must stay equal
     * to the number of layouts inflated in instantiateItem.
     */
    private int[] mResources = {
            R.mipmap.intro_1,
            R.mipmap.intro_2,
            R.mipmap.intro_3,
            R.mipmap.intro_4,

    };

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // All four layouts are inflated with attachToRoot false and only the one at position is
        // added, so position must be 0 to 3.
        View[] pageViews = new View[]{
                mLayoutInflater.inflate(R.layout.screen_1, container, false),
                mLayoutInflater.inflate(R.layout.screen_2, container, false),
                mLayoutInflater.inflate(R.layout.screen_3, container, false),
                mLayoutInflater.inflate(R.layout.screen_4, container, false)
        };

        container.addView(pageViews[position]);
        return pageViews[position];

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page View as its key.
        container.removeView((View) object);
    }
}
