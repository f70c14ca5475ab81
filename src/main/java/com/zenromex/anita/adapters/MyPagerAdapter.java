package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages made beforehand, one view per exercise; each page is its own key.
 */
public class MyPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ViewGroup> mViewList;

    public MyPagerAdapter(Context context, ArrayList<ViewGroup> viewList) {
        mContext = context;
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = mViewList.get(position);
        // a page the pager dropped earlier may still hang on to it
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
