/*
 * Connects InviteFriendsActivity's annotated fields and click handlers to the inflated views. The
 * constructor looks up each id under the source view and stores the cast view in the target's
 * field. For the three invite buttons it also installs a debouncing listener that forwards to
 * onFbClick, onEmailClick or onTextClick. unbind() undoes this by nulling the fields and detaching
 * the listeners, and may run only once per binding.
 */
package com.zenromex.anita.new_features.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings have already
   * been released.
   */
  private InviteFriendsActivity target;

  /**
   * The three clickable views are kept so that unbind() can remove the listeners it attached.
   */
  private View facebookInviteClickView;
  private View emailInviteClickView;
  private View textInviteClickView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the message
    // names the field, so a layout without any of these ids fails at bind time rather than at
    // first use.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'mIvBack'", ImageView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageButton.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
    // Each click view is looked up once, cast into the field, and then reused as the view that
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.button_facebook_invite, "field 'buttonFacebookInvite' and method 'onFbClick'");
    target.buttonFacebookInvite = Utils.castView(view, R.id.button_facebook_invite, "field 'buttonFacebookInvite'", TextView.class);
    facebookInviteClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts only one share flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFbClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_email_invite, "field 'buttonEmailInvite' and method 'onEmailClick'");
    target.buttonEmailInvite = Utils.castView(view, R.id.button_email_invite, "field 'buttonEmailInvite'", TextView.class);
    emailInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEmailClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_text_invite, "field 'buttonTextInvite' and method 'onTextClick'");
    target.buttonTextInvite = Utils.castView(view, R.id.button_text_invite, "field 'buttonTextInvite'", TextView.class);
    textInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    target.button_community = Utils.findRequiredViewAsType(source, R.id.button_community, "field 'button_community'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.btnMenu = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.imgTitle = null;
    target.imgProgress = null;
    target.buttonFacebookInvite = null;
    target.buttonEmailInvite = null;
    target.buttonTextInvite = null;
    target.button_community = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to target, so the
    // views no longer keep the activity reachable.
    facebookInviteClickView.setOnClickListener(null);
    facebookInviteClickView = null;
    emailInviteClickView.setOnClickListener(null);
    emailInviteClickView = null;
    textInviteClickView.setOnClickListener(null);
    textInviteClickView = null;
  }
}
