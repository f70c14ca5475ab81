/*
 * Binds ProgressPicsFragment's grid, camera button and toolbar views to its fields by id. A
 * missing id or a wrong view type fails during construction. Two clicks are forwarded:
 * takeProgressPic calls onTakeProgressPicClick with the tapped view, and btn_menu calls
 * onViewClicked. unbind nulls the seven fields and removes those two listeners, and a second call
 * throws.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ProgressPicsFragment_ViewBinding implements Unbinder {
    private ProgressPicsFragment target;

    /**
     * These two views are kept only so unbind can detach their listeners.
     */
    private View takeProgressPicView;
    private View btnMenuView;

    @UiThread
    public ProgressPicsFragment_ViewBinding(final ProgressPicsFragment target, View source) {
        this.target = target;

        View view;
        // The grid is bound from id progressPics, not from a progressPicsGrid id.
        target.progressPicsGrid = Utils.findRequiredViewAsType(source, R.id.progressPics, "field 'progressPicsGrid'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.takeProgressPic, "field 'takeProgressPic' and method 'onTakeProgressPicClick'");
        target.takeProgressPic = Utils.castView(view, R.id.takeProgressPic, "field 'takeProgressPic'", ImageButton.class);
        takeProgressPicView = view;
        // Debounced, so a burst of rapid taps leads to a single capture attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through to the handler.
                target.onTakeProgressPicClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onViewClicked'");
        target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        btnMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageButton.class);
        // imgProgress gets no listener here, because the fragment attaches its own in
        // onViewCreated.
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressPicsFragment target = this.target;
        // Unbinding twice fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressPicsGrid = null;
        target.takeProgressPic = null;
        target.btnMenu = null;
        target.btnBack = null;
        target.txtTitle = null;
        target.imgTitle = null;
        target.imgProgress = null;

        // Detaching these listeners releases the anonymous listeners that capture the fragment.
        takeProgressPicView.setOnClickListener(null);
        takeProgressPicView = null;
        btnMenuView.setOnClickListener(null);
        btnMenuView = null;
    }
}
