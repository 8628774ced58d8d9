/*
 * Shows a two-column staggered grid of HomeSelectedItemInfo items fetched page by page from
 * ProductListApi.getSJLGHomeList, with pull-to-refresh and load-more paging. When the cids
 * argument is all digits it becomes the starting page. loadData resets paging, and
 * requestProductList sends at most one request at a time, numbering each one with mRequestId so
 * that only the latest reply touches the view. A reply for the starting page replaces the adapter
 * data and later pages append. An empty or null page, or error code 10006, stops further load-more
 * requests.
 */
package com.xiao.bai.module.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.R;
import com.xiao.bai.api.ProductListApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.HomeSJLGListInfoDTO;
import com.xiao.bai.model.home.HomeSelectedItemInfo;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;
import com.xiao.bai.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces so that a retry tap on the loading view and a pull gesture
 * both end in loadData.
 */
public class HomeTabListFragment1 extends BaseFragment implements
        MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;

    private MYAdapter          mAdapter;
    private String mCids;
    /**
     * Set when a page comes back empty or null or the server answers code 10006; the load-more
     * listener then sends nothing until loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * True from the moment a request is sent until that same request's onRequestFinish runs;
     * requestProductList returns at once while it is set.
     */
    private boolean mIsLoading;
    /**
     * The page the next request asks for; it moves up by one only after a non-empty reply, so a
     * retry after an error asks for the same page again.
     */
    private int pageCount;
    /** The page loadData starts at; its reply replaces the list. */
    private int mFirstPage;
    /** Numbers the list requests; a reply to any but the latest is dropped. */
    private int mRequestId;

    /**
     * Stores cids in the arguments under "cids", where process reads it back.
     */
    public static HomeTabListFragment1 newInstance(String cids) {
        HomeTabListFragment1 fragment = new HomeTabListFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("cids", cids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findViews(View rootView) {
        mPageLoadingView = rootView.findViewById(R.id.product_page_loading_view);
        mRecyclerView = rootView.findViewById(R.id.product_recycler_view);
        // initView has to run here because it creates mAdapter, and setListener depends on
        // mAdapter.
        initView();
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), rootView.findViewById(R.id.title_view));
    }


    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        mCids = getArguments().getString("cids");
        loadData();
    }

    private void loadData() {
        // Example: cids "3" makes pageCount and mFirstPage 3, so the first reply replaces the list
        // and the next load-more asks for page 4; null, "" or "a1" start at page 1.
        if (!TextUtils.isEmpty(mCids) && TextUtils.isDigitsOnly(mCids)) {
            pageCount = Integer.parseInt(mCids);
        } else {
            pageCount = 1;
        }
        mFirstPage = pageCount;
        // Clearing the flag lets a refresh or retry send a request even while an earlier page is
        // in flight; that page's reply is then dropped.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }


    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page is reached, this check stops scroll-triggered calls; calls
                // made while a request is in flight are dropped inside requestProductList.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }

        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        // The loading view shows its loading state until the first finished request calls
        // showContent.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        // The two columns are not rebalanced to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by onRequestSuccess.
        mAdapter = new MYAdapter(new ArrayList<HomeSelectedItemInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * 向服务器请求数据
     */
    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Each call takes a new number that the callbacks compare with the field. After a refresh
        // moves mRequestId from 4 to 5, every callback of request 4 returns early.
        final int requestId = ++mRequestId;
        ProductListApi.getSJLGHomeList(pageCount, new HttpDelegate<HomeSJLGListInfoDTO>() {
            @Override
            public void onRequestFinish() {
                // A stale reply returns here without clearing mIsLoading, which now belongs to the
                // newer request.
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestFinish();
                // Runs for the latest request whether it failed or succeeded, ending both the
                // load-more footer and the pull-to-refresh spinner.
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeSJLGListInfoDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestSuccess(dto);
                ArrayList<HomeSelectedItemInfo> productInfoList = dto.data;
                // The first page replaces the list and later pages append.
                if (pageCount == mFirstPage) {
                    // The check compares against mFirstPage rather than 1, so a digit-only cids
                    // makes its own page the one that replaces the list.
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfoList);
                } else if (productInfoList != null) {
                    mAdapter.addData(productInfoList);
                }
                // Example: with pageCount 3 and 10 items, the next request asks for page 4; an
                // empty or null page marks the end and leaves pageCount unchanged.
                if (productInfoList != null && !productInfoList.isEmpty()) {
                    pageCount++;
                    mIsNoMoreData = false;
                } else {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }
                // Error code 10006 is handled like an empty page and ends load-more. A null dto or
                // any other code puts the footer into its failed state and keeps pageCount, so a
                // retry asks for the same page.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same path as an error with no dto, so they end in
                // loadMoreFail.
                onRequestError(null);
            }
        });
    }

    /**
     * A retry tap and a pull-to-refresh both restart from the starting page through loadData.
     */
    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * Adapter with a single item type whose rows are SingleImageView instances built in code.
     */
    class MYAdapter extends BaseQuickAdapter<HomeSelectedItemInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<HomeSelectedItemInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<HomeSelectedItemInfo>() {
                @Override
                protected int getItemType(HomeSelectedItemInfo item) {
                    return TYPE_PRODUCT;
                }
            });

            // Maps type 0 to layout id 0; that id never reaches inflation, because getItemView
            // matches it and builds the view directly.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeSelectedItemInfo productInfo) {
            // The cast holds because getItemType returns 0 for every item and getItemView builds a
            // SingleImageView for type 0.
            SingleImageView productItemView = (SingleImageView) holder.itemView;
            productItemView.setData(productInfo);

        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            View result;

            if (TYPE_PRODUCT == layoutResId) {
                result = new SingleImageView(parent.getContext());
            } else {
                // Any other layout id falls back to the base adapter's inflation.
                result = super.getItemView(layoutResId, parent);
            }

            return result;
        }


    }

    @Override
    public int getContentLayout() {
        // findViews looks up the loading view, the list and the title view in this layout.
        return R.layout.home_sjlg_list_fragment;
    }
}
