package com.codewaves.stickyheadergrid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the sticky-header-grid library's layout manager, which is not served: lays a
 * StickyHeaderGridAdapter's items out in spanCount columns, each section's header across the
 * whole width above its items. (The library also pins the current header while its section
 * scrolls; this stand-in leaves the header in the flow.)
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private RecyclerView.Adapter mAdapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter != null && mAdapter.getItemViewType(position) == StickyHeaderGridAdapter.TYPE_HEADER ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        mAdapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mAdapter = view.getAdapter();
    }
}
