/*
 * Connects SplashVideoActivity's @BindView fields and its @OnClick skip handler to views found
 * under a root view, and undoes that on unbind. The one-argument constructor uses the window's
 * decor view as the root, which is the form ButterKnife.bind(activity) creates. The two-argument
 * one looks up each id, fails with an exception carrying the quoted description if a view is
 * missing or of the wrong type, and assigns the field.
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

public class SplashVideoActivity_ViewBinding implements Unbinder {
    private SplashVideoActivity target;

    /**
     * Kept only so unbind can detach the skip button's click listener.
     */
    private View view2131297490;

    @UiThread
    public SplashVideoActivity_ViewBinding(SplashVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashVideoActivity_ViewBinding(final SplashVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onSkipClicked'");
        target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", TextView.class);
        view2131297490 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps does not call
        // onSkipClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSkipClicked();
            }
        });
        target.splash_video_view_mute = Utils.findRequiredViewAsType(source, R.id.splash_video_view_mute, "field 'splash_video_view_mute'", ImageView.class);
        target.splash_video_view_volume = Utils.findRequiredViewAsType(source, R.id.splash_video_view_volume, "field 'splash_video_view_volume'", ImageView.class);
        target.splash_video_view_fullscreen = Utils.findRequiredViewAsType(source, R.id.splash_video_view_fullscreen, "field 'splash_video_view_fullscreen'", ImageView.class);
        target.splash_video_view_fullscreen_exit = Utils.findRequiredViewAsType(source, R.id.splash_video_view_fullscreen_exit, "field 'splash_video_view_fullscreen_exit'", ImageView.class);
        target.video_region = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'video_region'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashVideoActivity target = this.target;
        // Clearing target first makes a second unbind call fail with IllegalStateException instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skipBtn = null;
        target.splash_video_view_mute = null;
        target.splash_video_view_volume = null;
        target.splash_video_view_fullscreen = null;
        target.splash_video_view_fullscreen_exit = null;
        target.video_region = null;

        view2131297490.setOnClickListener(null);
        view2131297490 = null;
    }
}
