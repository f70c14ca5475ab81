/*
 * Connects HomeActivity's annotated view fields and click handlers to the views of its layout, and
 * later undoes that link. The constructor looks up each view by resource id under a source view,
 * casts it to the type the activity field expects, and stores it on the activity. For clickable
 * views it also installs a debounced listener that calls back into the activity. Every view given
 * a listener is also kept in a field of this object, so unbind can detach the listener even when
 * the activity has no field for that view. unbind works once: it clears the target first, nulls
 * each bound field on the activity, then removes every listener.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;

/**
 * Implements Butter Knife's Unbinder, so the owner releases all bindings here with a single unbind
 * call.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private HomeActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, so unbind can still
   * reach it to remove the listener after the activity's own fields are nulled.
   */
  private View closeMenuView;
  private View rlHomeView;
  private View rlInviteFriendsView;
  private View rlFavWorkoutsView;
  private View rlProgressPicsView;
  private View rlProfileView;
  private View rlWorkoutFragmentView;
  private View rlCommunityFragmentView;
  private View rlManageProgramView;
  private View headerBackView;
  private View headerHamburgView;
  private View headerGlobeView;
  private View saveEditPicIvView;
  private View editPicIvView;
  private View followerUserBtnView;
  private View imgProgressView;
  private View shareButtonView;
  private View linearProfileView;
  private View progressPicInfoView;
  private View buttonStartView;
  private View closeBtnView;
  private View rlOnlineStoreView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // inflated window; this only works after setContentView, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each view that takes a listener: it is looked up untyped, cast for the activity
    // field, kept for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another class, so a layout that drops an id fails at bind time
    // instead of with a later NullPointerException.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.close_menu, "field 'imgCross' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found for close_menu is not a
    // RelativeLayout.
    target.imgCross = Utils.castView(view, R.id.close_menu, "field 'imgCross'", RelativeLayout.class);
    closeMenuView = view;
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // dispatched, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The close-menu control calls the no-argument onViewClicked, so that overload is never
        // told which view was pressed.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Many views route to the same onViewClicked(View); the activity has to branch on the
        // passed view's id, so adding an id here also needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friends, "field 'rlInviteFriends' and method 'onViewClicked'");
    target.rlInviteFriends = Utils.castView(view, R.id.rl_invite_friends, "field 'rlInviteFriends'", RelativeLayout.class);
    rlInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fav_workouts, "field 'rl_fav_workouts' and method 'onViewClicked'");
    target.rl_fav_workouts = Utils.castView(view, R.id.rl_fav_workouts, "field 'rl_fav_workouts'", RelativeLayout.class);
    rlFavWorkoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_pics, "field 'rlProgressPics' and method 'onViewClicked'");
    target.rlProgressPics = Utils.castView(view, R.id.rl_progress_pics, "field 'rlProgressPics'", RelativeLayout.class);
    rlProgressPicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile, "field 'rlProfile' and method 'onViewClicked'");
    target.rlProfile = Utils.castView(view, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
    rlProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_workout_fragment, "field 'rl_workout_fragment' and method 'onViewClicked'");
    target.rl_workout_fragment = Utils.castView(view, R.id.rl_workout_fragment, "field 'rl_workout_fragment'", RelativeLayout.class);
    rlWorkoutFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_community_fragment, "field 'rl_community_fragment' and method 'onViewClicked'");
    target.rl_community_fragment = Utils.castView(view, R.id.rl_community_fragment, "field 'rl_community_fragment'", RelativeLayout.class);
    rlCommunityFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage_program, "field 'rl_manage_program' and method 'onViewClicked'");
    target.rl_manage_program = Utils.castView(view, R.id.rl_manage_program, "field 'rl_manage_program'", RelativeLayout.class);
    rlManageProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups with no listener: these views are only handed to the activity to read or change.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.llHomeMenu = Utils.findRequiredViewAsType(source, R.id.ll_home_menu, "field 'llHomeMenu'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    // The header back, hamburger and globe images all report to onViewClicked(View) and differ
    // only by their ids.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'back_Img' and method 'onViewClicked'");
    target.back_Img = Utils.castView(view, R.id.header_back, "field 'back_Img'", ImageView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_hamburg, "field 'hamburg_Img' and method 'onViewClicked'");
    target.hamburg_Img = Utils.castView(view, R.id.header_hamburg, "field 'hamburg_Img'", ImageView.class);
    headerHamburgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_globe, "field 'globe_Img' and method 'onViewClicked'");
    target.globe_Img = Utils.castView(view, R.id.header_globe, "field 'globe_Img'", ImageView.class);
    headerGlobeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_edit_pic_iv, "field 'saveEditPic_Img' and method 'onViewClicked'");
    target.saveEditPic_Img = Utils.castView(view, R.id.save_edit_pic_iv, "field 'saveEditPic_Img'", ImageView.class);
    saveEditPicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_pic_iv, "field 'editSetting_Img' and method 'onViewClicked'");
    target.editSetting_Img = Utils.castView(view, R.id.edit_pic_iv, "field 'editSetting_Img'", ImageView.class);
    editPicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follower_user_btn, "field 'follower_user_btn' and method 'onViewClicked'");
    // follower_user_btn is the one Button in this binding; a layout change to another widget class
    // would make this cast throw.
    target.follower_user_btn = Utils.castView(view, R.id.follower_user_btn, "field 'follower_user_btn'", Button.class);
    followerUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header_Txt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'header_Txt'", TextView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_progress, "field 'img_progress' and method 'onViewClicked'");
    target.img_progress = Utils.castView(view, R.id.img_progress, "field 'img_progress'", ImageView.class);
    imgProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saveProfile_tv = Utils.findRequiredViewAsType(source, R.id.saveProfile_tv, "field 'saveProfile_tv'", TextView.class);
    // The share image calls shareButtonClk instead of onViewClicked, so its click is handled
    // separately from the menu rows.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mIvShareButton' and method 'shareButtonClk'");
    target.mIvShareButton = Utils.castView(view, R.id.share_button, "field 'mIvShareButton'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonClk();
      }
    });
    target.simpleSearchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'simpleSearchView'", SearchView.class);
    // linear_profile routes to onProfileClick, not to onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_profile, "field 'linear_profile' and method 'onProfileClick'");
    target.linear_profile = Utils.castView(view, R.id.linear_profile, "field 'linear_profile'", LinearLayout.class);
    linearProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.drawerProfileImage = Utils.findRequiredViewAsType(source, R.id.drawer_profilePic, "field 'drawerProfileImage'", ImageView.class);
    target.drawerProfileName = Utils.findRequiredViewAsType(source, R.id.drawer_profileName, "field 'drawerProfileName'", TextView.class);
    target.drawerProfileEmail = Utils.findRequiredViewAsType(source, R.id.drawer_profileEmail, "field 'drawerProfileEmail'", TextView.class);
    // The call must match the activity's method name exactly, spelling included, or this code
    // stops compiling.
    view = Utils.findRequiredView(source, R.id.progress_pic_info, "field 'progress_pic_info' and method 'onProgressPicInofClick'");
    target.progress_pic_info = Utils.castView(view, R.id.progress_pic_info, "field 'progress_pic_info'", ImageView.class);
    progressPicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressPicInofClick();
      }
    });
    target.coach_progress_pic_layout = Utils.findRequiredViewAsType(source, R.id.coach_progress_pic_layout, "field 'coach_progress_pic_layout'", LinearLayout.class);
    // The coach-mark pager and its circle indicator are only looked up here; this binding does not
    // connect them to each other.
    target.coachmark_pager = Utils.findRequiredViewAsType(source, R.id.coach_progress_pic__pager, "field 'coachmark_pager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicatorprogress_pic_, "field 'circlePageIndicator'", CirclePageIndicator.class);
    // button_start is bound as a TextView and its click goes to OnButtonNextClick.
    view = Utils.findRequiredView(source, R.id.button_start, "field 'button_start' and method 'OnButtonNextClick'");
    target.button_start = Utils.castView(view, R.id.button_start, "field 'button_start'", TextView.class);
    buttonStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnButtonNextClick();
      }
    });
    // close_btn and rl_online_store get a listener but no activity field, so unbind only clears
    // the view stored here and has nothing to null on the activity for them.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
    // rl_online_store shares onViewClicked(View) with the other menu rows, which must identify it
    // by id.
    view = Utils.findRequiredView(source, R.id.rl_online_store, "method 'onViewClicked'");
    rlOnlineStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override of unbind to call this method, so the fields and listeners
   * here are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be nulled after this.target is cleared.
    HomeActivity target = this.target;
    // A second unbind call fails fast with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so this instance counts as unbound from this point on.
    this.target = null;

    // After unbind every bound field on the activity reads null, so the activity must not touch
    // these views once bindings are released.
    target.container = null;
    target.imgCross = null;
    target.rlHome = null;
    target.rlInviteFriends = null;
    target.rl_fav_workouts = null;
    target.rlProgressPics = null;
    target.rlProfile = null;
    target.rl_workout_fragment = null;
    target.rl_community_fragment = null;
    target.rl_manage_program = null;
    target.headerImage = null;
    target.llHomeMenu = null;
    target.mRootLayout = null;
    target.back_Img = null;
    target.hamburg_Img = null;
    target.globe_Img = null;
    target.saveEditPic_Img = null;
    target.editSetting_Img = null;
    target.follower_user_btn = null;
    target.header_Txt = null;
    target.img_title = null;
    target.img_progress = null;
    target.saveProfile_tv = null;
    target.mIvShareButton = null;
    target.simpleSearchView = null;
    target.linear_profile = null;
    target.drawerProfileImage = null;
    target.drawerProfileName = null;
    target.drawerProfileEmail = null;
    target.progress_pic_info = null;
    target.coach_progress_pic_layout = null;
    target.coachmark_pager = null;
    target.circlePageIndicator = null;
    target.button_start = null;

    // Each anonymous listener captures the activity, so removing it means a view that is still
    // held elsewhere no longer keeps the activity reachable.
    closeMenuView.setOnClickListener(null);
    closeMenuView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlInviteFriendsView.setOnClickListener(null);
    rlInviteFriendsView = null;
    rlFavWorkoutsView.setOnClickListener(null);
    rlFavWorkoutsView = null;
    rlProgressPicsView.setOnClickListener(null);
    rlProgressPicsView = null;
    rlProfileView.setOnClickListener(null);
    rlProfileView = null;
    rlWorkoutFragmentView.setOnClickListener(null);
    rlWorkoutFragmentView = null;
    rlCommunityFragmentView.setOnClickListener(null);
    rlCommunityFragmentView = null;
    rlManageProgramView.setOnClickListener(null);
    rlManageProgramView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerHamburgView.setOnClickListener(null);
    headerHamburgView = null;
    headerGlobeView.setOnClickListener(null);
    headerGlobeView = null;
    saveEditPicIvView.setOnClickListener(null);
    saveEditPicIvView = null;
    editPicIvView.setOnClickListener(null);
    editPicIvView = null;
    followerUserBtnView.setOnClickListener(null);
    followerUserBtnView = null;
    imgProgressView.setOnClickListener(null);
    imgProgressView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    linearProfileView.setOnClickListener(null);
    linearProfileView = null;
    progressPicInfoView.setOnClickListener(null);
    progressPicInfoView = null;
    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    rlOnlineStoreView.setOnClickListener(null);
    rlOnlineStoreView = null;
  }
}
