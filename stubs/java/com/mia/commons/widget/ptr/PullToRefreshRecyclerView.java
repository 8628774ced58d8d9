// Stand-in for the com.mia.commons PullToRefreshRecyclerView: pull-to-refresh around an androidx RecyclerView.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase {
    private final RecyclerView mRecyclerView;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView);
    }

    public RecyclerView getRefreshableView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
