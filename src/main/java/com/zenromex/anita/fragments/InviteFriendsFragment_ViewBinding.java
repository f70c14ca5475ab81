/*
 * Connects InviteFriendsFragment's three invite buttons to its fields and click handlers. The
 * constructor finds and casts each required view, stores it in both the fragment and a private
 * field, and attaches a DebouncingOnClickListener. unbind works once: it nulls the fragment
 * fields, then removes and drops each listener.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  /**
   * Each stored button lets unbind detach its listener after the fragment's fields are cleared.
   */
  private View view2131296406;

  private View view2131296405;

  private View view2131296420;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong view type makes the lookup or cast fail, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.button_facebook_invite, "field 'buttonFacebookInvite' and method 'onFbClick'");
    target.buttonFacebookInvite = Utils.castView(view, R.id.button_facebook_invite, "field 'buttonFacebookInvite'", TextView.class);
    view2131296406 = view;
    // The debouncing listener forwards the tap view to the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_email_invite, "field 'buttonEmailInvite' and method 'onEmailClick'");
    target.buttonEmailInvite = Utils.castView(view, R.id.button_email_invite, "field 'buttonEmailInvite'", TextView.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_text_invite, "field 'buttonTextInvite' and method 'onTextClick'");
    target.buttonTextInvite = Utils.castView(view, R.id.button_text_invite, "field 'buttonTextInvite'", TextView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // target becomes null on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFacebookInvite = null;
    target.buttonEmailInvite = null;
    target.buttonTextInvite = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the fragment.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
