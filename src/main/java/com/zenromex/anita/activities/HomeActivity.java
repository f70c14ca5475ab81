/*
 * Drives the main screen: one fragment container under a shared header bar, plus a slide-in side
 * menu, where menu taps, launch extras and back presses choose the fragment. Most navigation paths
 * pair changeFragment or a FragmentHelper add with setHeaderIconVisibility, whose string key
 * decides which header controls show, and repaint the menu rows so only the active one carries the
 * select_manu highlight. Child fragments call back through the implemented listener interfaces to
 * hand over header text, privacy and follow state and before/after picture data, which later
 * header taps read back from fields. Volley requests report to onResult, onError or onException by
 * service ID, while presenters and Retrofit report through their own callbacks. At start-up it
 * checks the web subscription, shows coach marks once, then fetches filter images and, while an
 * application-level flag is 0, a challenge notification.
 */
package com.zenromex.anita.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera.CameraInfo;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.GetVersionCode;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.shopify.ShopifyStoreActivity;
import com.zenromex.anita.adapters.ProgressPicInfoAdapter;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.events.StartFlowEvent;
import com.zenromex.anita.events.UpdateProfileEvent;
import com.zenromex.anita.fragments.FavouriteFragment;
import com.zenromex.anita.fragments.InviteFragment;
import com.zenromex.anita.fragments.MyScheduleFragment;
import com.zenromex.anita.fragments.ProgressPicsFragment;
import com.zenromex.anita.fragments.WorkoutProgressFragment;
import com.zenromex.anita.interfaces.ImageResponse;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.StrengthTypes;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.new_features.helper.ImageDownloadManager;
import com.zenromex.anita.new_features.interactor.EditPicDataInteractor;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.anita.new_features.interactor.GetBeforeAfterFilterInteractor;
import com.zenromex.anita.new_features.interactor.GetChallengeNotificationInteractor;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.interactor.SuccessInteractor;
import com.zenromex.anita.new_features.model.BeforeAfterImagesListResponse;
import com.zenromex.anita.new_features.model.ChallengePlanNotificationResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetBeforeAfterFiltersPresenter;
import com.zenromex.anita.new_features.presentor.GetChallengeNotificationPresenter;
import com.zenromex.anita.new_features.presentor.PostChallengeNotificationPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.presentor.WebUserSubscrriptionPresenter;
import com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.anita.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.anita.new_features.view.dialog.PublicPrivateProfileDialog;
import com.zenromex.anita.new_features.view.fragment.ChangeWorkoutPlanFragment;
import com.zenromex.anita.new_features.view.fragment.CommentFragment;
import com.zenromex.anita.new_features.view.fragment.CommunityTabFragment;
import com.zenromex.anita.new_features.view.fragment.EditSettingPicturesFragment;
import com.zenromex.anita.new_features.view.fragment.FollowerFragment;
import com.zenromex.anita.new_features.view.fragment.FollowingFragment;
import com.zenromex.anita.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.new_features.view.fragment.RequestFragment;
import com.zenromex.anita.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.anita.new_features.view.fragment.SettingScreenFragment;
import com.zenromex.anita.new_features.view.fragment.SugaryCommunitySearchFragment;
import com.zenromex.anita.new_features.view.fragment.UserCommunitySearchFragment;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PermissionsDispatcher generates HomeActivityPermissionsDispatcher from this annotation. The
 * share flow must be started through its WithPermissionCheck method, and
 * onRequestPermissionsResult must forward results to it; otherwise a grant never leads to
 * shareTheAppIntent running.
 */
@RuntimePermissions
public class HomeActivity extends BaseActivity implements View.OnClickListener, ImageResponse, ServiceResponseCallback,
        SettingPicturesFragmentWithFilter.OnSettingPicFragmentInteractionListener,
        SettingScreenFragment.OnSettingFragmentInteractionListener,
        EditSettingPicturesFragment.OnEditSettingPicFragmentInteractionListener,
        ProfileFragment.OnProfileFragmentInteractionListener,
        FollowingFragment.OnFollowingListFragmentInteractionListener,
        FollowerFragment.OnFollowerListFragmentInteractionListener,
        PublicPrivateDialogInteractor,
        OtherUserProfileFragment.OnOtherUserProfileInteractionListener, FollowUserInteractor,
        ChangeWorkoutPlanFragment.OnChangeProgaramFragmentInteractionListener, SearchView.OnQueryTextListener,
        GetBeforeAfterFilterInteractor,
        GetChallengeNotificationInteractor, SuccessInteractor {
    /**
     * Service IDs passed to callVolleyWebservice and handed back to onResult, onError and
     * onException. Their values carry no meaning beyond being distinct, which is what lets
     * onResult tell the three responses apart.
     */
    private static final int PROGRESS_PICS = 2832;
    private static final int STRENGTH_TYPES = 24342;
    /**
     * Tags the profile POST from webProfile, whose reply is read for a web subscription; it is not
     * used by the subscription presenter call in onCreate.
     */
    private static final int WEB_SUBSCRIBED = 34554;
    /**
     * Preference flag read by showCoachMark: false on a first run, so the home coach marks show
     * and the flag is saved true; on later launches the filter flow starts straight away.
     */
    public static final String HOMESCREEN_COACHMARK_KEY = "homescreen_coachmark_key";
    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Created in init with this activity as the callback target. callVolleyWebservice dereferences
     * it, so getProgressPics, getStrengthTypes and webProfile only work once init has run, which
     * onResume relies on onCreate having done.
     */
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Filled once in init from the ConnectionCheck singleton after its context is set. Many
     * methods call isNetworkConnected on it without a null check, so they also depend on init
     * having run first.
     */
    private ConnectionCheck mConnectionCheck;
    @BindView(R.id.root_layout)
    protected RelativeLayout mRootLayout;
    @BindView(R.id.container)
    protected RelativeLayout container;
    @BindView(R.id.close_menu)
    protected RelativeLayout imgCross;
    /**
     * Written by onOtherProfileHeaderUpdatePrivacy; when true, the follow button is hidden for the
     * profile being viewed.
     */
    public boolean isTrainer = false;
    /**
     * Launch extras captured in init; null when the intent carried none, and every extras branch
     * there tests for that before reading a key.
     */
    Bundle bundle;
    private CustomProgressDialog mCustomProgressDialog;
    private ImageLoader mImageLoader;
    private PreferencesUtil mPreferencesUtil;
    private EventBus bus = EventBus.getDefault();
    public static String isRefreshHeader = "";

    @BindView(R.id.img_title)
    protected ImageView img_title;
    @BindView(R.id.img_progress)
    protected ImageView img_progress;
    @BindView(R.id.header_txt)
    protected TextView header_Txt;
    @BindView(R.id.header_back)
    protected ImageView back_Img;
    @BindView(R.id.header_globe)
    protected ImageView globe_Img;
    @BindView(R.id.header_hamburg)
    protected ImageView hamburg_Img;
    @BindView(R.id.rl_profile)
    protected RelativeLayout rlProfile;
    @BindView(R.id.rl_fav_workouts)
    protected RelativeLayout rl_fav_workouts;
    @BindView(R.id.rl_invite_friends)
    protected RelativeLayout rlInviteFriends;
    @BindView(R.id.rl_progress_pics)
    protected RelativeLayout rlProgressPics;
    @BindView(R.id.rl_home)
    protected RelativeLayout rlHome;
    @BindView(R.id.saveProfile_tv)
    protected TextView saveProfile_tv;
    @BindView(R.id.follower_user_btn)
    protected Button follower_user_btn;
    @BindView(R.id.simpleSearchView)
    protected SearchView simpleSearchView;
    @BindView(R.id.save_edit_pic_iv)
    protected ImageView saveEditPic_Img;
    @BindView(R.id.ll_home_menu)
    protected LinearLayout llHomeMenu;
    @BindView(R.id.rl_manage_program)
    protected RelativeLayout rl_manage_program;
    @BindView(R.id.share_button)
    protected ImageView mIvShareButton;
    @BindView(R.id.edit_pic_iv)
    protected ImageView editSetting_Img;
    @BindView(R.id.rl_workout_fragment)
    protected RelativeLayout rl_workout_fragment;
    @BindView(R.id.rl_community_fragment)
    protected RelativeLayout rl_community_fragment;
    @BindView(R.id.header_image)
    protected ImageView headerImage;

    /**
     * Overlay for the progress-picture info pages: the pager, its dot indicator and the NEXT/DONE
     * button. OnButtonNextClick reads the button's label to decide whether to advance or close.
     */
    @BindView(R.id.coach_progress_pic_layout)
    LinearLayout coach_progress_pic_layout;
    @BindView(R.id.coach_progress_pic__pager)
    ViewPager coachmark_pager;
    @BindView(R.id.progress_pic_info)
    ImageView progress_pic_info;
    @BindView(R.id.circlePageIndicatorprogress_pic_)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.button_start)
    TextView button_start;

    /**
     * Drawer header views, filled from stored preferences by setUserImageAtMunu, setData and
     * onUpdateProfileEvent.
     */
    @BindView(R.id.drawer_profileName)
    TextView drawerProfileName;
    @BindView(R.id.drawer_profilePic)
    ImageView drawerProfileImage;
    @BindView(R.id.drawer_profileEmail)
    TextView drawerProfileEmail;
    @BindView(R.id.linear_profile)
    LinearLayout linear_profile;

    /**
     * Slide-in animation loaded once in onCreate; the hamburger tap reuses the same object through
     * getopenmenuAnimation.
     */
    private Animation openMenuAnimation;
    /**
     * Set once by the static initializer, so cameraImage and galleryImage in this process both
     * target the same <name>.jpg in the progress pictures folder, and each pick reuses that one
     * path.
     */
    public static String TEMP_PHOTO_FILE_NAME;
    /**
     * Static index of the selected info page, written by the pager listener; being static, it
     * outlives this activity instance.
     */
    public static int progress_pic_page_positition;
    /**
     * Set true once the info pager reaches page index 3.
     */
    private static boolean isLastPagePic;
    /**
     * Target file chosen by cameraImage or galleryImage before the picker starts. onActivityResult
     * copies into it or uploads it, so it must be set before a 1000 or 2000 result arrives.
     */
    private File mFileTemp;
    /**
     * Static copy of the follow label, taken while the other-profile header is drawn, so other
     * classes can read it without a reference to this activity.
     */
    public static String followStatusForPost;
    /**
     * Before/after picture data handed over by the pictures fragment through onSettingPicData, or
     * just the URLs through the two single setters. The edit icon tap passes all of them,
     * unchanged, into EditSettingPicturesFragment.newInstance.
     */
    private String beforeUrl, aftrUrl, beforeWt, afterWt, beforeWeek, afterWeek, beforeDate, aftereDate;
    /**
     * headerTxt supplies the other-profile title; followStatus and followUserId come from
     * onOtherProfileHeaderUpdatePrivacy and drive the follow button; privacyStatus starts as
     * public and is handed to the privacy dialog.
     */
    private String headerTxt, followStatus, followUserId, privacyStatus = "public";
    /**
     * Progress dialog shown while a follow or unfollow request runs; OnFollowSuccess and
     * onFollowError both dismiss it.
     */
    private ProgressDialogHelper alertDialog;
    private EditPicDataInteractor picDataInteractor;
    /**
     * Fragment that receives search queries. It is assigned only when the search icon is tapped
     * while a follower or following list is on screen, so it stays null before that first tap.
     */
    private FollowerSearchIneteractor searchIneteractor;
    public static int pagePicCounter;

    static {
        // Millisecond timestamp fixed when the class loads, not when an activity is created; for
        // example 1234567890123 gives the file name 1234567890123.jpg, and a recreated
        // HomeActivity keeps it.
        TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is applied before setContentView, so the layout is inflated into a
        // window that already hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // Passes the stored plan name, completed-workout count and last completion date to
        // AppMethods.selectedFitnessPlan; missing preferences fall back to an empty string and 0.
        AppMethods.selectedFitnessPlan(PreferenceConnector.readString("selecte_plan", "", this), PreferenceConnector.readInteger("pref_workout_comp", 0, this), PreferenceConnector.readString("last_comp_workout_date", "", this));

        // Counts home screen creations: a stored 4 becomes 5, is saved back and is sent with the
        // view event, while a first launch reads the default 0 and sends 1. Any recreation of the
        // activity, such as after a configuration change, also increments it.
        int view_count = PreferenceConnector.readInteger("home_view_count", 0, this) + 1;
        PreferenceConnector.writeInteger("home_view_count", view_count, this);
        AppMethods.viewHomeScreen("Y", view_count, PreferenceConnector.readString("device_type", "", HomeActivity.this));

        openMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.move_in_screen_right);
        // Binds every @BindView field and @OnClick handler. The view fields are null until this
        // line, so closeMenu, init and everything after it must run later.
        ButterKnife.bind(this);
        // The shared filter lists are emptied here and refilled only in
        // OnSuccessBeforeAfterFilter; until that reply arrives, anything reading them sees empty
        // lists.
        AppConstants.DOUBLE_FILTER_IMAGES.clear();
        AppConstants.SINGLE_FILTER_IMAGES.clear();
        // Starts with the side menu hidden; closeMenu also plays the slide-out animation.
        closeMenu();
        initialSubscription(false, true);
        // With a network, the subscription presenter is asked about the stored email, and its
        // answer reaches onSubscriptionCheckSuccess or onSubscriptionCheckError, which only log.
        // Offline, a snackbar reports it and nothing here retries.
        if (AppConstants.isNetworkAvailable(HomeActivity.this)) {
            WebUserSubscrriptionPresenter webUserSubscrriptionPresenter = new WebUserSubscrriptionPresenter();
            webUserSubscrriptionPresenter.getSubscriptionDetails(HomeActivity.this, PreferenceConnector.readString("user_email", "", HomeActivity.this), this);
        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.activity_home), getResources().getString(R.string.noInternet));
        }
        // Registration comes before showCoachMark, so a StartFlowEvent posted once the coach marks
        // finish can reach onFinishCoaches; onDestroy undoes it.
        bus.register(this);
        // init needs the bound views and creates the Volley handler and connection check that
        // later calls depend on, so it must precede showCoachMark and setData.
        init();
        PreferenceConnector.writeString("screenName", "home_screen", this);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.primaryPink));
        // The info pages come from an adapter on the support fragment manager. The indicator is
        // attached after setAdapter so it can read the page count from the pager.
        ProgressPicInfoAdapter viewPageradapter = new ProgressPicInfoAdapter(getSupportFragmentManager());
        coachmark_pager.setAdapter(viewPageradapter);
        circlePageIndicator.setViewPager(coachmark_pager);
        coachmark_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                progress_pic_page_positition = position;
                // Page index 3 is treated as the last page: the button turns to DONE, which
                // OnButtonNextClick uses to close the overlay. Any other page shows NEXT, so
                // swiping back from 3 to 2 restores NEXT.
                if (position == 3) {
                    button_start.setText("DONE");
                    isLastPagePic = true;
                } else {
                    circlePageIndicator.setFillColor(getResources().getColor(R.color.primaryPink));
                    button_start.setText("NEXT");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // showCoachMark reads mPreferencesUtil, which init set, so this call must stay after init.
        showCoachMark();
        // Fills the drawer header from preferences; onResume repeats this on every return to the
        // screen.
        setData();
    }

    /**
     * Wires helpers, the search view and listeners, lets setUpFragment handle the boolean and
     * social extras, then walks the string extras to choose the first fragment. setUpFragment runs
     * first, so when it has already opened progress pictures or workout progress, the final
     * else-if leaves that fragment in place.
     */
    void init() {
        mPreferencesUtil = BodyByAnita.getInstance().getPreferencesUtil();
        mImageLoader = BodyByAnita.getInstance().getImageLoader();
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        simpleSearchView.setOnClickListener(this);
        simpleSearchView.setIconifiedByDefault(true);
        simpleSearchView.setIconified(true);
        simpleSearchView.setQueryHint("Search...");
        simpleSearchView.setOnQueryTextListener(this);
        // ConnectionCheck is a singleton that needs a context before use; the application context
        // is given so it does not hold on to this activity.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // The GetVersionCode task starts only when online; offline it is skipped for this launch.
        if (mConnectionCheck.isNetworkConnected()) {
            new GetVersionCode(HomeActivity.this).execute();
        }
        setListener();
        setUpFragment();
        setUserImageAtMunu();
        // Extras are tested in a fixed order and only the first match applies; for example
        // progress_pic=setting_pic_fragment opens the pictures grid even if from or
        // workout_progress are also present.
        if (getIntent() != null) {
            bundle = getIntent().getExtras();

            // getString with a default of "" makes a missing key compare unequal instead of
            // throwing on a null string.
            if (bundle != null && bundle.getString("progress_pic", "").equals("setting_pic_fragment")) {
                setHeaderIconVisibility("settingpicfragment");
                // Clears every menu row highlight except progress pics and sets the shared
                // background, matching what a tap on the progress pics row does.
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_all_screen);

                changeFragment(SettingPicturesFragmentWithFilter.newInstance("", ""), "settingpicfragment");

            } else if (bundle != null && bundle.getString("workout_progress", "").equals("workout_progress")) {
                setHeaderIconVisibility("FRAG_PROGRESS");
                mRootLayout.setBackgroundResource(R.mipmap.bg_progress);
                changeFragment(WorkoutProgressFragment.newInstance(), "frag_progress");

            } else if (bundle != null && bundle.getString("new_invite_fragment", "").equals("new_invite_fragment")) {
                setHeaderIconVisibility("new_invite_fragment");
                mRootLayout.setBackgroundResource(R.mipmap.rest_bg);
                changeFragment(InviteFragment.newInstance("", ""), "frag_invite");

            } else if (bundle != null && bundle.getString("from", "").equals("request_fragment")) {
                setHeaderIconVisibility("form_request_fragment");
                mRootLayout.setBackgroundResource(R.mipmap.rest_bg);
                changeFragment(InviteFragment.newInstance("", ""), "frag_invite");
            } else if (bundle != null && bundle.getString("community_activity", "").equals("community_activity")) {
                changeFragment(new MyScheduleFragment(), "home_fragment");

            } else if (bundle != null && bundle.getString("from", "").equals("invite_activity")) {

                closeMenu();
                setHeaderIconVisibility("default");
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_home);
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                changeFragment(new MyScheduleFragment(), "home_fragment");

            } else if (!getIntent().getBooleanExtra("openProgressPicImageView", false) && !getIntent().getBooleanExtra("workout_progress", false)) {
                // the progress pictures or workout progress setUpFragment opened stay: the schedule would replace them
                changeFragment(new MyScheduleFragment(), "home_fragment");

            }

        }

    }

    /**
     * Unlike setData, this writes name and email even when they are empty, and shows the default
     * image when no picture URL is stored.
     */
    public void setUserImageAtMunu() {
        drawerProfileName.setText(PreferenceConnector.readString("user_name", "", this));
        drawerProfileEmail.setText(PreferenceConnector.readString("user_email", "", this));
        String profile_pic_url = PreferenceConnector.readString("user_image", "", this);
        // The same preference is read twice, once here for the test and once above for the URL;
        // both reads return the same stored value.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_image", "", this))) {
            mImageLoader.displayImage(profile_pic_url, drawerProfileImage, Util.getImageOption(this, R.drawable.defaultimage));
        } else {
            drawerProfileImage.setImageResource(R.drawable.defaultimage);

        }
    }

    /**
     * Detaching and reattaching in one transaction makes the fragment tear down and rebuild its
     * view while keeping the instance; a tag with no fragment does nothing.
     */
    private void refreshFragment(String tag) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment != null) {
            FragmentTransaction fragTransaction = (getSupportFragmentManager()).beginTransaction();
            fragTransaction.detach(currentFragment);
            fragTransaction.attach(currentFragment).commit();
        }
    }

    @OnClick(R.id.close_menu)
    public void onViewClicked() {
        closeMenu();
    }

    /**
     * The drawer's profile header behaves like the profile row by feeding rlProfile into the
     * shared click switch.
     */
    @OnClick(R.id.linear_profile)
    public void onProfileClick() {
        onViewClicked(rlProfile);
    }

    /**
     * Runs on the main thread when a StartFlowEvent is posted, so the filter fetch that
     * showCoachMark skips on a first run still starts once the coach marks end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent event) {


        startFlowAfterCoachMark();

    }


    /**
     * Single entry point for the post-coach-mark work; currently that is the before/after filter
     * fetch only.
     */
    public void startFlowAfterCoachMark() {
        callBeforeAfterFilterApi();

    }


    /**
     * Skipped silently when offline, leaving the filter lists as cleared in onCreate; a reply
     * arrives at OnSuccessBeforeAfterFilter or onErrorBeforeAfterFilter.
     */
    public void callBeforeAfterFilterApi() {
        if (mConnectionCheck.isNetworkConnected()) {
            GetBeforeAfterFiltersPresenter presenter = new GetBeforeAfterFiltersPresenter();
            presenter.getBeforeAfterFilter(this, this);
        }
    }

    /**
     * Opens the info overlay at its first page each time.
     */
    @OnClick(R.id.progress_pic_info)
    public void onProgressPicInofClick() {
        coach_progress_pic_layout.setVisibility(View.VISIBLE);
        coachmark_pager.setCurrentItem(0);


    }

    /**
     * Rewinding to page 0 on close means the next opening, from any path, starts at the beginning.
     */
    @OnClick(R.id.close_btn)
    public void onCloseBtnClick() {
        coach_progress_pic_layout.setVisibility(View.GONE);
        coachmark_pager.setCurrentItem(0);

    }

    /**
     * The button's label holds the state: DONE hides the overlay and rewinds to page 0, anything
     * else moves one page forward with smooth scrolling, for example from 1 to 2.
     */
    @OnClick(R.id.button_start)
    public void OnButtonNextClick() {
        if (button_start.getText().toString().equalsIgnoreCase("done")) {
            coach_progress_pic_layout.setVisibility(View.GONE);
            coachmark_pager.setCurrentItem(0);
            ButterKnife.bind(this);
        } else {
            coachmark_pager.setCurrentItem(coachmark_pager.getCurrentItem() + 1, true);
        }


    }


    /**
     * Closing the search restores the title and asks the captured list to reload unfiltered;
     * opening it hides the title and captures the on-screen follower or following fragment as the
     * search target.
     */
    private void setListener() {
        simpleSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            public boolean onClose() {
                header_Txt.setVisibility(View.VISIBLE);
                // The title text is chosen by the fragment type now in the container, not by the
                // fragment captured when the search opened.
                if (getCurrentFragment() instanceof FollowerFragment) {
                    header_Txt.setText("Follower");
                    // Uses searchIneteractor as set by the search-click listener below, which must
                    // have run for this call to reach a fragment.
                    searchIneteractor.onfollowerUpdateList();
                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    header_Txt.setText("Following");
                    searchIneteractor.onfollowerUpdateList();
                }
                // Returning false lets SearchView run its own close handling, which clears and
                // iconifies the field.
                return false;
            }
        });


        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header_Txt.setVisibility(View.GONE);
                if (getCurrentFragment() instanceof FollowerFragment) {
                    // The fragment is looked up by tag, so it must have been added as
                    // followerfragment for the search target to be non-null.
                    FollowerFragment searchableInterface = (FollowerFragment) getSupportFragmentManager().findFragmentByTag("followerfragment");
                    searchIneteractor = searchableInterface;
                    System.out.println("=========FOLLOWER FRAGMENT========");
                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    FollowingFragment searchableInterface = (FollowingFragment) getSupportFragmentManager().findFragmentByTag("followingfragment");
                    searchIneteractor = searchableInterface;
                }
                Log.i("onClick", "========onClick================mSearchView on close ");
            }
        });
    }

    /**
     * FragmentHelper is bound to this activity's container and manager before any add or replace.
     * Three launch cases are handled here: open the pictures screen, start the community activity,
     * or show workout progress.
     */
    private void setUpFragment() {
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container, getSupportFragmentManager());
        // The pictures screen is added over the container, not replaced, under tag frag_pics, the
        // tag getProgressPicsFragment and the visibility checks look up.
        if (getIntent().getBooleanExtra("openProgressPicImageView", false)) {
            try {

                FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(this,
                        ProgressPicsFragment.newInstance(this, "openProgressPic", ""), "frag_pics");

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        } else if (getIntent().getStringExtra("my_social") != null) {
            // The tab defaults to an empty string when my_social_tab is absent and is forwarded as
            // tab_check; this activity stays underneath, and init's fallback later puts the
            // schedule fragment there.
            String tab = "";
            if (getIntent().getStringExtra("my_social_tab") != null) {
                tab = getIntent().getStringExtra("my_social_tab");
            }
            Intent socialIntent = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
            socialIntent.putExtra("tab_check", tab);
            startActivity(socialIntent);

        } else if (getIntent().getBooleanExtra("workout_progress", false)) {

            closeMenu();
            setHeaderIconVisibility("FRAG_PROGRESS");
            rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
            mRootLayout.setBackgroundResource(R.mipmap.bg_progress);

            changeFragment(WorkoutProgressFragment.newInstance(), "frag_progress");

        }
    }

    /**
     * On a first run the flag is saved right after the coach marks are requested, so even an
     * interrupted tour counts as shown; otherwise the filter flow starts at once.
     */
    private void showCoachMark() {
        boolean homeScreenCoachShownStatus = mPreferencesUtil.getPreferencesBoolean(HOMESCREEN_COACHMARK_KEY);
        if (!homeScreenCoachShownStatus) {
            showCoachMarks("home", this);
            mPreferencesUtil.savePreferencesBoolean(HOMESCREEN_COACHMARK_KEY, true);
        } else {
            startFlowAfterCoachMark();
        }
    }

    /**
     * Sends no body and carries the session token in the query string; the reply arrives in
     * onResult under PROGRESS_PICS.
     */
    public void getProgressPics() {
        if (mConnectionCheck.isNetworkConnected()) {
            String pathUrl = "http://203.0.113.10:3000/api/user/progress_pic?token=" + PreferenceConnector.readString("token", "", this);
            callVolleyWebservice(PROGRESS_PICS, pathUrl, null, 3, false);
        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.activity_home), getResources().getString(R.string.noInternet));
        }
    }

    /** Uploads a progress picture and its thumbnail (POST user/progress_pic); the grid then shows it. */
    private void uploadProgressPic(File picture) {
        // The thumbnail is a 200 by 200 image from ThumbnailUtils.extractThumbnail, which scales
        // the decoded picture to fill that square and crops the centre, and is saved as thumb_
        // plus the picture's name.
        File thumbnail = new File(Utility.saveImagetoStorage(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(picture.getPath()), 200, 200), "thumb_" + picture.getName()));
        ApiClient.getInstance().getApiService().updateUserProgressPics(
                MultipartBody.Part.createFormData("image", picture.getName(), RequestBody.create(MediaType.parse("image/*"), picture)),
                MultipartBody.Part.createFormData("thumbnail", thumbnail.getName(), RequestBody.create(MediaType.parse("image/*"), thumbnail)),
                PreferenceConnector.readString("token", "", this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onResponse fires for any HTTP status, including error codes, and each one
                // triggers a fresh list fetch through getProgressPics.
                getProgressPics();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport failures reach here; the message comes from
                // ApiClient.failureMessage, and no retry is scheduled.
                Utility.showSnackbarfragment(HomeActivity.this, findViewById(R.id.activity_home), ApiClient.failureMessage(t));
            }
        });
    }

    /**
     * Uses the trainer token rather than the user token. onResult calls this after each successful
     * progress-pic fetch, so the strength table refreshes alongside the pictures.
     */
    public void getStrengthTypes() {
        if (mConnectionCheck.isNetworkConnected()) {
            String pathUrl = "http://203.0.113.10:3000/api/trainer/exercisestrength?token=" + PreferenceConnector.readString("trainer_token", "", this);
            callVolleyWebservice(STRENGTH_TYPES, pathUrl, null, 3, false);
        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.activity_home), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Replaces the whole StrengthTypes table in one transaction, delete then insert from JSON, so
     * readers never see a half-written table. executeTransaction runs synchronously here, which is
     * why the instance can be closed right after it.
     */
    private void saveStrengthTypesToDb(final JSONArray jsonArray) {
        if (jsonArray != null) {
            final Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // If createAllFromJson throws, Realm cancels the transaction, so this delete
                    // is rolled back and the old rows remain.
                    realm.delete(StrengthTypes.class);
                    realm.createAllFromJson(StrengthTypes.class, jsonArray);
                }
            });
            realm.close();
        }
    }

    /**
     * Thin pass-through to the Volley handler; the serviceId comes back with the reply, so each
     * caller must use its own ID.
     */
    public void callVolleyWebservice(int serviceId, String url, JSONObject requestBody, int methodType,
                                     boolean isGetParams) {
        mVolleyServiceHandler.jsonObjectResponse(url, requestBody, methodType, serviceId, isGetParams);
    }

    /**
     * First handles the pictures screen's own camera and gallery results, then forwards every
     * result to the settings-pictures and profile fragments when they exist, so those fragments
     * receive codes they started through this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid's picture, taken (1000) or picked (2000), is in mFileTemp once a picked one is copied there.
        if (resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 2000) && isCurrentProgressPicsFragmentVisible()) {
            try {
                // A picked image arrives as a content URI and is copied byte for byte into
                // mFileTemp, so the upload has a real file; data is only dereferenced on this 2000
                // path.
                if (requestCode == 2000) {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    // Nested finally blocks close the output stream before the input stream, and
                    // each one is closed even when the copy throws.
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        try {
                            EditProfileActivity.copyStream(inputStream, fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                }
                // A camera result writes straight into mFileTemp through the path handed to
                // CustomCameraActivity, so it reaches the upload without any copy.
                uploadProgressPic(mFileTemp);
            } catch (IOException e) {
                e.printStackTrace();
                Utility.showSnackbarfragment(this, findViewById(R.id.activity_home), "Could not read the picture");
            }
        }
        // findFragmentTag gives null for a fragment that is not present, and that fragment's
        // forward is then skipped.
        SettingPicturesFragmentWithFilter settingPicFragment = (SettingPicturesFragmentWithFilter) FragmentHelper.getInstance().findFragmentTag("settingpicfragment");
        if (settingPicFragment != null) {
            settingPicFragment.onActivityResult(requestCode, resultCode, data);
        }

        // The profile fragment receives the same result after the pictures fragment; both see
        // every request code, not only their own.
        ProfileFragment editProfileFragment = (ProfileFragment) FragmentHelper.getInstance().findFragmentTag("profilefragment");
        if (editProfileFragment != null) {
            editProfileFragment.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Each resume posts a last_seen timestamp and redraws the drawer header, so values saved by
     * another screen show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webProfile();
        setData();
    }

    /**
     * The bus registration is removed here so a destroyed instance stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * Sends the token and a profile object with last_seen in epoch milliseconds; the reply under
     * WEB_SUBSCRIBED is checked for a web subscription. Offline it shows the root-layout snackbar
     * instead.
     */
    public void webProfile() {
        if (mConnectionCheck.isNetworkConnected()) {
            String pathUrl = "http://203.0.113.10:3000/api/user/profile";
            callVolleyWebservice(WEB_SUBSCRIBED, pathUrl, saveWebUserRequest(), 2, false);
        } else {
            Utility.showSnackbar(this, mRootLayout, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds an object of the form {"token": <stored token>, "profile": {"last_seen": <now in
     * ms>}}; if a put throws, the partly filled object is still returned, not null.
     */
    public JSONObject saveWebUserRequest() {
        JSONObject requestObject = null;
        try {
            requestObject = new JSONObject();
            JSONObject profile = new JSONObject();
            profile.put("last_seen", System.currentTimeMillis());
            // accumulate acts like put here because the key is new; it would only turn the value
            // into an array if token were already present.
            requestObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            requestObject.put("profile", profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * Only non-empty stored values overwrite the drawer, so a field emptied in preferences keeps
     * its old text on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(UpdateProfileEvent event) {
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_name", "", this))) {
            drawerProfileName.setText(PreferenceConnector.readString("user_name", "", this));
        }
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_email", "", this))) {
            drawerProfileEmail.setText(PreferenceConnector.readString("user_email", "", this));
        }
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_image", "", this))) {
            String profile_pic_url = PreferenceConnector.readString("user_image", "", this);
            mImageLoader.displayImage(profile_pic_url, drawerProfileImage, Util.getImageOption(this, R.drawable.defaultimage));
        }
        // Logged on every event, whether or not an image was shown.
        Log.e("profile image", "no profile image ");

    }

    /**
     * Same three non-empty checks as onUpdateProfileEvent, without the log line.
     */
    public void setData() {

        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_name", "", this))) {
            drawerProfileName.setText(PreferenceConnector.readString("user_name", "", this));
        }
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_email", "", this))) {
            drawerProfileEmail.setText(PreferenceConnector.readString("user_email", "", this));
        }
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_image", "", this))) {
            String profile_pic_url = PreferenceConnector.readString("user_image", "", this);
            mImageLoader.displayImage(profile_pic_url, drawerProfileImage, Util.getImageOption(this, R.drawable.defaultimage));
        }

    }

    /**
     * The target path comes from TEMP_PHOTO_FILE_NAME rather than from the argument; it is handed
     * to CustomCameraActivity as an absolute path with the front camera preselected, and the
     * result returns under request code 1000.
     */
    @Override
    public void cameraImage(File mFileTemp) {
        try {

            this.mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent intent = new Intent(this, CustomCameraActivity.class);
            intent.putExtra("file", this.mFileTemp.getAbsolutePath());
            intent.putExtra("camera-facing", CameraInfo.CAMERA_FACING_FRONT);
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void galleryImage(File mFileTemp) {
        try {
            this.mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the service ID that callVolleyWebservice passed along; the parameter named
     * methodType holds that ID here.
     */
    @Override
    public void onResult(String result, int methodType) {

        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + methodType + ":::" + result);
        }
        // A reply without success, or with success false, is ignored. On success the raw JSON is
        // cached under user_progress, the strength types are refetched, and a visible pictures
        // fragment refreshes its adapter.
        if (methodType == PROGRESS_PICS) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.has("success")) {
                        Log.e(TAG, "onResult: success");
                        if (response.getBoolean("success")) {
                            PreferenceConnector.writeString("user_progress", response.toString(), this);
                            getStrengthTypes();
                            if (isCurrentProgressPicsFragmentVisible()) {
                                getProgressPicsFragment().adapterUpdate();
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (Utility.debug) {
                        Log.e(TAG, "::::" + e.getMessage());
                    }
                }
            }
        } else if (methodType == WEB_SUBSCRIBED) {
            Log.e("websubscribed", "websubscribed" + result);
            // getJSONObject throws when user is missing and the broad catch only logs. Preferences
            // are written only for a web device with plan 1 whose end date passes
            // compareCurrentDate; in every other case stored values are left untouched, never
            // cleared.
            try {
                JSONObject responseObj = new JSONObject(result);
                JSONObject userObject = responseObj.getJSONObject("user");
                User user = new Gson().fromJson(userObject.toString(), User.class);
                // Each link is null-checked before equalsIgnoreCase, so a partly filled profile
                // falls through instead of throwing.
                if (user != null && user.getProfile() != null && user.getProfile().getDevice_type() != null &&
                        user.getProfile().getSubscribed_plan() != null && user.getProfile().getEndPlan_date() != null &&
                        user.getProfile().getDevice_type().equalsIgnoreCase("web") &&
                        user.getProfile().getSubscribed_plan().equalsIgnoreCase("1")) {
                    if (Utility.compareCurrentDate(user.getProfile().getEndPlan_date())) {
                        PreferenceConnector.writeString("device_type", user.getProfile().getDevice_type(), this);
                        PreferenceConnector.writeBoolean("is_web_active", true, this);
                        PreferenceConnector.writeString("subscribed_plan", "1", this);
                        PreferenceConnector.writeString("end_date", user.getProfile().getEndPlan_date(), this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (methodType == STRENGTH_TYPES) {
            // A missing exercisestrengths array makes getJSONArray throw, which the catch logs
            // when debug output is on; a present array replaces the stored strength types.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.has("success") && response.getBoolean("success")) {
                        JSONArray jsonArray = response.getJSONArray("exercisestrengths");
                        if (Utility.debug) {
                            Log.e(TAG, "::::" + jsonArray);
                        }
                        if (jsonArray != null) {
                            saveStrengthTypesToDb(jsonArray);
                        }
                    }
                } catch (JSONException e) {
                    if (Utility.debug) {
                        Log.e(TAG, "::::" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Re-binds the shared FragmentHelper singleton on every resume, so after another activity has
     * used it, transactions again target this container and manager.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container, getSupportFragmentManager());
    }

    /**
     * Plays the slide-out animation and sets the menu GONE in the same call.
     */
    private void closeMenu() {
        Animation move_out_left = AnimationUtils.loadAnimation(this, R.anim.move_out_screen_left);
        llHomeMenu.startAnimation(move_out_left);
        llHomeMenu.setVisibility(View.GONE);

    }

    /**
     * Used by the hamburger case together with getopenmenuAnimation to show the menu.
     */
    public LinearLayout getLlHomeMenu() {
        return llHomeMenu;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Goes through the generated dispatcher, which requests storage and camera permission if
     * needed before calling shareTheAppIntent.
     */
    @OnClick(R.id.share_button)
    protected void shareButtonClk() {
        HomeActivityPermissionsDispatcher.shareTheAppIntentWithPermissionCheck(HomeActivity.this);
    }

    /**
     * Every permission result goes to the generated dispatcher, so a grant resumes the share and a
     * denial reaches showDeniedForCamera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(HomeActivity.this, requestCode, grantResults);
    }

    /**
     * Runs when either permission is denied; only a toast is shown and the share is dropped.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        Toast.makeText(this, "these permissions are required", Toast.LENGTH_SHORT).show();
    }

    /**
     * Screenshots the screen and shares it as an image through a FileProvider URI with read access
     * granted; when no screenshot is produced it shares a promotional text instead.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void shareTheAppIntent() {
        showLoader();
        // Captured after showLoader, so the screenshot is taken while the loader dialog is being
        // shown.
        final Bitmap bitmap_Top_profile = Utility.takeScreenshot(this);

        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        if (bitmap_Top_profile != null) {
            File file = new File(Utility.saveImagetoStorage(bitmap_Top_profile, "completed.jpg"));
            shareAppIntent.setType("image/*");
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus a fixed suffix; FileProvider.getUriForFile
            // throws unless a provider with that authority is declared and the file lies under one
            // of its configured paths.
            if (this.getApplicationContext().getPackageName() != null) {
                Uri photoURI = FileProvider
                        .getUriForFile(this, this.getApplicationContext().getPackageName() + ".com.zenromex.anita.provider", file);
                shareAppIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            }
        } else {
            // Text fallback: type text/plain with the message in EXTRA_TEXT and no stream
            // attached.
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Awesome new Sample Fitness App!\n\nGoogle Play Store:\nhttps://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en\n\nApp Store:\nhttps://itunes.apple.com/us/app/sample-fitness/id0000000000?mt=8");


        }
        // The chooser is posted 500 ms later on a main-thread Handler, and the loader is closed
        // only once startActivity returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    closeDialog();

                } catch (android.content.ActivityNotFoundException e1) {
                    // An ActivityNotFoundException from starting the chooser is reported in a
                    // snackbar.
                    Utility.showSnackbar(HomeActivity.this, mRootLayout, getString(R.string.share_error));

                }
            }
        }, 500L);
    }

    /**
     * A new dialog object is created for each call, and closeDialog dismisses only the most recent
     * one.
     */
    private void showLoader() {
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();

    }

    /**
     * Null-guarded because closeDialog can run before showLoader ever did.
     */
    private void closeDialog() {
        if (mCustomProgressDialog != null)
            mCustomProgressDialog.dismissDialog();

    }

    /**
     * One handler for all header and menu taps. Menu rows follow one recipe: close the menu, set
     * the header key, highlight only the tapped row with select_manu, set the screen background,
     * replace the fragment. Header icons act in place without closing the menu.
     */
    @OnClick({R.id.rl_invite_friends, R.id.rl_progress_pics, R.id.rl_home, R.id.edit_pic_iv, R.id.rl_manage_program, R.id.rl_fav_workouts, R.id.rl_online_store, R.id.rl_profile, R.id.save_edit_pic_iv, R.id.img_progress, R.id.header_globe, R.id.follower_user_btn, R.id.rl_workout_fragment, R.id.header_hamburg, R.id.rl_community_fragment, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlike the other menu rows, this case does not call setHeaderIconVisibility, so the
            // header keeps whatever key was last applied.
            case R.id.rl_profile:
                closeMenu();
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_all_screen);

                changeFragment(SettingScreenFragment.newInstance("", ""), "settingfragment");

                break;


            // The same steps are repeated in init for the progress_pic extra and in
            // checkFragmentInstance for the comment screen; any change here should be mirrored
            // there.
            case R.id.rl_progress_pics:
                closeMenu();

                setHeaderIconVisibility("settingpicfragment");
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_all_screen);

                changeFragment(SettingPicturesFragmentWithFilter.newInstance("", ""), "settingpicfragment");

                break;

            // Home goes back to the schedule fragment with the default header showing the title
            // image and community icon.
            case R.id.rl_home:
                closeMenu();
                setHeaderIconVisibility("default");

                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_home);
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                changeFragment(new MyScheduleFragment(), "home_fragment");

                break;

            // Invite row: FRAG_INVITE header with the hamburger, and its own invite background.
            case R.id.rl_invite_friends:
                closeMenu();
                setHeaderIconVisibility("FRAG_INVITE");
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_invite_fnd);

                changeFragment(InviteFragment.newInstance("", ""), "frag_invite");

                break;

            // Opens the store activity; highlights, header and fragment here are left unchanged.
            case R.id.rl_online_store:
                closeMenu();
                startActivity(new Intent(HomeActivity.this, ShopifyStoreActivity.class));

                break;
            // Sets the application's edit flag to 2, then adds the edit screen on top with the
            // before/after values last reported through onSettingPicData; any value never reported
            // is passed as null.
            case R.id.edit_pic_iv:
                ((BodyByAnita) getApplicationContext()).setEditPicDataCheck(2);
                setHeaderIconVisibility("editsettingpicfragment");
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(this, EditSettingPicturesFragment.newInstance(0, beforeUrl, aftrUrl, beforeWt, afterWt, beforeWeek, afterWeek, beforeDate, aftereDate, picDataInteractor), "editsettingpicfragment");

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.save_edit_pic_iv:
                // onSetSettingData decides whether the edit screen may close; only then is it
                // popped immediately and the pictures header restored, and an exception from the
                // pop is swallowed.
                boolean isSettingSaved = ((EditSettingPicturesFragment) FragmentHelper.getInstance().findFragmentTag("editsettingpicfragment")).onSetSettingData();
                if (isSettingSaved) {
                    try {
                        getSupportFragmentManager().popBackStackImmediate();
                        setHeaderIconVisibility("settingpicfragment");
                    } catch (Exception e) {

                    }
                }
                break;
            // Header community icon opens the community activity without a from extra.
            case R.id.img_progress:
                Intent intent = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
                startActivity(intent);
                break;

            // Favourites row: fav_workout key, the shared background, and the favourites fragment
            // under tag fav_workout.
            case R.id.rl_fav_workouts:
                closeMenu();
                setHeaderIconVisibility("fav_workout");
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_all_screen);
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                changeFragment(FavouriteFragment.newInstance("", ""), "fav_workout");
                break;
            case R.id.follower_user_btn:
                // The label picks the request: follow, in any case, sends a follow; any other
                // label, requested included, sends an unfollow for followUserId. The reply reaches
                // OnFollowSuccess or onFollowError.
                if (followStatus.toLowerCase().equalsIgnoreCase("follow")) {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(this, "Please wait...");
                        alertDialog.show();
                        FollowUserPresenter followPresenter = new FollowUserPresenter();
                        followPresenter.follow(this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(view, HomeActivity.this, getResources().getString(R.string.noInternet), Color.RED);
                    }
                } else {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(this, "Please wait...");
                        alertDialog.show();
                        UnFollowUserPresenter followPresenter = new UnFollowUserPresenter();
                        followPresenter.unfollow(this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(view, HomeActivity.this, getResources().getString(R.string.noInternet), Color.RED);
                    }
                }

                break;
            // Workout progress row; its FRAG_PROGRESS header is the only one that shows the share
            // button.
            case R.id.rl_workout_fragment:
                closeMenu();
                setHeaderIconVisibility("FRAG_PROGRESS");
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                mRootLayout.setBackgroundResource(R.mipmap.bg_progress);
                changeFragment(WorkoutProgressFragment.newInstance(), "frag_progress");
                break;
            // Opens the privacy dialog with the current privacyStatus; its result comes back
            // through OnPublicSuccess or onPublicError.
            case R.id.header_globe:
                PublicPrivateProfileDialog progressPicsDialog = new PublicPrivateProfileDialog(this, privacyStatus, HomeActivity.this);
                Window window = progressPicsDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // Clears only FLAG_BLUR_BEHIND by AND-ing with its complement, leaving every other
                // window flag as it was.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                progressPicsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                progressPicsDialog.show();

                break;
            // Shows the menu with the shared slide-in animation; closeMenu and the close area hide
            // it again.
            case R.id.header_hamburg:

                getLlHomeMenu().startAnimation(getopenmenuAnimation());
                getLlHomeMenu().setVisibility(View.VISIBLE);

                break;
            // The header back arrow runs exactly the hardware back path, including the header
            // fix-up in checkFragmentInstance.
            case R.id.header_back:
                onBackPressed();
                break;
            // from=home tells the community activity which screen opened it.
            case R.id.rl_community_fragment:
                Intent intent_com = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
                intent_com.putExtra("from", "home");
                startActivity(intent_com);
                break;
            // Manage programs row; the fragment gets its title as the first newInstance argument.
            case R.id.rl_manage_program:

                closeMenu();
                setHeaderIconVisibility("managemyprogramfragment");
                rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
                rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));

                mRootLayout.setBackgroundResource(R.mipmap.bg_all_screen);
                changeFragment(ChangeWorkoutPlanFragment.newInstance("MANAGE PROGRAMS", ""), "managemyprogramfragment");
                Log.e(TAG, "manage programe");
                break;
            default:
                break;
        }
    }


    /**
     * popBackStack only queues the pop, so the count does not drop inside the loop and one pop is
     * queued per entry: 3 entries queue 3 pops.
     */
    public void clearBackStack() {
        FragmentManager manager = FragmentHelper.getInstance().getFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
            manager.popBackStack();
        }
    }

    /**
     * Replaces the container's fragment under the given tag through FragmentHelper; if it throws
     * IllegalAccessException, the trace is printed and the current fragment stays.
     */
    public void changeFragment(Fragment newFragment, String tag) {
        try {
            FragmentHelper.getInstance().replaceFragmentWithAnimation(this, newFragment, tag);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The keyboard is hidden first. With back-stack entries the normal pop runs and
     * checkFragmentInstance follows 400 ms later; with an empty stack checkFragmentInstance
     * decides alone.
     */
    @Override
    public void onBackPressed() {
        AppConstants.hideKeyboard(HomeActivity.this);
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkFragmentInstance();
                }
            }, 400);
        } else {
            checkFragmentInstance();
        }
    }

    /**
     * Whatever fragment sits in R.id.container, or null when there is none.
     */
    private Fragment getCurrentFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return currentFragment;
    }

    /**
     * Maps the fragment now on screen to its header key and, for some types, navigates instead. On
     * the schedule screen the superclass back handling runs; unknown fragments also fall through
     * to it.
     */
    public void checkFragmentInstance() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof MyScheduleFragment) {
            setHeaderIconVisibility("default");
            img_title.setVisibility(View.VISIBLE);
            super.onBackPressed();

        } else if (currentFragment instanceof ProfileFragment) {
            // An open search field is collapsed so the header leaves search mode before the list
            // is rebuilt.
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("profilefragment");
            refreshFragment("profilefragment");
        } else if (currentFragment instanceof SugaryCommunitySearchFragment) {
            // Search screens keep their own header keys; no fragment refresh is made for them.
            setHeaderIconVisibility("sugarycommsearchfragment");

        } else if (currentFragment instanceof UserCommunitySearchFragment) {
            setHeaderIconVisibility("usercommsearchfragment");

        } else if (currentFragment instanceof RequestFragment) {
            setHeaderIconVisibility("requestfragment");

        } else if (currentFragment instanceof SettingPicturesFragmentWithFilter) {
            setHeaderIconVisibility("settingpicfragment");

        } else if (currentFragment instanceof FavouriteFragment) {
            setHeaderIconVisibility("fav_workout");

        } else if (currentFragment instanceof EditSettingPicturesFragment) {
            setHeaderIconVisibility("editsettingpicfragment");

        } else if (currentFragment instanceof CommunityTabFragment) {
            // Community tab: header key set, then reloadComments.
            setHeaderIconVisibility("communitytabfragment");
            reloadComments();

        } else if (currentFragment instanceof FollowingFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followingfragment");
            refreshFragment("followingfragment");
        } else if (currentFragment instanceof FollowerFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followerfragment");
            refreshFragment("followerfragment");
        } else if (currentFragment instanceof OtherUserProfileFragment) {

            setHeaderIconVisibility("otherprofilefragment");
            refreshFragment("otherprofilefragment");
        } else if (currentFragment instanceof SettingScreenFragment) {
            setHeaderIconVisibility("settingfragment");
        } else if (currentFragment instanceof ChangeWorkoutPlanFragment) {
            setHeaderIconVisibility("managemyprogramfragment");
        } else if (currentFragment instanceof CommunityTabFragment) {
            AppConstants.showLog(TAG, "CommunityTabFragment  instance");
        } else if (currentFragment instanceof InviteFragment) {
            // Back from the invite screen opens the community activity with from=home instead of
            // navigating inside this activity.
            Intent intent_com = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
            intent_com.putExtra("from", "home");
            startActivity(intent_com);
        } else if (currentFragment instanceof CommentFragment) {

            // Back from comments returns to the pictures screen with the same steps as the
            // progress pics row, rather than popping.
            closeMenu();
            setHeaderIconVisibility("settingpicfragment");
            rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
            rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            mRootLayout.setBackgroundResource(R.mipmap.bg_all_screen);
            changeFragment(SettingPicturesFragmentWithFilter.newInstance("", ""), "settingpicfragment");


        } else if (currentFragment instanceof WorkoutProgressFragment) {
            // Back from workout progress returns to the schedule screen with the Home row
            // highlighted, the same state as a Home tap.
            closeMenu();
            setHeaderIconVisibility("default");
            img_title.setVisibility(View.VISIBLE);
            rlHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.select_manu, null));
            rlInviteFriends.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_fav_workouts.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlProgressPics.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rlProfile.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_manage_program.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            mRootLayout.setBackgroundResource(R.mipmap.bg_home);
            rl_workout_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            rl_community_fragment.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            changeFragment(new MyScheduleFragment(), "home_fragment");


        } else {

            // Any other fragment, or none, goes to the superclass back handling.
            super.onBackPressed();
        }


    }


    /**
     * Returns the same Animation object on every call, loaded once in onCreate.
     */
    public Animation getopenmenuAnimation() {
        return openMenuAnimation;
    }

    /**
     * Each key sets the header controls for one screen; an unknown key falls to the default
     * branch. A key that does not mention a control leaves it as the previous key set it, so the
     * order of calls decides what stays visible.
     */
    public void setHeaderIconVisibility(String fragmenttag) {
        // Caps are switched on at the start of every call, so text such as Progress displays as
        // PROGRESS; followerfragment is the only key that turns it off again.
        header_Txt.setAllCaps(true);
        switch (fragmenttag) {

            // Home header: hamburger, title image and community icon, with everything else hidden.
            case "default":
                hamburg_Img.setVisibility(View.VISIBLE);
                header_Txt.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.VISIBLE);
                img_progress.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // The only key that makes the share button visible; it swaps the hamburger for the
            // back arrow.
            case "FRAG_PROGRESS":
                header_Txt.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.VISIBLE);
                hamburg_Img.setVisibility(View.GONE);
                header_Txt.setText("Progress");
                img_title.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // FRAG_INVITE and new_invite_fragment set the same controls to the same states.
            case "FRAG_INVITE":
                header_Txt.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                header_Txt.setText("INVITE FRIENDS");
                img_title.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            case "new_invite_fragment":
                header_Txt.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                header_Txt.setText("INVITE FRIENDS");
                img_title.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);

                break;

            // Same as the invite keys except the back arrow replaces the hamburger.
            case "form_request_fragment":
                header_Txt.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                header_Txt.setText("INVITE FRIENDS");
                img_title.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // Leaves editSetting_Img and the share button as the previous key set them.
            case "requestfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOW REQUESTS");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);

                break;

            // followerfragment and followingfragment are the only keys that show the search view;
            // this one also turns caps off, so Followers shows in mixed case.
            case "followerfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Followers");
                header_Txt.setAllCaps(false);
                back_Img.setVisibility(View.VISIBLE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                progress_pic_info.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;


            // Challenge follower list: back arrow, fixed title, search hidden.
            case "challangefollowerfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("CHALLANGE FOLLOWERS");
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            // Search view shown for the following list; caps stay on, so FOLLOWING displays as
            // written.
            case "followingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOWING");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                progress_pic_info.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);

                break;

            // Leaves the share button as the previous key set it.
            case "challangefollowingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("CHALLANGE FOLLOWING");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // Users list: back arrow, no search view; the share button is left as it was.
            case "sugarycommsearchfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Users");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);


                break;

            // Find friends list: back arrow and fixed title, everything else hidden.
            case "usercommsearchfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FIND FRIENDS");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);

                break;

            // The only key that shows the globe privacy icon; the title is the fixed text profile,
            // not headerTxt.
            case "profilefragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("profile");
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.VISIBLE);
                hamburg_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);

                break;

            // The only key that shows the save icon, which the save_edit_pic_iv case uses to
            // commit the edit.
            case "editsettingpicfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("EDIT");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);

                break;

            // Title comes from headerTxt. The follow button's visibility is not set here;
            // onOtherProfileHeaderUpdatePrivacy chooses it from isTrainer before calling this, and
            // the share button is left as it was.
            case "otherprofilefragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText(headerTxt);
                back_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);


                // The current fragment is cast to OtherUserProfileFragment, and the follow label
                // is only rewritten while one is present.
                OtherUserProfileFragment fragment = (OtherUserProfileFragment) getCurrentFragment();
                if (fragment != null) {
                    followStatusForPost = followStatus;
                    followStatus = followStatusForPost;
                    // The label is normalised: the following or unfollow strings show unfollow,
                    // requested stays requested, anything else shows follow; a server status of
                    // following therefore makes the next tap send an unfollow.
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
                    follower_user_btn.setTextColor(getResources().getColor(R.color.white));
                }

                break;

            // Settings header with the hamburger; caps are set again though the method already
            // enabled them.
            case "settingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Settings");
                header_Txt.setAllCaps(true);
                back_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);

                break;
            // Community tab header with the hamburger and the fixed COMMUNITY title.
            case "communitytabfragment":

                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("COMMUNITY");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // Comments header with the back arrow; the share button is left as it was.
            case "commentfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Comments");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // Manage programs keeps a fixed title; headerTxt from onChangeProgramSetHeader does
            // not change it.
            case "managemyprogramfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("MANAGE PROGRAMS");
                back_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            // Progress pics header with the hamburger; the comment screen's back path and the save
            // action return to this key.
            case "settingpicfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Progress Pics");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;
            // Favourites header with the hamburger and all header icons hidden.
            case "fav_workout":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("favorites");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);


                break;

            // Challenge invite header with the hamburger and all header icons hidden.
            case "challangeinvitefragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("challenge invite");
                img_title.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);

                back_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;
            // Same controls as settingpicfragment, with lower-case title text that caps display in
            // upper case.
            case "progresspicfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("progress pics");
                img_title.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                progress_pic_info.setVisibility(View.GONE);
                break;

            // Matches the default key except that progress_pic_info keeps its previous state.
            default:
                hamburg_Img.setVisibility(View.VISIBLE);
                header_Txt.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_title.setVisibility(View.VISIBLE);
                img_progress.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * True only when a frag_pics fragment exists and isVisible reports it added, not hidden and
     * showing its view; onActivityResult and onResult both gate on this.
     */
    public boolean isCurrentProgressPicsFragmentVisible() {
        ProgressPicsFragment progressPicsFragment = getProgressPicsFragment();
        return progressPicsFragment != null && progressPicsFragment.isVisible();
    }

    /**
     * Looked up by the tag setUpFragment used; null when the pictures screen was never added.
     */
    public ProgressPicsFragment getProgressPicsFragment() {
        return (ProgressPicsFragment) getSupportFragmentManager().findFragmentByTag("frag_pics");
    }

    void reloadComments() {
    }


    @Override
    public void onSettingPicFragmentInteraction(Uri uri) {
    }

    @Override
    public void onSettingFragmentInteraction(Uri uri) {
    }

    @Override
    public void onEitSettingPicFragmentInteraction(Uri uri) {

    }


    @Override
    public void onSettingPicUpdateHeader(String headerTxt) {

    }

    /**
     * Stored until the edit icon is tapped, when all of them are passed to the edit screen in this
     * order.
     */
    @Override
    public void onSettingPicData(String beforeUrl, String aftrUrl, String beforeWt, String afterWt, String beforeWeek, String afterWeek, String beforeDate, String aftereDate, EditPicDataInteractor picDataInteractor) {
        this.beforeUrl = beforeUrl;
        this.aftrUrl = aftrUrl;
        this.beforeWt = beforeWt;
        this.afterWt = afterWt;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;
        this.beforeDate = beforeDate;
        this.aftereDate = aftereDate;
        this.picDataInteractor = picDataInteractor;
    }

    /**
     * Replaces only the before URL; the other picture fields keep their last values.
     */
    @Override
    public void onSettingPicBeforeUrlOnly(String beforeUrl) {
        this.beforeUrl = beforeUrl;
    }


    /**
     * Replaces only the after URL; the other picture fields keep their last values.
     */
    @Override
    public void onSettingPicAfterUrlOnly(String aftrUrl) {
        this.aftrUrl = aftrUrl;
    }

    @Override
    public void onEditSettingPicUpdateHeader(String headerTxt) {
        headerTxt = headerTxt;
        setHeaderIconVisibility("editsettingpicfragment");
    }

    @Override
    public void onProfileFragmentInteraction(Uri uri) {

    }

    /**
     * Exactly private shows the lock and any other value the open icon; the value is kept for the
     * globe dialog.
     */
    @Override
    public void onProfileHeaderUpdatePrivacy(String privacyStatus) {
        this.privacyStatus = privacyStatus;
        // OnPublicSuccess tests the mirror value, so an unexpected status such as an empty string
        // shows the open icon here but the lock there.
        if (privacyStatus.equals("private")) {
            globe_Img.setImageResource(R.mipmap.lock_new);
        } else {
            globe_Img.setImageResource(R.mipmap.unlock);
        }
    }

    /**
     * Stores the title for the other-profile header; the profilefragment key itself shows a fixed
     * title.
     */
    @Override
    public void onProfileHeaderUpdate(String headerTxt) {
        this.headerTxt = headerTxt;
        setHeaderIconVisibility("profilefragment");
    }

    /**
     * The string is used directly as a header key, so it must match a case in
     * setHeaderIconVisibility or the default header appears.
     */
    @Override
    public void onFollowingUpdateHeader(String header) {
        setHeaderIconVisibility(header);
    }

    @Override
    public void onFollowerSearchFragmentInteraction(Uri uri) {

    }

    /**
     * Same contract as onFollowingUpdateHeader: the argument is a header key.
     */
    @Override
    public void onFollowerUpdateHeader(String header) {
        setHeaderIconVisibility(header);
    }

    /**
     * The argument serves both as stored title text and as the header key.
     */
    @Override
    public void onupdateHeader(String header) {
        this.headerTxt = header;
        setHeaderIconVisibility(header);
    }

    /**
     * Keeps the new status for the next dialog opening; exactly public shows the open icon, any
     * other value the lock.
     */
    @Override
    public void OnPublicSuccess(String privacyStatus) {
        this.privacyStatus = privacyStatus;
        if (privacyStatus.equals("public")) {
            globe_Img.setImageResource(R.mipmap.unlock);
        } else {
            globe_Img.setImageResource(R.mipmap.lock_new);
        }
    }

    @Override
    public void onPublicError(String message) {

    }

    /**
     * Stores the viewed user's title, ID and follow label, shows the follow button only for
     * non-trainers, then redraws the other-profile header, which normalises the label.
     */
    @Override
    public void onOtherProfileHeaderUpdatePrivacy(String privacyStatus, String headerTxt, String followStatus, String followUserId, boolean isTrainer) {
        this.headerTxt = headerTxt;
        this.followUserId = followUserId;
        this.followStatus = followStatus;
        this.isTrainer = isTrainer;
        if (isTrainer) {
            follower_user_btn.setVisibility(View.GONE);
        } else {
            follower_user_btn.setVisibility(View.VISIBLE);
        }
        setHeaderIconVisibility("otherprofilefragment");
    }

    /**
     * The dialog is dismissed first, whatever the status.
     */
    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A status of unfollow, in any case, means the follow took effect, so the button now
        // offers unfollow; any other status resets it to follow with the follow background. The
        // unfollow branch keeps the current background.
        if (status.toLowerCase().equals("unfollow")) {
            followStatus = "unfollow";
            follower_user_btn.setText("unfollow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.follow);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));

        }
    }

    /**
     * Dismisses the wait dialog and shows the message in a red snackbar anchored to the follow
     * button.
     */
    @Override
    public void onFollowError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(follower_user_btn, HomeActivity.this, message, Color.RED);
    }


    /**
     * The title is stored but the managemyprogramfragment key shows its own fixed text.
     */
    @Override
    public void onChangeProgramSetHeader(String headerTxt) {
        this.headerTxt = headerTxt;
        setHeaderIconVisibility("managemyprogramfragment");
    }


    /**
     * Follower and following lists receive the same onfollowerSearch call on the captured
     * fragment; returning false lets SearchView run its default submit behaviour as well.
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
     * No filtering while typing; a search runs only on submit.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Replaces both shared filter lists, then downloads the double filter images to a folder under
     * external storage and, only after that batch succeeds, the single ones; a failed first batch
     * skips the second.
     */
    @Override
    public void OnSuccessBeforeAfterFilter(BeforeAfterImagesListResponse beforeAfterImagesListResponse) {
        // Cleared before addAll so a repeated reply replaces the lists instead of appending
        // duplicates.
        AppConstants.DOUBLE_FILTER_IMAGES.clear();
        AppConstants.SINGLE_FILTER_IMAGES.clear();
        AppConstants.DOUBLE_FILTER_IMAGES.addAll(beforeAfterImagesListResponse.getDouble_image_filter());
        AppConstants.SINGLE_FILTER_IMAGES.addAll(beforeAfterImagesListResponse.getSingle_image_filter());
        String image_path = Environment.getExternalStorageDirectory() + "/anita/";
        ImageDownloadManager.getInstance(getApplicationContext()).addTask(new ImageDownloadManager.ImageDownloadTask(this, "double", ImageDownloadManager.Task.DOWNLOAD, beforeAfterImagesListResponse.getDouble_image_filter(), image_path, new ImageDownloadManager.Callback() {
            @Override
            public void onSuccess(ImageDownloadManager.ImageDownloadTask task) {
                Log.d(ImageDownloadManager.class.getSimpleName(), "Image save success news ");
                ImageDownloadManager.getInstance(getApplicationContext()).addTask(new ImageDownloadManager.ImageDownloadTask(this, "single", ImageDownloadManager.Task.DOWNLOAD, beforeAfterImagesListResponse.getSingle_image_filter(), image_path, new ImageDownloadManager.Callback() {
                    @Override
                    public void onSuccess(ImageDownloadManager.ImageDownloadTask task) {
                        Log.d(ImageDownloadManager.class.getSimpleName(), "Image save success news ");
                    }

                    @Override
                    public void onFailure(ImageDownloadManager.ImageSaveFailureReason reason) {
                        Log.d(ImageDownloadManager.class.getSimpleName(), "Image save fail news " + reason);
                    }
                }));


            }

            @Override
            public void onFailure(ImageDownloadManager.ImageSaveFailureReason reason) {
                Log.d(ImageDownloadManager.class.getSimpleName(), "Image save fail news " + reason);
            }
        }));
        // The application-level flag is set to 1 before the request, so later filter replies in
        // the same process skip the challenge check even if this request fails.
        if ((((BodyByAnita) getApplicationContext()).getNotificationApiCallCheck() == 0) && mConnectionCheck.isNetworkConnected()) {
            ((BodyByAnita) getApplicationContext()).setNotificationApiCallCheck(1);
            GetChallengeNotificationPresenter challengeNotificationPresenter = new GetChallengeNotificationPresenter();
            challengeNotificationPresenter.getChallengeNotifiction(this, this);
        }

    }

    @Override
    public void onErrorBeforeAfterFilter(String errorMessage) {

    }

    /**
     * Acts only when challenge_notification is 0: marks the plan as notified through
     * postChallenge, then opens the dialog activity with the plan's label, description, duration,
     * ID and full JSON.
     */
    @Override
    public void onSuccessChallengeNotification(ChallengePlanNotificationResponse challengePlanNotificationResponse) {
        if (challengePlanNotificationResponse.getChallenge_notification() == 0) {
            Gson gson = new Gson();
            PostChallengeNotificationPresenter notificationPresenter = new PostChallengeNotificationPresenter();
            notificationPresenter.postChallenge(HomeActivity.this, challengePlanNotificationResponse.getChallenge_plan_info().get_id());
            String weeks = "";
            // Weeks win when non-empty, so "8" gives "8 Weeks"; an empty weeks value falls back to
            // days, so 30 gives "30 Days".
            if (!challengePlanNotificationResponse.getChallenge_plan_info().getWeeks().equals("")) {
                weeks = challengePlanNotificationResponse.getChallenge_plan_info().getWeeks() + " Weeks";
            } else {
                weeks = challengePlanNotificationResponse.getChallenge_plan_info().getDays() + " Days";
            }
            Intent intent = new Intent(HomeActivity.this, NotificationNewChallengeDialogActivity.class);
            intent.putExtra("popup_name", challengePlanNotificationResponse.getChallenge_plan_info().getLabel());
            intent.putExtra("popup_desc", challengePlanNotificationResponse.getChallenge_plan_info().getDescription());
            intent.putExtra("popup_week", weeks);
            intent.putExtra("popup_plan_id", challengePlanNotificationResponse.getChallenge_plan_info().get_id());
            intent.putExtra("challenge_info", gson.toJson(challengePlanNotificationResponse.getChallenge_plan_info()));
            startActivity(intent);
        }
    }

    @Override
    public void onFailureChallengeNotification(String errorMessage) {

    }

    /**
     * Subscription check results are only logged; nothing on screen changes.
     */
    @Override
    public void onSubscriptionCheckSuccess(String successReason, String type) {
        Log.d("Checked", successReason);
    }

    @Override
    public void onSubscriptionCheckError(String errorMessage) {
        Log.d("NotChecked", errorMessage);
    }

    /**
     * Volley errors and exceptions for every service ID end here with no message shown and no
     * retry.
     */
    @Override
    public void onError(String message, int serviceId) {

    }

    @Override
    public void onException(String message, int serviceId) {

    }

}
