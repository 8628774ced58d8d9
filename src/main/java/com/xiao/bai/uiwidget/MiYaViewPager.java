/*
 * A ViewPager whose finger paging can be switched off. With the flag set, both touch hooks return
 * false without reaching ViewPager, so swipes are neither taken from children nor handled. Page
 * changes made from code through the unchanged setCurrentItem still work.
 */
package com.xiao.bai.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止手指滑动翻页的 ViewPager
 */
public class MiYaViewPager extends ViewPager {

    private boolean mCanNotScroll;

    public MiYaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanNotScroll(boolean canNotScroll) {
        mCanNotScroll = canNotScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mCanNotScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mCanNotScroll && super.onTouchEvent(ev);
    }
}
