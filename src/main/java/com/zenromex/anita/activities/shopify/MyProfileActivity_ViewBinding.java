/*
 * Connects MyProfileActivity's fields and click handlers to the views in its layout, and later
 * disconnects them. The constructor looks up each id under a root view and stores the typed views
 * in the activity's fields. It also attaches debounced click listeners that call the activity's
 * handler methods. The four clickable views are kept here so unbind can detach their listeners,
 * including back and my-orders, which have no activity field. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private MyProfileActivity target;

    /**
     * Kept only so unbind can remove this view's listener. Each listener captures the activity, so
     * a listener left attached would keep the activity reachable from the view.
     */
    private View llAccountSettingsView;
    private View logOutView;
    private View llBackView;
    private View llMyOrdersView;

    @UiThread
    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity window. Call it only after setContentView, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
        target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
        target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
        target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserLetter = Utils.findRequiredViewAsType(source, R.id.tv_user_letter, "field 'mTvUserLetter'", TextView.class);
        target.mTvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'mTvUserEmail'", TextView.class);
        target.mTvUsrName = Utils.findRequiredViewAsType(source, R.id.tv_usr_name, "field 'mTvUsrName'", TextView.class);
        target.mTvUsrAddress = Utils.findRequiredViewAsType(source, R.id.tv_usr_address, "field 'mTvUsrAddress'", TextView.class);
        target.mTvUsrNumber = Utils.findRequiredViewAsType(source, R.id.tv_usr_number, "field 'mTvUsrNumber'", TextView.class);
        View view;
        // Looked up once as a plain View, so the same object is cast into the field and also
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.ll_account_settings, "field 'mLlAccountSettings' and method 'onAccountClicked'");
        target.mLlAccountSettings = Utils.castView(view, R.id.ll_account_settings, "field 'mLlAccountSettings'", LinearLayout.class);
        llAccountSettingsView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccountClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.log_out, "field 'mLogOut' and method 'onLogoutClk'");
        target.mLogOut = Utils.castView(view, R.id.log_out, "field 'mLogOut'", LinearLayout.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClk();
            }
        });
        // Back and my-orders only get listeners; no activity field receives these views.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClk'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClk();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_orders, "method 'onViewOrderClk'");
        llMyOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewOrderClk();

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProfileActivity target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once;
        // without this guard the stored views below, already null, would be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; any later use of them
        // reads null.
        target.mIvBack = null;
        target.mTvCategoryTitle = null;
        target.mIvCart = null;
        target.mTvProductCount = null;
        target.mFlCartIcon = null;
        target.mLlToolBar = null;
        target.mTvUserName = null;
        target.mTvUserLetter = null;
        target.mTvUserEmail = null;
        target.mTvUsrName = null;
        target.mTvUsrAddress = null;
        target.mTvUsrNumber = null;
        target.mLlAccountSettings = null;
        target.mLogOut = null;

        // Removes each listener, which holds the activity, before dropping this object's own
        // reference to the view.
        llAccountSettingsView.setOnClickListener(null);
        llAccountSettingsView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llMyOrdersView.setOnClickListener(null);
        llMyOrdersView = null;
    }
}
