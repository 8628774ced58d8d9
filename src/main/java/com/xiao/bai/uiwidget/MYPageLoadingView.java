/*
 * A FrameLayout that stacks a progress spinner, a tap-to-retry error text and an optional content
 * view from the caller, and shows at most one of them at a time. Every public show method goes
 * through show, which sets each child to VISIBLE or GONE by comparing references. A tap on the
 * error text is passed to the registered listener, so a page can reload when the user taps it.
 * Until setContentView is called, only the spinner and the error view exist.
 */
package com.xiao.bai.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面加载状态: 加载中、内容、网络错误(点击重试)三者只显示一个
 */
public class MYPageLoadingView extends FrameLayout {

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private OnErrorRefreshClickListener mListener;

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        // Centered and sized to wrap its content, so the spinner sits in the middle instead of
        // stretching over the whole layout.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView errorView = new TextView(context);
        errorView.setText("网络不给力，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before a listener is registered are ignored.
                if (mListener != null) {
                    mListener.onErrorRefreshClick();
                }
            }
        });
        mErrorView = errorView;
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Null matches none of the views, so the spinner and the error view both start GONE until
        // a show method is called.
        show(null);
    }

    /**
     * 内容视图一般写在本视图里; 还没有父视图时加进来
     */
    public void setContentView(View contentView) {
        mContentView = contentView;
        if (contentView.getParent() == null) {
            // Index 0 draws the content beneath the spinner and the error view. A view that
            // already has a parent is only recorded, not added again.
            addView(contentView, 0);
        }
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mListener = listener;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(mContentView);
    }

    public void showNetworkError() {
        show(mErrorView);
    }

    private void show(View view) {
        mLoadingView.setVisibility(view == mLoadingView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
        // The content view is optional, so it is checked for null. Calling showContent before
        // setContentView passes null and hides every child.
        if (mContentView != null) {
            mContentView.setVisibility(view == mContentView ? VISIBLE : GONE);
        }
    }

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }
}
