/*
 * Shows a two-column staggered list of designers that loads one page at a time. process reads the
 * cids argument and calls loadData, which picks the starting page and calls requestDesignerList.
 * Pull-to-refresh and the error-retry button call loadData again, and the adapter's load-more
 * callback calls requestDesignerList for the next page. pageCount, mIsLoading, mIsNoMoreData and
 * mRequestId are shared by these paths and the reply callbacks, so one request runs at a time and
 * replies to older requests are dropped. findViews must run before setListeners, because the
 * listeners attach to the adapter that initView builds.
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
import com.xiao.bai.dto.DesignerListDTO;
import com.xiao.bai.model.DesignerInfo;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.module.homepage.HomeListDesignerView;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;
import com.xiao.bai.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class HomeDesignerListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;
    /**
     * True while a request is out. requestDesignerList returns without sending another while it is
     * set, and only the current request's reply clears it.
     */
    private boolean mIsLoading;
    /**
     * Set when a page comes back empty or the error code is 10006. Load-more then asks for nothing
     * until loadData clears it.
     */
    private boolean mIsNoMoreData;

    /**
     * 当前页码
     */
    private int pageCount;
    /** The page loadData starts at; its reply replaces the list. */
    private int mFirstPage;
    /** Numbers the list requests; a reply to any but the latest is dropped. */
    private int mRequestId;
    /**
     * Argument read in process. When it is all digits it becomes the first page number, so "3"
     * starts at page 3; otherwise paging starts at 1.
     */
    private String mCids;


    /**
     * Stores cids in the arguments, where process reads it back. process expects these arguments
     * to be present.
     */
    public static HomeDesignerListFragment newInstance(String cids) {
        HomeDesignerListFragment fragment = new HomeDesignerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cids",cids);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.home_sjlg_list_fragment;
    }

    @Override
    public void findViews(View contentView) {
        mPageLoadingView = contentView.findViewById(R.id.product_page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.product_recycler_view);
        initView();

        StatusBarCompat.adjustTopNavigationHeight(getActivity(), contentView.findViewById(R.id.title_view));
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
        // isDigitsOnly rejects signs and spaces, so "-2" or " 3" fall back to page 1.
        if (!TextUtils.isEmpty(mCids) && TextUtils.isDigitsOnly(mCids)) {
            pageCount = Integer.parseInt(mCids);
        } else {
            pageCount = 1;
        }
        // Kept so onRequestSuccess can tell a first-page reply, which replaces the list, from a
        // later page, which is appended.
        mFirstPage = pageCount;

        // Clearing mIsLoading first means a refresh always issues a request, even while another is
        // still in flight; that one's reply is then dropped.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestDesignerList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        // Load-more is skipped once mIsNoMoreData is set. While a request is running, mIsLoading
        // makes requestDesignerList return at once.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestDesignerList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        // Two vertical columns. HomeListDecoration sets each card's left and right offsets from
        // its span index, which relies on this layout.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<DesignerInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * 请求设计师列表
     */
    private void requestDesignerList() {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        // Each request takes a new number. Every callback compares it with mRequestId and drops
        // its reply if a later request, such as a refresh, has started since.
        final int requestId = ++mRequestId;
        ProductListApi.getHomeDesignerList( pageCount, new HttpDelegate<DesignerListDTO>() {
            @Override
            public void onRequestFinish() {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestFinish();
                // Shows the list, ends both the load-more footer and the pull-to-refresh spinner,
                // and clears mIsLoading so the next request can go out.
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(DesignerListDTO result) {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestSuccess(result);
                ArrayList<DesignerInfo> listInfo = result.data;
                // Only the first page, 1 or the one taken from cids, replaces the list. Any other
                // page is appended.
                if (pageCount == mFirstPage) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(listInfo);
                } else if (listInfo != null) {
                    mAdapter.addData(listInfo);
                }

                // A non-empty page moves pageCount on: page 1 with ten items makes the next
                // request ask for page 2. An empty or null page keeps pageCount and ends
                // load-more.
                if (listInfo != null && !listInfo.isEmpty()) {
                    pageCount ++;
                    mIsNoMoreData = false;
                } else {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestError(BaseDTO baseResponse) {
                if (requestId != mRequestId) {
                    return;
                }
                // Code 10006 is handled like an empty page and stops further loading. Any other
                // error leaves mIsNoMoreData as it was and puts load-more into its failed state.
                if (baseResponse != null && baseResponse.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // A network failure takes the same path as an error with no response, so it ends
                // as a load-more failure.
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

    MYAdapter mAdapter;

    /**
     * Adapter with a single item type. TYPE_PRODUCT, which is 0, serves both as the item type and
     * as the layout id passed to getItemView, which then builds a HomeListDesignerView in code
     * instead of inflating a layout.
     */
    class MYAdapter extends BaseQuickAdapter<DesignerInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<DesignerInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<DesignerInfo>() {
                @Override
                protected int getItemType(DesignerInfo entity) {
                    return TYPE_PRODUCT;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, DesignerInfo item) {
            // The cast holds because getItemView creates a HomeListDesignerView for the only
            // registered type.
            HomeListDesignerView itemView = (HomeListDesignerView)helper.itemView;
           itemView.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeListDesignerView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

}
