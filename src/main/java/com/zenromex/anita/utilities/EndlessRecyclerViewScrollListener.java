package com.zenromex.anita.utilities;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore on scroll-state changes, not on every scroll offset, once the last visible
 * position comes within visibleThreshold of the item count. The loading flag blocks repeat calls
 * until the count grows.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public static final String TAG = "EndlessRecyclerViewScrollListener";

    private int visibleThreshold = 10;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 1;
    RecyclerView.LayoutManager mLayoutManager;


    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // The threshold counts items, so it scales with the columns: 3 spans give 30 items, about
        // ten rows ahead.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public void reset() {
        if (mLayoutManager instanceof GridLayoutManager) {
            this.visibleThreshold = 10 * ((GridLayoutManager) mLayoutManager).getSpanCount();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            this.visibleThreshold = 10 * ((StaggeredGridLayoutManager) mLayoutManager).getSpanCount();
        } else {
            this.visibleThreshold = 10;
        }
        this.currentPage = 1;
        this.previousTotalItemCount = 0;
        this.loading = true;
        this.startingPageIndex = 1;
    }

    /**
     * Returns the largest position across all spans. An empty array returns 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItems) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItems.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItems[i];
            } else if (lastVisibleItems[i] > maxSize)
                maxSize = lastVisibleItems[i];
        }
        return maxSize;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int totalItemCount = mLayoutManager.getItemCount();

        int lastVisibleItemPosition = 0;

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            lastVisibleItemPosition = getLastVisibleItem(((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null));
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the item count shrank, the list was invalidated; go back to the starting page.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // With an empty list, the next nonzero count is taken as the first page arriving, not
            // as a trigger.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Only a rise of the item count above previousTotalItemCount clears this.
            loading = true;
        }
    }


    /**
     * The first call receives page 2, because currentPage starts at 1 and is incremented before
     * the call. totalItemsCount is the count at the moment the threshold was crossed.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
