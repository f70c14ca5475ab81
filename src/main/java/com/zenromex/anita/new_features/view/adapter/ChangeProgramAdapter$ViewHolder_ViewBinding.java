/*
 * Binds the four views of one ChangeProgramAdapter row: the label, the check image, the clickable
 * container and the cover image. It looks each one up by id in the row view and clears them on
 * unbind. unbind nulls the stored target first, so calling it a second time throws
 * IllegalStateException.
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

public class ChangeProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeProgramAdapter.ViewHolder target;

  @UiThread
  public ChangeProgramAdapter$ViewHolder_ViewBinding(ChangeProgramAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, naming
    // the quoted field in the error.
    target.programName = Utils.findRequiredViewAsType(source, R.id.choose_program_description, "field 'programName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.select_program_iv, "field 'imageView1'", ImageView.class);
    target.getFitProgramRel = Utils.findRequiredViewAsType(source, R.id.img_rel, "field 'getFitProgramRel'", RelativeLayout.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.chooose_program_image, "field 'coverImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programName = null;
    target.imageView1 = null;
    target.getFitProgramRel = null;
    target.coverImage = null;
  }
}
