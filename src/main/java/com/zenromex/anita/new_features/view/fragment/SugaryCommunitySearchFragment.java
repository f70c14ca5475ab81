/*
 * Shows a paged list of community users in a RecyclerView and lets each row follow or unfollow a
 * user or open that user's profile. The host activity must implement the nested listener
 * interface, and onActivityCreated wires everything in a fixed order before the first page is
 * requested. Scrolling near the end of a full list raises the page number and refetches. Results
 * come back through the interactor callbacks, which clear the loading flag and dismiss the shared
 * progress dialog. Follow and unfollow requests share that dialog field and the remembered row
 * position, which the success callback reads back.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.anita.new_features.interactor.OnSugaryCommSearchFragmentInteraction;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetSuggaryCommSearchListPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.SugaryCommunitySearchAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SugaryCommunitySearchFragment extends Fragment implements DefaultImpFragment, TextWatcher, GetCommunitySearchListInteractor, OnSugaryCommSearchFragmentInteraction, FollowUserInteractor {

    /**
     * Keys for the two string arguments that newInstance stores in the bundle and onCreate reads
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OnSugaryCommunitySearchFragmentInteractionListener mListener;
    private View root;
    private RecyclerView comm_Search_RecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SugaryCommunitySearchAdapter sugaryCommunitySearchAdapter;
    private ConnectionCheck mConnectionCheck;
    private ProgressDialogHelper alertDialog;
    private String mParam1;
    private String mParam2;
    /**
     * Row index recorded by onAdapterCall and read by OnFollowSuccess. It is -1 until the first
     * row action.
     */
    int userFollowPos = -1;
    /**
     * Set by loadMoreItems and cleared in OnSuccess or onError, so the scroll listener cannot
     * request another page while one is pending.
     */
    private boolean isLoading;
    private int drawCount = 1;
    private int finalCount = 50;
    private boolean isLastPage = false;
    /**
     * Page number sent to the presenter as a string. It starts at 1, grows by one per
     * loadMoreItems call and is reset in onDestroyView.
     */
    private int currentPage = 1;

    private boolean onRefreshing = false;

    public SugaryCommunitySearchFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with its arguments in a bundle, so the platform can recreate it through
     * the empty constructor and the values survive.
     */
    public static SugaryCommunitySearchFragment newInstance(String param1, String param2) {
        SugaryCommunitySearchFragment fragment = new SugaryCommunitySearchFragment();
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
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.new_sugary_comm_search, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters: init needs mListener from onAttach and sets mConnectionCheck, which
        // setOperations uses, and findViews must find the RecyclerView before setOperations
        // configures it.
        super.onActivityCreated(savedInstanceState);
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onSugaryCommFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener interface fails at once with a
        // RuntimeException rather than later at a callback.
        if (context instanceof OnSugaryCommunitySearchFragmentInteractionListener) {
            mListener = (OnSugaryCommunitySearchFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onButtonPressed checks for null before using it.
        mListener = null;
    }

    @Override
    public void init() {
        // Tells the host which screen is showing so it can update its header.
        mListener.onSugaryCommunitySearchUpdateHeader("sugarycommsearchfragment");
        // Sets the singleton's context and keeps a reference only the first time for this fragment
        // instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View view) {
        // Ignores its parameter and looks the view up through getView(), which returns the root
        // inflated in onCreateView.
        comm_Search_RecyclerView = (RecyclerView) getView().findViewById(R.id.sugary_com_search_recyclerviewer);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void setOperations() {
        setCommunitySearchAdapter();
        getAllCommunityUser();
    }

    /**
     * When offline, it shows a red snackbar and sends no request. Otherwise it shows a progress
     * dialog and asks for currentPage with two empty strings, and the answer arrives in OnSuccess
     * or onError on this fragment.
     */
    void getAllCommunityUser() {
        if (mConnectionCheck.isNetworkConnected()) {
            // Each request creates a new dialog in the shared field, and the callbacks dismiss
            // whichever dialog the field holds at that moment.
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new GetSuggaryCommSearchListPresenter().getSugaryCommSearchUser(getActivity(), "", "", String.valueOf(currentPage), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    public void setCommunitySearchAdapter() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(sugaryCommunitySearchAdapter);
        // The scroll listener reads mLayoutManager, which is assigned at the top of this method.
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> data, List<String> imgArryLst, GetSugaryCommSearchListResponse body) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment object can outlive its view, so resetting here makes a recreated view start
        // again from page 1.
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
            // Example: with 10 rows visible, the first visible row at 40 and 50 rows in total, 10
            // + 40 >= 50 and 50 >= 50, so page 2 is requested. With only 30 rows in total, no
            // request is made however far the list is scrolled.
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // pastVisibleItems is -1 when no row is shown, and that case is excluded. The
                // 50-row floor matches finalCount.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0
                        && totalItemCount >= 50) {
                    loadMoreItems();
                }
            }
        }
    };

    private void loadMoreItems() {
        // The flag is raised before the request, so further onScrolled calls during the same fling
        // do not increment the page again.
        isLoading = true;
        currentPage += 1;
        getAllCommunityUser();
    }

    @Override
    public void OnSuccess(GetSugaryCommSearchListResponse body) {
        isLoading = false;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        isLoading = false;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void onAdapterCall(int position, String action, String sugarId) {
        // The position is saved before the request, so if another row is tapped before the
        // response arrives, the later position is the one updated.
        userFollowPos = position;
        // The action is compared in lower case, and any value other than "follow" goes to the
        // unfollow branch.
        if (action.toLowerCase().equals("follow")) {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new FollowUserPresenter().follow(getActivity(), sugarId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        } else {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UnFollowUserPresenter().unfollow(getActivity(), sugarId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    @Override
    public void OnFollowSuccess(String success) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Hands the server's message, the saved row, the layout manager and the constant 1 to the
        // adapter to refresh that row's follow state.
        sugaryCommunitySearchAdapter.updateUserStatus(success, userFollowPos, mLayoutManager, 1);
    }

    @Override
    public void onFollowError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    @Override
    public void OnUserProfile(String userId, String userName, boolean isFollowing) {

        try {
            // Adds the profile screen with the tag "otherprofilefragment". If the helper throws
            // IllegalAccessException, only the stack trace is printed and the screen stays put.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),
                    OtherUserProfileFragment.newInstance(userId, userName, isFollowing), "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Contract the host activity must implement. The update-header call receives the screen tag
     * sent from init.
     */
    public interface OnSugaryCommunitySearchFragmentInteractionListener {

        void onSugaryCommFragmentInteraction(Uri uri);

        void onSugaryCommunitySearchUpdateHeader(String followTag);
    }
}
