/*
 * Shows a paged, two-column staggered grid of products for the category ids in the launch intent,
 * with pull-to-refresh, load-more at the list end and a retry action on the loading view. loadData
 * resets paging, and requestProductList fetches one page; its callbacks replace the list on page 1
 * and append on later pages. mIsLoading allows one request at a time, and mRequestId makes every
 * callback of a superseded request return without effect. Paging stops once a page comes back
 * empty or the server answers with code 10006.
 */
package com.xiao.bai.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.R;
import com.xiao.bai.api.ProductListApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.CategoryDetailListDTO;
import com.xiao.bai.model.HomeImageInfo;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.module.homepage.CategoryItemView;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表
 *
 */
public class CategoryProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Next page to request, starting at 1; it advances only after a page that brought at least one
     * product.
     */
    private int pageCount;
    /**
     * True while a request is in flight; requestProductList returns at once while it is set.
     */
    private boolean mIsLoading;
    /** Numbers the list requests; a reply to any but the latest is dropped. */
    private int mRequestId;
    /**
     * Set by an empty page or error code 10006; load-more is then ignored until loadData clears
     * it.
     */
    private boolean mIsNoMoreData;
    /**
     * Category ids from the "cids" extra, passed unchanged to every request; null if the extra is
     * absent.
     */
    private String mCids;
    private MYAdapter mAdapter;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);

        mCids = getIntent().getStringExtra("cids");
        mTitle = getIntent().getStringExtra("title");

        // initView must run before setListener, because setListener uses the adapter that initView
        // creates.
        initTitleBar();
        initView();
        setListener();

        loadData();
    }

    /**
     * Restarts paging from page 1. It also clears the in-flight guard, so a pull-to-refresh or
     * error retry always sends a request; the reply to one still in flight is then dropped.
     */
    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        // Load-more fires near the list end. The listener below skips once the end is reached, and
        // requestProductList also skips while a request is in flight.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        // The spinner stays until the first current reply's onRequestFinish switches to the
        // content.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items from being moved between the two columns after they are
        // laid out.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        mAdapter = new MYAdapter(new ArrayList<HomeImageInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(mTitle);
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        // Each request takes a new id. Once loadData starts a newer request, the older request's
        // callbacks see a different id and return without touching any state.
        final int requestId = ++mRequestId;
        ProductListApi.getCategoryDetailList(mCids, pageCount, new HttpDelegate<CategoryDetailListDTO>() {
            @Override
            public void onRequestFinish() {
                if (requestId != mRequestId) {
                    return;
                }
                // Clears the in-flight flag and ends both the load-more footer and the
                // pull-to-refresh spinner, so the next page or refresh can be sent.
                super.onRequestFinish();
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(CategoryDetailListDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestSuccess(dto);
                ArrayList<HomeImageInfo> productList = dto.data.data;
                // Page 1, including every refresh, clears the old items and replaces them with
                // this page. On later pages a null list adds nothing.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productList);
                } else if (productList != null) {
                    mAdapter.addData(productList);
                }

                // A null or empty page marks the end. Example: pages 1 and 2 bring items, so
                // pageCount becomes 3. Page 3 comes back empty, so pageCount stays 3 and load-more
                // stops.
                if (productList == null || productList.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }
                // Code 10006 ends paging like an empty page. Any other error, and a network
                // failure (dto null), marks the footer as failed and leaves pageCount unchanged,
                // so the next request asks for the same page again.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // Goes through onRequestError, so the same requestId check applies to network
                // failures.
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

    /**
     * Adapter with a single item type: every product becomes a CategoryItemView built in code
     * rather than inflated from a layout resource.
     */
    class MYAdapter extends BaseQuickAdapter<HomeImageInfo, BaseViewHolder> {

        /**
         * Serves both as the item type and as the layout id registered for it; getItemView checks
         * for that id to build the view in code.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<HomeImageInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<HomeImageInfo>() {
                @Override
                protected int getItemType(HomeImageInfo homeImageBean) {
                    return TYPE_PRODUCT;
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // The id passed in is the one registered for the type, 0, so every product row is
            // built as a CategoryItemView.
            if (TYPE_PRODUCT == layoutResId) {
                return new CategoryItemView(parent.getContext());
            }

            return super.getItemView(layoutResId, parent);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HomeImageInfo item) {
            // The cast holds because getItemView creates each product row as a CategoryItemView.
            CategoryItemView itemView = (CategoryItemView) baseViewHolder.itemView;
            itemView.setData(item);

        }
    }
}
