package com.zenromex.anita.new_features.interactor;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Actions on a community feed row, passed from the adapter to the screen that shows it.
 */
public interface GetCommFollowShareListInteractor {
    void onFollow(String userId, int position);

    void onUnFollow(String userId, int position);

    void onShare(String image);

    void onShareBitmap(Bitmap bitmap);

    /**
     * postId is the post to like; status true asks to like it, false to unlike it.
     */
    void onLike(int position, String userId, String postId, boolean status);

    void onComment(int position, String postId, String name, ArrayList<String> following, ArrayList<String> pendingFollowing);

    void onFinish();
}
