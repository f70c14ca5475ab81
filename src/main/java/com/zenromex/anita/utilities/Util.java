package com.zenromex.anita.utilities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenromex.anita.BodyByAnita;

/**
 * Small helpers shared by the shop, the community and the pictures screens.
 */
public class Util {

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /** Upper-cases the first letter of each word. */
    public static String wordFirstCap(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Display options for a picture, with the given drawable while loading and on failure. */
    public static DisplayImageOptions getImageOption(Activity activity, int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** Keeps the view's parents (lists, pagers) from taking over its touches. */
    public static void disableTouchTheft(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * Makes the community screens load their lists again the next time they show, after a
     * change (follow, unfollow, post) that their cached lists don't hold: 3 marks the two
     * feeds, 4 the feeds and the follow requests.
     */
    public static void refreshCommuntyFragments(int screens) {
        BodyByAnita app = BodyByAnita.getInstance();
        app.setSugaryCommCheck(0);
        app.setUserCommCheck(0);
        if (screens >= 4) {
            app.setRequestCheck(0);
        }
    }
}
