/*
 * Connects SubscriptionActivity's annotated fields to views, and its two @OnClick methods to the
 * gym and home buttons. The constructor looks up each id in the source view, which is the window's
 * decor view when only the activity is given, and casts it to the field's type. If an id is
 * missing, the lookup fails with the quoted field description. The two clickable views are kept so
 * unbind can remove their listeners. unbind nulls every field and may run only once.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  private View view2131296812;

  private View view2131296857;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.btnSubsAnnual = Utils.findRequiredViewAsType(source, R.id.linear_annual, "field 'btnSubsAnnual'", ImageView.class);
    target.btnQuarterly = Utils.findRequiredViewAsType(source, R.id.linear_quaterly, "field 'btnQuarterly'", ImageView.class);
    target.btnMonthly = Utils.findRequiredViewAsType(source, R.id.linear_monthly, "field 'btnMonthly'", ImageView.class);
    // Home and gym get both a field and a debounced listener that ignores a tap arriving too soon
    // after another. The back and plan image buttons are only assigned here, and their clicks come
    // from the activity's setListener.
    view = Utils.findRequiredView(source, R.id.home_plan_btn, "field 'home_plan_btn' and method 'onHomePlanClick'");
    target.home_plan_btn = Utils.castView(view, R.id.home_plan_btn, "field 'home_plan_btn'", TextView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomePlanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gym_plan_btn, "field 'gym_plan_btn' and method 'onGymPlanClick'");
    target.gym_plan_btn = Utils.castView(view, R.id.gym_plan_btn, "field 'gym_plan_btn'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGymPlanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
    target.viewpager = null;
    target.circlePageIndicator = null;
    target.btnSubsAnnual = null;
    target.btnQuarterly = null;
    target.btnMonthly = null;
    target.home_plan_btn = null;
    target.gym_plan_btn = null;

    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
  }
}
