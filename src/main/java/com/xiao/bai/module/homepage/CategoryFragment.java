/*
 * Shows a two-pane category browser: a vertical list of top-level categories beside a three-column
 * grid of the selected category's subcategories. loadData fetches the categories, marks the first
 * one selected and points the grid at its children. A tap on a top-level row comes back through
 * onCategoryClickListener, which moves the selection and swaps the grid's list. Both adapters read
 * mOneList and mTwoList directly, so a field must be reassigned before its adapter is notified.
 * The loading view covers the content until a request ends, and its retry button runs loadData
 * again.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.bai.R;
import com.xiao.bai.api.CategoryListApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.CategoryListDTO;
import com.xiao.bai.model.MYCategoryInfo;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;
import com.xiao.bai.utils.StatusBarCompat;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, CategoryOneItemView.OnCategoryClickListener {

    RecyclerView mOneListView;
    RecyclerView mTwoListView;
    View mContentView;
    MYPageLoadingView mPageView;
    private MYAdapter mAdapter;

    private ArrayList<MYCategoryInfo> mOneList;
    private ArrayList<MYCategoryInfo> mTwoList;
    private MYTwoAdapter mTwoAdapter;

    private LinearLayout mTabHeadView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_category;
    }

    @Override
    public void findViews(View view) {
        mPageView = view.findViewById(R.id.page_loading_view);
        mContentView = view.findViewById(R.id.content_view);

        mOneListView = view.findViewById(R.id.one_list_view);
        mTwoListView = view.findViewById(R.id.two_list_view);
        mTabHeadView = view.findViewById(R.id.header);

        // The loading view wraps the content so it can switch between the loading, error and
        // content states.
        mPageView.setContentView(mContentView);
        // Stays in the loading state until a request callback calls showContent or
        // showNetworkError.
        mPageView.showLoading();
        mPageView.setOnErrorRefreshClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mOneListView.setLayoutManager(layoutManager);

        // Three spans per row, so subcategories fill rows of three; for example, seven entries lay
        // out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mTwoListView.setLayoutManager(gridLayoutManager);
        mAdapter = new MYAdapter();
        mTwoAdapter = new MYTwoAdapter();
        mOneListView.setAdapter(mAdapter);
        mTwoListView.setAdapter(mTwoAdapter);
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), mTabHeadView);
    }

    @Override
    public void process() {
        loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        // Retry sends the same request again, and a success replaces both lists as on the first
        // load.
        loadData();
    }

    private void loadData() {
        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO response) {
                // The list is replaced wholesale. If the response has no entries, no row is
                // selected and the grid keeps whatever mTwoList held before.
                mOneList = response.data;
                // The first entry is the default selection, so the grid shows its children right
                // after loading.
                MYCategoryInfo info = mOneList == null || mOneList.isEmpty() ? null : mOneList.get(0);
                if (info != null) {
                    // CategoryOneItemView.setData reads this flag to highlight the row and show
                    // its line.
                    info.isSelect = true;
                    mTwoList = info.cen_category;
                    mTwoAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestError(BaseDTO response) {
                mPageView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                mPageView.showNetworkError();
            }

            @Override
            public void onRequestFinish() {
                mPageView.showContent();
            }
        });
    }

    /**
     * Exactly the rows whose id equals the tapped id become selected, and every other row is
     * cleared. The tapped category's id must be non-null because equals is called on it.
     */
    @Override
    public void onCategoryClickListener(MYCategoryInfo categoryInfo) {
        if (categoryInfo != null && mOneList != null) {
            for (MYCategoryInfo info : mOneList) {
                info.isSelect = categoryInfo.id.equals(info.id);
                mAdapter.notifyDataSetChanged();
            }
            // The grid switches to the tapped category's children; a null list makes the grid's
            // count 0.
            mTwoList = categoryInfo.cen_category;
            mTwoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setListeners() {

    }

    /**
     * Creates one CategoryTwoItemView per entry of mTwoList, with a single view type.
     */
    class MYTwoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the item
            // view.
            return new RecyclerView.ViewHolder(new CategoryTwoItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryTwoItemView itemView = (CategoryTwoItemView) holder.itemView;
            // Binding only happens for positions below getItemCount, so mTwoList is non-null here.
            itemView.setData(mTwoList.get(position));
        }

        @Override
        public int getItemCount() {
            return mTwoList == null ? 0 : mTwoList.size();
        }
    }

    class MYAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CategoryOneItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Fresh layout params on each bind make every row fill the list's width, since the
            // item view is created without any.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            CategoryOneItemView itemView = (CategoryOneItemView) holder.itemView;
            itemView.setLayoutParams(params);
            itemView.setData(mOneList.get(position));
            // The listener is set on every bind, so recycled rows also report taps back to this
            // fragment.
            itemView.setListener(CategoryFragment.this);
        }

        @Override
        public int getItemCount() {
            return mOneList == null ? 0 : mOneList.size();
        }
    }
}
