/*
 * Hosts the community section: a header bar (back, privacy globe, search icon, follow button,
 * SearchView) sits above a container whose fragments are added through FragmentHelper. Child
 * fragments report back through the listener interfaces this class implements, and the activity
 * stores their values in fields and calls setHeaderIconVisibility, which maps a fragment tag to
 * one header layout. Back presses pop the back stack and then checkFragmentInstance redraws the
 * header for whichever fragment is now on top, refreshing some of them; with an empty stack the
 * user is sent to HomeActivity. Follow and unfollow clicks go through presenters that answer via
 * OnFollowSuccess or onFollowError, and search queries go to the follower or following fragment
 * captured when the search icon was tapped.
 */
package com.zenromex.anita.new_features.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.BaseActivity;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.dialog.PublicPrivateProfileDialog;
import com.zenromex.anita.new_features.view.fragment.BoothCampCommunityFragment;
import com.zenromex.anita.new_features.view.fragment.CommentFragment;
import com.zenromex.anita.new_features.view.fragment.CommunityTabFragment;
import com.zenromex.anita.new_features.view.fragment.EditSettingPicturesFragment;
import com.zenromex.anita.new_features.view.fragment.FollowerFragment;
import com.zenromex.anita.new_features.view.fragment.FollowingFragment;
import com.zenromex.anita.new_features.view.fragment.MyCampersCommunityFragment;
import com.zenromex.anita.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.new_features.view.fragment.RequestFragment;
import com.zenromex.anita.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.anita.new_features.view.fragment.SugaryCommunitySearchFragment;
import com.zenromex.anita.new_features.view.fragment.UserCommunitySearchFragment;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;

import java.util.ArrayList;

/**
 * The activity is the single callback target for its fragments, the follow presenters, the privacy
 * dialog and the SearchView, so every header change funnels into setHeaderIconVisibility.
 */
public class CommunityHomeTabActivity extends BaseActivity implements CommunityTabFragment.OnCommunityTabFragmentInteractionListener,
        View.OnClickListener, CommentFragment.OnCommentInteractionListener,
        OtherUserProfileFragment.OnOtherUserProfileInteractionListener,
        FollowUserInteractor, UserCommunitySearchFragment.OnUserCommunitySearchFragmentInteractionListener,
        FollowerFragment.OnFollowerListFragmentInteractionListener,
        FollowingFragment.OnFollowingListFragmentInteractionListener,
        ProfileFragment.OnProfileFragmentInteractionListener,
        PublicPrivateDialogInteractor, SearchView.OnQueryTextListener {
    public static final String TAG = CommunityHomeTabActivity.class.getSimpleName();
    /**
     * Static so other classes can reach the follow button; onCreate and onResume bind it to this
     * activity's view, and onDestroy clears it only while it still points here.
     */
    public static TextView follower_user_btn;
    LinearLayout actiontop;
    private TextView header_Txt;
    private ImageView back_Img, back_menu, globe_Img, nutSearch_Img;
    private String mUserIdParam1 = "";
    /**
     * Last value sent by onCommunityTabSearchVisibilit; the header search click acts only for 0, 1
     * or 2.
     */
    private int commSearchVal;
    private boolean otherUserProfile;
    /**
     * followStatus holds the follow button's current label text, compared case-insensitively. Both
     * fields are first set by onOtherProfileHeaderUpdatePrivacy, and the follow-button click and
     * the profile header case read them.
     */
    private String followStatus, followUserId;
    private SearchView simpleSearchView;
    private String headerTxt;
    private ProgressDialogHelper alertDialog;
    private ConnectionCheck mConnectionCheck;
    /**
     * Defaults to "0" unless the "tab_check" extra is present; passed as the second argument when
     * the community tab fragment is created.
     */
    private String selectedTab = "0";
    /**
     * Either "public" or "private"; handed to the privacy dialog and updated by
     * onProfileHeaderUpdatePrivacy and OnPublicSuccess.
     */
    private String privacyStatus = "public";
    /**
     * Captured when the search icon is tapped on the follower or following screen, and used later
     * by the close listener and by query submission.
     */
    private FollowerSearchIneteractor searchIneteractor;
    /**
     * Last comment position and count reported by the comment screen. Together with comments, they
     * are replayed into the tab fragment when the user comes back to the community tab, and are 0,
     * 0 and null until a report arrives.
     */
    private int position, count;
    private ArrayList<SugaryRecentComment> comments;

    // PreferencesUtil object
    private PreferencesUtil mPreferencesUtil;
    public static String followStatusForPost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated without the status
        // bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_community_home_tabactivity);
        // The fragment handler must be set up before init, because setHomeFragment adds the first
        // fragment into app_community_container through this helper.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.app_community_container, getSupportFragmentManager());
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the static reference each time this activity returns to the foreground, so it
        // again points at this activity's button even if another instance rebound it meanwhile.
        follower_user_btn = (TextView) findViewById(R.id.follower_user_btn);
    }

    @Override
    protected void onDestroy() {
        // Reference identity check: if a newer instance already stored its own button, that
        // binding is kept and only this activity's view is released.
        if (follower_user_btn == findViewById(R.id.follower_user_btn)) {
            follower_user_btn = null;
        }
        super.onDestroy();
    }

    public void init() {
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        // Clears the "reload_comments" preference each time the screen is built.
        mPreferencesUtil.clearPreferences("reload_comments");
        // The ConnectionCheck singleton gets the application context rather than the activity, so
        // it does not hold on to this activity.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        if (getIntent() != null && getIntent().getStringExtra("tab_check") != null) {
            selectedTab = getIntent().getStringExtra("tab_check");
        }

        // All header views are looked up before searchInit and setListeners run, since both attach
        // listeners to them.
        follower_user_btn = (TextView) findViewById(R.id.follower_user_btn);
        back_Img = (ImageView) findViewById(R.id.header_back);
        back_menu = (ImageView) findViewById(R.id.header_menu);
        globe_Img = (ImageView) findViewById(R.id.header_globe);
        nutSearch_Img = (ImageView) findViewById(R.id.header_search);
        header_Txt = (TextView) findViewById(R.id.header_txt);
        simpleSearchView = (SearchView) findViewById(R.id.simpleSearchView);
        actiontop = (LinearLayout) findViewById(R.id.header_home);
        searchInit();
        setListeners();
        setHomeFragment();
        showCoachMark();

    }

    /**
     * Detaching and then attaching a fragment in one transaction rebuilds its view, so it reloads
     * its data. If no fragment has the given tag, nothing happens.
     */
    private void refreshFragment(String commProfileFragment) {
        Fragment fragment = (Fragment) getSupportFragmentManager().findFragmentByTag(commProfileFragment);
        if (fragment != null) {
            FragmentTransaction fragTransaction = (FragmentTransaction) getSupportFragmentManager().beginTransaction();
            fragTransaction.detach(fragment);
            fragTransaction.attach(fragment);
            fragTransaction.commit();
        }
    }


    /**
     * Coach marks appear only the first time; the flag is written right after showing them, so
     * later launches skip this.
     */
    private void showCoachMark() {
        if (!PreferenceConnector.readBoolean("community_coach", false, this)) {
            showCoachMarks("community", this);
            PreferenceConnector.writeBoolean("community_coach", true, this);
        }
    }

    void searchInit() {
        // Starts collapsed to an icon; this activity receives both query callbacks and clicks.
        simpleSearchView = (SearchView) findViewById(R.id.simpleSearchView); // inititate a search view
        simpleSearchView.setOnClickListener(this);
        simpleSearchView.setIconifiedByDefault(true);
        simpleSearchView.setIconified(true);
        simpleSearchView.setQueryHint("Search...");
        simpleSearchView.setOnQueryTextListener(this);

        // When the search box closes, the header text comes back and the captured fragment is
        // asked to reload its full list. Returning false lets the SearchView collapse as usual.
        simpleSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                header_Txt.setVisibility(View.VISIBLE);
                if (getCurrentFragment() instanceof FollowerFragment) {
                    header_Txt.setText("Follower");
                    searchIneteractor.onfollowerUpdateList();
                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    header_Txt.setText("Following");
                    searchIneteractor.onfollowerUpdateList();
                }
                return false;
            }

        });
        // Tapping the search icon hides the header text and captures the current list fragment as
        // the search target. The lookups use the tags "followerfragment" and "followingfragment",
        // so those fragments must be added under exactly these tags and must implement
        // FollowerSearchIneteractor for the cast.
        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header_Txt.setVisibility(View.GONE);
                if (getCurrentFragment() instanceof FollowerFragment) {
                    FollowerFragment fragment = (FollowerFragment) getSupportFragmentManager().findFragmentByTag("followerfragment");
                    searchIneteractor = (FollowerSearchIneteractor) fragment;
                    System.out.println("=========FOLLOWER FRAGMENT========");
                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    FollowingFragment fragment = (FollowingFragment) getSupportFragmentManager().findFragmentByTag("followingfragment");
                    searchIneteractor = (FollowerSearchIneteractor) fragment;
                }
                Log.i("onClick", "========onClick================mSearchView on close ");
            }
        });
    }


    public void setListeners() {
        follower_user_btn.setOnClickListener(this);
        back_Img.setOnClickListener(this);
        nutSearch_Img.setOnClickListener(this);
        globe_Img.setOnClickListener(this);
    }

    /**
     * The tab fragment is added without a back stack entry, so it is the root: a back press with
     * an empty stack leaves for HomeActivity instead of emptying the container.
     */
    private void setHomeFragment() {
        try {
            AppLogger.Logger.verbose(TAG, "param2:" + selectedTab);
            FragmentHelper.getInstance().addFragmentNoBackStack(this, CommunityTabFragment.newInstance("", selectedTab, ""));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads launch extras: when "otherUserProfile" is true it keeps that flag and a non-empty
     * "mUserIdParam1", and when "FROM_HOME_TO_COMMUNITY_BACK_BUTTON" is present it shows the back
     * arrow in place of the menu icon.
     */
    public void setOpration() {
        if (getIntent().getStringExtra("my_social") != null && getIntent().getStringExtra("my_social_tab") != null) {
            getIntent().getStringExtra("my_social_tab");
        }
        if (getIntent().getStringExtra("my_social_tab") != null) {
            getIntent().getStringExtra("my_social_tab");
        }
        if (getIntent().getBooleanExtra("otherUserProfile", false)) {
            otherUserProfile = getIntent().getBooleanExtra("otherUserProfile", false);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("mUserIdParam1")))
                mUserIdParam1 = getIntent().getStringExtra("mUserIdParam1");
            otherUserProfile = getIntent().getBooleanExtra("otherUserProfile", false);
        }
        getIntent().hasExtra("FROM_HOME_ACTIVITY");
        if (getIntent().hasExtra("FROM_HOME_TO_COMMUNITY_BACK_BUTTON")) {
            back_Img.setVisibility(View.VISIBLE);
            back_menu.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_globe:
                // The globe opens the privacy dialog with the current status; this activity is
                // passed as its PublicPrivateDialogInteractor, so the result comes back through
                // OnPublicSuccess.
                PublicPrivateProfileDialog dialog = new PublicPrivateProfileDialog(this, privacyStatus, this);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // Clears the blur flag and then stretches the dialog window to the full screen
                // before showing it.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

                dialog.show();
                break;
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.header_search:
                // Values 0, 1 and 2 each call addSugaryCommSearchFragment, which adds the same
                // user search fragment whatever type it gets; any other value does nothing.
                if (commSearchVal == 0) {
                    addSugaryCommSearchFragment(0);
                } else if (commSearchVal == 1) {
                    addSugaryCommSearchFragment(1);
                } else if (commSearchVal == 2) {
                    addSugaryCommSearchFragment(2);
                }
                break;
            case R.id.follower_user_btn:

                // Any casing of "follow" sends a follow request; every other label, such as
                // "unfollow" or "Requested", goes down the unfollow branch.
                if (followStatus.toLowerCase().equalsIgnoreCase("follow") || followStatus.toLowerCase().equalsIgnoreCase("Follow")) {
                    if (mConnectionCheck.isNetworkConnected()) {
                        // The progress dialog is kept in a field so OnFollowSuccess or
                        // onFollowError can dismiss it when the presenter answers.
                        alertDialog = new ProgressDialogHelper(this, "Please wait...");
                        alertDialog.show();
                        new FollowUserPresenter().follow(this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(v, this, getResources().getString(R.string.noInternet), Color.RED);
                    }
                } else {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(this, "Please wait...");
                        alertDialog.show();
                        new UnFollowUserPresenter().unfollow(this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(v, this, getResources().getString(R.string.noInternet), Color.RED);
                    }

                }
                break;
        }
    }


    /**
     * The top-level screen is whatever fragment currently occupies app_community_container.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.app_community_container);
    }

    @Override
    public void onBackPressed() {
        AppConstants.hideKeyboard(this);
        // With nothing left on the back stack, the app-level community checks are reset to 0 and
        // HomeActivity is started with the clear flags, instead of just closing this activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ((BodyByAnita) getApplication()).setSugaryCommCheck(0);
            ((BodyByAnita) getApplication()).setUserCommCheck(0);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // The default handling pops the top back stack entry first, so checkFragmentInstance
            // then sees the fragment that is now showing and can redraw the header for it.
            super.onBackPressed();
            try {
                checkFragmentInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Matches the newly shown fragment by type and passes its tag to setHeaderIconVisibility. An
     * expanded search box is collapsed on the profile, following and follower screens, and the
     * profile and other-profile screens are rebuilt. For example, the "settingpicfragment" tag
     * matches no case there, so it gets the default header.
     */
    public void checkFragmentInstance() throws IllegalAccessException {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ProfileFragment) {

            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("profilefragment");
            refreshFragment("profilefragment");

        } else if (currentFragment instanceof SugaryCommunitySearchFragment) {
            setHeaderIconVisibility("sugarycommsearchfragment");
        } else if (currentFragment instanceof UserCommunitySearchFragment) {
            setHeaderIconVisibility("usercommsearchfragment");
        } else if (currentFragment instanceof RequestFragment) {
            setHeaderIconVisibility("requestfragment");
        } else if (currentFragment instanceof SettingPicturesFragmentWithFilter) {
            setHeaderIconVisibility("settingpicfragment");
        } else if (currentFragment instanceof EditSettingPicturesFragment) {
            setHeaderIconVisibility("editsettingpicfragment");
        } else if (currentFragment instanceof CommunityTabFragment) {
            // Returning to the tab fragment refreshes the community lists through Util, then
            // replays the last comment counts into the visible tab.
            Util.refreshCommuntyFragments(3);
            setHeaderIconVisibility("communitytabfragment");
            reloadComments();
        } else if (currentFragment instanceof FollowingFragment) {

            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followingfragment");
        } else if (currentFragment instanceof FollowerFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followerfragment");
        } else if (currentFragment instanceof OtherUserProfileFragment) {
            refreshFragment("otherprofilefragment");
            Util.refreshCommuntyFragments(3);
            setHeaderIconVisibility("otherprofilefragment");

        }
    }

    /**
     * This container sits inside CommunityTabFragment, so the lookup returns the inner tab page,
     * not the top-level screen.
     */
    public Fragment getCurrentTabFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }


    //reload comments on the previous comments fragments on back press
    void reloadComments() {
        // Only the two community list fragments accept the saved position, count and comments; any
        // other tab page is left alone.
        if (getCurrentTabFragment() instanceof BoothCampCommunityFragment)
            ((BoothCampCommunityFragment) getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container)).reloadData(position, count, comments);
        else if (getCurrentTabFragment() instanceof MyCampersCommunityFragment) {
            ((MyCampersCommunityFragment) getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container)).reloadData(position, count, comments);
        }
    }


    private void addSugaryCommSearchFragment(int type) {
        try {
            // Every call adds the user search fragment under the "usercommsearchfragment" tag,
            // whatever the type argument.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(this, UserCommunitySearchFragment.newInstance("", ""), "usercommsearchfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCommunityTabFragmentInteraction(String headerTitle) {
        headerTxt = headerTxt;
        // Any report from the tab fragment resets the header to the community layout.
        setHeaderIconVisibility("communitytabfragment");
    }


    /**
     * Works in two steps: the tag picks a numeric id, and the id picks which header views are
     * shown. An unknown tag leaves id at -1 and falls to the default layout. For example,
     * "followerfragment" becomes 6, which shows the SearchView and hides the follow button.
     */
    public void setHeaderIconVisibility(String from) {
        int id = -1;
        // Caps are switched on before every layout, so labels such as "profile" show as PROFILE;
        // only case 6 turns them off, which keeps "Followers" in mixed case.
        header_Txt.setAllCaps(true);
        switch (from) {
            case "communitytabfragment":
                id = 0;
                break;
            case "profilefragment":
                id = 8;
                break;
            case "sugarycommsearchfragment":
                id = 1;
                break;
            case "usercommsearchfragment":
                id = 2;
                break;
            case "requestfragment":
                id = 3;
                break;
            case "otherprofilefragment":
                id = 5;
                break;
            case "commentfragment":
                id = 4;
                break;
            case "followerfragment":
                id = 6;
                break;
            case "followingfragment":
                id = 7;
                break;
        }
        switch (id) {
            case 0:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("COMMUNITY");
                back_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                nutSearch_Img.setVisibility(View.VISIBLE);
                break;
            case 1:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Users");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                nutSearch_Img.setVisibility(View.GONE);
                break;

            case 2:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FIND FRIENDS");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case 3:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOW REQUESTS");
                back_Img.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                nutSearch_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;

            case 4:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Comments");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case 5:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Profile");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.VISIBLE);
                simpleSearchView.setVisibility(View.GONE);
                // Case 5 assumes the top fragment is OtherUserProfileFragment; both callers reach
                // it only while that fragment is on top. It also needs followStatus and
                // followUserId already set.
                OtherUserProfileFragment otherFragment = (OtherUserProfileFragment) getCurrentFragment();
                if (otherFragment != null) {
                    // Normalises the stored status to a resource label: "following" or "unfollow"
                    // both become unfollow, so the next click unfollows; "requested" stays;
                    // anything else becomes follow.
                    if (followStatus.equalsIgnoreCase(getString(R.string.following)) || followStatus.equalsIgnoreCase(getString(R.string.unfollow))) {
                        followStatus = getString(R.string.unfollow);
                        follower_user_btn.setText(R.string.unfollow);
                    } else if (followStatus.equalsIgnoreCase(getString(R.string.requested))) {
                        followStatus = getString(R.string.requested);
                        follower_user_btn.setText(R.string.requested);
                    } else {
                        followStatus = getString(R.string.follow);
                        follower_user_btn.setText(R.string.follow);
                    }
                    Bundle b = otherFragment.getArguments();
                    b.getString("headerVal", "");
                    b.getString("followStatus", "");
                    b.getString("id", "");
                    // The trainer flag comes from the fragment's arguments. The check just below
                    // decides the final visibility and also hides the button when the profile's
                    // user id matches the stored "user_id".
                    boolean isTrainer = b.getBoolean("isTrainer", false);
                    if (isTrainer) {
                        follower_user_btn.setVisibility(View.GONE);
                    } else {
                        follower_user_btn.setVisibility(View.VISIBLE);
                    }

                    // the follow button is hidden on the user's own profile and on trainers
                    if (!followUserId.equals(PreferenceConnector.readString("user_id", "", CommunityHomeTabActivity.this)) && !isTrainer) {
                        follower_user_btn.setVisibility(View.VISIBLE);
                    } else {
                        follower_user_btn.setVisibility(View.GONE);
                    }
                    // A non-empty HomeActivity.isRefreshHeader overrides the label and status
                    // once, and is then cleared so later header updates use followStatus again.
                    if (!HomeActivity.isRefreshHeader.equals("")) {
                        follower_user_btn.setText(HomeActivity.isRefreshHeader);
                        followStatus = HomeActivity.isRefreshHeader;
                        HomeActivity.isRefreshHeader = "";
                    }
                }
                break;

            case 6:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Followers");
                header_Txt.setAllCaps(false);
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;

            case 7:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOWING");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            case 8:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("profile");
                globe_Img.setVisibility(View.VISIBLE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            default:
                // Reached only for unknown tags; it shows both the search icon and the SearchView.
                header_Txt.setText("COMMUNITY");
                header_Txt.setVisibility(View.VISIBLE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCommentInteraction(Uri uri) {
    }

    @Override
    public void onCommentUpdateHeader(String headerTitle) {
        headerTxt = headerTxt;
        setHeaderIconVisibility("commentfragment");
    }

    @Override
    public void onCommentUpdateCountData(int position, int count, ArrayList<SugaryRecentComment> comments) {
        // Only stored here; reloadComments applies them later, when the user returns to the
        // community tab.
        this.position = position;
        this.count = count;
        this.comments = comments;
    }


    @Override
    public void onOtherProfileHeaderUpdatePrivacy(String
                                                          privacyStatus, String headerTxt, String currentFollowStatus, final String followUserId, boolean isTrainer) {
        // The user id and status must be stored before the header redraw, because case 5 of
        // setHeaderIconVisibility reads both. The privacyStatus and isTrainer parameters are not
        // kept here.
        this.headerTxt = headerTxt;
        this.followUserId = followUserId;
        followStatus = currentFollowStatus;
        setHeaderIconVisibility("otherprofilefragment");
    }

    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // Returns early when the static button has been cleared by onDestroy, so a late response
        // does not touch a released view.
        if (follower_user_btn == null)
            return;
        if (status.equalsIgnoreCase("unfollow")) {
            followStatus = "unfollow";
            follower_user_btn.setText("unfollow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            followStatus = "follow";
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Pushes the current followStatus into the other-profile fragment, then detaches and
     * reattaches it so its view is rebuilt with that status.
     */
    private void refreshOtherProfileFragment() {
        Fragment profileFragment = (Fragment) getSupportFragmentManager().findFragmentByTag("otherprofilefragment");
        if (profileFragment != null) {
            ((OtherUserProfileFragment) profileFragment).updateStatus(followStatus);

            FragmentTransaction fragTransaction = (FragmentTransaction) getSupportFragmentManager().beginTransaction();
            fragTransaction.detach(profileFragment);
            fragTransaction.attach(profileFragment);
            fragTransaction.commit();
        }
    }

    @Override
    public void onFollowError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(findViewById(R.id.follower_user_btn), this, message, Color.RED);
    }

    @Override
    public void onCommunityTabSearchVisibilit(int value) {
        commSearchVal = value;
        if (commSearchVal == 0) {
            nutSearch_Img.setVisibility(View.VISIBLE);
        } else if (commSearchVal == 1) {
            nutSearch_Img.setVisibility(View.VISIBLE);
        } else {
            nutSearch_Img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserCommFragmentInteraction(Uri uri) {
    }

    @Override
    public void onUserCommunitySearchUpdateHeader(String headerTitle) {
        headerTxt = headerTxt;
        setHeaderIconVisibility("usercommsearchfragment");
    }


    @Override
    public void onFollowerSearchFragmentInteraction(Uri uri) {
    }

    @Override
    public void onFollowerUpdateHeader(String headerTitle) {
        // The follower and following fragments send their tag as the header title, so it must
        // match "followerfragment" or "followingfragment" exactly to get their layout.
        setHeaderIconVisibility(headerTitle);
    }

    @Override
    public void onFollowingUpdateHeader(String headerTitle) {
        setHeaderIconVisibility(headerTitle);
    }

    @Override
    public void onProfileHeaderUpdatePrivacy(String privacyStatus) {
        this.privacyStatus = privacyStatus;
        if (privacyStatus.equals("private")) {
            globe_Img.setImageResource(R.mipmap.lock_new);
        } else
            globe_Img.setImageResource(R.mipmap.unlock);
    }

    @Override
    public void onProfileHeaderUpdate(String headerTitle) {
        this.headerTxt = headerTitle;
        setHeaderIconVisibility("profilefragment");
    }

    @Override
    public void onProfileFragmentInteraction(Uri uri) {
    }


    @Override
    public void OnPublicSuccess(String status) {
        this.privacyStatus = status;
        if (status.equals("public")) {
            globe_Img.setImageResource(R.mipmap.unlock);
        } else
            globe_Img.setImageResource(R.mipmap.lock_new);
    }

    @Override
    public void onPublicError(String message) {
    }

    /**
     * A query goes to the fragment captured at search-icon click, and only while a follower or
     * following fragment is on top. Returning false lets the SearchView do its default submit
     * handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (getCurrentFragment() instanceof FollowerFragment) {
            searchIneteractor.onfollowerSearch(query);
        } else if (getCurrentFragment() instanceof FollowingFragment) {
            searchIneteractor.onfollowerSearch(query);
        }

        return false;
    }

    /**
     * Typing does nothing; only a submitted query starts a search.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
