/*
 * Shows the home tab's product list as a two-column staggered grid under a header view, loading
 * pages from HomeProductListApi. findViews builds the views and adapter, setListeners wires
 * pull-to-refresh, the error retry and load-more, and process starts the first load. loadData
 * resets paging and calls requestProductList, which fetches page pageCount. Only the reply to the
 * latest request may change the list. pageCount, mIsLoading and mIsNoMoreData are shared between
 * the load-more listener and the request callbacks.
 */
package com.xiao.bai.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.R;
import com.xiao.bai.api.HomeProductListApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.HomeProductListDTO;
import com.xiao.bai.model.home.MYProductInfo;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;
import com.xiao.bai.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类用于首页列表部分。
 */
public class HomeListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {

    /**
     * Holds the recycler view as its content and switches between the loading state and the list.
     */
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;


    // 列表的状态
    private boolean mIsNoMoreData;
    /**
     * Lets only one list request run at a time. It is cleared by the latest request's
     * onRequestFinish or by loadData.
     */
    private boolean mIsLoading;

    /**
     * Page to request next. Value 1 means the reply replaces the whole list. It advances only when
     * a page returns items.
     */
    private int pageCount;
    /** Numbers the list requests; a reply to any but the latest is dropped. */
    private int mRequestId;

    private HomeHeaderView mHeaderView;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public void findViews(View rootView) {
        mPageLoadingView = rootView.findViewById(R.id.home_page_loading_view);
        mRecyclerView = rootView.findViewById(R.id.home_recycler_view);
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps between the
        // two columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);

        // 添加分割线
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));

        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());

        mHeaderView = new HomeHeaderView(getContext());
        // Added as an adapter header, so it sits above the products and scrolls with them.
        mAdapter.addHeaderView(mHeaderView);


        mRecyclerView.setAdapter(mAdapter);

        StatusBarCompat.adjustTopNavigationHeight(getActivity(), rootView.findViewById(R.id.title_view));
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        // Skipped once the end of the list is reached. requestProductList also ignores it while a
        // request is in flight.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Full reload used by the first load, pull-to-refresh and the error retry. Paging restarts at
     * page 1. mIsLoading is cleared so the new request is not blocked by one still in flight, whose
     * reply is then dropped.
     */
    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        // Example: a load-more request gets id 3, then pull-to-refresh gets id 4. Every callback
        // of request 3 then returns early, so an old page is not appended to the fresh list and
        // mIsLoading stays owned by request 4.
        final int requestId = ++mRequestId;
        HomeProductListApi.getHomeProductList(pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestFinish();
                mIsLoading = false;
                // Clears whichever of the load-more footer and the pull-to-refresh indicator is
                // showing, then shows the list in place of the loading state.
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO resultDTO) {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestSuccess(resultDTO);
                ArrayList<MYProductInfo> productInfos = resultDTO.data.productInfos;
                // Page 1 replaces the list; later pages are appended.
                if (pageCount == 1) {
                    // 将缓存清除
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfos);
                } else if (productInfos != null) {
                    mAdapter.addData(productInfos);
                }

                // A null or empty page ends paging. Example: page 3 returns no items, so the
                // footer shows the end and load-more is ignored until loadData resets the flags.
                if (productInfos == null || productInfos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // A failed page leaves pageCount unchanged, so the next load-more asks for the
                    // same page again.
                    ++pageCount;
                    mIsNoMoreData = false;
                }

            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }

                // Code 10006 is treated as the end of the list. Any other error, including a
                // network failure (dto null), shows the load-more failure footer.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();

                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // Sends network failures down the same path with a null dto, which ends in
                // loadMoreFail.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }


    @Override
    public int getContentLayout() {
        return R.layout.home_list_fragment;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Has a single item type whose views are created in code rather than inflated from a layout.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {


        /**
         * The value 0 is both the item type and the layout id registered for it, so getItemView
         * receives 0 and can recognise this type.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo item) {
                    return TYPE_PRODUCT;
                }
            });

            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            // The cast holds because getItemView built this view for TYPE_PRODUCT.
            HomeProductItemView itemView = (HomeProductItemView) helper.itemView;
            itemView.setData(item);
        }


        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeProductItemView(parent.getContext());
            }
            // Any other id falls back to the base adapter's default view creation.
            return super.getItemView(layoutResId, parent);
        }


    }
}
