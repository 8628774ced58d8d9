package com.xiao.bai.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;
import com.xiao.bai.R;
import com.xiao.bai.model.MYPromote;

import java.util.ArrayList;

/**
 * 功能区列表
 */
public class HomeOperationColumnView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private GrouponHorizontalScrollBar mScrollBar;

    /**
     * Number of columns visible across the screen. Each column is (screen width - mContentMargin)
     * / mColumnCount wide, e.g. (1080 - 40) / 4 = 260 px. It starts at 5 but is overwritten by
     * every fillData call.
     */
    private int mColumnCount = 5;

    private ArrayList<MYPromote> mList = new ArrayList<>();
    private int mContentMargin;
    private int mTextColor;

    private OnFunctionAreaItemClick mClickListener;

    public HomeOperationColumnView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.home_operation_column_view, this);
        mScrollBar = findViewById(R.id.scroll_bar);
        mRecyclerView = findViewById(R.id.operation_column_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll bar receives this event's horizontal delta dx, not the total scroll
                // offset.
                mScrollBar.setScrollX(dx);
            }
        });

        refreshViewWidth();
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The layout manager is replaced so its default item width uses the current mColumnCount and
     * mContentMargin.
     */
    private void refreshViewWidth() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // 设置每一列的宽度
                return new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / mColumnCount, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
    }


    /**
     * A null or empty list hides the whole view and leaves the old entries in mList. Call
     * setContentMargin before binding, because the margin is read whenever a column width is
     * computed.
     */
    public void fillData(ArrayList<MYPromote> list, int textColor, int columnCount) {

        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        this.mColumnCount = columnCount;
        refreshViewWidth();

        this.mTextColor = textColor;
        setVisibility(VISIBLE);

        // The scroll bar is shown only with more than two full rows of entries. For example, 4
        // columns and 9 entries gives ceil(9 / 2) = 5 columns, one more than fits on screen.
        mScrollBar.setVisibility(list != null && list.size() > mColumnCount * 2 ? VISIBLE : GONE);
        mScrollBar.fillData(mColumnCount, (int) Math.ceil(list.size() / 2.0f));

        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void fillData(ArrayList<MYPromote> list, int textColor) {
        fillData(list, textColor, 4);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private void setLayoutParam(View view) {
            view.setLayoutParams(new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / mColumnCount, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HomeOperationColumnItemView itemView = new HomeOperationColumnItemView(getContext());
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        /**
         * Maps a column to its two entries. With up to mColumnCount entries there is one row, and
         * bottomIndex = size yields no bottom. Otherwise the first mColumnCount columns pair i
         * with i + mColumnCount, and later columns pair 2i with 2i + 1. For example, 4 columns and
         * 10 entries: columns 0-3 hold (0,4) through (3,7), and column 4 holds (8,9).
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            int topIndex;
            int bottomIndex;
            if (mList.size() <= mColumnCount) {
                topIndex = position;
                bottomIndex = mList.size();
            } else if (mList.size() <= mColumnCount * 2) {
                topIndex = position;
                bottomIndex = position + mColumnCount;
            } else if (position >= mColumnCount) {
                topIndex = position * 2;
                bottomIndex = topIndex + 1;
            } else {
                topIndex = position;
                bottomIndex = position + mColumnCount;
            }

            HomeOperationColumnItemView itemView = (HomeOperationColumnItemView) holder.itemView;
            // The width is set on every bind, so a changed mColumnCount also applies to recycled
            // views.
            setLayoutParam(itemView);

            MYPromote top = mList.get(topIndex);
            MYPromote bottom = bottomIndex >= mList.size() ? null : mList.get(bottomIndex);

            itemView.setTextColor(mTextColor);
            itemView.fillData(top, bottom);
            // The listener is handed over at bind time. A listener set later only reaches columns
            // bound after that.
            itemView.setListener(mClickListener);
        }


        @Override
        public int getItemCount() {
            // Column count: one per entry up to mColumnCount; exactly mColumnCount up to 2 *
            // mColumnCount - 1 entries; after that half the entries rounded up, e.g. 9 gives 5.
            if (mList.size() <= mColumnCount) {
                return mList.size();
            } else if (mList.size() < mColumnCount * 2) {
                return mColumnCount;
            } else {
                int count = mList.size();
                // 向上取值
                return (count + 1) / 2;
            }
        }
    }


    public void setContentMargin(int margin) {
        this.mContentMargin = margin;
    }

    public void setListener(OnFunctionAreaItemClick clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnFunctionAreaItemClick {
        void onItemClick(MYPromote promote);
    }
}
