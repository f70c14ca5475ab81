/*
 * Builder setters collect the activity, the source and destination views, a duration and an
 * optional listener; startAnimation needs the activity, target and destination to be set. It draws
 * the target into a bitmap, adds an ImageView holding it to the window's decor view, and animates
 * translation, scale and alpha together from the target's position to the destination's centre.
 * The flying copy removes itself from the decor view when the set ends.
 */
package com.zenromex.anita.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * "Add to cart" animation: a copy of the target view flies from where it is to the destination
 * view (e.g. the cart icon), shrinking on the way, then disappears and the listener hears the end.
 */
public class CircleAnimationUtil {

    private Activity mActivity;
    private View mTargetView;
    private View mDestView;
    /**
     * In milliseconds; 1000 unless setMoveDuration changes it.
     */
    private int mMoveDuration = 1000;
    private Animator.AnimatorListener mAnimationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        mTargetView = view;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        mDestView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        mMoveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        mAnimationListener = listener;
        return this;
    }

    public void startAnimation() {
        final ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        final ImageView flyer = new ImageView(mActivity);
        // Clamped to at least 1 because createBitmap rejects a zero size, which a view that is not
        // laid out yet reports.
        int width = Math.max(mTargetView.getWidth(), 1);
        int height = Math.max(mTargetView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mTargetView.draw(new Canvas(bitmap));
        flyer.setImageBitmap(bitmap);
        root.addView(flyer, new ViewGroup.LayoutParams(width, height));

        int[] from = new int[2];
        int[] to = new int[2];
        int[] origin = new int[2];
        mTargetView.getLocationInWindow(from);
        mDestView.getLocationInWindow(to);
        root.getLocationInWindow(origin);
        // Positions are taken relative to the decor view because the flyer sits at its origin and
        // the translation is measured from there.
        float startX = from[0] - origin[0];
        float startY = from[1] - origin[1];
        // Centres the unscaled flyer on the destination. Scaling pivots on the view's centre by
        // default, so the centres stay aligned. Example: a 96-px flyer and a 48-wide destination
        // at x 600 give endX = 600 + (48 - 96) / 2 = 576.
        float endX = to[0] - origin[0] + (mDestView.getWidth() - width) / 2f;
        float endY = to[1] - origin[1] + (mDestView.getHeight() - height) / 2f;
        // Capped at 1 so the copy only shrinks; with 48 / 96 the flyer ends at half size.
        float endScale = Math.min(1f, (float) Math.max(mDestView.getWidth(), 1) / width);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(flyer, View.TRANSLATION_X, startX, endX),
                ObjectAnimator.ofFloat(flyer, View.TRANSLATION_Y, startY, endY),
                ObjectAnimator.ofFloat(flyer, View.SCALE_X, 1f, endScale),
                ObjectAnimator.ofFloat(flyer, View.SCALE_Y, 1f, endScale),
                ObjectAnimator.ofFloat(flyer, View.ALPHA, 1f, 0.5f));
        set.setDuration(mMoveDuration);
        // The removal listener is added first, and the caller's listener, if any, is added after
        // it.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyer);
            }
        });
        if (mAnimationListener != null) {
            set.addListener(mAnimationListener);
        }
        set.start();
    }
}
