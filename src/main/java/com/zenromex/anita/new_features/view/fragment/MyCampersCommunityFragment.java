/*
 * Shows a paged list of community posts in a RecyclerView and handles the row actions the adapter
 * reports back through this fragment's interactor callbacks. onActivityCreated runs init,
 * findViews, setListeners and setOperations in that order, so the connection check and the views
 * exist before the first getCommList request. Paging shares currentPage and isLoading between the
 * scroll listener, getCommList, OnSuccess and onError: reaching the end raises the page, and a
 * failure or an offline state rolls it back. Follow, unfollow and like taps store the row
 * position, and for likes the requested state, in fields that the later success callbacks read.
 * Each presenter call shows a progress dialog that its callbacks dismiss.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.helper.LinearLayoutManagerWithSmoothScroller;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.anita.new_features.interactor.GetUserCommunityListInteractor;
import com.zenromex.anita.new_features.interactor.LikeUnlikeInteractor;
import com.zenromex.anita.new_features.interactor.UnfollowDialogInteractor;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.model.UserCommunityListResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetSuggaryCommListPresenter;
import com.zenromex.anita.new_features.presentor.LikeUserPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.MyCampersCommunityFragmentAdapterNew;
import com.zenromex.anita.new_features.view.dialog.UnfollowDialog;
import com.zenromex.anita.webservice.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * The my campers tab of the community: the posts of the users the signed-in user follows
 * (user/get_my_community), with follow, like, comment and share on each row.
 */
public class MyCampersCommunityFragment extends Fragment implements DefaultImpFragment, View.OnClickListener,
        GetUserCommunityListInteractor, GetCommFollowShareListInteractor, FollowUserInteractor,
        SwipeRefreshLayout.OnRefreshListener, LikeUnlikeInteractor, UnfollowDialogInteractor {

    public static final String TAG = "MyCampersCommunityFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View root;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mFab;
    private LinearLayoutManagerWithSmoothScroller mLayoutManager;
    private MyCampersCommunityFragmentAdapterNew mAdapter;
    /**
     * The progress dialog of the latest request; each network call makes a new one, and the
     * callbacks dismiss whichever one is held here.
     */
    private ProgressDialogHelper alertDialog;
    /**
     * Set once in init from the shared ConnectionCheck; every network action checks it before
     * calling a presenter.
     */
    private ConnectionCheck mConnectionCheck;
    /**
     * Pages asked for so far; each answer holds the posts of pages 1 to currentPage.
     */
    private int currentPage = 1;
    /**
     * True from the moment the scroll listener asks for a next page until an answer grows the
     * list, an error occurs or the offline branch clears it; while true, no further page is
     * requested.
     */
    private boolean isLoading;
    /**
     * The row and like state of the latest follow or like tap, for the success callbacks.
     */
    private String userId;
    /**
     * Row position of the latest follow, unfollow or like tap; OnFollowSuccess and onLikeSuccess
     * update that row.
     */
    private int pos;
    /**
     * The like state asked for by the latest like tap; it is applied to the row once the server
     * answers.
     */
    private boolean status;

    /**
     * The framework recreates fragments through this public no-argument constructor, so any setup
     * belongs in newInstance's arguments.
     */
    public MyCampersCommunityFragment() {
    }

    /**
     * param1 "refresh" is passed by the screens that open this tab after a change; the list is
     * fetched each time the view is made either way.
     */
    public static MyCampersCommunityFragment newInstance(String param1, String param2) {
        MyCampersCommunityFragment fragment = new MyCampersCommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments survive fragment recreation, unlike constructor parameters; onCreate reads
        // them back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the plain constructor instead of newInstance; both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the view itself; root is kept for
        // findViews and as the anchor for every snackbar.
        root = inflater.inflate(R.layout.community_boothcamp_fargment, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // The singleton is given this activity's context before it is kept; later calls reuse the
        // kept instance without setting the context again.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View view) {
        mRecyclerView = view.findViewById(R.id.follower_recycv);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_pic_layout);
        mFab = view.findViewById(R.id.fab);
    }

    @Override
    public void setListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mFab.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // Clears any leftover pull spinner; the first load shows the progress dialog instead.
        mSwipeRefreshLayout.setRefreshing(false);
        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is handed this fragment, the implementer of the row callbacks below.
        mAdapter = new MyCampersCommunityFragmentAdapterNew(getActivity(), this);
        mRecyclerView.setItemAnimator(new SlideInUpAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        // First fetch with currentPage, which is 1 on a first view or after onDestroyView has
        // reset it.
        getCommList();
    }

    /**
     * Offline, no request is made; a snackbar is shown and a pending next-page load is undone.
     */
    void getCommList() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The page goes as text, and the answer comes back to OnSuccess or onError.
            new GetSuggaryCommListPresenter().getUserCommList(getActivity(), "", String.valueOf(currentPage), this);
        } else {
            // Only a scroll-triggered increment is undone. Example: page 2 is requested while
            // offline, so currentPage drops back to 1 and isLoading is cleared, and the next
            // scroll tries page 2 again. A first load or refresh leaves page 1 untouched.
            if (isLoading) {
                isLoading = false;
                currentPage--;
            }
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: 10 rows loaded, the first visible is row 6 and 4 rows are visible; 6 + 4 =
            // 10 >= 10, so page 2 is requested.
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            // the next page once the last row is on screen
            if (!isLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0 && totalItemCount >= 4) {
                isLoading = true;
                currentPage++;
                getCommList();
            }
        }
    };

    /**
     * The answer replaces the rows shown. One with no more posts than shown ends the paging.
     */
    @Override
    public void OnSuccess(UserCommunityListResponse response) {
        if (alertDialog != null)
            alertDialog.dismiss();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        // Each answer holds every post up to currentPage, so the rows are replaced rather than
        // appended. Example: with 10 rows shown, a page-2 answer of 20 replaces them and clears
        // isLoading. An answer that still has 10 changes nothing and leaves isLoading true, so no
        // further pages are asked for until a refresh or a new view. A page-1 answer always
        // replaces the rows, even when it is shorter.
        if (response.getFollowings().size() > mAdapter.getItemCount() || currentPage == 1) {
            isLoading = false;
            mAdapter.clearDataOnRefresh();
            mAdapter.addItems(response);
        }
    }

    @Override
    public void onError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        // The currentPage > 1 check keeps the page from dropping below 1; a failed first load or
        // refresh stays on page 1.
        if (isLoading && currentPage > 1) {
            isLoading = false;
            currentPage--;
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    @Override
    public void onRefresh() {
        if (mConnectionCheck.isNetworkConnected()) {
            // Restarts at page 1; OnSuccess then replaces all rows and clears isLoading, because
            // currentPage is 1.
            currentPage = 1;
            getCommList();
        } else {
            // No request is made, so no callback will stop the spinner that the pull gesture
            // started; it is stopped here.
            mSwipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields outlive the view while the fragment sits on the back stack; resetting them
        // makes a recreated view start at page 1 with paging enabled.
        currentPage = 1;
        isLoading = false;
    }

    /**
     * Called when the comment screen closes: the row takes the comment count and comments the
     * comment screen left on the application object.
     */
    public void reloadData(int position, int count, ArrayList<SugaryRecentComment> recentCommentList) {
        mAdapter.updateCommentsCount(position, count, recentCommentList);
    }

    @Override
    public void onFollow(String userId, int position) {
        // Stored before the connectivity check; OnFollowSuccess later writes to the row at pos.
        this.userId = userId;
        this.pos = position;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new FollowUserPresenter().follow(getActivity(), userId, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onUnFollow(String userId, int position) {
        this.userId = userId;
        this.pos = position;
        // The dialog reports only the answer, so userId and pos are kept for onUnfolowYes, which
        // sends the request.
        new UnfollowDialog(getActivity(), this).show();
    }

    @Override
    public void onUnfolowYes() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new UnFollowUserPresenter().unfollow(getActivity(), userId, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnFollowSuccess(String followStatus) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // The status text returned by the server is written to the row stored by the latest tap.
        mAdapter.updateFollowStatus(pos, followStatus);
    }

    @Override
    public void onFollowError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void onLike(int position, String userId, String postId, boolean status) {
        // pos and status are stored before the request because onLikeSuccess receives no
        // arguments.
        this.pos = position;
        this.status = status;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // status tells the presenter whether this is a like or an unlike of postId.
            new LikeUserPresenter().likeUnlikeUser(getActivity(), postId, status, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onLikeSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        // The answer carries no state, so the row takes the state that was asked for.
        mAdapter.updateLikeStatus(pos, status);
    }

    @Override
    public void onLikeFailure(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void onComment(int position, String postId, String name, ArrayList<String> following, ArrayList<String> pendingFollowing) {
        try {
            // The comment screen is added over tab_container under the tag
            // "sugarycommentfragment"; the catch handles the IllegalAccessException this helper
            // declares.
            FragmentHelper.getInstance().addFragmentLongAnimEnterRight(getActivity(), R.id.tab_container,
                    CommentFragment.newInstance(position, postId, name, following, pendingFollowing), "sugarycommentfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a post's picture: it is loaded, saved to the cache and handed to the share sheet.
     */
    @Override
    public void onShare(String image) {
        // The image name is appended to the thumbnail base address. The target is a field because
        // Picasso keeps only a weak reference to a Target, and a local one could be collected
        // before the load finishes.
        Picasso.with(getActivity()).load(Urls.CommunityThumbUrl + image).into(target);
    }

    /**
     * Shares a picture of a workout row.
     */
    @Override
    public void onShareBitmap(Bitmap bitmap) {
        shareBitmap(bitmap);
    }

    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            shareBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Load failed, so nothing is shared; the user sees the share error.
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.share_error), Color.RED);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    private void shareBitmap(Bitmap bitmap) {
        try {
            // The same cache file is used each time, so every share overwrites the previous
            // picture.
            File file = new File(getActivity().getCacheDir(), "shared_post.jpeg");
            FileOutputStream stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The stream is closed before the URI is handed out, so the receiving app reads a
            // complete file.
            stream.close();
            // The authority, the package name plus this suffix, must match a declared
            // FileProvider, and the file must lie in one of its configured paths; otherwise
            // getUriForFile throws, and the catch below shows the share error.
            Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.zenromex.boothcamp.provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // Without this grant the receiving app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.share_error), Color.RED);
        }
    }

    /**
     * "Share!" on a challenge the user joined: back to the home screen's invite page.
     */
    @Override
    public void onFinish() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("invite", "true");
        getActivity().startActivity(intent);
        // finishAffinity closes this activity and those below it in the task, so the new
        // HomeActivity is left as the only screen.
        getActivity().finishAffinity();
    }

    /**
     * The add button opens the progress pictures to post one.
     */
    @Override
    public void onClick(View v) {
        // The fab is the only view this listener is registered on.
        if (v.getId() == R.id.fab) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            Bundle b = new Bundle();
            // This extra tells HomeActivity which screen to open.
            b.putString("progress_pic", "setting_pic_fragment");
            intent.putExtras(b);
            startActivity(intent);
            getActivity().finishAffinity();
        }
    }
}
