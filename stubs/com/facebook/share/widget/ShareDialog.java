package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.facebook.share.internal.ShareFeedContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's ShareDialog. Facebook is another app and is not here: the feed
 * dialog shows the post it was given (name, description, link) with Share and Cancel; Share adds
 * the post to the posts shared from this device ({@link #getSharedPosts()}).
 */
public class ShareDialog {

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private static final List<ShareFeedContent> sSharedPosts = new ArrayList<>();

    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public ShareDialog(Fragment fragment) {
        mActivity = fragment.getActivity();
    }

    public void show(final ShareFeedContent content, Mode mode) {
        StringBuilder text = new StringBuilder();
        if (content.getLinkDescription() != null) text.append(content.getLinkDescription().trim()).append("\n\n");
        if (content.getLink() != null) text.append(content.getLink());
        new AlertDialog.Builder(mActivity)
                .setTitle(content.getLinkName())
                .setMessage(text.toString())
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        synchronized (sSharedPosts) {
                            sSharedPosts.add(content);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** The posts shared through the dialog so far. */
    public static List<ShareFeedContent> getSharedPosts() {
        synchronized (sSharedPosts) {
            return new ArrayList<>(sSharedPosts);
        }
    }
}
