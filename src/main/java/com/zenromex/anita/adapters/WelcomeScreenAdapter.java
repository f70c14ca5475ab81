/*
 * Supplies a ViewPager with the welcome pages. Each page is inflated from item_welcome_screen and
 * filled from the image id and text id at the same index of two parallel arrays. The page count
 * comes from the image array alone, so both arrays must keep the same length.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;

/**
 * Welcome pager of the intro screen: four pages, each a picture and its line of text.
 */
public class WelcomeScreenAdapter extends PagerAdapter {

    private Context mContext;

    private int[] mImages = {
            R.drawable.welcome_1,
            R.drawable.welcome_2,
            R.drawable.welcome_3,
            R.drawable.welcome_4,
    };

    private int[] mTexts = {
            R.string.welcome_text_1,
            R.string.welcome_text_2,
            R.string.welcome_text_3,
            R.string.welcome_text_4,
    };

    public WelcomeScreenAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with attachToRoot false and adds the page afterwards, so the page view itself
        // is returned as the key that isViewFromObject compares by identity.
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_welcome_screen, container, false);
        ((ImageView) page.findViewById(R.id.welcome_image)).setImageResource(mImages[position]);
        ((TextView) page.findViewById(R.id.welcome_text)).setText(mTexts[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page the pager gives up; when that position comes back, instantiateItem
        // inflates it anew.
        container.removeView((View) object);
    }
}
