/*
 * Fills twenty-five view fields of an EditProfileActivity from its layout and clears them again on
 * unbind. The constructor looks up each view by id and assigns it straight to the activity's
 * field; no listeners are attached here, so unbind only nulls the fields and the stored target.
 * Lookup order does not matter, but any missing or mistyped view stops binding with an exception.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding cleared.
   */
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // Stored so unbind can reach the fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.buttonToolbarBack = Utils.findRequiredViewAsType(source, R.id.button_toolbar_back, "field 'buttonToolbarBack'", ImageView.class);
    // textViewSaveProfile is looked up as an ImageView, so the layout must declare that id as an
    // ImageView or a subclass.
    target.textViewSaveProfile = Utils.findRequiredViewAsType(source, R.id.textView_save_profile, "field 'textViewSaveProfile'", ImageView.class);
    target.rlProfileImage = Utils.findRequiredViewAsType(source, R.id.rl_profile_image, "field 'rlProfileImage'", RelativeLayout.class);
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageView_user, "field 'imageViewUser'", ImageView.class);
    target.editTextEditName = Utils.findRequiredViewAsType(source, R.id.editText_edit_name, "field 'editTextEditName'", EditText.class);
    target.editTextEditEmail = Utils.findRequiredViewAsType(source, R.id.editText_edit_email, "field 'editTextEditEmail'", EditText.class);
    // gender_textview and salutation_text are TextViews, bound like the rest.
    target.gender_textview = Utils.findRequiredViewAsType(source, R.id.gender_textview, "field 'gender_textview'", TextView.class);
    target.salutation_text = Utils.findRequiredViewAsType(source, R.id.salutation_text, "field 'salutation_text'", TextView.class);
    // The height row and its selector parts are bound separately from the weight rows below.
    target.rlEditHeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_height, "field 'rlEditHeight'", RelativeLayout.class);
    target.textViewEditHeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_height, "field 'textViewEditHeight'", TextView.class);
    target.llTopHeight = Utils.findRequiredViewAsType(source, R.id.ll_topHeight, "field 'llTopHeight'", LinearLayout.class);
    target.textViewSelectHeight = Utils.findRequiredViewAsType(source, R.id.textView_select_height, "field 'textViewSelectHeight'", TextView.class);
    target.rlBottomHeight = Utils.findRequiredViewAsType(source, R.id.rl_bottom_height, "field 'rlBottomHeight'", RelativeLayout.class);
    target.rlEditStartingWeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_starting_weight, "field 'rlEditStartingWeight'", RelativeLayout.class);
    target.textViewEditStartingWeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_starting_weight, "field 'textViewEditStartingWeight'", TextView.class);
    target.rlEditCurrentWeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_current_weight, "field 'rlEditCurrentWeight'", RelativeLayout.class);
    target.textViewEditCurrentWeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_current_weight, "field 'textViewEditCurrentWeight'", TextView.class);
    target.rlEditGoalWeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_goal_weight, "field 'rlEditGoalWeight'", RelativeLayout.class);
    target.textViewEditGoalWeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_goal_weight, "field 'textViewEditGoalWeight'", TextView.class);
    // The date-of-birth row and its text are bound as a pair.
    target.rlEditDob = Utils.findRequiredViewAsType(source, R.id.rl_edit_dob, "field 'rlEditDob'", RelativeLayout.class);
    target.textViewEditDob = Utils.findRequiredViewAsType(source, R.id.textView_edit_dob, "field 'textViewEditDob'", TextView.class);
    target.textViewSelectWeight = Utils.findRequiredViewAsType(source, R.id.textView_select_weight, "field 'textViewSelectWeight'", TextView.class);
    target.llTopWeight = Utils.findRequiredViewAsType(source, R.id.ll_topWeight, "field 'llTopWeight'", LinearLayout.class);
    target.rlBottomWeight = Utils.findRequiredViewAsType(source, R.id.rl_bottom_weight, "field 'rlBottomWeight'", RelativeLayout.class);
    // The last lookup; if any earlier one threw, the fields after it stay unassigned.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A cleared binding has no target left.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object is kept.
    target.buttonToolbarBack = null;
    target.textViewSaveProfile = null;
    target.rlProfileImage = null;
    target.imageViewUser = null;
    target.editTextEditName = null;
    target.editTextEditEmail = null;
    target.gender_textview = null;
    target.salutation_text = null;
    target.rlEditHeight = null;
    target.textViewEditHeight = null;
    target.llTopHeight = null;
    target.textViewSelectHeight = null;
    target.rlBottomHeight = null;
    target.rlEditStartingWeight = null;
    target.textViewEditStartingWeight = null;
    target.rlEditCurrentWeight = null;
    target.textViewEditCurrentWeight = null;
    target.rlEditGoalWeight = null;
    target.textViewEditGoalWeight = null;
    target.rlEditDob = null;
    target.textViewEditDob = null;
    target.textViewSelectWeight = null;
    target.llTopWeight = null;
    target.rlBottomWeight = null;
    target.scrollView = null;
  }
}
