/*
 * Shows a pull-to-refresh, load-more feed of posts under a header view, with a native ad placed
 * after every adAverage posts. loadData resets paging from the cids argument, refreshes the
 * header, and starts the post request and the designer banner request side by side. Each page of
 * posts flows from requestProductList to addAdToListData, then to getAdData, which fetches ads one
 * at a time, and finally to addAdAndListToAdapter, which interleaves posts and ads and replaces or
 * appends the adapter data. pageCount, mIsLoading, mPagePosts and mAdDatas are shared by these
 * asynchronous callbacks, so each callback first checks its captured request id.
 */
package com.xiao.bai.module.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.ad.cpc.util.LogUtils;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;
import com.xiao.bai.R;
import com.xiao.bai.api.ProductListApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.HomePostsListDTO;
import com.xiao.bai.dto.HomeSJListInfoDTO;
import com.xiao.bai.model.home.HomePostsListInfo;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;
import com.xiao.bai.utils.StatusBarCompat;
import com.xiao.bai.utils.UiNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own error-view retry listener and pull-to-refresh listener; both routes restart
 * paging through loadData.
 */
public class HomePostsListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * Page number sent with the next post request; loadData sets it from cids, and it is advanced
     * only after a non-empty page has been merged.
     */
    private int pageCount;
    /** The page loadData starts at; its reply replaces the list. */
    private int mFirstPage;
    /** Numbers the list requests; a reply to any but the latest, and its ads, are dropped. */
    private int mRequestId;
    /**
     * Fragment argument; when it is all digits it gives the first page number, otherwise paging
     * starts at 1.
     */
    private String mCids;
    private MYAdapter mAdapter;
    private boolean mIsLoading;
    /**
     * Set after an empty page or a failed request; load-more then issues no requests until
     * loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * Ad spacing: a page of n posts asks for n / adAverage ads, so 25 posts ask for 2.
     */
    private int adAverage = 10;
    private ZHomeHeaderView mHeaderView;
    /**
     * Posts of the latest accepted reply, held here while that page's ads load.
     */
    private ArrayList<HomePostsListInfo> mPagePosts;
    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;
    /**
     * Ads gathered for the current page; created lazily and emptied after each merge so they are
     * not reused on the next page.
     */
    private List<AxNativeResponse> mAdDatas;

    /**
     * Stores cids in the arguments bundle that process reads back into mCids.
     */
    public static HomePostsListFragment newInstance(String cids) {
        HomePostsListFragment fragment = new HomePostsListFragment();
        Bundle args = new Bundle();
        args.putString("cids", cids);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void findViews(View contentView) {
        mPageLoadingView = contentView.findViewById(R.id.product_page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.product_recycler_view);
        initListener(contentView);
        // initView has to run here because it creates mHeaderView and mAdapter, which setListener
        // and loadData both use.
        initView();
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), contentView.findViewById(R.id.title_view));

    }

    /**
     * Wires the shortcut buttons: three open a category list with a fixed id and title, and the
     * fourth switches the hosting HomeTabActivity to tab 1.
     */
    private void initListener(View view) {
        view.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiNavigation.startCategoryProductListActivity(getContext(),"123", "每日一签");
            }
        });
        view.findViewById(R.id.recruitment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiNavigation.startCategoryProductListActivity(getContext(),"78", "招聘招生");
            }
        });
        view.findViewById(R.id.invitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiNavigation.startCategoryProductListActivity(getContext(),"121", "邀请函");
            }
        });
        view.findViewById(R.id.classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap only acts when the context is a HomeTabActivity; in any other host it
                // does nothing.
                if (getContext() instanceof HomeTabActivity) {
                    HomeTabActivity ac = (HomeTabActivity) getContext();
                    if (ac != null) {
                        ac.setCurrentTab(1);
                    }
                }

            }
        });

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
        // Example: cids "3" starts paging at page 3, while null, "" or "a1" start at page 1.
        if (!TextUtils.isEmpty(mCids) && TextUtils.isDigitsOnly(mCids)) {
            pageCount = Integer.parseInt( mCids);
        } else {
            pageCount = 1;
        }
        mFirstPage = pageCount;
         // Clearing mIsLoading lets a refresh issued during an in-flight load-more pass the guard
         // in requestProductList instead of being dropped; the load-more's reply is dropped.
         mIsLoading = false;
         // Re-enables load-more after an earlier empty page or error.
         mIsNoMoreData = false;
        mHeaderView.refreshHeaderData();
         requestProductList();
         // The banner request does not check mRequestId and only updates the header's designer
         // section.
         requestTopBanner();
    }


    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        // Load-more is attached to the inner RecyclerView; once mIsNoMoreData is set, the callback
        // issues no request.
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
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        mHeaderView = new ZHomeHeaderView(getContext());
        // A vertical staggered grid with a single span, which lays the rows out in one column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());
        // The header is added before the adapter is attached, so it sits above every post row.
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }



    private void requestProductList() {
        // Load-more and refresh share this entry point. mIsLoading keeps them from overlapping and
        // is cleared once the page is merged with its ads, or has failed.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Example: a load-more takes id 4, then a pull-to-refresh takes id 5; the finish, success,
        // error and ad callbacks of request 4 all return early.
        final int requestId = ++mRequestId;
        ProductListApi.getHomePostsList(pageCount, new HttpDelegate<HomePostsListDTO>() {

            @Override
            public void onRequestFinish() {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestFinish();
                mPageLoadingView.showContent();
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomePostsListDTO dto) {
                if (requestId != mRequestId) {
                    return;
                }
                super.onRequestSuccess(dto);
                // dto.data may be null or empty; addAdToListData then asks for no ads, and the
                // merge marks the end of the data.
                mPagePosts = dto.data;
                addAdToListData();
            }

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                if (requestId != mRequestId) {
                    return;
                }
                // The guard is cleared here because no merge will follow, and mIsNoMoreData blocks
                // load-more until the next refresh.
                mIsLoading = false;
                mIsNoMoreData = true;
                mAdapter.loadMoreEnd();
                // Nothing listed yet: the error view, whose tap retries through loadData.
                if (mAdapter.getData().isEmpty()) {
                    mPageLoadingView.showNetworkError();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same path as server errors, including the stale-id
                // check.
                onRequestError(null);
            }

        });
    }

        private void requestTopBanner() {
            ProductListApi.getTabSJHomeList(pageCount, new HttpDelegate<HomeSJListInfoDTO>() {


                @Override
                public void onRequestFinish() {
                    super.onRequestFinish();
                }

                @Override
                public void onRequestSuccess(HomeSJListInfoDTO dto) {
                    super.onRequestSuccess(dto);
                    mHeaderView.refreshDesigner(dto.data.today_designer);

                }

                @Override
                public void onNetworkFailure(Exception e) {
                    // This routes to the delegate's own onRequestError, which this anonymous class
                    // does not override.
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
     * Integer division: 9 posts ask for 0 ads and go straight to the merge, while 10 to 19 posts
     * ask for 1 ad.
     */
    private void addAdToListData() {
        // one ad for every adAverage list items
        getAdData(mPagePosts != null && !mPagePosts.isEmpty() ? mPagePosts.size() / adAverage : 0);
    }


    /**
     * Fetches ads one at a time by recursion: each loaded or all-failed callback calls this again
     * with adCount - 1, and the call with 0 does the merge. Example: adCount 2 makes one ad
     * request, then adCount 1 makes another, then adCount 0 runs addAdAndListToAdapter.
     */
    private void getAdData(final int adCount) {
        if (adCount <= 0) {
            addAdAndListToAdapter();
            return;
        }
        // Reads the current id without bumping it, so these ads stay tied to the list request that
        // triggered them.
        final int requestId = mRequestId;
        AdHelperNativePro adHelper = new AdHelperNativePro(getActivity());
        adHelper.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: $providerType");
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                if (requestId != mRequestId) {
                    return;
                }
                // A fully failed ad still counts down, so the page is shown with fewer ads rather
                // than held back.
                if (mAdDatas==null) {
                    mAdDatas = new ArrayList<>();
                }
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                // Only logs the failure; it does not advance the countdown.
                LogUtils.d("原生广告单个提供商请求失败了，$providerType, $failedMsg");
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse adData) {
                if (requestId != mRequestId) {
                    return;
                }
                if (mAdDatas==null) {
                    mAdDatas = new ArrayList<>();
                }
                mAdDatas.add(adData);
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }

        });
    }

    /**
     * Builds n + n / adAverage slots: each nonzero index divisible by adAverage is an ad slot, and
     * the rest take posts in order. Example with n = 25: slots run from 0 to 26, posts 0–9 go to
     * slots 0–9, ad 0 to slot 10, posts 10–18 to slots 11–19, ad 1 to slot 20, and posts 19–24 to
     * slots 21–26.
     */
    private void addAdAndListToAdapter() {
        ArrayList<HomePostsListInfo> data = new ArrayList<>();
        if (mAdDatas == null) {
            mAdDatas = new ArrayList<>();
        }
        int adIndex = -1;
        for (int i = 0; mPagePosts != null && i < mPagePosts.size() + mPagePosts.size() / adAverage; i++) {
            HomePostsListInfo item = new HomePostsListInfo();
            LogUtils.d("广告取模:  i= "+i+" adAverage= "+adAverage+" 取模结果= "+(i%adAverage)+"  相除= "+(i / adAverage));
            if (i != 0 && i % adAverage == 0) {
                // adIndex also counts the ad slots passed so far, minus one, and the post index
                // below subtracts that count.
                adIndex = i / adAverage - 1;
                // An ad that did not load leaves its slot out, so the page has one row fewer.
                if (mAdDatas.size()>adIndex) {
                    item.mAdData=mAdDatas.get(adIndex);
                    data.add(item);

                }
                continue;
            }
            HomePostsListInfo itemInfo = new HomePostsListInfo();
            if ((mPagePosts.size() - 1) + (adIndex + 1) >= i) {
                // i - (adIndex + 1) skips the ad slots already passed; for example, i = 11 after
                // one ad slot reads post 10.
                itemInfo =mPagePosts.get(i - (adIndex + 1));
            }
            data.add(itemInfo);
        }
        mAdDatas.clear();
        // pageCount still equals mFirstPage for the first page of a load because it is incremented
        // only further down.
        if (pageCount == mFirstPage) {
            mAdapter.getData().clear();
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // An empty or missing page ends paging; otherwise the next load-more asks for pageCount +
        // 1.
        if (mPagePosts == null || mPagePosts.isEmpty()) {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        } else {
            pageCount++;
            mIsNoMoreData = false;
        }
        // Released last, after the adapter update, so a load-more triggered by the new rows sees
        // the advanced pageCount.
        mIsLoading = false;
    }

    /**
     * Chooses each row's view type by whether the item carries mAdData.
     */
    class MYAdapter extends BaseQuickAdapter<HomePostsListInfo, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;
        private int TYPE_AD = 1;

        public MYAdapter(List<HomePostsListInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<HomePostsListInfo>() {
                @Override
                protected int getItemType(HomePostsListInfo item) {
                    if (item.mAdData != null) {
                        return TYPE_AD;
                    } else {
                        return TYPE_PRODUCT;
                    }
                }

            });
            // The product type is registered with layout id 0, which getItemView takes as the sign
            // to build a HomePostsItemView in code instead of inflating a layout.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT)
                    .registerItemType(TYPE_AD, R.layout.layout_ad_view);

        }

        @Override
        protected void convert(BaseViewHolder holder, HomePostsListInfo item) {
            if (holder.getItemViewType() == TYPE_AD) {
                AxNativeResponse adData = (AxNativeResponse) item.mAdData;
                if (adData == null) {
                    return;
                }
                ViewGroup container = (ViewGroup) holder.getView(R.id.ad_container);
                ImageView ad_image = (ImageView) holder.getView(R.id.ad_image);
                TextView ad_title = (TextView) holder.getView(R.id.ad_title);
                TextView ad_tv_content = (TextView) holder.getView(R.id.ad_tv_content);
                // Only the first image URL is used; with none, or with an empty title or
                // description, the recycled row keeps what it showed before.
                ArrayList<String> imageUrl = (ArrayList<String>) adData.getImageUrl();
                String contentUrl = "";
                if (imageUrl != null && imageUrl.size() > 0) {
                    contentUrl = imageUrl.get(0);
                }
                if (contentUrl != null && !contentUrl.equals("")) {
                    Glide.with(HomePostsListFragment.this.getContext())
                            .load(contentUrl)
                            .into(ad_image);
                }
                String title = adData.getTitle();
                if (title != null && !title.equals("")) {
                    ad_title.setText(title);
                }
                String desc = adData.getDesc();
                if (desc != null && !desc.equals("")) {
                    ad_tv_content.setText(desc);
                }
                adData.setAxNativeADEventListener(container, new AxNativeADEventListener() {
                    @Override
                    public void onADError(AdError error) {

                    }

                    @Override
                    public void onADExposed() {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                    @Override
                    public void onADClicked() {

                    }


                });

            } else {
                ((HomePostsItemView) holder.itemView).setData(item);
            }
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomePostsItemView(parent.getContext());
            } else {
                return super.getItemView(layoutResId, parent);
            }

        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.home_sjlg_list_fragment;
    }
}
