/*
 * The view takes no touches, so the crop window cannot be dragged or resized as in the library's
 * view; only setCropRect moves it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper library's CropImageView: shows the picture with the crop window
 * over it (the rest dimmed) and, when asked to, the window's thirds as guidelines.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint mDim = new Paint();
    private final Paint mBorder = new Paint();
    private final Paint mGuideline = new Paint();
    private Rect mCropRect;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        mDim.setColor(Color.argb(119, 0, 0, 0));
        mBorder.setColor(Color.WHITE);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(3);
        mGuideline.setColor(Color.argb(170, 255, 255, 255));
        mGuideline.setStrokeWidth(1);
    }

    /** The crop window, in the picture's pixels. */
    public void setCropRect(Rect cropRect) {
        mCropRect = cropRect;
        invalidate();
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropRect == null || getDrawable() == null) return;
        RectF window = new RectF(mCropRect);
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(window, Path.Direction.CW);
        canvas.drawPath(outside, mDim);
        canvas.drawRect(window, mBorder);
        // ON_TOUCH, the default, never draws guidelines in this stub, whereas the library shows
        // them while the window is touched.
        if (mGuidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, mGuideline);
                canvas.drawLine(window.left, y, window.right, y, mGuideline);
            }
        }
    }
}
