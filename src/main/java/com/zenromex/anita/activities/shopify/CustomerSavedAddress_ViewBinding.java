/*
 * Connects a CustomerSavedAddress screen to its layout. The constructor finds each required view
 * in the source view and stores it in the matching target field. It also attaches debounced click
 * listeners that forward the back, add-new-address and confirm taps to the target's handler
 * methods. The three clicked views are also kept here so unbind can detach their listeners. unbind
 * is meant to run once; it clears the target's view fields and listeners, and a second call
 * throws.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class CustomerSavedAddress_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which is what makes a
   * second unbind throw.
   */
  private CustomerSavedAddress target;

  /**
   * Kept only so unbind can remove the listener from the ll_back view, which also fills mLlBack.
   */
  private View view2131297024;

  private View view2131296367;

  private View view2131297681;

  @UiThread
  public CustomerSavedAddress_ViewBinding(CustomerSavedAddress target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSavedAddress_ViewBinding(final CustomerSavedAddress target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Found once as a plain View because it serves two roles: it is cast into the mLlBack field
    // and given the back click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onBackClk'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mCvCartCircle = Utils.findRequiredViewAsType(source, R.id.cv_cart_circle, "field 'mCvCartCircle'", CardView.class);
    target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", RelativeLayout.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_addresses, "field 'mRvAddress'", RecyclerView.class);
    // The add-address and confirm buttons fill no field; they are looked up only to attach
    // listeners and stored so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.btn_add_new_address, "method 'onAddrNewClk'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddrNewClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onCinfirmClk'");
    view2131297681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCinfirmClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSavedAddress target = this.target;
    // Copying target into a local lets the field be nulled before clearing, and this check turns a
    // repeated unbind into an IllegalStateException rather than a NullPointerException on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mLlBack = null;
    target.mTvCategoryTitle = null;
    target.mIvCart = null;
    target.mTvProductCount = null;
    target.mCvCartCircle = null;
    target.mFlCartIcon = null;
    target.mLlToolBar = null;
    target.mRvAddress = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the target after unbind.
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
  }
}
