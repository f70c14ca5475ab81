/*
 * Assigns SettingActivity's annotated view fields from views found by id under a source view. It
 * attaches a click listener on the ll_back row that calls onbackClk and ignores rapid repeat
 * clicks. unbind reverses all of this: it clears every field and detaches the listener, and it may
 * succeed only once.
 */
package com.zenromex.anita.activities.shopify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SettingActivity target;

    /**
     * Kept so that unbind can remove the click listener later.
     */
    private View llBackView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted field name appears in that error message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
        target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
        target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
        target.mFlCartIcon = Utils.findRequiredViewAsType(source, R.id.fl_cart_icon, "field 'mFlCartIcon'", FrameLayout.class);
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
        target.mTvUrLocation = Utils.findRequiredViewAsType(source, R.id.tv_ur_location, "field 'mTvUrLocation'", TextView.class);
        target.mLlUrLocation = Utils.findRequiredViewAsType(source, R.id.ll_ur_location, "field 'mLlUrLocation'", LinearLayout.class);
        target.mSwtPushNotification = Utils.findRequiredViewAsType(source, R.id.swt_push_notification, "field 'mSwtPushNotification'", SwitchCompat.class);
        target.mLlPushNotification = Utils.findRequiredViewAsType(source, R.id.ll_push_notification, "field 'mLlPushNotification'", LinearLayout.class);
        target.mLlChangeEmail = Utils.findRequiredViewAsType(source, R.id.ll_change_email, "field 'mLlChangeEmail'", LinearLayout.class);
        target.mLlChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'mLlChangePassword'", LinearLayout.class);
        target.mLlAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
        target.mLlRateUs = Utils.findRequiredViewAsType(source, R.id.ll_rate_us, "field 'mLlRateUs'", LinearLayout.class);
        View view;
        // ll_back has no field in SettingActivity, only a click method, so it is looked up as a
        // plain View.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onbackClk'");
        llBackView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // triggers onBackPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onbackClk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields marks the binding as cleared even if a
        // later step throws.
        this.target = null;

        target.mIvBack = null;
        target.mTvCategoryTitle = null;
        target.mIvCart = null;
        target.mTvProductCount = null;
        target.mFlCartIcon = null;
        target.mLlToolBar = null;
        target.mTvUrLocation = null;
        target.mLlUrLocation = null;
        target.mSwtPushNotification = null;
        target.mLlPushNotification = null;
        target.mLlChangeEmail = null;
        target.mLlChangePassword = null;
        target.mLlAboutUs = null;
        target.mLlRateUs = null;

        // Detaching the listener drops the anonymous listener's reference to the activity, so the
        // view no longer keeps it alive.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
