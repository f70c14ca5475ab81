/*
 * Hosts a single comment fragment for one post and passes comment count changes back to the screen
 * that opened it. The post position, id and name and the following and pending following id lists
 * arrive as intent extras. init copies them into fields, and they are handed to the fragment when
 * it is first created, so init must run before the fragment is built. When the fragment reports a
 * new count, the activity stores the count and comments on the application object and sets an OK
 * result carrying the post's position.
 */
package com.zenromex.anita.new_features.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.new_features.view.fragment.CommentFragment;

import java.util.ArrayList;

public class CommentsActivity extends AppCompatActivity implements CommentFragment.OnCommentInteractionListener {
    public static final String TAG = CommentsActivity.class.getSimpleName();

    /**
     * These are the intent extra keys, and the opener must use the same ones; KEY_POSITION_POST is
     * also the key of the position returned in the result.
     */
    public static final String KEY_POSITION_POST = "key_position_post";
    public static final String KEY_POST_ID = "key_post_id";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_FOLLOWING_LIST = "key_following_list";
    public static final String KEY_PENDING_FOLLOWING_LIST = "key_pending_following_list";

    /**
     * Created lazily, once per activity instance, by getCommentFragment.
     */
    private CommentFragment mCommentFragment;

    @BindView(R.id.main_container)
    protected FrameLayout mFlMainContainer;

    private int position;

    private String mPostID;
    private String mName;
    private ArrayList<String> mFollowingList = new ArrayList<>();
    private ArrayList<String> mPendingFollowingList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);

        init();

        // Runs after init so the fragment receives the values read from the intent.
        setFragment(getCommentFragment(), CommentFragment.TAG);
    }

    private CommentFragment getCommentFragment() {
        // The existing fragment is reused, so later calls keep the arguments from the first
        // creation.
        if (mCommentFragment == null) {
            mCommentFragment = CommentFragment.newInstance(position, mPostID, mName, mFollowingList, mPendingFollowingList
            );
        }
        return mCommentFragment;
    }

    /*
     * set fragment to the active fragment
     * */
    private void setFragment(CommentFragment fragment, String tag) {
        if (fragment == null) {
            return;
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in main_container, so only this one is shown.
            fragmentTransaction.replace(R.id.main_container, fragment);
            fragmentTransaction.commit();
        }
    }

    private void init() {

        if (getIntent() == null) {
            return;
        }
        // The position falls back to 0 when the extra is absent.
        position = getIntent().getIntExtra(KEY_POSITION_POST, 0);
        mPostID = getIntent().getStringExtra(KEY_POST_ID);

        mName = getIntent().getStringExtra(KEY_NAME);
        mFollowingList = getIntent().getStringArrayListExtra(KEY_FOLLOWING_LIST);
        mPendingFollowingList = getIntent().getStringArrayListExtra(KEY_PENDING_FOLLOWING_LIST);
    }

    @OnClick(R.id.iv_back)
    protected void finishT() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The interaction and header callbacks are accepted and ignored here.
     */
    @Override
    public void onCommentInteraction(Uri uri) {

    }

    @Override
    public void onCommentUpdateHeader(String s) {

    }

    @Override
    public void onCommentUpdateCountData(int mPositionCurrent, int count, ArrayList<SugaryRecentComment> comments) {
        // The count and comments go into the application object and the position into the result,
        // so the screen that opened this one can update the post's row.
        ((BodyByAnita) getApplication()).setCommentCount(count);
        ((BodyByAnita) getApplication()).setCommentList(comments);
        // Each update calls setResult again and the last call wins, so the latest position is what
        // the opener receives on finish.
        setResult(RESULT_OK, new Intent().putExtra(KEY_POSITION_POST, mPositionCurrent));
    }
}
