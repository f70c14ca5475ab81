/*
 * Subclass that gives the inherited send behaviour a second method name and keeps no state of its
 * own.
 */
package com.zenromex.anita.new_features;

import android.content.Context;

import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.presentor.SendImageToNikiPresenter;

/**
 * The same job as SendImageToNikiPresenter, under the name some callers use.
 */
public class SendImageToZoePresenter extends SendImageToNikiPresenter {

    /**
     * Forwards every argument, unchanged and in the same order, to the inherited sendImageToNiki.
     */
    public void sendImageToZoe(Context context, String path, String beforeWeight, String beforeDate, String beforeWeek,
                               String afterWeight, String afterDate, String afterWeek, FollowUserInteractor followUserInteractor) {
        sendImageToNiki(context, path, beforeWeight, beforeDate, beforeWeek, afterWeight, afterDate, afterWeek, followUserInteractor);
    }
}
