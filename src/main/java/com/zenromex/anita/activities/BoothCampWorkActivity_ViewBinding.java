/*
 * Connects BoothCampWorkActivity's annotated fields to views in its layout and makes a click on
 * the back button call backBtn(). All binding happens in the constructor, and unbind undoes it.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class BoothCampWorkActivity_ViewBinding implements Unbinder {
    private BoothCampWorkActivity target;

    private View view2131297636;

    @UiThread
    public BoothCampWorkActivity_ViewBinding(BoothCampWorkActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoothCampWorkActivity_ViewBinding(final BoothCampWorkActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'backBtn' and method 'backBtn'");
        target.backBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'backBtn'", ImageView.class);
        view2131297636 = view;
        // The debouncing listener drops repeat clicks that arrive together, so a quick double tap
        // calls backBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtn();
            }
        });
        target.relative_grey = Utils.findRequiredViewAsType(source, R.id.relative_grey, "field 'relative_grey'", RelativeLayout.class);
        target.toolbar_header_text = Utils.findRequiredViewAsType(source, R.id.toolbar_header_text, "field 'toolbar_header_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoothCampWorkActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.relative_grey = null;
        target.toolbar_header_text = null;

        // Detaches the click listener so the back button no longer points back at the activity.
        view2131297636.setOnClickListener(null);
        view2131297636 = null;
    }
}
