/*
 * Fills the four view fields of a nutrition plan view holder by looking up their ids in the row
 * view, and clears them again on unbind. Butter Knife's required-view lookups throw if an id is
 * missing, and the description string names the field in that message.
 */
package com.zenromex.anita.adapters.nutrition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MyNutritionPlanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyNutritionPlanAdapter.MyViewHolder target;

  @UiThread
  public MyNutritionPlanAdapter$MyViewHolder_ViewBinding(MyNutritionPlanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The separator is kept as a plain View; the other three lookups also cast the result to the
    // stated widget class.
    target.separator = Utils.findRequiredView(source, R.id.plan_separator, "field 'separator'");
    target.nutritionPlanOverviewTextBtn = Utils.findRequiredViewAsType(source, R.id.nutrition_overview_text_btn, "field 'nutritionPlanOverviewTextBtn'", TextView.class);
    target.nutritionPlanStartTextBtn = Utils.findRequiredViewAsType(source, R.id.nutrition_start_text_btn, "field 'nutritionPlanStartTextBtn'", TextView.class);
    target.nutritionPlanImageView = Utils.findRequiredViewAsType(source, R.id.workout_background_imageview, "field 'nutritionPlanImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNutritionPlanAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separator = null;
    target.nutritionPlanOverviewTextBtn = null;
    target.nutritionPlanStartTextBtn = null;
    target.nutritionPlanImageView = null;
  }
}
