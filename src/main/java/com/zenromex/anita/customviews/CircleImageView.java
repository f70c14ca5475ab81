/*
 * Recomputes a circular Path whenever the view's size changes, and clips the ImageView's drawing
 * to it.
 */
package com.zenromex.anita.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cut to the largest circle its box holds.
 */
public class CircleImageView extends ImageView {

    /**
     * Built in onSizeChanged; it stays empty until the first layout gives the view a size.
     */
    private final Path mCircle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clears the circle of the previous size; otherwise addCircle would add a second circle to
        // the path.
        mCircle.reset();
        // The circle is centred, with half the shorter side as its radius. A 200x100 box gets
        // radius 50 at (100, 50), so the image's left and right ends are cut off.
        mCircle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore limit the clip to the image drawn by super, so later drawing on the
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(mCircle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
