/*
 * Shows the user's pending follow requests in a RecyclerView and lets them confirm, delete or
 * resend each one. onActivityCreated runs init, findViews, setListeners and setOperations in that
 * order. setOperations either fetches the list through GetPendingFollowerPresenter or reuses a
 * response cached on the BodyByAnita application object. Row actions from RequestFragmentAdapter
 * and RequestDialog store the target id and row position in fields, show a progress dialog and
 * start a presenter call. The presenter answers through the callback methods here, which dismiss
 * the dialog and refresh the row at the stored position.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.anita.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.interactor.RequestInteractor;
import com.zenromex.anita.new_features.interactor.ResendRequestInteractor;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;
import com.zenromex.anita.new_features.presentor.ConfirmUserRequestPresenter;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetPendingFollowerPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.RequestFragmentAdapter;
import com.zenromex.anita.new_features.view.dialog.RequestDialog;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Implements the adapter, presenter and dialog callback interfaces so that each of them can be
 * handed this same instance and call back into it.
 */
public class RequestFragment extends Fragment implements DefaultImpFragment, View.OnClickListener, OnFollowerFragmentInteraction, PendingFollowerListInteractor, FollowUserInteractor, RequestInteractor, PublicPrivateDialogInteractor, SwipeRefreshLayout.OnRefreshListener, ResendRequestInteractor {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    int pageCount = 1;
    RequestFragmentAdapter adapter;
    private OnRequestFragmentInteractionListener mListener;
    private RecyclerView.LayoutManager mLayoutManager;
    private String mParam1;
    private String mParam2;
    private RecyclerView profile_RecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ConnectionCheck mConnectionCheck;
    private ProgressDialogHelper alertDialog;
    private View root;
    /**
     * Row position of the request being deleted or resent; OnFollowSuccess passes it to the
     * adapter.
     */
    private int pos;
    /**
     * Id of the request picked in OnRequested or OnDeleteRequest(String, int); the no-argument
     * dialog callbacks OnResendRequest and OnDeleteRequest() rely on it already being set.
     */
    private String id;
    ImageView floatingActionButton;
    /**
     * Stays -1 until OnConfirmRequest records a row; OnPublicSuccess passes it to the adapter.
     */
    private int userPos = -1;
    private boolean isLoading;
    private boolean isLastPage;
    private LinearLayoutManager layoutManager;
    ImageView background_image;
    /**
     * Tests whether the last loaded row has come into view, but only while no load is running and
     * more pages remain.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                // With 5 rows visible starting at index 15 out of 20 items, 5 + 15 >= 20 means the
                // end is reached; the >= 0 check rejects the -1 the layout manager returns when no
                // row is laid out yet.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {

                }
            }
        }
    };

    public RequestFragment() {
    }

    /**
     * Stores both strings in the arguments bundle so they survive recreation of the fragment;
     * onCreate reads them back.
     */
    public static RequestFragment newInstance(String param1, String param2) {
        RequestFragment fragment = new RequestFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because findViews and every snackbar call use this view.
        root = inflater.inflate(R.layout.new_fragment_followers, container, false);
        return root;
    }

    /**
     * This runs after onCreateView, so getView() is already set for findViews. init must come
     * before setOperations because getRequestList reads mConnectionCheck.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void init() {
        // The ConnectionCheck singleton gets its context before this fragment first uses it.
        if (null == mConnectionCheck) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

    }

    @Override
    public void findViews(View base_view) {
        profile_RecyclerView = (RecyclerView) base_view.findViewById(R.id.follower_recycv);
        // getView() returns the same root that was inflated in onCreateView, so this matches
        // base_view.
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_pic_layout);
        floatingActionButton = (ImageView) getView().findViewById(R.id.fab);
        background_image = (ImageView) getView().findViewById(R.id.background_image);
        background_image.setVisibility(View.GONE);
        floatingActionButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab) {

            Intent redirectToSearch = new Intent(getActivity(), HomeActivity.class);
            Bundle bundle = new Bundle();
            // Together these flags clear the existing task and start HomeActivity as its new root;
            // the "from" extra marks where the launch came from.
            redirectToSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            redirectToSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            redirectToSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle.putString("from", "request_fragment");
            redirectToSearch.putExtras(bundle);
            getActivity().startActivity(redirectToSearch);

        }
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog only when online; OnSuccess or onPendingFollowerError dismisses it
     * when the presenter answers.
     */
    void getRequestList() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new GetPendingFollowerPresenter().getPendingFollower(getActivity(), this);

        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void setOperations() {

        swipeRefreshLayout.setRefreshing(false);
        // An application-wide flag of 0 means the list has not been fetched yet in this process.
        // It is set to 1 before fetching, so later view creations show the cached response
        // instead. If that cache is still null, nothing is shown until a swipe refresh.
        if (((BodyByAnita) getActivity().getApplication()).getRequestCheck() == 0) {
            ((BodyByAnita) getActivity().getApplication()).setRequestCheck(1);
            getRequestList();

        } else {
            if ((((BodyByAnita) getActivity().getApplication()).getFollowerListResponse()) != null)
                setAdapter(((BodyByAnita) getActivity().getApplication()).getFollowerListResponse());
        }
    }

    /**
     * Each call builds a new layout manager and adapter, replacing all rows; the layoutManager
     * field is what the scroll listener reads.
     */
    void setAdapter(PendingFollowerListResponse response) {

        layoutManager = new LinearLayoutManager(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new RequestFragmentAdapter(getActivity(), response, RequestFragment.this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);

    }

    @Override
    public void onAdapterCall() {

    }

    @Override
    public void OnConfirmRequest(String followingId, int pos) {
        // Saved so that OnPublicSuccess can update this row once the confirmation succeeds.
        userPos = pos;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new ConfirmUserRequestPresenter().confirmRequest(getActivity(), followingId, this);

        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnSuccess(PendingFollowerListResponse pendingFollowerListResponse) {
        if (alertDialog != null)
            alertDialog.dismiss();

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // Only a non-empty list is cached and displayed; an empty one leaves the previous rows and
        // cache untouched. The getActivity() check skips the update if the fragment was detached
        // while the request was in flight.
        if (getActivity() != null && pendingFollowerListResponse.getPending_follower_following().size() > 0) {
            ((BodyByAnita) getActivity().getApplication()).setFollowerListResponse(pendingFollowerListResponse);
            setAdapter(pendingFollowerListResponse);
        }
    }

    @Override
    public void onPendingFollowerError(String error) {

        if (alertDialog != null)
            alertDialog.dismiss();

        // Stops the pull-to-refresh spinner when the load came from onRefresh.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);

    }

    @Override
    public void OnDeleteRequest(String followingId, int pos) {
        // Both values are kept for OnFollowSuccess, which updates the adapter row at pos.
        this.pos = pos;
        this.id = followingId;

        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();

            new UnFollowUserPresenter().deleteRequest(getActivity(), id, this);

        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }


    }

    @Override
    public void OnRequested(String received, int position) {
        // These fields carry the selection into RequestDialog's later OnResendRequest or
        // OnDeleteRequest() callback.
        id = received;
        pos = position;
        RequestDialog dialog = new RequestDialog(getActivity(), this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        // Clears only the dim-behind bit and keeps the other window flags, so the screen behind
        // the bottom-anchored dialog stays undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    @Override
    public void OnPublicSuccess(String msg) {
        if (alertDialog != null)
            alertDialog.dismiss();

        // Updates the row recorded by OnConfirmRequest.
        adapter.updateUserStatus(userPos);
    }

    @Override
    public void onPublicError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    @Override
    public void onRefresh() {
        // Reloads from the server whatever the cached state, and replaces the cache if the new
        // list is non-empty.
        getRequestList();
    }

    @Override
    public void OnResendRequest() {

        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();

            // Uses the id stored by OnRequested.
            new FollowUserPresenter().resendRequest(getActivity(), id, RequestFragment.this);

        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }

    }

    /**
     * Overload called from RequestDialog; it deletes the request whose id OnRequested stored.
     */
    @Override
    public void OnDeleteRequest() {
        //delete request
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();

            new UnFollowUserPresenter().deleteRequest(getActivity(), id, this);

        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnFollowSuccess(String followStatus) {
        if (alertDialog != null)
            alertDialog.dismiss();

        // Both branches update the row at pos; only a status other than "unfollow" also shows the
        // "Request deleted" snackbar.
        if (followStatus.equals("unfollow"))
           adapter.updateUserStatus(pos);
        else {
            AppConstants.showSnakBar(root, getActivity(), "Request deleted", Color.RED);
            adapter.updateUserStatus(pos);
        }
    }

    @Override
    public void onFollowError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    /**
     * Callbacks a host can implement to receive a Uri or a header string from this fragment.
     */
    public interface OnRequestFragmentInteractionListener {
        void onRequestInteraction(Uri uri);

        void onRequestUpdateHeader(String header);
    }
}
