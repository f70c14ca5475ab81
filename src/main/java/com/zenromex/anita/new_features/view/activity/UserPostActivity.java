/*
 * Shows a paged, pull-to-refresh list of one user's posts and handles the follow, unfollow, like
 * and comment actions that the list adapter passes back to this activity. onCreate binds the
 * views, then init reads the user id from the launching intent, builds the RecyclerView and asks
 * for page 1. Each later page comes from the endless scroll listener. Each network call shows a
 * progress dialog that the matching success or error callback dismisses before it updates the
 * adapter. The fields pos and status hold the tapped row and the like flag from the moment of the
 * request until its success callback runs.
 */
package com.zenromex.anita.new_features.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.new_features.helper.LinearLayoutManagerWithSmoothScroller;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.anita.new_features.interactor.LikeUnlikeInteractor;
import com.zenromex.anita.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetSuggaryCommListPresenter;
import com.zenromex.anita.new_features.presentor.LikeUserPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.view.adapter.UserPostAdapter;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.EndlessRecyclerViewScrollListener;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class UserPostActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        GetCommunityListInteractor, GetCommFollowShareListInteractor, FollowUserInteractor, LikeUnlikeInteractor {
    public static final String TAG = UserPostActivity.class.getSimpleName();

    // region Member Variables

    private List<SugaryCommunityDataResponse> mUserPostList = new ArrayList<>();
    /**
     * Gets mUserPostList, following and pending_following in its constructor; OnSuccess changes
     * those same list objects and then calls notifyDataSetChanged.
     */
    private UserPostAdapter mUserPostAdapter;
    private LinearLayoutManager layoutManager;
    private AlertDialog alertDialog;
    /**
     * Like flag from the most recent onLike call; onLikeSuccess applies it to row pos.
     */
    private boolean status;
    private boolean isLoading;
    /**
     * Row index from the most recent follow, unfollow or like tap; the success callbacks read it
     * to know which row to update.
     */
    private int pos;
    /**
     * Appended to on every non-empty response and never cleared here, so entries from earlier
     * pages and refreshes remain.
     */
    private ArrayList<String> following = new ArrayList<>();
    private ArrayList<String> pending_following = new ArrayList<>();
    /**
     * Replaced in init by the intent extra, which is null when the extra is absent.
     */
    private String mUserID = "";
    /**
     * Only set in setUpRecycleView; onRefresh calls reset() on it to restart its page counting.
     */
    private EndlessRecyclerViewScrollListener mEndlessRecyclerViewScrollListener = null;

    // endregion

    // region Butterknife views

    @BindView(R.id.ll_root)
    protected LinearLayout mLlRoot;
    @BindView(R.id.back_button)
    protected ImageView mBackButton;
    @BindView(R.id.textView_toolbar_title)
    protected TextView mTextViewToolbarTitle;
    @BindView(R.id.rv_posts)
    protected RecyclerView mRvPosts;
    @BindView(R.id.swipe_refresh_pic_layout)
    protected SwipeRefreshLayout mSwipeRefreshPicLayout;

    // endregion

    // region Data Members
    public static final String KEY_USER_ID = "";
    /**
     * Matched in onActivityResult so only results from the comments screen update comment counts.
     */
    private static final int REQUEST_COMMENTS = 1;
    // endregion

    // region Life Cycle Events
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is drawn full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_post);
        // Must run before init, because init and the methods it calls use the bound views.
        ButterKnife.bind(this);
        init();
    }
    //endregion

    // region Private Helpers

    private void init() {
        // With no intent the method returns here, so the adapter, the scroll listener and the
        // first request are all skipped.
        if (isIntentEmpty()) {
            return;
        }
        mUserID = getIntent().getStringExtra(KEY_USER_ID);
        setUpRecycleView();
        setListener();
        getMyPosts(1);
    }

    private boolean isIntentEmpty() {
        if (getIntent() == null) {
            return true;
        }
        return false;
    }

    private void setUpRecycleView() {
        mSwipeRefreshPicLayout.setRefreshing(false);
        // Passes this activity twice, as the context and as the listener for follow, like and
        // comment taps.
        mUserPostAdapter = new UserPostAdapter(this, mUserPostList, following,pending_following, mUserID, this);
        layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        mRvPosts.setLayoutManager(layoutManager);
        mRvPosts.setItemAnimator(new SlideInUpAnimator());
        mRvPosts.setAdapter(mUserPostAdapter);

        // onLoadMore receives the next page number from the listener and fetches that page with
        // the same request as the first page.
        this.mEndlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                UserPostActivity.this.isLoading = true;
                getMyPosts(page);
            }
        };
        mRvPosts.addOnScrollListener(this.mEndlessRecyclerViewScrollListener);
    }

    private void setListener() {
        mSwipeRefreshPicLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.back_button)
    protected void finshActivity() {
        finish();
    }

    private void getMyPosts(int page_position) {
        if (AppConstants.isNetworkAvailable(this)) {
            // A new dialog is created for every request; OnSuccess or onError dismisses it.
            alertDialog = new SpotsDialog(this, getString(R.string.please_wait));
            alertDialog.show();
            // Login token saved in preferences under "token"; the default is used when none was
            // saved.
            String token = PreferenceConnector.readString("token", "", this);
            // Requests pages of 10 posts for mUserID; the result comes back through OnSuccess or
            // onError on this activity.
            new GetSuggaryCommListPresenter().getMyPosts(mUserID, token, "CLIENT_ID_PLACEHOLDER", String.valueOf(page_position), "10", this);
        } else {
            // When offline, no dialog is shown and no request is sent, so no callback follows.
            AppConstants.showSnakBar(mLlRoot, this, getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void OnSuccess(SugaryCommunityListResponse response) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Log.e(TAG, "follwing data check  " + response.toString());
        if (mSwipeRefreshPicLayout != null && mSwipeRefreshPicLayout.isRefreshing()) {
            mSwipeRefreshPicLayout.setRefreshing(false);
        }
        // An empty data list leaves the current rows unchanged. Otherwise the response is also
        // stored on the application object, and the visible list is cleared and refilled with only
        // this response's posts.
        if (response.getData().size() > 0) {
            ((BodyByAnita) getApplication()).setGetSugaryCommListResponse(response);
            AppLogger.Logger.verbose(TAG, "post:" + response);
            mUserPostList.clear();
            mUserPostList.addAll(response.getData());
            // Gives the adapter the ids the response reports as followed, so it can label each
            // row's follow button.
            following.addAll(response.getFollowing());
            mUserPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mSwipeRefreshPicLayout != null && mSwipeRefreshPicLayout.isRefreshing()) {
            mSwipeRefreshPicLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if (AppConstants.isNetworkAvailable(this)) {
            // Clears the adapter before page 1 is fetched; resetting the scroll listener then
            // makes later loads start again from the beginning.
            mUserPostAdapter.clearDataOnRefresh();
            getMyPosts(1);
            mEndlessRecyclerViewScrollListener.reset();
        } else {
            AppConstants.showSnakBar(mLlRoot, this, getResources().getString(R.string.no_internet), Color.RED);
        }
        // The swipe spinner is stopped at once, and the SpotsDialog from getMyPosts shows progress
        // instead.
        if (mSwipeRefreshPicLayout != null && mSwipeRefreshPicLayout.isRefreshing()) {
            mSwipeRefreshPicLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFollow(String userId, int position) {
        // pos is saved before the network check, so it changes even when no request is sent.
        pos = position;
        if (AppConstants.isNetworkAvailable(this)) {
            alertDialog = new SpotsDialog(this, "Please wait...");
            alertDialog.show();
            // The result comes back through OnFollowSuccess or onFollowError.
            new FollowUserPresenter().follow(this, userId, this);
        } else {
            AppConstants.showSnakBar(mLlRoot, this, getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void onUnFollow(String userId, int position) {
        pos = position;
        if (AppConstants.isNetworkAvailable(this)) {
            alertDialog = new SpotsDialog(this, "Please wait...");
            alertDialog.show();
            // Uses the same callbacks as follow; OnFollowSuccess receives the new status text
            // either way.
            new UnFollowUserPresenter().unfollow(this, userId, this);
        } else {
            AppConstants.showSnakBar(mLlRoot, this, getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void onShare(String postId) {

    }

    @Override
    public void onShareBitmap(Bitmap bitmap) {

    }

    @Override
    public void onLike(int position, String postId, String action, boolean isLike) {
        pos = position;
        status = isLike;
        if (AppConstants.isNetworkAvailable(this)) {
            alertDialog = new SpotsDialog(this, "Please wait...");
            alertDialog.show();
            // Only action and isLike are sent; postId is not passed on, and the reply arrives in
            // onLikeSuccess or onLikeFailure.
            new LikeUserPresenter().likeUnlikeUser(this, action, isLike, this);
        } else {
            AppConstants.showSnakBar(mLlRoot, this, getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void onComment(int pos, String postId, String follow_text, ArrayList<String> following, ArrayList<String> pending_following) {
        // The follow lists go with the intent so the comments screen can show follow state.
        Intent intent = new Intent(UserPostActivity.this, CommentsActivity.class);
        intent.putExtra("key_position_post", pos);
        intent.putExtra("key_post_id", postId);
        intent.putExtra("key_name", follow_text);
        intent.putExtra("key_following_list", following);
        intent.putExtra("key_pending_following_list", pending_following);
        // The result is handled in onActivityResult under REQUEST_COMMENTS.
        startActivityForResult(intent, REQUEST_COMMENTS);
    }

    /**
     * Back from the comment screen, the post's row shows the count and comments it handed back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful returns from the comments screen. The row index comes from the
        // result intent and defaults to 0; the count and the list are read from the application
        // object.
        if (requestCode == REQUEST_COMMENTS && resultCode == RESULT_OK) {
            BodyByAnita application = (BodyByAnita) getApplication();
            mUserPostAdapter.updateCommentsCount(data.getIntExtra(CommentsActivity.KEY_POSITION_POST, 0), application.getCommentCount(), application.getCommentList());
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Writes the status string into static fields shared with HomeActivity and, if it exists,
        // the follow button on CommunityHomeTabActivity, so those screens show it too.
        HomeActivity.isRefreshHeader = status;
        // Updates the row saved in pos by the onFollow or onUnFollow call that started this
        // request.
        mUserPostAdapter.updateFollowStatus(pos, status);
        if (CommunityHomeTabActivity.follower_user_btn != null)
            CommunityHomeTabActivity.follower_user_btn.setText(status);
    }

    @Override
    public void onFollowError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Shows the server's message in red; the adapter is left unchanged.
        AppConstants.showSnakBar(mLlRoot, this, message, Color.RED);
    }

    @Override
    public void onLikeSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Applies the like flag and row that were saved when onLike started this request.
        mUserPostAdapter.updateLikeStatus(pos, status);
    }

    @Override
    public void onLikeFailure(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // The row keeps its earlier like state because status is applied only on success.
        AppConstants.showSnakBar(mLlRoot, this, message, Color.RED);
    }

    // endregion
}
