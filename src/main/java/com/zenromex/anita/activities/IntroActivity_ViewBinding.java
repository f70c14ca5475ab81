/*
 * Binds three views from IntroActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails at once if its id is missing or the view has another type. After
 * unbind the fields are null, and a second unbind throws.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;

public class IntroActivity_ViewBinding implements Unbinder
{

    private IntroActivity target;

    @UiThread
    public IntroActivity_ViewBinding (IntroActivity target)
    {
        // Searching the whole window lets any view in the content layout be found, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroActivity_ViewBinding (IntroActivity target, View source)
    {

        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.buttonSkipDone = Utils.findRequiredViewAsType(source, R.id.button_skip_done, "field 'buttonSkipDone'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind ()
    {
        IntroActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;

            target.mViewpager = null;
            target.mIndicator = null;
            target.buttonSkipDone = null;


        }
    }
}
