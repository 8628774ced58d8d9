/*
 * Abstract base for page-turn animations. It holds the view size, the target view and the
 * page-change listener passed to the constructor. It also holds the isRunning flag, which
 * subclasses read to decide how to draw each frame.
 */
package com.xiao.bai.uiwidget.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 翻页动画基类
 */
public abstract class PageAnimation {

    protected View mView;
    protected int mViewWidth;
    protected int mViewHeight;
    protected OnPageChangeListener mListener;
    /**
     * 翻页动画进行中
     */
    protected boolean isRunning;

    public PageAnimation(int w, int h, View view, OnPageChangeListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
    }

    /**
     * 画出当前这一帧
     */
    public abstract void draw(Canvas canvas);

    public abstract void startAnim();

    /**
     * 翻页回调
     */
    public interface OnPageChangeListener {
    }
}
