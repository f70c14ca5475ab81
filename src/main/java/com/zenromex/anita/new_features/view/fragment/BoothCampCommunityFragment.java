/*
 * Shows a paged community feed in a RecyclerView and handles the actions its adapter reports:
 * follow, unfollow, like, share, comment and the results of deleting, reporting or blocking. Pages
 * are requested through GetSuggaryCommListPresenter using currentPage. The answer comes back to
 * OnSuccess or onError, and both close the progress dialog and the swipe indicator. Scrolling to
 * the end raises currentPage and sets isLoading, and a failed or unsent request undoes both.
 * Follow, unfollow and like keep the item position, plus the user id or like status, in fields so
 * the success callback can update the right row. Setup runs in onActivityCreated, after the view
 * is inflated.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.interfaces.DeletePostCallback;
import com.zenromex.anita.new_features.helper.LinearLayoutManagerWithSmoothScroller;
import com.zenromex.anita.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.anita.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.anita.new_features.interactor.LikeUnlikeInteractor;
import com.zenromex.anita.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.anita.new_features.interactor.UnfollowDialogInteractor;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.presentor.FollowUserPresenter;
import com.zenromex.anita.new_features.presentor.GetSuggaryCommListPresenter;
import com.zenromex.anita.new_features.presentor.LikeUserPresenter;
import com.zenromex.anita.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.anita.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.anita.new_features.view.adapter.BoothCampCommunityFragmentAdapter;
import com.zenromex.anita.new_features.view.dialog.UnfollowDialog;
import com.zenromex.anita.webservice.Urls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * This is Fragment for the Community Wall
 */
public class BoothCampCommunityFragment extends Fragment implements DefaultImpFragment, DeletePostCallback,
        View.OnClickListener, OnFollowerFragmentInteraction, GetCommunityListInteractor, GetCommFollowShareListInteractor,
        FollowUserInteractor, SwipeRefreshLayout.OnRefreshListener, LikeUnlikeInteractor, UnfollowDialogInteractor, AnalyticsApiInteactor {

    /**
     * Constants added for the Fragment
     */
    public static final String TAG = "BoothCampCommunityFragment";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code used when the share flow asks for PERMISSIONS before it writes the image file.
     */
    private final int PERMISSION_SHARE = 43;
    private String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Page number sent with each list request. It starts at 1 and is raised by loadMoreItems.
     * resetPageLoad lowers it again, and onRefresh and onDestroyView set it back to 1.
     */
    private int currentPage = 1;

    /**
     * Views added for the Fragment
     */
    private RecyclerView profile_RecyclerView;
    private View root;


    /**
     * Objects for the Fragment
     */
    ImageView floatingActionButton;
    private String mParam1;
    private String mParam2;
    private OnSugaryCommunityFragmentInteractionListener mListener;
    private LinearLayoutManagerWithSmoothScroller layoutManager;
    private BoothCampCommunityFragmentAdapter adapter;

    private PreferencesUtil mPreferencesUtil;
    private ProgressDialogHelper alertDialog;
    private ConnectionCheck mConnectionCheck;
    private String userId;
    /**
     * pos, status and userId describe only the latest follow, unfollow or like. If a second action
     * starts before the first reply arrives, the fields are overwritten, so the reply updates the
     * row of the latest action.
     */
    private int pos;
    private boolean status;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int pageCount = 1;
    /**
     * isLoading is set before a next-page request and is cleared by OnSuccess when the page has
     * items, or when that request fails or cannot be sent. Until then, scrolling starts no further
     * page loads.
     */
    private boolean isLastPage, isLoading;

    /**
     * Saves the loaded image to external storage, then shares it or asks for the permissions first
     */
    private Target target = new Target() {
        // The file work runs on a new thread so writing the JPEG does not block the thread that
        // delivered the bitmap. The Target is kept in a field because Picasso holds Targets only
        // weakly, and a local one could be collected before the bitmap arrives.
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Uses the same fixed path that shareTheAppIntent reads, so each share
                    // overwrites the image from the previous one.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
                    try {
                        // Without the permissions, this only requests them and returns, and
                        // nothing is saved. Nothing here retries, so the user has to start the
                        // share again after granting them.
                        if (!AppConstants.hasPermissions(getActivity(), PERMISSIONS)) {
                            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_SHARE);
                            return;
                        }
                        // The file is deleted and recreated so it starts empty before the new
                        // image is written.
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        } else {
                            file.createNewFile();
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();
                        // Runs only after the stream is closed, so the share intent points at a
                        // complete file.
                        shareTheAppIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public BoothCampCommunityFragment() {
    }

    /**
     * param1 must not be null, because setOperations calls equals on it. The value "refresh"
     * forces the feed to load.
     */
    public static BoothCampCommunityFragment newInstance(String param1, String param2) {
        BoothCampCommunityFragment fragment = new BoothCampCommunityFragment();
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
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.community_boothcamp_fargment, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the activity. findViews needs root from onCreateView. setUpRecyleView needs
        // the views found. setOperations needs the adapter and the connection check.
        init();
        findViews(root);
        setListeners();
        setUpRecyleView();
        setOperations();

    }

    private void setUpRecyleView() {
        // The layout manager is stored in a field because the scroll listener reads its counts on
        // every scroll.
        layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new BoothCampCommunityFragmentAdapter(getActivity(), this, this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

    }

    @Override
    public void init() {
        // Each time the screen is set up, the visit counter and date are updated.
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        SharedPreferenceAnalyticsHandler preference = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
        preference.setSugaryCommCount(preference.getSugaryCommCount() + 1);
        preference.setSugaryCommDate(AppConstants.getCurrentDate());

        // The analytics call runs only on visits whose count is an exact multiple of
        // ANALYTICS_API_HIT_LIMIT. A visit at such a count while offline is skipped and is not
        // made up on the next visit.
        if (preference.getSugaryCommCount() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected()) {
            UpdateAnalyticsDataPresenter presenter = new UpdateAnalyticsDataPresenter();
            presenter.updateUserPrivacy(getActivity(), this);
        }
    }


    @Override
    public void findViews(View view) {
        profile_RecyclerView = view.findViewById(R.id.follower_recycv);

        // getView already returns root here, because onActivityCreated runs after onCreateView has
        // returned.
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_pic_layout);
        floatingActionButton = getView().findViewById(R.id.fab);


    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            System.out.println("=====onScrolled==============");

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // For example, with 5 visible rows, the first visible at position 10 and 15 rows
                // in total, 5 + 10 = 15 >= 15, so the next page loads. At 14 rows visible-through,
                // nothing happens.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 4) {
                    loadMoreItems();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        swipeRefreshLayout.setRefreshing(false);
        // "refresh" clears the application-wide flag, so this instance always loads.
        if (mParam1.equals("refresh")) {
            ((BodyByAnita) getActivity().getApplication()).setSugaryCommCheck(0);
        }
        // The flag lives on the Application, so it is shared by every instance of this fragment.
        // The first load sets it to 1. After that, a new instance loads only if an earlier
        // response with items was cached by OnSuccess.
        if (((BodyByAnita) getActivity().getApplication()).getSugaryCommCheck() == 0) {
            ((BodyByAnita) getActivity().getApplication()).setSugaryCommCheck(1);
            getCommList();
        } else if (((BodyByAnita) getActivity().getApplication()).getGetSugaryCommListResponse() != null) {
            getCommList();
        }


    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String message) {

    }


    /**
     * Requests currentPage. The progress dialog opened here is closed in OnSuccess or onError.
     * Offline, no request is made; a snackbar is shown and a pending next-page load is undone.
     */
    void getCommList() {
        // The page number is read at send time, so callers change currentPage before calling this.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            GetSuggaryCommListPresenter getSuggaryCommListPresenter = new GetSuggaryCommListPresenter();
            getSuggaryCommListPresenter.getSugaryCommList(getActivity(), "", String.valueOf(currentPage), this);

        } else {
            resetPageLoad();
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    private void resetPageLoad() {
        // This undoes only a scroll-triggered load. For example, a failed request for page 3 sets
        // currentPage back to 2 and clears isLoading. A failed first-page or refresh request
        // leaves currentPage at 1.
        if (isLoading && currentPage > 1) {
            isLoading = false;
            currentPage--;
        }
    }

    @Override
    public void OnSuccess(SugaryCommunityListResponse response) {
        if (alertDialog != null)
            alertDialog.dismiss();

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // A response is ignored when the fragment has no activity. An empty page also leaves
        // isLoading set, so scrolling starts no further loads. In both cases the dialog and the
        // swipe indicator are still closed.
        if (getActivity() != null && response.getData().size() > 0) {
            ((BodyByAnita) getActivity().getApplication()).setGetSugaryCommListResponse(response);
            isLoading = false;
            // The adapter is cleared before the response's items are added, so the list holds only
            // what this response returned.
            adapter.clearDataOnRefresh();
            adapter.addItems(response);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts again from the first page.
        currentPage = 1;
    }

    /**
     * Builds the same list setup as setUpRecyleView, replacing the layoutManager and adapter
     * fields that the scroll listener and callbacks use.
     */
    void setAdapter() {
        layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new BoothCampCommunityFragmentAdapter(getActivity(), this, this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // Undoes the page increase for a failed next-page load, so the same page can be asked for
        // again on the next scroll.
        resetPageLoad();
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    private void loadMoreItems() {
        // isLoading is set before the request, so scroll events during the request do not start a
        // second load.
        isLoading = true;
        currentPage++;
        getCommList();
    }


    @Override
    public void onFollow(String userId, int pos) {
        // Stored so OnFollowSuccess can update this row.
        this.userId = userId;
        this.pos = pos;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            FollowUserPresenter followUserPresenter = new FollowUserPresenter();
            followUserPresenter.follow(getActivity(), userId, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }


    }

    @Override
    public void onUnFollow(String userId, int pos) {
        this.userId = userId;
        this.pos = pos;
        // The dialog answers through onUnfolowYes, which sends the request for the stored userId.
        UnfollowDialog dialog = new UnfollowDialog(getActivity(), this);
        dialog.show();
    }

    @Override
    public void onShare(String imageName) {

        // The thumbnail is delivered to target, which saves it and then shares it.
        Picasso.with(getActivity()).load(Urls.CommunityThumbUrl + imageName).into(target);


    }

    @Override
    public void onLike(int pos, String pushId, String userId, boolean status) {
        // Stored so onLikeSuccess can apply this status to this row once the server confirms it.
        this.pos = pos;
        this.status = status;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            LikeUserPresenter likeUserPresenter = new LikeUserPresenter();
            likeUserPresenter.likeUnlikeUser(getActivity(), userId, status, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }

    }

    @Override
    public void onComment(int position, String isLiked, String pushId, ArrayList<String> recentCommentList, ArrayList<String> commentPropfilePicture) {
        try {
            // Adds CommentFragment into the activity's tab_container. An IllegalAccessException
            // from the helper is only printed.
            FragmentHelper.getInstance().addFragmentLongAnimEnterRight(
                    getActivity(), R.id.tab_container,
                    CommentFragment.newInstance(position, isLiked, pushId, recentCommentList, commentPropfilePicture), "sugarycommentfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {

        // Restarts HomeActivity with the invite extra. finishAffinity then closes this activity
        // and the ones below it in the same task.
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("invite", "true");
        getActivity().startActivity(intent);
        getActivity().finishAffinity();

    }

    @Override
    public void onAdapterCall() {

    }

    @Override
    public void onShareBitmap(Bitmap bmap) {

    }

    public void shareTheAppIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File fileLocation = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");

        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus a fixed suffix. It must match a FileProvider
        // authority declared for the app, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.zenromex.boothcamp.provider", fileLocation);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));

    }

    @Override
    public void OnFollowSuccess(String followStatus) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // Uses pos from the latest onFollow or onUnFollow.
        adapter.updateFollowStatus(pos, followStatus);

    }

    @Override
    public void onFollowError(String msg) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), msg, Color.RED);
    }


    @Override
    public void onRefresh() {
        if (mConnectionCheck.isNetworkConnected()) {
            // Offline, the list is left as it is and only a snackbar is shown.
            adapter.clearDataOnRefresh();
            currentPage = 1;
            getCommList();
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lets the host push updated recent comments for one row into the adapter.
     */
    public void reloadData(int position, int pushId, ArrayList<SugaryRecentComment> recentCommentList) {

        adapter.updateCommentsCount(position, pushId, recentCommentList);
    }


    @Override
    public void onLikeSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        // Records that a like changed, under the reload_comments preference key.
        mPreferencesUtil.savePreferencesBoolean("reload_comments", true);
        adapter.updateLikeStatus(pos, status);
    }

    @Override
    public void onLikeFailure(String failure) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), failure, Color.RED);
    }

    @Override
    public void onUnfolowYes() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            UnFollowUserPresenter unFollowUserPresenter = new UnFollowUserPresenter();
            unFollowUserPresenter.unfollow(getActivity(), userId, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.fab:


                // Opens HomeActivity with the progress_pic extra, then closes this task's
                // activities.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                Bundle b = new Bundle();
                b.putString("progress_pic", "setting_pic_fragment");
                intent.putExtras(b);
                startActivity(intent);
                getActivity().finishAffinity();

                break;

        }
    }

    @Override
    public void onDeleteSucess(String error, String type) {
        if (alertDialog != null)
            alertDialog.dismiss();

        Log.v("::", "type:::" + type);
        // The literal "error" marks a failure. Any other value is treated as success, and type
        // chooses the message.
        if (error.equals("error")) {
            AppMethods.showSnakBar(root, getActivity(), getContext().getResources().getString(R.string.something_went_wrong), Color.RED);
        } else {


            if (type.equalsIgnoreCase("delete")) {
                Utility.showthankuDialog(getActivity(), "Thank You", "This post has been deleted");

            } else if (type.contains("report")) {
                Utility.showthankuDialog(getActivity(), "Thank You", "This post has been reported for internal review");
            } else if (type.equalsIgnoreCase("block")) {
                Utility.showthankuDialog(getActivity(), "Thank You", "This user has been blocked");
            }
            // Reloads the current page so the deleted, reported or blocked content is refreshed.
            getCommList();
            if (alertDialog != null)
                alertDialog.dismiss();

        }
    }

    @Override
    public void onDeleteError(String error) {

    }

    public interface OnSugaryCommunityFragmentInteractionListener {
        void onSugaryCommunityFragmentInteraction(Uri uri);

        void onSugaryCommunityUpdateHeader(String title);
    }


}
