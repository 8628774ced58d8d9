/*
 * Paged bookshelf list with the ad banner as the list header. findViews builds the RecyclerView,
 * adapter, header and empty view, setListeners hooks up pull-to-refresh, the error retry and
 * load-more, and process starts the first load. loadData is guarded by mIsLoading, refreshes the
 * banner each time, and requests page mPageCount. Success replaces the rows on page 1 or appends
 * later pages and then advances the counter, while an empty page sets mNoMore to stop load-more.
 * onRequestFinish clears the guard and closes every progress indicator.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.R;
import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.api.HomeBookShelfApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.HomeBookShelfDTO;
import com.xiao.bai.model.BookInfo;
import com.xiao.bai.model.HomeBookShelf;
import com.xiao.bai.model.MYData;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;
import com.xiao.bai.utils.MYUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page and goes back
     * to 1 on pull-to-refresh.
     */
    private int mPageCount = 1;
    /**
     * mIsLoading blocks overlapping requests, and mNoMore is set once a page comes back empty.
     */
    private boolean mIsLoading, mNoMore;
    //轮播图
    private HomeBannerView mBannerView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.page_loading_view);

        //书架
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setPtrEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());

        //轮播图
        mBannerView = new HomeBannerView(getContext());
        mAdapter.addHeaderView(mBannerView);

        mRecyclerView.setAdapter(mAdapter);
        // The empty view is shown together with the header, so the banner stays visible on an
        // empty shelf.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setEmptyView(R.layout.book_shelf_empty_view,mRecyclerView.getRefreshableView());
        // Load-more is requested when the list is scrolled to within five items of its end.
        mAdapter.setPreLoadNumber(5);

        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once mNoMore is set, load-more requests are dropped until a refresh clears it.
                if (!mNoMore) {
                    loadData();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        // 轮播图
        mBannerView.refreshView();
        HomeBookShelfApi.getBookList(mPageCount, new HttpDelegate<HomeBookShelfDTO>() {
            @Override
            public void onRequestSuccess(HomeBookShelfDTO dto) {
                super.onRequestSuccess(dto);
                HomeBookShelf homeBookShelf = dto.data;
                // Example: an empty page 1 clears the rows, so the empty view shows. An empty page
                // 3 keeps the existing rows and only ends load-more.
                if (homeBookShelf == null || homeBookShelf.books == null || homeBookShelf.books.isEmpty()) {
                    if (mPageCount == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // The static field holds only the latest non-empty page, not the whole list.
                    bookInfoList = homeBookShelf.books;
                    if (mPageCount == 1) {
                        mAdapter.setData(homeBookShelf.books);
                    } else {
                        mAdapter.addData(homeBookShelf.books);
                    }
                    // Example: after page 1 succeeds the counter becomes 2, so the next load-more
                    // asks for page 2.
                    mPageCount++;
                    mNoMore = false;
                }
            }

            @Override
            public void onRequestFinish() {
                // Clears the guard so the next load may run, then ends the refresh, page-loading
                // and load-more indicators. showContent here means this fragment never shows a
                // full-page error.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestError(BaseDTO errorDTO) {
                // An error is surfaced only when rows exist, as a toast plus a failed load-more.
                // With an empty list nothing is shown here.
                if (mAdapter.getData().size() > 0) {
                    MYUtils.showNetworkErrorToast();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // A network failure takes the same path with a null DTO, and onRequestError never
                // reads its argument.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // Refresh restarts from page 1. A refresh made while a request is still running is dropped,
        // and the page counter stays as that request left it.
        if (mIsLoading) {
            return;
        }
        mPageCount = 1;
        mNoMore = false;
        loadData();
    }

    /**
     * Static, so it is shared by every instance of this fragment.
     */
    public static ArrayList<BookInfo> bookInfoList;

    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {
        public MYAdapter(List<MYData> data) {
            super(R.layout.home_item_view, data);
        }

        /**
         * Copies the books into a new MYData list, so the adapter does not hold the response's
         * list. This compiles only because BookInfo is a MYData.
         */
        public void setData(ArrayList<BookInfo> bookInfoList) {
            ArrayList<MYData> data = new ArrayList<>();
            data.addAll(bookInfoList);
            setNewData(data);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MYData item) {
            // The cast holds because getItemView builds a HomeBookItemView for this layout. Each
            // item must be a BookInfo.
            HomeBookItemView itemView = (HomeBookItemView) helper.itemView;
            itemView.setData((BookInfo) item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // Returns the custom view instead of inflating the layout directly, and that view
            // inflates the layout itself.
            if (layoutResId == R.layout.home_item_view) {
                return new HomeBookItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the user is logged in, the list is empty and no page beyond
        // the first has loaded. The null check covers onResume running before findViews, and
        // loadData's guard stops a duplicate request.
        if (CurrentUserApi.isLogin() && mAdapter != null && mAdapter.getData().size() <= 0
                && mPageCount == 1) {
            loadData();
        }
    }
}
