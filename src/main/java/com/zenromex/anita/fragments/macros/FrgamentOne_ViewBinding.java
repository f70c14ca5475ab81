/*
 * Connects a FrgamentOne instance to its inflated layout. The constructor finds nine required
 * views and stores them in the fragment's fields. It then attaches click listeners to four further
 * views that call the fragment's calculate and gender-selection methods. unbind clears the fields
 * and detaches those listeners, and can run only once.
 */
package com.zenromex.anita.fragments.macros;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviews.TextViewOswaldRegular;

public class FrgamentOne_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private FrgamentOne target;

    /**
     * These four views are only click targets and have no matching fragment field, so this binding
     * is the only holder unbind can use to detach their listeners.
     */
    private View view7f090075;
    private View view7f090454;
    private View view7f090340;
    private View view7f0901e5;

    @UiThread
    public FrgamentOne_ViewBinding(final FrgamentOne target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, so a layout lacking any of these ids fails at bind time rather than
        // later.
        target.etFragOneWeight = Utils.findRequiredViewAsType(source, R.id.et_frag_one_weight, "field 'etFragOneWeight'", EditText.class);
        target.etFragOneHeight = Utils.findRequiredViewAsType(source, R.id.et_frag_one_height, "field 'etFragOneHeight'", EditText.class);
        target.etFragOneAge = Utils.findRequiredViewAsType(source, R.id.et_frag_one_age, "field 'etFragOneAge'", EditText.class);
        target.gender_txt = Utils.findRequiredViewAsType(source, R.id.gender_txt, "field 'gender_txt'", TextView.class);
        target.gender_ll = Utils.findRequiredViewAsType(source, R.id.gender_ll, "field 'gender_ll'", LinearLayout.class);
        target.tvFragOneBmrValue = Utils.findRequiredViewAsType(source, R.id.tv_calculate_bmr, "field 'tvFragOneBmrValue'", TextViewOswaldRegular.class);
        target.rlCalBmr = Utils.findRequiredViewAsType(source, R.id.rl_cal_bmr, "field 'rlCalBmr'", RelativeLayout.class);
        target.mTvHeightInches = Utils.findRequiredViewAsType(source, R.id.tv_height_inches, "field 'mTvHeightInches'", TextView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_total_height, "field 'mTvHeight'", TextView.class);
        // The description names only the method, because this button is not stored in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.btn_frag_one_cal_bmr, "method 'calBMR'");
        view7f090075 = view;
        // The debouncing listener ignores further clicks until the main thread runs its next
        // posted task, so one rapid double tap runs calBMR once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calBMR();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_inner_drop, "method 'selectGender'");
        view7f090454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectGender();
            }
        });
        // The male and female rows both set gender_txt and collapse gender_ll through the
        // fragment's methods.
        view = Utils.findRequiredView(source, R.id.male, "method 'onMaleSelected'");
        view7f090340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaleSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.female, "method 'onFemaleSelcted'");
        view7f0901e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFemaleSelcted();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgamentOne target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view hierarchy; the fragment must not use these fields
        // after this point.
        target.etFragOneWeight = null;
        target.etFragOneHeight = null;
        target.etFragOneAge = null;
        target.gender_txt = null;
        target.gender_ll = null;
        target.tvFragOneBmrValue = null;
        target.rlCalBmr = null;
        target.mTvHeightInches = null;
        target.mTvHeight = null;

        // Detaching each listener drops an anonymous class that captures the fragment.
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f090454.setOnClickListener(null);
        view7f090454 = null;
        view7f090340.setOnClickListener(null);
        view7f090340 = null;
        view7f0901e5.setOnClickListener(null);
        view7f0901e5 = null;
    }
}
