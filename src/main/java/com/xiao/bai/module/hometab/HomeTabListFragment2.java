/*
 * Shows a one-column list of HomeTypeInfo rows from ProductListApi.getTabSJTypeHomeList, with
 * pull-to-refresh and load-more paging. The cids argument is sent with every request, and loadData
 * always restarts paging at page 1. requestProductList allows one request at a time and numbers
 * each one with mRequestId, so only the latest reply changes the list, the flags or the spinners.
 * A page 1 reply replaces the data and later pages append; an empty page or error code 10006 turns
 * further load-more calls into no-ops. findViews must run before setListeners, because setListener
 * uses the adapter that initView creates.
 */
package com.xiao.bai.module.hometab;

import android.os.Bundle;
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
import com.xiao.bai.dto.HomeSJTypeListDTO;
import com.xiao.bai.model.home.HomeTypeInfo;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces so that a retry tap and a pull gesture both end in loadData.
 */
public class HomeTabListFragment2 extends BaseFragment implements
        MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;

    private MYAdapter          mAdapter;
    private String mCids;
    /**
     * Set by an empty or null page or by error code 10006; it blocks load-more requests until
     * loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * True from sending until the matching onRequestFinish; while it is set, requestProductList
     * returns without sending.
     */
    private boolean mIsLoading;
    /**
     * The next page to request; it starts at 1 and moves up only after a non-empty reply, so a
     * retry after an error repeats the same page.
     */
    private int pageCount;
    /** Numbers the list requests; a reply to any but the latest is dropped. */
    private int mRequestId;

    /**
     * Stores cids under "cids" for process to read.
     */
    public static HomeTabListFragment2 newInstance(String cids) {
        HomeTabListFragment2 fragment = new HomeTabListFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("cids", cids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findViews(View rootView) {
        mPageLoadingView = rootView.findViewById(R.id.product_page_loading_view);
        mRecyclerView = rootView.findViewById(R.id.product_recycler_view);
        // initView creates mAdapter, which setListener uses later, so it has to run here.
        initView();
    }


    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        // Read just before the first request; every later request sends this same key.
        mCids = getArguments().getString("cids");
        loadData();
    }

    /**
     * Restarts paging at page 1. The cids argument is the list key, also when it is all digits.
     */
    private void loadData() {
        pageCount = 1;
        // Clearing the flag lets a refresh or retry send a request even while an earlier one is in
        // flight; that one's reply is then dropped.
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
                // Stops scroll-triggered requests after the last page; overlapping calls are
                // dropped inside requestProductList.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }

        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        // The loading state stays until the first finished request calls showContent.
        mPageLoadingView.showLoading();

        // One vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<HomeTypeInfo>());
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
        // Each request gets a new number. After a refresh moves mRequestId from 2 to 3, all
        // callbacks of request 2 return early and leave the list and flags alone.
        final int requestId = ++mRequestId;

        // mCids goes to the server as the list key.
        ProductListApi.getTabSJTypeHomeList(mCids, pageCount, new HttpDelegate<HomeSJTypeListDTO>() {
            @Override
            public void onRequestFinish() {
                // A stale reply keeps mIsLoading set, because the flag now belongs to the newer
                // request.
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestFinish();
                // Runs for the latest request whatever its outcome, ending the load-more footer
                // and the refresh spinner.
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeSJTypeListDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestSuccess(dto);
                ArrayList<HomeTypeInfo> productInfoList = dto.data;
                // Page 1 replaces the list. Other pages append.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfoList);
                } else if (productInfoList != null) {
                    mAdapter.addData(productInfoList);
                }
                // Example: page 1 with 20 rows sets pageCount to 2 for the next load-more; an
                // empty or null page ends paging and leaves pageCount where it is.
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
                // Code 10006 ends paging like an empty page. A null dto or any other code shows
                // the failed footer and leaves pageCount unchanged for a retry.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // A network failure is routed as an error with no dto, so it ends in loadMoreFail.
                onRequestError(null);
            }
        });
    }

    /**
     * Retry and pull-to-refresh both go back to page 1 through loadData.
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
     * Single-type adapter whose rows are HomeTypeImageItemView instances created in code.
     */
    class MYAdapter extends BaseQuickAdapter<HomeTypeInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<HomeTypeInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<HomeTypeInfo>() {
                @Override
                protected int getItemType(HomeTypeInfo item) {
                    return TYPE_PRODUCT;
                }
            });

            // Maps type 0 to layout id 0, which getItemView intercepts, so nothing is inflated for
            // it.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeTypeInfo productInfo) {

            // The cast holds because every item is type 0 and getItemView builds a
            // HomeTypeImageItemView for type 0.
            HomeTypeImageItemView productItemView = (HomeTypeImageItemView) holder.itemView;
            productItemView.setData(productInfo);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            View result;

            if (TYPE_PRODUCT == layoutResId) {
                result = new HomeTypeImageItemView(parent.getContext());
            } else {
                // Other layout ids use the base adapter's inflation.
                result = super.getItemView(layoutResId, parent);
            }

            return result;
        }


    }

    @Override
    public int getContentLayout() {
        // findViews expects the loading view and list ids in this layout.
        return R.layout.product_list_fragment;
    }
}
