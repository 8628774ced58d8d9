// Stand-in for the com.mia.commons PullToRefreshBase: an androidx SwipeRefreshLayout whose pull calls OnRefreshListener.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshBase extends SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    private OnRefreshListener mListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (mListener != null) mListener.onRefresh(this);
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setPtrEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
