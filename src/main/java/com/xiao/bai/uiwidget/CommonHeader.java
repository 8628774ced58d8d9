/*
 * Header bar view that inflates its own layout into itself, wires the back button to finish the
 * hosting activity, and exposes the title view and the bottom line. Children declared inside it in
 * a layout file are added after the inflated ones.
 */
package com.xiao.bai.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiao.bai.R;

/**
 * 通用标题栏: 返回按钮(关闭所在页面)、标题和底部分割线
 */
public class CommonHeader extends FrameLayout {

    private TextView mTitleTextView;
    private View mBottomLine;

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_header, this);
        mTitleTextView = findViewById(R.id.header_title);
        mBottomLine = findViewById(R.id.header_bottom_line);
        findViewById(R.id.header_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * 布局里给了自己的导航行(如首页)时, 由它代替返回按钮和标题
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Counts the inflated children plus any declared in XML; more than three hides the back
        // button and the title.
        if (getChildCount() > 3) {
            findViewById(R.id.header_back).setVisibility(GONE);
            mTitleTextView.setVisibility(GONE);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
