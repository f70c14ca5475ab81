/*
 * Keeps progress as a float in 0..mMax and turns it into a sweep angle in onDraw. setProgress sets
 * the value at once, and setProgressWithAnimation steps it there through setProgressInternal on
 * each animator frame. Both cancel any running animation first, so only the newest request moves
 * the ring.
 */
package com.zenromex.anita.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, over a faint full
 * ring. Progress is kept within 0..max.
 */
public class NewRestCircularprogress extends View {

    /**
     * Ring thickness in dp; the constructor converts it to pixels using the display density.
     */
    private static final float STROKE_DP = 6f;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private float mProgress = 0;
    /**
     * The last animation started; it is null until setProgressWithAnimation is first called.
     */
    private ValueAnimator mAnimator;

    public NewRestCircularprogress(Context context) {
        this(context, null);
    }

    public NewRestCircularprogress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = STROKE_DP * context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(stroke);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(stroke);
        // Only the progress arc gets round ends; the background ring is a closed oval and needs
        // none.
        mForegroundPaint.setStrokeCap(Paint.Cap.ROUND);
        setColor(Color.WHITE);
    }

    public void setMax(int max) {
        // A max of at least 1 keeps getSweepAngle from dividing by zero. Calling
        // setProgressInternal again clamps the current progress to the new max.
        mMax = Math.max(max, 1);
        setProgressInternal(mProgress);
    }

    public void setProgress(int progress) {
        if (mAnimator != null) {
            // Without the cancel, the next animation frame would overwrite the value set here.
            mAnimator.cancel();
        }
        setProgressInternal(progress);
    }

    /** Moves to the new progress over a short animation. */
    public void setProgressWithAnimation(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current value, which may be partway through an earlier animation. The
        // target is clamped to 0..max first.
        mAnimator = ValueAnimator.ofFloat(mProgress, Math.max(0, Math.min(progress, mMax)));
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressInternal((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** The ring's colour; the unfilled part shows it faintly. */
    public void setColor(int color) {
        mForegroundPaint.setColor(color);
        // The unfilled ring uses the same colour at alpha 60 of 255.
        mBackgroundPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    /** The filled part of the ring, in degrees. */
    float getSweepAngle() {
        // Progress 25 of 100 gives 90 degrees; progress equal to max gives a full 360.
        return 360f * mProgress / mMax;
    }

    private void setProgressInternal(float progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // always a square, the size of the smaller side
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke width, so the stroke's outer edge touches the view's edge
        // instead of being clipped.
        float inset = mForegroundPaint.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mRect, mBackgroundPaint);
        // Starts at -90 degrees, which is the top; a positive sweep runs clockwise.
        canvas.drawArc(mRect, -90, getSweepAngle(), false, mForegroundPaint);
    }
}
