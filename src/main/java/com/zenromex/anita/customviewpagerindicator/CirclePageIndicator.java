/*
 * Draws one dot per adapter page of the attached pager and highlights mCurrentPage. setViewPager
 * must come first: it registers this view as the pager's page-change listener, starts from the
 * pager's current item and asks for a new layout. Until then the page count is 0 and nothing is
 * drawn. onMeasure and onDraw both space the circles three radii apart, so the measured width fits
 * the drawn row. Selection events move the highlight and then, like scroll events, go on to the
 * optional listener.
 */
package com.zenromex.anita.customviewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page: the pages' circles in the page colour with a
 * stroke, the current page's filled in the fill colour. It follows the pager's page changes and
 * passes them on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels, 3 dp by default; on a density of 2 that is 6 px.
     */
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        // The page fill starts fully transparent, so onDraw skips the fill circles until
        // setPageColor gives them some alpha.
        mPaintPageFill.setColor(0x00000000);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        // The ring is one dp thick, which also makes pageRadius smaller than mRadius.
        mPaintStroke.setStrokeWidth(density);
        mPaintStroke.setColor(0xFFDDDDDD);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    /**
     * Takes pixels, not dp. requestLayout is needed because the measured width and height both
     * depend on the radius.
     */
    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so its page changes no longer move these dots.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item, because onPageSelected only fires on later
        // changes.
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Gives 0 with no pager or no adapter. onDraw then returns early, and onMeasure asks only for
     * padding plus one pixel of width.
     */
    private int pageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        // Each centre is 3r from the next, so two circles of diameter 2r leave a gap of one radius
        // between them.
        float step = 3 * mRadius;
        float rowWidth = (count - 1) * step;
        // This centres the row inside the padding. With width 100, no padding, 3 pages and radius
        // 6, step is 18 and rowWidth is 36, so left is 32 and the centres fall at 32, 50 and 68.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Pulls the fill in by half the stroke width, so the fill ends at the ring's inner edge
        // instead of under the stroke.
        float pageRadius = mRadius - mPaintStroke.getStrokeWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            if (mPaintPageFill.getAlpha() > 0) canvas.drawCircle(cx, cy, pageRadius, mPaintPageFill);
            // With a stroke width of 0, pageRadius equals mRadius and no ring is drawn.
            if (pageRadius != mRadius) canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
        }
        // Drawn last, so the current page's fill covers its ring and page fill.
        canvas.drawCircle(left + mCurrentPage * step, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // This is the padding, plus count diameters, plus count-1 one-radius gaps, plus 1 to make
        // up for the cast rounding down. With 3 pages and radius 6 that is 36 + 12 + 1 = 49, just
        // over the 48 px that onDraw spans.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mRadius + 1);
        // One diameter plus the stroke width, so the ring's outer half is not cut off.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + mPaintStroke.getStrokeWidth() + 1);
        // resolveSize lets an exact or at-most size from the parent override the size computed
        // here.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The dots do not follow the drag; they move only when onPageSelected reports the new
        // page.
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }
}
