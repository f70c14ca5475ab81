/*
 * Fills ManageSusbcriptionActivity's eight view fields from its layout and hooks only the cancel
 * button's click to onCancelClick. The plan rows and the close icon are just stored here, since
 * the activity sets their clicks itself. Every lookup fails at once if its id is missing or the
 * view has another type, so the layout must contain all eight. unbind nulls the fields, detaches
 * the cancel listener and throws if called a second time.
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

public class ManageSusbcriptionActivity_ViewBinding implements Unbinder
{
    private ManageSusbcriptionActivity target;

    /**
     * The cancel button, kept so unbind can remove its listener.
     */
    private View view2131296397;

    @UiThread
    public ManageSusbcriptionActivity_ViewBinding(ManageSusbcriptionActivity target)
    {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageSusbcriptionActivity_ViewBinding(final ManageSusbcriptionActivity target, View source)
    {

        this.target = target;

        View view;

        target.img_cross = Utils.findRequiredViewAsType(source, R.id.img_cross, "field 'img_cross'", ImageView.class);
        target.image_tick_annual = Utils.findRequiredViewAsType(source, R.id.image_tick_yearly, "field 'image_tick_annual'", RelativeLayout.class);
        target.image_tick_quaterly = Utils.findRequiredViewAsType(source, R.id.image_tick_quaterly, "field 'image_tick_quaterly'", RelativeLayout.class);
        target.image_tick_month = Utils.findRequiredViewAsType(source, R.id.image_tick_monthly, "field 'image_tick_month'", RelativeLayout.class);
        target.linear_ex_monthly = Utils.findRequiredViewAsType(source, R.id.linear_monthly, "field 'linear_ex_monthly'", RelativeLayout.class);
        target.linear_ex_anually = Utils.findRequiredViewAsType(source, R.id.linear_annual, "field 'linear_ex_anually'", RelativeLayout.class);
        target.linear_ex_quaterly = Utils.findRequiredViewAsType(source, R.id.linear_quaterly, "field 'linear_ex_quaterly'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'button_cancel' and method 'onCancelClick'");
        target.button_cancel = Utils.castView(view, R.id.button_cancel, "field 'button_cancel'", TextView.class);
        view2131296397 = view;
        // Clicks pass through a debouncing listener, so a quick double tap reaches onCancelClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View p0)
            {
                target.onCancelClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind ()
    {
        ManageSusbcriptionActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Clearing target first makes any later unbind call hit the exception above.
            this.target = null;

            target.img_cross = null;
            target.image_tick_annual = null;
            target.image_tick_quaterly = null;
            target.image_tick_month = null;
            target.linear_ex_monthly = null;
            target.linear_ex_anually = null;
            target.linear_ex_quaterly = null;
            target.button_cancel = null;

            // Removing the listener drops the view's reference to the activity held by the
            // anonymous class.
            view2131296397.setOnClickListener(null);

            view2131296397 = null;


        }
    }
}
