/*
 * Draws a horizontal scroll indicator: a fixed rounded track with a thumb whose width shows how
 * much of a list is visible and whose position follows the list's scroll. fillData must run first
 * to set the thumb width and scroll range from the visible and total item counts. setScrollX then
 * adds each scroll delta, clamps the sum and moves the thumb. Size, corner radius and colors come
 * from XML attributes, and the track keeps the size read there.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.utils.UIUtils;
import com.xiao.bai.R;

public class GrouponHorizontalScrollBar extends View {
    private int mWidth;
    private int mHeight;
    private int mRoundRadius;
    private int mBgColor;
    private int mThumbColor;

    private RectF mBgRect;
    private Paint mBgPaint;
    private Paint mThumbPaint;
    private RectF mThumbRect;
    /**
     * Scroll distance in px at which the thumb reaches the end of the track; set by fillData.
     */
    private int mTotalScrollRange;
    private float mThumbWidth;
    /**
     * Sum of all scroll deltas, kept between 0 and mTotalScrollRange.
     */
    private float mScrollX;

    public GrouponHorizontalScrollBar(Context context) {
        this(context, null);
    }

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GrouponHorizontalScrollBar);
        int count = typedArray.getIndexCount();
        // Only attributes present in the XML are visited, so the defaults in these calls never
        // apply to a missing attribute. A field whose attribute is absent stays 0, which gives a
        // zero-size track or a transparent color.
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.GrouponHorizontalScrollBar_barWidth:
                    mWidth = typedArray.getDimensionPixelOffset(attr, UIUtils.dp2px(15));
                    break;
                case R.styleable.GrouponHorizontalScrollBar_barHeight:
                    mHeight = typedArray.getDimensionPixelOffset(attr, UIUtils.dp2px(2));
                    break;
                case R.styleable.GrouponHorizontalScrollBar_barRadius:
                    mRoundRadius = typedArray.getDimensionPixelOffset(attr, 1);
                    break;
                case R.styleable.GrouponHorizontalScrollBar_barBgColor:
                    mBgColor = typedArray.getColor(attr, 0xffe0e0e0);
                    break;
                case R.styleable.GrouponHorizontalScrollBar_barThumbColor:
                    mThumbColor = typedArray.getColor(attr, 0xffff4a4a);
                    break;
            }
        }

        typedArray.recycle();
        // initView reads the parsed values, so it must run after the loop.
        initView();
    }

    private void initView() {
        mBgPaint = new Paint();
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);

        mThumbPaint = new Paint();
        mThumbPaint.setColor(mThumbColor);
        mThumbPaint.setStyle(Paint.Style.FILL);

        // The track size is fixed here; the view's measured size does not change it.
        mBgRect = new RectF(0, 0, mWidth, mHeight);
        mThumbRect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void setScrollX(int dx) {
        mScrollX += dx;
        if (mScrollX < 0) {
            mScrollX = 0;
        } else if (mScrollX > mTotalScrollRange) {
            mScrollX = mTotalScrollRange;
        }

        computeScrollPosition();
        invalidate();
    }

    private void computeScrollPosition() {
        // Maps the scroll offset onto the track, leaving room for the thumb. With mWidth 45, thumb
        // 18 and half the range scrolled, left = 0.5 × 27 = 13.5 and right = 31.5.
        // With nothing to scroll (a range of 0 or less) the thumb stays at the start.
        float value = mTotalScrollRange > 0 ? mScrollX / mTotalScrollRange : 0;
        float left = value * (mWidth - mThumbWidth);
        float right = left + mThumbWidth;
        mThumbRect.set(left, 0, right, mHeight);
    }

    /**
     * 数据绑定
     * @param count 一屏可见的子项数量
     * @param total 总数量
     */
    public void fillData(int count, int total) {
        // Example: count 4, total 10, mWidth 45 px. The thumb ratio is 0.4, so the thumb is 18 px
        // wide.
        // The thumb never outgrows the track, also when every item fits on the screen.
        float thumbRatio = Math.min(1f, count / (0.0f + total));
        mThumbWidth = mWidth * thumbRatio;

        // Treats each item as screen width / count px wide (integer division) and multiplies by
        // the hidden items. Example: a 1080 px screen, count 4 and total 10 give 270 × 6 = 1620
        // px. count must be above 0, or this division throws ArithmeticException.
        mTotalScrollRange = (UIUtils.getScreenWidth() / count)  * (total - count) ;
        // Adding 0 keeps the current offset, re-clamps it to the new range, and redraws the thumb
        // at its new width.
        setScrollX(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the thumb paints over it.
        canvas.drawRoundRect(mBgRect, mRoundRadius, mRoundRadius, mBgPaint);
        canvas.drawRoundRect(mThumbRect, mRoundRadius, mRoundRadius, mThumbPaint);
    }
}
