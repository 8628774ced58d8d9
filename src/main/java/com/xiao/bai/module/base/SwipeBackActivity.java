/*
 * Activity base that adds swipe-to-go-back unless the subclass is annotated with DisableSwipeBack.
 * onCreate reads the annotation once and, when swipe back is enabled, clears the window
 * backgrounds and creates the SwipeBackLayout. onPostCreate then attaches that layout to the
 * activity. A subclass with a ViewPager can register it so swipe back works only on the first
 * page.
 */
package com.xiao.bai.module.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.xiao.bai.uiwidget.SwipeBackLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SwipeBackActivity extends AppCompatActivity {

    private boolean mSwipeBackEnable;

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onActivityCreated, which returns early when swipe back is off.
        mSwipeBackEnable = isSwipeBackEnable();
        onActivityCreated();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Throwable from touch dispatch is caught, and the event is then reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Does nothing when swipe back is disabled, because mSwipeBackLayout is then null.
     */
    protected void setViewPagerForSwipeBack(final ViewPager viewPager) {
        if (viewPager == null || !mSwipeBackEnable) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSwipeBackEnable(position);
            }
        });
        // Posted so the current page, which fires no onPageSelected, also sets the initial state.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                setSwipeBackEnable(viewPager.getCurrentItem());
            }
        });
    }

    private void setSwipeBackEnable(int position) {
        // Swipe back is enabled only on page 0; page 2, for example, turns it off.
        mSwipeBackLayout.setSwipeEnable(position == 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The same flag guards this call because mSwipeBackLayout is created only when swipe back
        // is enabled.
        if (mSwipeBackEnable) {
            mSwipeBackLayout.attachToActivity(this);
        }
    }

    private boolean isSwipeBackEnable() {
        // Works only because DisableSwipeBack has RUNTIME retention; getAnnotation reads it from
        // the concrete subclass.
        return getClass().getAnnotation(DisableSwipeBack.class) == null;
    }

    private void onActivityCreated() {
        if (!mSwipeBackEnable) {
            return;
        }
        // The window and decor view backgrounds are cleared before SwipeBackLayout is created.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    /**
     * Put on an activity subclass to turn swipe back off; it is checked once in onCreate.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DisableSwipeBack {
    }
}
