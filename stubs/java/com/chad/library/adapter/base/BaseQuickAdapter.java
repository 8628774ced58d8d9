// Stand-in for com.chad.library BaseQuickAdapter: rows from a live list, one header row,
// an empty view and a load-more footer, on an androidx RecyclerView.Adapter.
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // view types of the rows around the data; data rows use the delegate's types (0 without one)
    private static final int HEADER = 0x10000111, EMPTY = 0x10000222, FOOTER = 0x10000333;
    // load-more states
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, END = 3;

    private final int mLayoutResId;
    private List<T> mData;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private boolean mHeaderAndEmpty;
    private boolean mLoadMoreEnable;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mPreLoadNumber = 1;
    private int mLoadMoreState;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) {
        mMultiTypeDelegate = delegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    /** The adapter's own list: changes to it show after a notify. */
    public List<T> getData() {
        return mData;
    }

    /** Takes the list as it is (null: empty) and lets load-more ask again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreState = IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** Headers stack in one row before the data. */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Shown instead of the rows while the data is empty. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        mEmptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    /** Whether the header stays above the empty view. */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        mHeaderAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    /** Binding a row this close to the end asks for more. */
    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = preLoadNumber;
    }

    public void loadMoreComplete() {
        setLoadMoreState(IDLE);
    }

    public void loadMoreEnd() {
        setLoadMoreState(END);
    }

    public void loadMoreFail() {
        setLoadMoreState(FAIL);
    }

    private void setLoadMoreState(int state) {
        mLoadMoreState = state;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private boolean showFooter() {
        return mLoadMoreEnable && mLoadMoreListener != null && !mData.isEmpty() && mLoadMoreState != END;
    }

    private int getHeaderCount() {
        return mHeaderLayout == null || (showEmpty() && !mHeaderAndEmpty) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (showEmpty() ? 1 : mData.size() + (showFooter() ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderCount();
        if (index < 0) return HEADER;
        if (showEmpty()) return EMPTY;
        if (index == mData.size()) return FOOTER;
        return mMultiTypeDelegate == null ? 0 : mMultiTypeDelegate.getDefItemViewType(mData.get(index));
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            view = fullSpan(mHeaderLayout);
        } else if (viewType == EMPTY) {
            view = fullSpan(mEmptyView);
        } else if (viewType == FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setOnClickListener(v -> {
                if (mLoadMoreState == FAIL) {
                    setLoadMoreState(LOADING);
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
            view = fullSpan(footer);
        } else {
            view = getItemView(mMultiTypeDelegate == null ? mLayoutResId : mMultiTypeDelegate.getLayoutId(viewType), parent);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER || type == EMPTY) return;
        if (type == FOOTER) {
            ((TextView) holder.itemView).setText(mLoadMoreState == FAIL ? "加载失败，点击重试" : "正在加载…");
        } else {
            convert(holder, mData.get(position - getHeaderCount()));
        }
        // Asks once (the footer is the last position); the next ask waits for loadMoreComplete,
        // or a footer tap after loadMoreFail. Posted: the listener may change the data.
        if (showFooter() && mLoadMoreState == IDLE && position >= getItemCount() - 1 - mPreLoadNumber) {
            mLoadMoreState = LOADING;
            mRecyclerView.post(mLoadMoreListener::onLoadMoreRequested);
        }
    }

    // Header, empty view and footer take the whole width of a staggered grid.
    private static View fullSpan(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        return view;
    }
}
