/*
 * Binds the four view fields of a ChooseProgramAdapter.ViewHolder to views found by id in the row
 * view, and clears them on unbind. The constructor fills the fields, and unbind can then run once;
 * a second call finds target already null and throws IllegalStateException.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class ChooseProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseProgramAdapter.ViewHolder target;

  @UiThread
  public ChooseProgramAdapter$ViewHolder_ViewBinding(ChooseProgramAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, ButterKnife
    // throws, and the message includes the quoted field name.
    target.programDescription = Utils.findRequiredViewAsType(source, R.id.choose_program_description, "field 'programDescription'", TextView.class);
    target.selectedProgramImage = Utils.findRequiredViewAsType(source, R.id.select_program_iv, "field 'selectedProgramImage'", ImageView.class);
    target.relImage = Utils.findRequiredViewAsType(source, R.id.img_rel, "field 'relImage'", RelativeLayout.class);
    target.chooose_program_image = Utils.findRequiredViewAsType(source, R.id.chooose_program_image, "field 'chooose_program_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind fails at the null check above
    // instead of silently doing nothing.
    this.target = null;

    target.programDescription = null;
    target.selectedProgramImage = null;
    target.relImage = null;
    target.chooose_program_image = null;
  }
}
