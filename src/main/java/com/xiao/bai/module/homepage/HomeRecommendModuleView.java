/*
 * A titled section that lays out a list of books as a three-column grid of HomeRecommendItemView
 * cards, with a look-more link below. The constructor inflates the layout, binds the views, and
 * attaches the grid manager and the inner adapter. setData then records the recommend id, sets the
 * title and hands the book list to the adapter, which rebuilds every cell.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.bai.R;
import com.xiao.bai.model.BookInfo;
import com.xiao.bai.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendModuleView extends LinearLayout {

    private String mRecommendId;
    @BindView(R.id.module_title_view)
    TextView mTitleView;

    @BindView(R.id.module_list_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.module_look_more_view)
    TextView mLookMoreView;

    public HomeRecommendModuleView(Context context) {
        this(context, null);

    }

    public HomeRecommendModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HomeRecommendModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_recommend_module_view, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);

        // Three columns means seven books fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(layoutManager);

        // mAdapter is assigned here, before setData can run, because setData forwards to it
        // without a null check.
        mAdapter = new MYAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mLookMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    private MYAdapter mAdapter;
    public void setData(HomeRecommendInfo info) {
        // A null info leaves the title and grid showing whatever they held before.
        if (info == null) {
            return;
        }
        mRecommendId = info.recommendId;
        mTitleView.setText(info.title);
        mAdapter.setData(info.books);
    }

    /**
     * Holds one list reference that setData replaces; the list is stored as given, not copied.
     */
    class MYAdapter extends RecyclerView.Adapter {

        public ArrayList<BookInfo> mBookInfoList;

        public void setData(ArrayList<BookInfo> list) {
            mBookInfoList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder wraps a fresh card; the anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new HomeRecommendItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeRecommendItemView itemView = (HomeRecommendItemView) holder.itemView;
            itemView.setData(mBookInfoList.get(position));
            // Layout params are set again on each bind, so the card fills its column width, wraps
            // its height and centres its children.
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid draws nothing before setData or after
            // it receives a null book list.
            return mBookInfoList == null ? 0 : mBookInfoList.size();
        }
    }
}
