/*
 * Connects the settings fragment's inflated views to the fragment: it assigns one Button field and
 * gives fifteen ids a click listener that forwards the tapped view to
 * SettingScreenFragment.onClick. Each listener is a DebouncingOnClickListener, which suppresses
 * repeated clicks delivered in quick succession. Each bound view is kept in a field so that unbind
 * can detach its listener and drop the reference. Clearing target makes a second unbind throw.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

/**
 * Created with the fragment and its root in onCreateView; the fragment's Unbinder call runs the
 * unbind below.
 */
public class SettingScreenFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private SettingScreenFragment target;

  /**
   * Held only so that unbind can remove this view's listener; the same holds for each view field
   * below.
   */
  private View view2131297573;

  private View view2131297723;

  private View view2131297594;

  private View view2131297585;

  private View view2131297560;

  private View view2131297559;

  private View view2131297582;

  private View view2131297581;

  private View view2131296831;

  private View view2131296830;

  private View view2131296769;

  private View view2131297591;

  private View view2131297586;

  private View view2131296826;

  private View view2131297459;

  @UiThread
  public SettingScreenFragment_ViewBinding(final SettingScreenFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.follower_user_btn, "field 'follower_user_btn' and method 'onClick'");
    // castView checks that the view is a Button before assigning the fragment's field.
    target.follower_user_btn = Utils.castView(view, R.id.follower_user_btn, "field 'follower_user_btn'", Button.class);
    view2131296769 = view;
    // Every listener calls the same onClick, and the fragment tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_ft_store, "method 'onClick'");
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_program, "method 'onClick'");
    view2131297723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_terms_of_use, "method 'onClick'");
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_privacy_policy, "method 'onClick'");
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_contact_us, "method 'onClick'");
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_change_password, "method 'onClick'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_manage_program, "method 'onClick'");
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_logout, "method 'onClick'");
    view2131297581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_hamburg, "method 'onClick'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_globe is bound here even though the fragment's switch has no case for it, so its taps
    // reach the default branch.
    view = Utils.findRequiredView(source, R.id.header_globe, "method 'onClick'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_setting, "method 'onClick'");
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_profile, "method 'onClick'");
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_back is in the same position, bound here and handled only by the default branch.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; the order of these bindings does not change behaviour, since each view gets
    // its own listener.
    view = Utils.findRequiredView(source, R.id.setting_change_program, "method 'onClick'");
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled before the views are released.
    SettingScreenFragment target = this.target;
    // Calling unbind a second time fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the button so that the old view can be collected.
    target.follower_user_btn = null;

    // Removing each listener stops taps on a view that is still referenced from reaching a
    // fragment whose view is gone; each field is then nulled.
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
  }
}
