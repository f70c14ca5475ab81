/*
 * Connects ShopifyStoreFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and wires the view-all text to onViewAllClicked, and unbind
 * reverses all of this. The fragment creates this binding through ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView, and the two calls must alternate because unbind works only
 * once per binding.
 */
package com.zenromex.anita.fragments.shopifyfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ShopifyStoreFragment_ViewBinding implements Unbinder {
  private ShopifyStoreFragment target;

  /**
   * Kept so that unbind can detach the click listener it attached.
   */
  private View viewClothViewAll;

  @UiThread
  public ShopifyStoreFragment_ViewBinding(final ShopifyStoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks one of these ids, or holds a view of another
    // type, this fails with an exception whose message names the field.
    target.mIvClothing = Utils.findRequiredViewAsType(source, R.id.iv_clothing, "field 'mIvClothing'", ImageView.class);
    target.mIvViewAll = Utils.findRequiredViewAsType(source, R.id.iv_view_all, "field 'mIvViewAll'", ImageView.class);
    target.mRvClothing = Utils.findRequiredViewAsType(source, R.id.rv_clothing, "field 'mRvClothing'", RecyclerView.class);
    target.mIvFootwear = Utils.findRequiredViewAsType(source, R.id.iv_footwear, "field 'mIvFootwear'", ImageView.class);
    target.mTvFootwearViewAll = Utils.findRequiredViewAsType(source, R.id.tv_footwear_view_all, "field 'mTvFootwearViewAll'", TextView.class);
    target.mIvFootwearViewAll = Utils.findRequiredViewAsType(source, R.id.iv_footwear_view_all, "field 'mIvFootwearViewAll'", ImageView.class);
    target.mRvFootwear = Utils.findRequiredViewAsType(source, R.id.rv_footwear, "field 'mRvFootwear'", RecyclerView.class);
    target.mIvWatches = Utils.findRequiredViewAsType(source, R.id.iv_watches, "field 'mIvWatches'", ImageView.class);
    target.mTvWatchesViewAll = Utils.findRequiredViewAsType(source, R.id.tv_watches_view_all, "field 'mTvWatchesViewAll'", TextView.class);
    target.mIvWatchesViewAll = Utils.findRequiredViewAsType(source, R.id.iv_watches_view_all, "field 'mIvWatchesViewAll'", ImageView.class);
    target.mRvWatches = Utils.findRequiredViewAsType(source, R.id.rv_watches, "field 'mRvWatches'", RecyclerView.class);
    target.tvCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'tvCollectionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloth_view_all, "method 'onViewAllClicked'");
    viewClothViewAll = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap starts the
    // view-all screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopifyStoreFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClothing = null;
    target.mIvViewAll = null;
    target.mRvClothing = null;
    target.mIvFootwear = null;
    target.mTvFootwearViewAll = null;
    target.mIvFootwearViewAll = null;
    target.mRvFootwear = null;
    target.mIvWatches = null;
    target.mTvWatchesViewAll = null;
    target.mIvWatchesViewAll = null;
    target.mRvWatches = null;
    target.tvCollectionTitle = null;

    // Removes the listener so the view no longer calls into the fragment.
    viewClothViewAll.setOnClickListener(null);
    viewClothViewAll = null;
  }
}
