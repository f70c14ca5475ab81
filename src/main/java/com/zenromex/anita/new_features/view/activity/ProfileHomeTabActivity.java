/*
 * Hosts the community and profile screens in one container frame and keeps a shared header (title,
 * back icon, follower button, search view) matched to whichever fragment is showing. onCreate sets
 * the layout, registers the container with the FragmentHelper singleton, binds the views, and then
 * puts a CommunityTabFragment in the container. The header changes along two paths. The tab
 * fragment reports a screen name through onCommunityTabFragmentInteraction, and after every back
 * press checkFragmentInstance turns the fragment now in the container into one of those names.
 * Both paths end in setHeaderIconVisibility, whose string cases are the names the fragments and
 * this activity share.
 */
package com.zenromex.anita.new_features.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpActivity;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.view.fragment.CommunityTabFragment;
import com.zenromex.anita.new_features.view.fragment.EditSettingPicturesFragment;
import com.zenromex.anita.new_features.view.fragment.FollowerFragment;
import com.zenromex.anita.new_features.view.fragment.FollowingFragment;
import com.zenromex.anita.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.new_features.view.fragment.RequestFragment;
import com.zenromex.anita.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.anita.new_features.view.fragment.SugaryCommunitySearchFragment;
import com.zenromex.anita.new_features.view.fragment.UserCommunitySearchFragment;

import java.util.ArrayList;

public class ProfileHomeTabActivity extends AppCompatActivity implements DefaultImpActivity, CommunityTabFragment.OnCommunityTabFragmentInteractionListener {

    @BindView(R.id.header_back)
    ImageView back_Img;

    @BindView(R.id.header_hamburg)
    ImageView hamburg_Img;

    @BindView(R.id.header_globe)
    ImageView globe_Img;

    @BindView(R.id.follower_user_btn)
    Button follower_user_btn;

    @BindView(R.id.header_txt)
    TextView header_Txt;

    @BindView(R.id.simpleSearchView)
    SearchView simpleSearchView;


    private ConnectionCheck mConnectionCheck;



    private int count;

    private int position;
    private AlertDialog alertDialog;
    private ArrayList<SugaryRecentComment> comments;
    private int commSearchVal;
    /**
     * Used as the header title only in the otherprofilefragment case.
     */
    String headerTxt;
    String followStatus;
    String followUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile_home_activity);
        // Registers this activity, its container frame and its fragment manager with the helper
        // before any fragment is added, because setOperations adds the first fragment through that
        // helper.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.profile_container_frame,getSupportFragmentManager());

        // Order matters: init binds the views before setOperations adds the first fragment, whose
        // interaction callback writes to the bound header views.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // The null check keeps repeat calls from setting the singleton's context again.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Binding looks views up under the window's decor view, so it has to follow setContentView
        // in onCreate.
        ButterKnife.bind(this);


  }

    @Override
    public void findViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setOperations() {

        try {
            // The first fragment goes in with no back-stack entry, so a back press while it shows
            // finds an empty back stack and the activity finishes; three empty strings are passed
            // as its arguments.
            FragmentHelper.getInstance().addFragmentNoBackStack(ProfileHomeTabActivity.this,CommunityTabFragment.newInstance("","",""));
        } catch (IllegalAccessException e) {
            // If the helper throws, the error is only logged and the container stays empty.
            e.printStackTrace();
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Registers this instance with the shared helper again on every resume, using the same
        // container and manager as onCreate, so the singleton points back at this activity.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.profile_container_frame,getSupportFragmentManager());
    }

    private Fragment getCurrentFragment(){
        return getSupportFragmentManager().findFragmentById(R.id.profile_container_frame);
    }

    /**
     * Clicks arrive through the debouncing listeners set in the view binding; the back icon runs
     * the same path as the system back key.
     */
    @OnClick({R.id.follower_user_btn, R.id.header_back, R.id.header_hamburg})

    public void onClick(View view) {


        switch (view.getId()) {


            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.header_hamburg:
                break;

            case R.id.follower_user_btn:


                break;


        }

    }

    /**
     * Turns the fragment now in the container into a header case name. For the profile, following
     * and follower screens, an expanded search view is collapsed first. If the container is empty
     * or holds none of the listed types, the header stays as it was. The names passed for
     * SettingPicturesFragmentWithFilter, EditSettingPicturesFragment and CommunityTabFragment have
     * no case in setHeaderIconVisibility, so those screens get the default COMMUNITY header.
     */
    public void checkFragmentInstance() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ProfileFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("profilefragment");
        }else if (currentFragment instanceof SugaryCommunitySearchFragment) {
            setHeaderIconVisibility("sugarycommsearchfragment");
        }else if (currentFragment instanceof UserCommunitySearchFragment) {
            setHeaderIconVisibility("usercommsearchfragment");
        }else if (currentFragment instanceof RequestFragment) {
            setHeaderIconVisibility("requestfragment");
        }else if (currentFragment instanceof SettingPicturesFragmentWithFilter) {
            setHeaderIconVisibility("settingpicfragment");
        }else if (currentFragment instanceof EditSettingPicturesFragment) {
            setHeaderIconVisibility("editsettingpicfragment");
        }else if (currentFragment instanceof CommunityTabFragment) {
            setHeaderIconVisibility("communitytabfragment");
        }else if (currentFragment instanceof FollowingFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followingfragment");
        }else if (currentFragment instanceof FollowerFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followerfragment");
        } else if (currentFragment instanceof OtherUserProfileFragment) {
            setHeaderIconVisibility("otherprofilefragment");
        }
    }




    @Override
    public void onBackPressed() {
        // In both branches the framework handles the press first, popping an entry or finishing,
        // and the container is read afterwards so the header matches the fragment that remains.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
            checkFragmentInstance();
        } else {
            super.onBackPressed();
            checkFragmentInstance();
        }
    }


    /**
     * Sets the header title and icons for one screen name. All-caps is turned on before the
     * switch, so each title shows in capitals unless its case turns caps off: "Users" shows as
     * USERS, while the follower case disables caps and shows Followers. A string switch compares
     * with equals, so a null name throws NullPointerException.
     */
    public void setHeaderIconVisibility(String fragmentType) {

        header_Txt.setAllCaps(true);
        switch (fragmentType) {

            case "followingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOWING");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            case "followerfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Followers");
                header_Txt.setAllCaps(false);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            case "otherprofilefragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText(headerTxt);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.VISIBLE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            // checkFragmentInstance never passes this name or commentfragment; they arrive through
            // onCommunityTabFragmentInteraction. This case leaves the follower button and search
            // view as they were.
            case "settingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("my settings");
                header_Txt.setAllCaps(true);
                back_Img.setVisibility(View.GONE);
                break;
            case "commentfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Comments");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "requestfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOW REQUESTS");
                back_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "usercommsearchfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FIND FRIENDS");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;

            case "profilefragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("PROFILE");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;

            case "sugarycommsearchfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Users");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;

            // Any name not listed lands here, including ones sent by checkFragmentInstance for the
            // tab and picture fragments.
            default:
                header_Txt.setText("COMMUNITY");
                header_Txt.setVisibility(View.VISIBLE);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onCommunityTabFragmentInteraction(String fragmentName) {
        // The header follows the name the tab fragment sends, through the same switch that back
        // navigation uses.
        setHeaderIconVisibility(fragmentName);
    }

    @Override
    public void onCommunityTabSearchVisibilit(int value) {
        commSearchVal = value;
    }

}
