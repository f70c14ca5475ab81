/*
 * Binds GetReadyActivity's two TextView fields and its layout click handler to views found under a
 * source view, and undoes those bindings on unbind. The one-argument constructor uses the window's
 * decor view as the source. Lookups go through the required-view helpers, so a missing or wrongly
 * typed view fails at bind time.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class GetReadyActivity_ViewBinding implements Unbinder {
    private GetReadyActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View view2131296299;

    @UiThread
    public GetReadyActivity_ViewBinding(GetReadyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetReadyActivity_ViewBinding(final GetReadyActivity target, View source) {
        this.target = target;

        View view;
        target.progressTime_ready = Utils.findRequiredViewAsType(source, R.id.progressTime_ready, "field 'progressTime_ready'", TextView.class);
        target.exname = Utils.findRequiredViewAsType(source, R.id.exname, "field 'exname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_get_ready, "method 'onLayoutClick'");
        view2131296299 = view;
        // The debouncing listener drops repeat clicks until the main thread runs its re-enable
        // step, so a quick double tap calls onLayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetReadyActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressTime_ready = null;
        target.exname = null;

        view2131296299.setOnClickListener(null);
        view2131296299 = null;
    }
}
