// Stand-in for com.victor.loading.rotate.RotateLoading (the "RotateLoading" loader view), which
// is not served: a view that draws two arcs turning round its centre while it is started, and
// hides itself when stopped.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    private static final int FRAME_MS = 16;
    private static final int SPEED = 10;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private int mTopDegree = 10;
    private boolean mStarted = false;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No custom attributes are read, so colour and stroke width stay fixed, whereas the
        // library takes them from loading_color and loading_width in the layout.
        mPaint.setColor(Color.parseColor("#E91E63"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        mStarted = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        mStarted = false;
        setVisibility(GONE);
        invalidate();
    }

    public boolean isStart() {
        return mStarted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted) {
            return;
        }
        float inset = mPaint.getStrokeWidth();
        mArc.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mArc, mTopDegree, 120, false, mPaint);
        canvas.drawArc(mArc, mTopDegree + 180, 120, false, mPaint);
        mTopDegree = (mTopDegree + SPEED) % 360;
        postInvalidateDelayed(FRAME_MS);
    }
}
