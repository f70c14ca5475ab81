/*
 * Connects a FragmentTwo instance to its inflated layout. The constructor looks up nine required
 * views, writes them into the fragment's fields, and gives four of them click listeners that call
 * back into the fragment; unbind undoes all of it. The constructor must run on the UI thread
 * before the fragment touches those fields, and unbind may run only once afterwards.
 */
package com.zenromex.anita.fragments.macros;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.TextViewOswaldRegular;

public class FragmentTwo_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private FragmentTwo target;

    /**
     * Each clickable view is kept here so unbind can detach its listener even after the fragment's
     * own field has been nulled.
     */
    private View view7f090577;
    private View view7f090578;
    private View view7f090579;
    private View view7f09057a;

    @UiThread
    public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
        this.target = target;

        // Reused for each of the four clickable views, each of which is both stored in a fragment
        // field and given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another class; the quoted text only names the field in that error.
        target.nutritionSelection = Utils.findRequiredViewAsType(source, R.id.nutrition_selection, "field 'nutritionSelection'", TextViewOswaldRegular.class);
        target.iv_down_arrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'iv_down_arrow'", ImageView.class);
        target.rl_drop_down_view = Utils.findRequiredViewAsType(source, R.id.rl_drop_down_view, "field 'rl_drop_down_view'", RelativeLayout.class);
        // For views that are both fields and click targets, the view is found once and then cast,
        // so one lookup serves both bindings.
        view = Utils.findRequiredView(source, R.id.tv_0, "field 'tv0' and method 'calTDEE'");
        target.tv0 = Utils.castView(view, R.id.tv_0, "field 'tv0'", TextViewOswaldRegular.class);
        view7f090577 = view;
        // The debouncing listener ignores further clicks until the main thread runs its next
        // posted task, so one rapid double tap calls calTDEE once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calTDEE();
            }
        });
        // The tv_12, tv_35 and tv_6 bindings repeat the tv_0 pattern, each routing clicks to its
        // own fragment method.
        view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12' and method 'cas12TDEE'");
        target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", TextViewOswaldRegular.class);
        view7f090578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cas12TDEE();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_35, "field 'tv35' and method 'cal35TDEE'");
        target.tv35 = Utils.castView(view, R.id.tv_35, "field 'tv35'", TextViewOswaldRegular.class);
        view7f090579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cal35TDEE();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'cal6TDEE'");
        target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextViewOswaldRegular.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cal6TDEE();
            }
        });
        target.ll_drop_down_description = Utils.findRequiredViewAsType(source, R.id.ll_drop_down_description, "field 'll_drop_down_description'", LinearLayout.class);
        target.tv_frag_two_calculate_bmr = Utils.findRequiredViewAsType(source, R.id.tv_frag_two_calculate_bmr, "field 'tv_frag_two_calculate_bmr'", TextViewOswaldRegular.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTwo target = this.target;
        // A second call fails here, because the first call nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from keeping the destroyed view hierarchy
        // reachable.
        target.nutritionSelection = null;
        target.iv_down_arrow = null;
        target.rl_drop_down_view = null;
        target.tv0 = null;
        target.tv12 = null;
        target.tv35 = null;
        target.tv6 = null;
        target.ll_drop_down_description = null;
        target.tv_frag_two_calculate_bmr = null;

        // Removing each listener drops an anonymous class that captures the fragment.
        view7f090577.setOnClickListener(null);
        view7f090577 = null;
        view7f090578.setOnClickListener(null);
        view7f090578 = null;
        view7f090579.setOnClickListener(null);
        view7f090579 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
    }
}
