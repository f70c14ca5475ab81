/*
 * Wires LogoutActivity's two buttons into its fields and routes clicks on the cancel, logout and
 * back views to the matching handler methods. Each clicked view is also kept in a private field so
 * that unbind can detach its listener later. Lookups fail at once if a required id is absent or
 * the view is not a TextView. unbind may be called only once.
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

public class LogoutActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private LogoutActivity target;

    /**
     * The views holding click listeners, kept only so unbind can remove them; the back view has no
     * field on the activity.
     */
    private View view2131296397;

    private View view2131296411;

    private View view2131296329;

    @UiThread
    public LogoutActivity_ViewBinding(LogoutActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoutActivity_ViewBinding(final LogoutActivity target, View source)
    {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'button_cancel' and method 'onCancelClick'");
        target.button_cancel = Utils.castView(view, R.id.button_cancel, "field 'button_cancel'", TextView.class);
        view2131296397 = view;
        // The debouncing listener lets through one click of a quick burst, so a double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View p0)
            {
                target.onCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_logout, "field 'button_logout' and method 'onLogoutClick'");
        target.button_logout = Utils.castView(view, R.id.button_logout, "field 'button_logout'", TextView.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View p0)
            {
                target.onLogoutClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View p0)
            {
                target.onBackClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind ()
    {
        LogoutActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;

            target.button_cancel = null;
            target.button_logout = null;

            // Listeners are removed so the views no longer hold the anonymous classes that
            // reference the activity.
            view2131296397.setOnClickListener(null);

            view2131296397 = null;

            view2131296411.setOnClickListener(null);

            view2131296411 = null;

            view2131296329.setOnClickListener(null);

            view2131296329 = null;


        }
    }
}
