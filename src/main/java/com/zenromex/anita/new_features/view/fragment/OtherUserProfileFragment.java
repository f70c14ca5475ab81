/*
 * Shows another user's profile. Once the hosting activity exists, it sets up the connection
 * checker and replaces the click handlers on the follower and following rows. It then asks
 * GetOtherUserProfilePresenter for the profile whose id is in mParam1, showing a progress dialog
 * while it waits. The presenter answers through OnSuccess or onError on this fragment. OnSuccess
 * fills the counts, streak texts, image, last-workout line and program name, hides the stats of a
 * private profile, and pushes the header values to the host, which can read them back later
 * through getvalues.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.anita.new_features.model.GetUserProfileResponse;
import com.zenromex.anita.new_features.presentor.GetOtherUserProfilePresenter;
import com.zenromex.anita.new_features.view.activity.UserPostActivity;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own presenter callback through GetUserProfileDataInteractor and as the click
 * listener for the follower and following rows.
 */
public class OtherUserProfileFragment extends Fragment implements GetUserProfileDataInteractor, View.OnClickListener {
    public static final String TAG = "OtherUserProfileFragment";
    /**
     * Argument keys read back in onCreate; the trainer flag uses the literal key "isTrainer"
     * instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Id of the profile user: it is sent to the presenter, passed to the follower and following
     * screens and the post activity, and returned as "id" by getvalues.
     */
    private String mParam1;
    /**
     * Follow status handed to the listener and returned as "followStatus"; updateStatus overwrites
     * it with string resources.
     */
    private String mParam2;
    /**
     * Profile name from the last successful load; it stays empty until OnSuccess runs, so
     * getvalues returns an empty header before then.
     */
    private String headerVal = "";
    /**
     * Replaced with the loaded response in OnSuccess; updateStatus reads its privacy status to
     * choose between requested and following.
     */
    private GetUserProfileResponse mGetUserProfileResponse = new GetUserProfileResponse();
    /**
     * OtherUserProfileFragment_ViewBinding assigns the view fields below directly, so they must
     * stay non-private, and they are null again after unbind.
     */
    @BindView(R.id.com_streak_tv)
    protected TextView complete_streak_tv;
    @BindView(R.id.longest_streak_tv)
    protected TextView longest_streak_tv;
    @BindView(R.id.current_streak_tv)
    protected TextView current_streak_tv;
    @BindView(R.id.profile_follower_lin)
    protected LinearLayout follower_lin;
    @BindView(R.id.profile_following_lin)
    protected LinearLayout following_lin;
    @BindView(R.id.profile_post_lin)
    protected LinearLayout post_lin;
    @BindView(R.id.follower_tv)
    protected TextView follower_tv;
    @BindView(R.id.following_tv)
    protected TextView following_tv;
    @BindView(R.id.post_tv)
    protected TextView post_tv;
    @BindView(R.id.profile_name)
    protected TextView name;
    @BindView(R.id.history_lin_v)
    protected LinearLayout infoLin;
    @BindView(R.id.last_week_date_tv)
    protected TextView last_workout_tv;
    @BindView(R.id.privacy_msg_rel)
    protected RelativeLayout privacyMsgRel;
    @BindView(R.id.profile_Image)
    protected ImageView userImage;
    @BindView(R.id.choose_program_name)
    TextView selected_name;
    private View root;
    private OnOtherUserProfileInteractionListener mListener;
    /**
     * Created anew for each request in getProfileData and stays null until the first request; both
     * callbacks dismiss it.
     */
    private ProgressDialogHelper alertDialog;
    private ConnectionCheck mConnectionCheck;
    private String mUserID;

    /**
     * Starts from the "isTrainer" argument, then OnSuccess overwrites it with the loaded user's
     * flag, which getvalues returns.
     */
    private boolean isTrainer = false;

    public OtherUserProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the user id and follow status as arguments; isTrainer then reads as false in onCreate
     * because its key is absent.
     */
    public static OtherUserProfileFragment newInstance(String param1, String param2) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form but also stores the trainer flag, which OnSuccess later
     * replaces with the loaded value.
     */
    public static OtherUserProfileFragment newInstance(String param1, String param2, boolean isTrainer) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean("isTrainer", isTrainer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example after the empty constructor alone, both params stay null
        // and isTrainer stays false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isTrainer = getArguments().getBoolean("isTrainer", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onInstanceState) {
        root = inflater.inflate(R.layout.new_fragment_other_user_profile, container, false);
        // Binding here fills the view fields before onActivityCreated uses them in setListeners
        // and before OnSuccess writes to them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnOtherUserProfileInteractionListener) {
            mListener = (OnOtherUserProfileInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: init sets mConnectionCheck, which getProfileData reads when setOperations
        // runs.
        init();
        setListeners();
        setOperations();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a late OnSuccess after detach returns early instead of calling the old
        // host.
        mListener = null;
    }

    public void init() {
        // Sets the shared ConnectionCheck context only on the first call for this fragment
        // instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    public void setListeners() {
        // These replace the debouncing listeners attached at bind time on these two rows, so their
        // taps go to onClick; the post row keeps its bound onPostClick.
        follower_lin.setOnClickListener(this);
        following_lin.setOnClickListener(this);
    }

    public void setOperations() {
        getProfileData();
    }

    public void getProfileData() {
        // When offline, only a snackbar is shown and no dialog or request is made, so the views
        // keep their layout defaults.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new GetOtherUserProfilePresenter().getProfileData(getActivity(), mParam1, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnSuccess(GetUserProfileResponse mGetUserProfileResponse) {
        // The dialog is dismissed before the lifecycle check, so it does not stay on screen when
        // the fragment has already gone.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mListener == null || getActivity() == null) {
            return;
        }
        this.mGetUserProfileResponse = mGetUserProfileResponse;
        // The host receives the fixed tag, the loaded name, the current follow status, the id and
        // the loaded trainer flag.
        mListener.onOtherProfileHeaderUpdatePrivacy("otherprofilefragment", mGetUserProfileResponse.getUser().getProfile().getName(), mParam2, mParam1, mGetUserProfileResponse.getUser().isIs_trainer());
        name.setText(mGetUserProfileResponse.getUser().getProfile().getName());
        headerVal = mGetUserProfileResponse.getUser().getProfile().getName();
        isTrainer = mGetUserProfileResponse.getUser().isIs_trainer();
        follower_tv.setText(String.valueOf(mGetUserProfileResponse.getFollowers()));
        following_tv.setText(String.valueOf(mGetUserProfileResponse.getFollowing()));
        post_tv.setText(String.valueOf(mGetUserProfileResponse.getCommunity_post_count()));
        longest_streak_tv.setText(String.valueOf(mGetUserProfileResponse.getUser().getProfile().getLongest_streak_count()));
        complete_streak_tv.setText(String.valueOf(mGetUserProfileResponse.getUser().getProfile().getCompleted_workout()));
        current_streak_tv.setText(String.valueOf(mGetUserProfileResponse.getUser().getProfile().getSkipped_workout()));

        PreferenceConnector.readString("user_image", "", getActivity());
        String image = mGetUserProfileResponse.getUser().getProfile().getImage();
        // Trainers always show the bundled profile image; other users load their own image,
        // falling back to the default drawable on error.
        if (mGetUserProfileResponse.getUser().isIs_trainer()) {
            Glide.with(this).load(R.mipmap.profile_img).error(R.mipmap.profile_img).into(userImage);
        } else {
            Glide.with(this).load(image).error(R.drawable.defaultimage).into(userImage);
        }

        // Only the value "private" hides the stats and shows the privacy message, and any other
        // value shows them; a null status leaves visibility and clickability as the layout or an
        // earlier load set them.
        if (mGetUserProfileResponse.getUser().getProfile().getPrivacy_status() != null) {
            if (mGetUserProfileResponse.getUser().getProfile().getPrivacy_status().equals("private")) {
                infoLin.setVisibility(View.GONE);
                privacyMsgRel.setVisibility(View.VISIBLE);
                follower_lin.setEnabled(false);
                following_lin.setEnabled(false);
                post_lin.setClickable(false);
                follower_lin.setClickable(false);
                following_lin.setClickable(false);
                post_lin.setClickable(false);
                follower_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                following_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                post_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                longest_streak_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                follower_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                following_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                post_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                longest_streak_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                follower_lin.setEnabled(true);
                following_lin.setEnabled(true);
                post_lin.setEnabled(true);
                follower_lin.setClickable(true);
                following_lin.setClickable(true);
                post_lin.setClickable(true);
                infoLin.setVisibility(View.VISIBLE);
                privacyMsgRel.setVisibility(View.GONE);
            }
        }

        AppLogger.Logger.verbose(TAG, "responnse:" + mGetUserProfileResponse.getUser().getProfile());
        // The summary is a JSON array held in a string, and only its first element is read:
        // lastWorkoutWeek "3" and lastWorkoutDay "2" give "Week 3 Day 2 " followed by the time
        // formatted as MMM dd, yyyy. Malformed text, an empty array or a missing key throws
        // JSONException, which is printed, and the text is left unchanged.
        if (mGetUserProfileResponse.getUser().getProfile().getLatest_workout_summary() != null) {
            try {
                AppLogger.Logger.verbose(TAG, "resp:" + mGetUserProfileResponse.getUser().getProfile().getLatest_workout_summary());
                JSONArray summary = new JSONArray(mGetUserProfileResponse.getUser().getProfile().getLatest_workout_summary());
                JSONObject jsonObject = summary.getJSONObject(0);
                last_workout_tv.setText("Week " + jsonObject.getString("lastWorkoutWeek") + " Day " + jsonObject.getString("lastWorkoutDay") + " " + AppConstants.dMonthYear(jsonObject.getString("lastWorkoutTime"), "MMM dd, yyyy"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Trainers get a fixed program title in capitals; other users show their plan name.
        if (mGetUserProfileResponse.getUser().isIs_trainer()) {
            selected_name.setText("Anita herbert program");
            selected_name.setAllCaps(true);
        } else {
            selected_name.setText(mGetUserProfileResponse.getUser().getProfile().getPlanName());
        }

    }

    /**
     * Turns a button label into the stored follow status. The follow label, matched ignoring case,
     * is kept as follow. Any other label becomes requested for a private profile, or following
     * otherwise, including when the privacy status is null.
     */
    public void updateStatus(String follow) {
        if (follow.equalsIgnoreCase(getString(R.string.follow))) {
            mParam2 = getString(R.string.follow);
        } else {
            if (mGetUserProfileResponse.getUser().getProfile().getPrivacy_status() != null) {
                if (mGetUserProfileResponse.getUser().getProfile().getPrivacy_status().equals("private")) {
                    mParam2 = getString(R.string.requested);
                } else {
                    mParam2 = getString(R.string.following);
                }
            } else {
                mParam2 = getString(R.string.following);
            }
        }
    }

    /**
     * Only closes the dialog: the error text is not shown and the views keep their current values.
     */
    @Override
    public void onError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Reached through the binding's debouncing listener and opens the same follower screen as
     * onClick, with the user id and an empty second parameter.
     */
    @OnClick(R.id.profile_follower_lin)
    public void onFollwerClick() {
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), FollowerFragment.newInstance(mParam1, ""), "followerfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.profile_following_lin)
    public void onFollowingClick() {
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), FollowingFragment.newInstance(mParam1, ""), "followingfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.profile_post_lin)
    public void onPostClick() {
        Intent i = new Intent(getActivity(), UserPostActivity.class);
        i.putExtra("", mParam1);
        startActivity(i);
    }

    /**
     * Handles only the follower and following rows registered in setListeners; clicks from other
     * views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_follower_lin: {
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), FollowerFragment.newInstance(mParam1, ""), "followerfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.profile_following_lin: {
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), FollowingFragment.newInstance(mParam1, ""), "followingfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Packs the current header name, follow status, id and trainer flag so the host can rebuild
     * the profile header.
     */
    public Bundle getvalues() {
        Bundle b = new Bundle();
        b.putString("headerVal", headerVal);
        b.putString("followStatus", mParam2);
        b.putString("id", mParam1);
        b.putBoolean("isTrainer", isTrainer);
        return b;
    }

    //on otherprofile fragment
    public interface OnOtherUserProfileInteractionListener {
        /**
         * Called after each successful load with the header text, the follow status, the user id
         * and the trainer flag; tag names the sender as this profile screen.
         */
        void onOtherProfileHeaderUpdatePrivacy(String tag, String header, String status, String id,boolean isTrainer);
    }
}
