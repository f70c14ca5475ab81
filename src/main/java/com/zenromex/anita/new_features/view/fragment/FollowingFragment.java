/*
 * Shows a following list using the same layout and view ids as the follower screen. Views are
 * found and the refresh listener is set, then a FollowingAdapter is built and page pageCount is
 * requested through GetFollowingListPresenter. Replies arrive at OnSuccess or onError on this
 * instance. Network state for list requests comes from the ConnectionCheck singleton, which init
 * binds to the activity before any request. Row taps follow or unfollow a user, or open that
 * user's profile together with its follow state.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.anita.new_features.interactor.GetFollowingListInteractor;
import com.zenromex.anita.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.anita.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.anita.new_features.model.GetFollowingListResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetFollowingListPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.FollowingAdapter;
import com.zenromex.anita.utilities.Util;

import dmax.dialog.SpotsDialog;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class FollowingFragment extends Fragment implements DefaultImpFragment, GetFollowingListInteractor, OnFollowerFragmentInteraction, SwipeRefreshLayout.OnRefreshListener, GetOtherUserProfileInteractor, FollowUserInteractor, FollowerSearchIneteractor {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView profile_RecyclerView;
    private AlertDialog alertDialog;
    /**
     * Cached ConnectionCheck singleton; it stays null until init runs, and getFollowerList uses it
     * without a check, so init must come first.
     */
    private ConnectionCheck mConnectionCheck;

    private OnFollowingListFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FollowingAdapter adapter;
    private View root;
    /**
     * Page number sent as text with each list request; onRefresh resets it to 1.
     */
    private int pageCount = 1;

    public FollowingFragment() {
    }

    public static FollowingFragment newInstance(String param1, String param2) {
        FollowingFragment fragment = new FollowingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.new_fragment_followers, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before setOperations, because setOperations triggers getFollowerList,
        // which needs mConnectionCheck.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the listener, since setOperations reports the
        // header through it.
        if (context instanceof OnFollowingListFragmentInteractionListener) {
            mListener = (OnFollowingListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void init() {
        // Only the first call gives the singleton this activity as its context; later calls keep
        // the cached instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

    }

    @Override
    public void findViews(View view) {

        profile_RecyclerView = (RecyclerView) view.findViewById(R.id.follower_recycv);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_pic_layout);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    void getFollowerList() {
        // List loads use ConnectionCheck for the network test, while onAdapterCall uses
        // AppConstants.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new SpotsDialog(getActivity(), getString(R.string.please_wait));
            alertDialog.show();
            new GetFollowingListPresenter().getFollowing(getActivity(), mParam1, String.valueOf(pageCount), this);
        } else {
            // Offline, the refresh spinner is stopped here, because onRefresh does no network
            // check of its own.
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // Only the listener is told the header key; there is no HomeActivity icon step on this
        // screen.
        mListener.onFollowingUpdateHeader("followingfragment");
        swipeRefreshLayout.setRefreshing(false);

        setFollowingAdapter();
        getFollowerList();
    }

    public void setFollowingAdapter() {

        // No scroll listener is attached, so pages load only when getFollowerList is called.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        profile_RecyclerView.setLayoutManager(mLayoutManager);
        adapter = new FollowingAdapter(getActivity(), this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
    }

    @Override
    public void OnSuccess(GetFollowingListResponse getFollowerListResponse) {

        if (alertDialog != null)
            alertDialog.dismiss();

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // A null response leaves the list unchanged; otherwise the rows go to the adapter, which
        // is empty after a refresh.
        if (getFollowerListResponse != null)
            adapter.addItems(getFollowerListResponse);
    }

    @Override
    public void onError(String errorMessage) {

        if (alertDialog != null)
            alertDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The error text from the presenter is shown to the user in red.
        AppConstants.showSnakBar(root, getActivity(), errorMessage, Color.RED);

    }

    @Override
    public void onRefresh() {
        // The adapter is cleared before the network is checked, so a pull while offline empties
        // the list and then shows the no-internet message.
        pageCount = 1;
        adapter.clearDataOnRefresh();
        getFollowerList();
    }

    /**
     * The two-argument profile callback does nothing here; profiles open only through the
     * three-argument form below.
     */
    @Override
    public void OnUserProfile(String user_id, String id) {

    }

    @Override
    public void OnUserProfile(String user_id, String id, boolean is_followed) {
        try {
            // is_followed is passed to the profile fragment along with both ids; an
            // IllegalAccessException from the helper is only printed.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), OtherUserProfileFragment.newInstance(user_id, id, is_followed), "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdapterCall(int pos, String user_name, String user_id) {
        // A label equal to R.string.follow ignoring case sends a follow request, and any other
        // label sends unfollow; the row position is not kept.
        if (user_name.toLowerCase().equalsIgnoreCase(getString(R.string.follow))) {
            if (AppConstants.isNetworkAvailable(getActivity())) {
                alertDialog = new SpotsDialog(getActivity(), getString(R.string.please_wait));
                alertDialog.show();
                new FollowUserPresenter().follow(getActivity(), user_id, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
            }

        } else {
            if (AppConstants.isNetworkAvailable(getActivity())) {
                alertDialog = new SpotsDialog(getActivity(), getString(R.string.please_wait));
                alertDialog.show();
                new UnFollowUserPresenter().unfollow(getActivity(), user_id, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
            }

        }
    }

    @Override
    public void onAdapterCall() {

    }

    @Override
    public void OnFollowSuccess(String userId) {
        if (alertDialog != null)
            alertDialog.dismiss();

        // Reloads the current page without clearing the adapter, then signals the community
        // screens with code 4.
        getFollowerList();
        Util.refreshCommuntyFragments(4);
    }

    @Override
    public void onFollowError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void onfollowerSearch(String searchText) {
        // Forwards the search text to the adapter, which does the filtering.
        adapter.filter(searchText);
    }

    @Override
    public void onfollowerUpdateList() {
        adapter.updatelist();
    }

    /**
     * The host activity implements this; this class calls only onFollowingUpdateHeader.
     */
    public interface OnFollowingListFragmentInteractionListener {
        void onFollowingUpdateHeader(String header);

        void onFollowerSearchFragmentInteraction(Uri uri);
    }

}
