/*
 * Connects InviteFragment's view fields and click handlers to views found under a given root view.
 * The constructor looks up each required view, casts it into the matching fragment field, and
 * attaches a DebouncingOnClickListener that forwards taps to the handler. Each clickable view is
 * also kept in a private field. unbind undoes this once: it nulls the fragment fields, then
 * detaches and drops every stored listener.
 */
package com.zenromex.anita.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * Clickable views are held here so unbind can still remove their listeners after the fragment's
   * own fields are nulled.
   */
  private View view2131296406;

  private View view2131296405;

  private View view2131296420;

  private View view2131296375;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail when the view is missing or of another type; the quoted
    // text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.button_facebook_invite, "field 'buttonFacebookInvite' and method 'onFbClick'");
    target.buttonFacebookInvite = Utils.castView(view, R.id.button_facebook_invite, "field 'buttonFacebookInvite'", TextView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick(p0);
      }
    });
    // friends_fragments is bound as a field only, with no click listener.
    target.friends_fragments = Utils.findRequiredViewAsType(source, R.id.friends_fragments, "field 'friends_fragments'", RelativeLayout.class);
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
    // btn_menu gets no field; only its click is forwarded, to onViewClicked, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFacebookInvite = null;
    target.friends_fragments = null;
    target.buttonEmailInvite = null;
    target.buttonTextInvite = null;

    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
