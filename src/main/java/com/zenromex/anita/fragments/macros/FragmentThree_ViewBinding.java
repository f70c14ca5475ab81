/*
 * Wires FragmentThree to its layout: it looks up each annotated view by id, casts it into the
 * target's field, and gives the three option views click listeners that call calWeightLoss,
 * calWeightMaintain or calWeightGain. The three clickable views are kept so that unbind can detach
 * their listeners. unbind then nulls every bound field and may run only once per binding.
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
import com.zenromex.anita.customviews.TextViewRalewaySemiBold;

public class FragmentThree_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private FragmentThree target;

  /**
   * The weight_loss view, kept so unbind can remove its listener; the next two fields do the same
   * for maintain_tone and weight_gain.
   */
  private View view2131297835;

  private View view2131297087;

  private View view2131297833;

  @UiThread
  public FragmentThree_ViewBinding(final FragmentThree target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception, using the quoted description, when the id is missing
    // or the view has another type.
    target.gender_txt = Utils.findRequiredViewAsType(source, R.id.gender_txt, "field 'gender_txt'", TextViewOswaldRegular.class);
    target.iv_down_arrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'iv_down_arrow'", ImageView.class);
    target.rl_inner_drop = Utils.findRequiredViewAsType(source, R.id.rl_inner_drop, "field 'rl_inner_drop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.weight_loss, "field 'weight_loss' and method 'calWeightLoss'");
    target.weight_loss = Utils.castView(view, R.id.weight_loss, "field 'weight_loss'", TextViewRalewaySemiBold.class);
    view2131297835 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calWeightLoss();
      }
    });
    view = Utils.findRequiredView(source, R.id.maintain_tone, "field 'maintain_tone' and method 'calWeightMaintain'");
    target.maintain_tone = Utils.castView(view, R.id.maintain_tone, "field 'maintain_tone'", TextViewRalewaySemiBold.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calWeightMaintain();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_gain, "field 'weight_gain' and method 'calWeightGain'");
    target.weight_gain = Utils.castView(view, R.id.weight_gain, "field 'weight_gain'", TextViewRalewaySemiBold.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calWeightGain();
      }
    });
    target.options_ll = Utils.findRequiredViewAsType(source, R.id.options_ll, "field 'options_ll'", LinearLayout.class);
    target.tv_frag_third_calculate_bmr = Utils.findRequiredViewAsType(source, R.id.tv_frag_third_calculate_bmr, "field 'tv_frag_third_calculate_bmr'", TextViewOswaldRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentThree target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gender_txt = null;
    target.iv_down_arrow = null;
    target.rl_inner_drop = null;
    target.weight_loss = null;
    target.maintain_tone = null;
    target.weight_gain = null;
    target.options_ll = null;
    target.tv_frag_third_calculate_bmr = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the fragment.
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
