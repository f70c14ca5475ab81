/*
 * Connects a ContactBoothCamp screen's view fields and two click handlers to its layout, and
 * undoes both on unbind. The constructor finds each required view by id, assigns the fields, and
 * attaches debounced listeners that call onSendClick and onBackClick, keeping the two clicked
 * views so unbind can detach their listeners after nulling the fields. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ContactBoothCamp_ViewBinding implements Unbinder {
  private ContactBoothCamp target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewBtnSend;

  /**
   * The back button has no field on the target, so this reference is the only way to detach its
   * listener.
   */
  private View viewBackBtn;

  @UiThread
  public ContactBoothCamp_ViewBinding(ContactBoothCamp target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactBoothCamp_ViewBinding(final ContactBoothCamp target, View source) {
    this.target = target;

    View view;
    target.tvNutrition = Utils.findRequiredViewAsType(source, R.id.tv_nutrition, "field 'tvNutrition'", TextView.class);
    target.tvFitness = Utils.findRequiredViewAsType(source, R.id.tv_fitness, "field 'tvFitness'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOther'", TextView.class);
    target.llDropDownDescription = Utils.findRequiredViewAsType(source, R.id.ll_drop_down_description, "field 'llDropDownDescription'", LinearLayout.class);
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'ivDownArrow'", ImageView.class);
    target.rlDropDown = Utils.findRequiredViewAsType(source, R.id.rl_drop_down_view, "field 'rlDropDown'", RelativeLayout.class);
    target.nutritionSelection = Utils.findRequiredViewAsType(source, R.id.nutrition_selection, "field 'nutritionSelection'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // One lookup serves both the btnSend field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // Only the click handler is wired here; no field is assigned.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactBoothCamp target = this.target;
    // A cleared binding has no target left.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNutrition = null;
    target.tvFitness = null;
    target.tvOther = null;
    target.llDropDownDescription = null;
    target.ivDownArrow = null;
    target.rlDropDown = null;
    target.nutritionSelection = null;
    target.etName = null;
    target.etEmail = null;
    target.etMessage = null;
    target.btnSend = null;
    target.tv_name = null;
    target.tv_email = null;

    // Removing the listeners drops the last references from the views back to the screen.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
