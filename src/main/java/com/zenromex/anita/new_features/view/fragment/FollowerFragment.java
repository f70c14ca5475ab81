/*
 * Shows a paged follower list in a RecyclerView and lets the user pull to refresh, filter by
 * search text, open a profile, or follow and unfollow a row. Once the host activity exists, the
 * fragment finds its views and sets the refresh listener. It then builds a FollowerAdapter and
 * asks GetFollowerListPresenter for page pageCount, and the reply comes back to OnSuccess or
 * onError on this same object. Follow and unfollow taps from the adapter go to the matching
 * presenter, and OnFollowSuccess reloads the list. The host activity must implement
 * OnFollowerListFragmentInteractionListener.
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
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.anita.new_features.interactor.GetFollowerListInteractor;
import com.zenromex.anita.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.anita.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.anita.new_features.model.GetFollowerListResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetFollowerListPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.FollowerAdapter;
import com.zenromex.anita.utilities.Util;

import dmax.dialog.SpotsDialog;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Acts as its own callback for the adapter and for all three presenters it creates, so request
 * results and row actions all come back to methods of this instance.
 */
public class FollowerFragment extends Fragment implements DefaultImpFragment, GetFollowerListInteractor, OnFollowerFragmentInteraction, SwipeRefreshLayout.OnRefreshListener, GetOtherUserProfileInteractor, FollowUserInteractor, FollowerSearchIneteractor {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView profile_RecyclerView;
    private AlertDialog alertDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private FollowerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View root;
    /**
     * Set in onAttach; setOperations calls it without a null check, so attachment must have
     * succeeded first.
     */
    private OnFollowerListFragmentInteractionListener mListener;
    /**
     * Row index of the last follow or unfollow tap, stored by onAdapterCall.
     */
    private int position;
    /**
     * Page number sent as text with each list request; onRefresh resets it to 1.
     */
    int pageCount = 1;
    /**
     * Read by the scroll listener before it works out the last visible position.
     */
    private boolean isLoading;
    private boolean isLastPage;

    public FollowerFragment() {
    }

    /**
     * Stores both strings in the argument bundle so they survive fragment re-creation; onCreate
     * reads them back, and param1 is the value sent with every list request.
     */
    public static FollowerFragment newInstance(String param1, String param2) {
        FollowerFragment fragment = new FollowerFragment();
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
        // Order matters: findViews must fill the view fields before setListeners and setOperations
        // use swipeRefreshLayout and profile_RecyclerView.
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
        if (context instanceof OnFollowerListFragmentInteractionListener) {
            mListener = (OnFollowerListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void findViews(View view) {
        profile_RecyclerView = (RecyclerView) view.findViewById(R.id.follower_recycv);
        // getView() returns the root inflated in onCreateView here, because this runs from
        // onActivityCreated.
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_pic_layout);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    void getFollowerList() {
        // Offline, no spinner is shown, no request is sent and the current rows stay.
        if (AppConstants.isNetworkAvailable(getActivity())) {
            alertDialog = new SpotsDialog(getActivity(), getString(R.string.please_wait));
            alertDialog.show();
            // The page goes out as a string, so pageCount 1 is sent as "1"; the presenter answers
            // through OnSuccess or onError on this fragment.
            new GetFollowerListPresenter().getFollwer(getActivity(), mParam1, String.valueOf(pageCount), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // The header key names this screen to the host, and HomeActivity also uses it to choose
        // its header icons.
        mListener.onFollowerUpdateHeader("followerfragment");
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setHeaderIconVisibility("followerfragment");
        }

        swipeRefreshLayout.setRefreshing(false);
        // The adapter is built before the first request so that OnSuccess has an adapter to fill.
        setFollowerAdapter();
        getFollowerList();
    }

    @Override
    public void onAdapterCall() {

    }

    public void setFollowerAdapter() {
        // Kept in a field because the scroll listener reads the child count and first visible
        // position from it.
        layoutManager = new LinearLayoutManager(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new FollowerAdapter(getActivity(), this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    @Override
    public void OnSuccess(GetFollowerListResponse getFollowerListResponse) {

        // Closes the spinner opened in getFollowerList.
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
        // Only clears the loading indicators; errorMessage is not shown here.
        if (alertDialog != null)
            alertDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onRefresh() {
        // The network is checked before anything is cleared, so an offline pull keeps the current
        // rows and only stops the spinner.
        if (!AppConstants.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
            return;
        }
        // Restarting at page 1 with an empty adapter makes the reply replace the list instead of
        // adding to the old rows.
        pageCount = 1;
        adapter.clearDataOnRefresh();
        getFollowerList();
    }

    @Override
    public void OnUserProfile(String user_id, String id) {
        try {
            // Opens the tapped user's profile under the tag "otherprofilefragment"; an
            // IllegalAccessException from the helper is only printed.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), OtherUserProfileFragment.newInstance(user_id, id), "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnUserProfile(String user_id, String id, boolean button_status) {

    }

    @Override
    public void onAdapterCall(int pos, String user_name, String user_id) {
        this.position = pos;
        // The tapped button's label decides the action: a label equal to R.string.follow ignoring
        // case (for example "Follow" against "follow") sends a follow request, and any other label
        // sends unfollow.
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
    public void OnFollowSuccess(String userId) {
        if (alertDialog != null)
            alertDialog.dismiss();

        // Signals the community screens with code 4, then reloads the current page without
        // clearing the adapter.
        Util.refreshCommuntyFragments(4);
        getFollowerList();
    }

    @Override
    public void onFollowError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void onfollowerSearch(String searchText) {
        // Filtering happens inside the adapter; this only forwards the text from the search
        // callback.
        adapter.filter(searchText);
    }

    @Override
    public void onfollowerUpdateList() {
        adapter.updatelist();
    }

    /**
     * The host activity implements this; this class calls only onFollowerUpdateHeader.
     */
    public interface OnFollowerListFragmentInteractionListener {
        void onFollowerUpdateHeader(String header);

        void onFollowerSearchFragmentInteraction(Uri uri);
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener =
            new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reads from the layoutManager field, which setFollowerAdapter sets before it
                    // attaches this listener.
                    int visibleItemCount = layoutManager.getChildCount();
                    layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (!isLoading && !isLastPage) {
                        // further pages are not requested on scroll
                        int lastVisibleCount = visibleItemCount + firstVisibleItemPosition;
                    }
                }

            };
}
