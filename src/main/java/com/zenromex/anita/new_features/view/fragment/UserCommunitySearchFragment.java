/*
 * Shows the users the signed-in user follows as a paged list, and swaps in a list of search
 * results once a query is submitted. From either list the user can follow or unfollow people or
 * open their profiles. Setup runs in onActivityCreated: init, findViews, setListeners, then
 * setOperations, which installs the following adapter and fetches page one. Presenters report back
 * through the interfaces this class implements; each callback dismisses the shared progress dialog
 * and passes data to whichever adapter is current. The scroll listener, the fetch method and the
 * error callback share the paging state (currentPage, isLoading, isLastPage).
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.anita.new_features.interactor.GetFollowingListInteractor;
import com.zenromex.anita.new_features.interactor.OnSugaryCommSearchFragmentInteraction;
import com.zenromex.anita.new_features.interactor.OnUserCommSearchFollowFragmentInteraction;
import com.zenromex.anita.new_features.interactor.UserSearchFollowUserInteractor;
import com.zenromex.anita.new_features.model.GetFollowingListResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetFollowingListPresenter;
import com.zenromex.anita.new_features.presentor.GetSuggaryCommSearchListPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.presentor.UserSearchFollowPresenter;
import com.zenromex.anita.new_features.presentor.UserSearchUnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.SugaryCommunitySearchAdapter;
import com.zenromex.anita.new_features.view.adapter.UserCommunitySearchAdapter;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Implements every view listener and presenter callback itself, so one object starts each request
 * and also receives its reply.
 */
public class UserCommunitySearchFragment extends Fragment implements DefaultImpFragment, TextWatcher, FollowUserInteractor, OnSugaryCommSearchFragmentInteraction,
        GetFollowingListInteractor, GetCommunitySearchListInteractor, SearchView.OnQueryTextListener,
        OnUserCommSearchFollowFragmentInteraction, UserSearchFollowUserInteractor, View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    SearchView simpleSearchView;
    private RecyclerView comm_Search_RecyclerView;
    private SugaryCommunitySearchAdapter adapter;
    /**
     * One progress dialog reference shared by all requests; each request replaces it with a new
     * dialog, and each callback dismisses whatever it currently holds.
     */
    private ProgressDialogHelper alertDialog;
    /**
     * Row of the last follow or unfollow tap, kept here so the success callback knows which row to
     * update; -1 until a row is tapped.
     */
    int userFollowPos = -1;
    private ConnectionCheck mConnectionCheck;
    private View root;
    private LinearLayoutManager mLayoutManager;
    private UserCommunitySearchAdapter userSearchAdapter;
    private OnUserCommunitySearchFragmentInteractionListener mListener;

    private int drawCount = 1;
    /**
     * Minimum item count before scrolling may request another page, so a first page of fewer than
     * 50 users never triggers paging.
     */
    private int finalCount = 50;
    private boolean isLoading;
    private boolean isLastPage = false;
    /**
     * Page number sent with the following-list request; it is raised before a next-page load and
     * lowered again if that load fails. For example, a failed page-two load moves it from 2 back
     * to 1, so the next scroll asks for page 2 again.
     */
    private int currentPage = 1;
    private boolean onRefreshing = false;

    ImageView floatingActionButton;

    /**
     * Stores both strings in the arguments Bundle rather than in fields, so they survive the
     * fragment being recreated by the system.
     */
    public static UserCommunitySearchFragment newInstance(String param1, String param2) {
        UserCommunitySearchFragment fragment = new UserCommunitySearchFragment();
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
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.new_sugary_comm_search, container, false);
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: init must set mConnectionCheck before setOperations fetches, and
        // findViews must bind the views before setListeners uses them.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onUserCommFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface, or attaching throws; init
        // relies on mListener being non-null.
        if (context instanceof OnUserCommunitySearchFragmentInteractionListener) {
            mListener = (OnUserCommunitySearchFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer calls into the activity.
        mListener = null;
    }

    @Override
    public void init() {
        // Tells the host which screen is showing so it can update its header.
        mListener.onUserCommunitySearchUpdateHeader("usercommsearchfragment");
        // The singleton is given the activity context before it is read, and only on the first
        // call, because the field stays set afterwards.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View v) {
        // The parameter v is not used; views are looked up through getView(), which returns the
        // root that onCreateView inflated.
        simpleSearchView = (SearchView) getView().findViewById(R.id.simpleSearchView); // initiate a search view
        comm_Search_RecyclerView = (RecyclerView) getView().findViewById(R.id.sugary_com_search_recyclerviewer);
        floatingActionButton = (ImageView) getView().findViewById(R.id.fab);
    }

    @Override
    public void setListeners() {
        // The first call keeps the field expanded instead of collapsing to an icon, and the hint
        // text shows while it is empty.
        simpleSearchView.setIconifiedByDefault(false);
        simpleSearchView.setIconified(true);
        simpleSearchView.setQueryHint("Search...");
        // Submitting a query reaches onQueryTextSubmit; text edits reach onQueryTextChange, which
        // does nothing.
        simpleSearchView.setOnQueryTextListener(this);
        floatingActionButton.setOnClickListener(this);
        // Returning false lets SearchView run its default close behaviour.
        simpleSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });
        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onClick", "========onClick================mSearchView on close ");

            }
        });
    }


   @Override
    public void setOperations() {
        // The adapter must exist before the first page arrives, because OnSuccess adds its items
        // to userSearchAdapter.
        setCommunitySearchAdapter();
        getAllFollowingUser();
    }

    /**
     * Fetches one page of the users this user follows, using currentPage. When offline, no request
     * is sent; a snackbar is shown and a pending next-page load is undone.
     */
    void getAllFollowingUser() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The stored user id, or an empty string if none was saved, identifies whose following
            // list to fetch.
            String userId = PreferenceConnector.readString("user_id", "", getActivity());
            new GetFollowingListPresenter().getFollowing(getActivity(), userId, String.valueOf(currentPage), this);
        } else {
            // isLoading is true only when loadMoreItems started this call, so the page increment
            // is undone just for next-page loads.
            if (isLoading) {
                isLoading = false;
                currentPage--;
            }
            AppConstants.showSnakBar(root, getActivity(), getResources().
                    getString(R.string.noInternet), Color.RED);
        }
    }

    public void setCommunitySearchAdapter() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        userSearchAdapter = new UserCommunitySearchAdapter(getActivity(), this);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(userSearchAdapter);
        // The listener drives paging while this adapter is attached.
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is rebuilt, paging restarts at page 1, along with the fresh adapter that
        // setOperations creates.
        currentPage = 1;
    }


    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: with 50 items, 8 visible and the first visible at index 42, the sum 8 + 42
            // = 50 is at least 50, so page 2 is requested. With the first visible at 40, the sum
            // is 48 and nothing happens.
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

            // No new page while a request is running, after the last page or while search results are shown
            if (isLoading || isLastPage || recyclerView.getAdapter() != userSearchAdapter) {
                return;
            }

            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= finalCount) {
                loadMoreItems();
            }
        }

    };

    /**
     * Setting isLoading first makes later scroll events return early until OnSuccess or onError
     * clears the flag.
     */
    private void loadMoreItems() {
        isLoading = true;
        currentPage = currentPage + 1;
        getAllFollowingUser();
    }


    /**
     * Searches from the first page. Results come back through OnSuccessArrayList or
     * onError.
     */
    void searchUser(String search) {
        // Search does not touch isLoading or currentPage, so it is not counted as a page load.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new GetSuggaryCommSearchListPresenter().getSugaryCommSearchUser(getActivity(), "", search,
                    "1", this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().
                    getString(R.string.noInternet), Color.RED);
        }
    }


    @Override
    public void OnFollowSuccess(String response) {
        // Handles the success reply for a follow started from the following list, and updates the
        // row saved in userFollowPos.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        userSearchAdapter.updateUserStatus(response, userFollowPos, mLayoutManager);
        // The reply can arrive after the fragment has detached, so the activity is checked before
        // the application object's request flag is reset to 0.
        if (getActivity() != null) {
            ((BodyByAnita) getActivity().getApplication()).setRequestCheck(0);
        }
    }

    @Override
    public void onFollowError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    @Override
    public void OnSuccess(GetFollowingListResponse response) {
        // Clearing isLoading lets scrolling request the next page; a null response simply ends the
        // load without adding rows.
        isLoading = false;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (response != null) {
            userSearchAdapter.addItems(response);
        }
    }

    /**
     * Only dismisses the dialog; the search rows arrive through OnSuccessArrayList.
     */
    @Override
    public void OnSuccess(GetSugaryCommSearchListResponse response) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    /* CallBack of Comm search  by presenter */

    @Override
    public void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> data, List<String> followingList, GetSugaryCommSearchListResponse response) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        // An empty result adds nothing, so the adapter stays as cleared in onQueryTextSubmit and
        // the list shows no rows.
        if (data.size() > 0) {
            adapter.addItems(data, followingList, response);
        }

    }

    @Override
    public void onError(String error) {
        // Shared by the following-list fetch and the search; the page is rolled back only when a
        // next-page load was pending.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    @Override
    public void onAdapterCall(int position, String action, String userId) {
        userFollowPos = position;
        if (action.toLowerCase().equals("follow")) {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new FollowUserPresenter().follow(getActivity(), userId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().
                        getString(R.string.noInternet), Color.RED);
            }
        } else {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UnFollowUserPresenter().unfollow(getActivity(), userId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().
                        getString(R.string.noInternet), Color.RED);
            }
        }
    }

    /**
     * Opens the tapped user's profile; if the helper throws IllegalAccessException, the trace is
     * printed and the current screen stays.
     */
    @Override
    public void OnUserProfile(String userId, String username, boolean hide) {
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),
                    OtherUserProfileFragment.newInstance(userId, username, hide), "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Callbacks the host activity must provide: a generic interaction hook and a header update
     * that names the showing screen.
     */
    public interface OnUserCommunitySearchFragmentInteractionListener {
        void onUserCommFragmentInteraction(Uri uri);


        void onUserCommunitySearchUpdateHeader(String resource);
    }

    /**
     * Replaces the layout manager and adapter with a new search adapter, so mLayoutManager now
     * points at the search list. Because the scroll listener compares the attached adapter with
     * userSearchAdapter, paging stops while results show. Returning false lets SearchView carry
     * out its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        adapter = new SugaryCommunitySearchAdapter(getActivity(), this);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(adapter);
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        adapter.clearData();
        searchUser(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


    /**
     * Installs an empty search adapter the same way as onQueryTextSubmit, but sends no request.
     */
    @Override
    public void afterTextChanged(Editable arg0) {

        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        adapter = new SugaryCommunitySearchAdapter(getActivity(), this);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(adapter);
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        adapter.clearData();
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Same follow or unfollow choice as onAdapterCall, but for search-result rows. These use the
     * user-search presenters, whose replies come to OnUserSearchSuccess or
     * onUserSearchFollowError.
     */
    @Override
    public void onUserCommSearchFollowAdapterCall(int position, String action, String userId) {
        userFollowPos = position;
        if (action.toLowerCase().equals("follow")) {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UserSearchFollowPresenter().follow(getActivity(), userId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().
                        getString(R.string.noInternet), Color.RED);
            }
        } else {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UserSearchUnFollowUserPresenter().unfollow(getActivity(), userId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().
                        getString(R.string.noInternet), Color.RED);
            }
        }
    }

    /**
     * Opens a profile from a search-result row; unlike OnUserProfile, no hide flag is passed on.
     */
    @Override
    public void OnUserCommSearchFollowUserProfile(String userId, String username) {
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),
                    OtherUserProfileFragment.newInstance(userId, username),
                    "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the saved row in the search adapter, passing the presenter's which value through
     * unchanged, then asks Util to refresh the community fragments.
     */
    @Override
    public void OnUserSearchSuccess(String response, int which) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        adapter.updateUserStatus(response, userFollowPos, mLayoutManager, which);
        Util.refreshCommuntyFragments(3);

    }

    /**
     * A failed follow or unfollow from search only dismisses the dialog and shows the message; the
     * row is left as it was.
     */
    @Override
    public void onUserSearchFollowError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    /**
     * Only the image button is handled: it starts HomeActivity with the extra "from" set to
     * "request_fragment".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fab: {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "request_fragment");
                intent.putExtras(bundle);
                (getActivity()).startActivity(intent);
                break;
            }
        }
    }
}
