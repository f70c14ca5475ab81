package com.zenromex.anita.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenromex.anita.fragments.ProgressInfo;

/**
 * A pager adapter that represents {@link ProgressInfo} pages, in sequence.
 */
public class ProgressPicInfoAdapter extends FragmentStatePagerAdapter {
    /**
     * The number of pages to show.
     */
    private static final int NUM_PAGES = 4;

    /**
     * FragmentStatePagerAdapter keeps only nearby fragments alive and saves the state of the rest.
     */
    public ProgressPicInfoAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A new ProgressInfo is created per call. Positions run from 0 to NUM_PAGES - 1.
        return ProgressInfo.newInstance(position);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
