/*
 * Shows the comments for one post and lets the user add a new comment or reply to an existing one.
 * The arguments read in onCreate supply several values: the post id (mParam1), a name shown in the
 * reply header and sent with each post (mParam2), the list position reported back to the host
 * (mParam3) and a following list handed to the adapter. onActivityCreated runs init, findViews,
 * setListeners and setOperations in that order, and setOperations starts the first list fetch.
 * Presenters call back into the interactor methods, which dismiss the shared progress dialog and
 * reload or rebuild the list. postReplyCheck switches the post button between comment mode (0) and
 * reply mode (1), and postId and commentId hold the reply target.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.GetCommentListInteractor;
import com.zenromex.anita.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.anita.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.interactor.ReplyCommentInteractor;
import com.zenromex.anita.new_features.interactor.RequestInteractor;
import com.zenromex.anita.new_features.model.GetCommentListResponse;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.presentor.GetCommentListPresenter;
import com.zenromex.anita.new_features.presentor.PostCommentRequestPresenter;
import com.zenromex.anita.new_features.presentor.PostReplyCommentRequestPresenter;
import com.zenromex.anita.new_features.view.adapter.CommentAdapter;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class CommentFragment extends Fragment implements DefaultImpFragment, OnFollowerFragmentInteraction,
        PendingFollowerListInteractor, RequestInteractor, PublicPrivateDialogInteractor, SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, GetCommentListInteractor, ReplyCommentInteractor {
    /**
     * Host activity, set in onAttach. setOperations and OnSuccessCommentList call it without a
     * null check, so the fragment must be attached before they run.
     */
    private OnCommentInteractionListener mListener;
    public static final String TAG = "CommentFragment";
    private String mParam1;
    private String mParam2;
    private int mParam3;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * One progress dialog shared by every network call. Each new call replaces it, and each
     * callback dismisses whichever one is current.
     */
    private ProgressDialogHelper alertDialog;
    /**
     * Created lazily in init from the ConnectionCheck singleton. Every network path checks
     * isNetworkConnected on it before showing a dialog.
     */
    private ConnectionCheck mConnectionCheck;
    private View root;
    private RecyclerView profile_RecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isLoading;
    private boolean isLastPage;
    private ArrayList<String> following;
    private static final String ARG_PARAM4 = "param4";
    private int userPos = -1;
    private StickyHeaderGridLayoutManager mLayoutManager;
    CommentAdapter adapter;
    TextView userReplyTv;
    RelativeLayout replyRel;
    ImageView close_iv;
    EditText comment_edit;
    TextView postBtn;
    RelativeLayout postCommentRel;
    /**
     * Page number sent with every list fetch. Nothing in this class changes it, so it stays at 1.
     */
    int pageCount = 1;
    private String postId;
    private String commentId;
    /**
     * 0 means the post button sends a new comment to mParam1; 1 means it sends a reply to postId
     * and commentId. Only OnReplyComment sets it to 1. The close icon, OnPublicSuccess and
     * onPublicError reset it to 0.
     */
    int postReplyCheck=0;
    public CommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1, mParam2 and following stay null and mParam3 stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getInt(ARG_PARAM3);
            // Unchecked cast of whatever newInstance stored under ARG_PARAM4.
            following = (ArrayList<String>) getArguments().getSerializable(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so findViews and the snackbars can use it. The other input views are
        // looked up through getView(), which returns this same view once onCreateView has
        // returned.
        this.root = inflater.inflate(R.layout.new_comment_view, container, false);
        return root;
    }

    /**
     * position becomes mParam3, param1 becomes the post id passed to the presenters, param2
     * becomes the name sent with posts, and followingList becomes ARG_PARAM4.
     */
    public static CommentFragment newInstance(int position, String param1, String param2, ArrayList<String> followingList, ArrayList<String> followList) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, position);
        args.putSerializable(ARG_PARAM4, followingList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here because findViews uses getView(), which only has a value after
        // onCreateView. init must run before setOperations because getCommentList reads
        // mConnectionCheck.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnCommentInteractionListener; any other context fails
        // at once with a RuntimeException.
        if (context instanceof OnCommentInteractionListener) {
            mListener = (OnCommentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void init() {
        // Runs once per fragment instance. The singleton's context is pointed at the current
        // activity before the reference is kept.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View v) {
        profile_RecyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        userReplyTv=(TextView)getView().findViewById(R.id.reply_uname_tv);
        replyRel=(RelativeLayout) getView().findViewById(R.id.lin2);
        close_iv=(ImageView) getView().findViewById(R.id.comm_close_iv);
        comment_edit=(EditText) getView().findViewById(R.id.comment_edit);
        postBtn=(TextView) getView().findViewById(R.id.post_btn);
        postCommentRel=(RelativeLayout) getView().findViewById(R.id.post_comment_rel);
        // The screen starts in comment mode, with the reply header hidden and the input at its
        // short height.
        replyRel.setVisibility(View.GONE);
        collapseCommentInput();
    }

    /**
     * Sets the input container to a height of 200, the comment-mode size. OnReplyComment raises it
     * to 400 to make room for the reply header.
     */
    private void collapseCommentInput() {
        RelativeLayout.LayoutParams rellayoutparams = (RelativeLayout.LayoutParams) postCommentRel.getLayoutParams();
        rellayoutparams.height=200;
        postCommentRel.setLayoutParams(rellayoutparams);
    }




    @Override
    public void setListeners() {
        postBtn.setOnClickListener(this);
        // Closing the reply header leaves reply mode, clears the text including any prefilled
        // mention, and restores the short input.
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postReplyCheck=0;
                comment_edit.setText("");
                replyRel.setVisibility(View.GONE);
                collapseCommentInput();
            }
        });

    }

    /**
     * Requests page pageCount for post mParam1, with an empty second argument. The presenter
     * receives this fragment, and OnSuccessCommentList or onErrorCommentList dismisses the dialog
     * shown here. When offline, only a snackbar appears and no dialog is opened.
     */
    void getCommentList(){
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            GetCommentListPresenter presenter = new GetCommentListPresenter();
            presenter.getCommentList(getActivity(), mParam1, "", String.valueOf(pageCount), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(),
                    getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // Tells the host which screen is showing before loading starts. The reply header text is
        // preset from mParam2, and OnReplyComment later replaces it with the chosen user's name.
        mListener.onCommentUpdateHeader("commentfragment");
        userReplyTv.setText("Replying to "+mParam2);
        getCommentList();

    }

    /**
     * Each successful load builds a new layout manager and adapter, so a reload after posting
     * replaces the whole list instead of appending to it. A span count of 1 gives a single column.
     */
    void setAdapter(GetCommentListResponse mPollAPIResponse) {
        mLayoutManager = new StickyHeaderGridLayoutManager(1);
        profile_RecyclerView.setLayoutManager(mLayoutManager);
        adapter = new CommentAdapter(getActivity(), mPollAPIResponse, this,following);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAdapterCall() {

    }

    /**
     * The follower-request callbacks only close the dialog or record a position; they do not
     * change the comment list.
     */
    @Override
    public void OnSuccess(PendingFollowerListResponse mFollowAPIResponse) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onPendingFollowerError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(),
                error, Color.RED);
    }

    @Override
    public void OnConfirmRequest(String from_id, int pos) {
        userPos = pos;
    }

    @Override
    public void OnDeleteRequest(String from_id, int pos) {
    }

    @Override
    public void OnRequested(String user_id, int pos) {

    }

    /**
     * Success returns the screen to comment mode, clears the text, hides the keyboard and the
     * reply header, then fetches the list again so the new entry appears. getCommentList opens a
     * fresh dialog after the old one has been dismissed.
     */
    @Override
    public void OnPublicSuccess(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        postReplyCheck=0;
        comment_edit.setText("");
        AppConstants.hideKeyboard(getActivity());
        replyRel.setVisibility(View.GONE);
        comment_edit.setText("");
        collapseCommentInput();

        getCommentList();
    }

    /**
     * The typed text is discarded on failure and the fragment returns to comment mode.
     */
    @Override
    public void onPublicError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        comment_edit.setText("");
        AppConstants.hideKeyboard(getActivity());
        postReplyCheck=0;
        replyRel.setVisibility(View.GONE);
        collapseCommentInput();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_btn:
                // Both paths check for empty text. OnReplyComment prefills the reply box with
                // the @mention.
                if(postReplyCheck==0) {
                    if (!TextUtils.isEmpty(comment_edit.getText().toString())) {
                        if (mConnectionCheck.isNetworkConnected()) {
                            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                            alertDialog.show();
                            PostCommentRequestPresenter presenter = new PostCommentRequestPresenter();
                            presenter.postComment(getActivity(), mParam1, comment_edit.getText().toString(), mParam2, this);
                        } else {
                            AppConstants.showSnakBar(root, getActivity(),
                                    getResources().getString(R.string.noInternet), Color.RED);
                        }
                    } else {
                        AppConstants.showSnakBar(root, getActivity(),
                                "Please enter text", Color.RED);
                    }
                }else if (!TextUtils.isEmpty(comment_edit.getText().toString())) {
                    postReplyComment(postId,commentId);
                } else {
                    AppConstants.showSnakBar(root, getActivity(),
                            "Please enter text", Color.RED);
                }
                break;
        }

    }

    /**
     * Only a non-empty page updates the host and rebuilds the adapter; with zero comments, any
     * adapter already on screen stays. For example, 3 comments call
     * onCommentUpdateCountData(mParam3, 3, list). The button text is set to "POST" in both
     * branches.
     */
    @Override
    public void OnSuccessCommentList(GetCommentListResponse mPollAPIResponse) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mPollAPIResponse.getComments().size() > 0) {
            postBtn.setText("POST");
            mListener.onCommentUpdateCountData(mParam3, mPollAPIResponse.getComments().size(), mPollAPIResponse.getComments());
            setAdapter(mPollAPIResponse);
        }else{
            postBtn.setText("POST");
        }

    }

    @Override
    public void onErrorCommentList(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(),
                error, Color.RED);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnCommentInteractionListener {
        void onCommentInteraction(Uri uri);
        /**
         * Receives the list position taken from mParam3, the number of comments in the loaded
         * page, and those comments.
         */
        void onCommentUpdateCountData(int pos,int count,ArrayList<SugaryRecentComment>data);
        void onCommentUpdateHeader(String fragementName);
    }

    /*
    this method called when user click on reply comment
     */
    @Override
    public void OnReplyComment(String mPostId,String mCommentId,String mUserName) {
        // Stores the reply target that postReplyComment later sends to. It then enters reply mode
        // and grows the input to 400 so the visible reply header fits.
        postId=mPostId;
        commentId=mCommentId;
        postReplyCheck=1;
        replyRel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams rellayoutparams = (RelativeLayout.LayoutParams) postCommentRel.getLayoutParams();
        rellayoutparams.height=400;
        postCommentRel.setLayoutParams(rellayoutparams);
        userReplyTv.setText("Replying to "+mUserName);
        comment_edit.setText("@"+mUserName+"  ");
        // Moves the cursor to the end of the prefilled text. For example, "@ana  " has length 6,
        // so the cursor lands at 6.
        comment_edit.setSelection(comment_edit.getText().length());
    }

    /*
    this method used to update reply comment on server
     */
    void postReplyComment(String postId,String commentId){
        // Sends the current edit text as the reply body to the target chosen in OnReplyComment,
        // together with mParam2. The presenter receives this fragment as its callback, and the
        // dialog shown here is dismissed there.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            PostReplyCommentRequestPresenter presenter = new PostReplyCommentRequestPresenter();
            presenter.postReplyComment(getActivity(), postId,commentId,comment_edit.getText().toString(), mParam2, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(),
                    getResources().getString(R.string.noInternet), Color.RED);
        }
    }
}
