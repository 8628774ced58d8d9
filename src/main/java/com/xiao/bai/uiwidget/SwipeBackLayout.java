/*
 * Lets an activity be closed by dragging its content sideways. attachToActivity moves the
 * activity's layout into a SlidingPaneLayout above a blank view, and when that pane opens fully
 * the activity finishes without a transition. While the pane slides, onPanelSlide stores the
 * offset and invalidates, and drawChild paints an edge shadow that fades as the offset grows.
 * Private SlidingPaneLayout fields are set by reflection, and the slide flag is reapplied after
 * every measure.
 */
package com.xiao.bai.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.xiao.bai.R;

import java.lang.reflect.Field;

public class SwipeBackLayout extends FrameLayout implements SlidingPaneLayout.PanelSlideListener {

    private SlidingPaneLayout mSlidingPaneLayout;
    private Activity mActivity;
    /**
     * Latest offset from onPanelSlide, 0 when closed and 1 when fully open; it decides whether the
     * shadow is drawn and how strong it is.
     */
    private float mSlideOffset;
    private static final int FULL_ALPHA = 255;
    private boolean mIsSwipeEnable = true;
    private Drawable mShadowLeft;
    private Rect mTmpRect;

    public SwipeBackLayout(Context context) {
        super(context);
        mSlidingPaneLayout = new SlidingPaneLayout(context);
        mSlidingPaneLayout.setPanelSlideListener(this);
        mSlidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        addView(mSlidingPaneLayout);
        // Sets the private overhang size to 0 by reflection; if the field cannot be found or set,
        // the exception is only printed and the default stays.
        try {
            Field overhangSizeField = SlidingPaneLayout.class
                    .getDeclaredField("mOverhangSize");
            overhangSizeField.setAccessible(true);
            overhangSizeField.set(mSlidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mShadowLeft = getResources().getDrawable(R.drawable.swipe_back_shadow_left);
    }

    /**
     * 将当前Activity附着于 SwipeBackLayout
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground
        });
        // Resource id of the theme's windowBackground, or 0 when the attribute is absent.
        int background = a.getResourceId(0, 0);
        a.recycle();

        //SlidingPaneLayout的第一个子控件为空白View，作为SlidingPaneLayout的底层视图
        View oldContent = new View(getContext());
        oldContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSlidingPaneLayout.addView(oldContent, 0);

        //转移Activity 的所有现有控件 到 SwipeBackLayout的上层视图中，无背景时使用activity的windowBackground
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup decorChild = (ViewGroup) contentView.getChildAt(0);
        if (decorChild.getBackground() == null) {
            decorChild.setBackgroundResource(background);
        }
        contentView.removeView(decorChild);
        mSlidingPaneLayout.addView(decorChild, 1);

        // 将SwipeBackLayout写入Id 为content的控件
        contentView.addView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplied after measuring because the sliding pane's own measure pass sets mCanSlide
        // again, which would otherwise undo setSwipeEnable(false).
        setSwipeEnable(mIsSwipeEnable);
    }

    public void setSwipeEnable(boolean isOpen) {
        try {
            this.mIsSwipeEnable = isOpen;
            Field canSlideField = mSlidingPaneLayout.getClass().getDeclaredField("mCanSlide");
            canSlideField.setAccessible(true);
            canSlideField.set(mSlidingPaneLayout, isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        final boolean drawingContent = child == mSlidingPaneLayout;
        if (drawingContent && mSlideOffset > 0) {
            drawShadow(canvas);
        }
        return ret;
    }

    private void drawShadow(Canvas canvas) {
        if (mTmpRect == null) {
            mTmpRect = new Rect();
        }
        // Child 1 is the moved activity content, and the shadow is a strip of the drawable's
        // intrinsic width just left of that content's current edge.
        mSlidingPaneLayout.getChildAt(1).getHitRect(mTmpRect);
        mShadowLeft.setBounds(mTmpRect.left - mShadowLeft.getIntrinsicWidth(),
                mTmpRect.top, mTmpRect.left, mTmpRect.bottom);
        // Alpha falls as the panel opens: an offset of 0.4 gives (1 - 0.4) * 255 = 153, and an
        // offset of 1 gives 0.
        mShadowLeft.setAlpha((int) ((1 - mSlideOffset) * FULL_ALPHA));
        mShadowLeft.draw(canvas);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        this.mSlideOffset = slideOffset;
        invalidate();
    }

    @Override
    public void onPanelOpened(View panel) {
        if (mActivity != null) {
            mActivity.finish();
            // Passing 0, 0 suppresses the exit animation because the content has already slid
            // away; nothing happens if attachToActivity was never called.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onPanelClosed(View panel) {

    }
}
