/*
 * Binds a SelectCardActivity to its layout by filling the annotated view fields by id. Clicks on
 * the add-card row, the add icon and the add button go to onAddCardClk, and clicks on the back row
 * go to onBackClk. unbind clears the fields and listeners and may run only once.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SelectCardActivity_ViewBinding implements Unbinder {
  private SelectCardActivity target;

  /**
   * Each clickable view is stored so unbind can detach its listener; iv_add, btn_add and ll_back
   * have no matching activity field.
   */
  private View llAddCardView;

  private View ivAddView;

  private View btnAddView;

  private View llBackView;

  @UiThread
  public SelectCardActivity_ViewBinding(SelectCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCardActivity_ViewBinding(final SelectCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, so a layout change surfaces at bind
    // time.
    target.mRvSelectCard = Utils.findRequiredViewAsType(source, R.id.rv_select_card, "field 'mRvSelectCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_card, "field 'mLlAddCard' and method 'onAddCardClk'");
    target.mLlAddCard = Utils.castView(view, R.id.ll_add_card, "field 'mLlAddCard'", RelativeLayout.class);
    llAddCardView = view;
    // Debounced, so a second tap that arrives before the first is processed does not trigger
    // onAddCardClk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClk();
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
    target.mTvNoSavedCard = Utils.findRequiredViewAsType(source, R.id.tv_no_saved_card, "field 'mTvNoSavedCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddCardClk'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddCardClk'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClk'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardActivity target = this.target;
    // Nulling target right after this check makes a second call throw instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectCard = null;
    target.mLlAddCard = null;
    target.mIvBack = null;
    target.mTvCategoryTitle = null;
    target.mFlCartIcon = null;
    target.mTvNoSavedCard = null;

    // Detaching listeners releases their hold on the activity once the binding is cleared.
    llAddCardView.setOnClickListener(null);
    llAddCardView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
