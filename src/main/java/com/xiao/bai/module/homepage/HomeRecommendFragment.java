/*
 * Single-request recommendation list shown under the ad banner. findViews builds the list, adapter
 * and header, setListeners hooks up the error retry and pull-to-refresh, and process runs the
 * first load. loadData is guarded by mIsLoading, refreshes the banner, then fetches the whole list
 * and appends a non-empty result through setData. Pull-to-refresh clears the rows before
 * reloading, and errors switch the page view to its network-error state, from which a retry
 * reloads.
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
import com.xiao.bai.api.HomeRecommendListApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.dto.HomeRecommendListDTO;
import com.xiao.bai.model.HomeRecommendInfo;
import com.xiao.bai.model.MYData;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    /**
     * Blocks a second request while one is running.
     */
    private boolean mIsLoading;
    //轮播图
    private HomeBannerView mBannerView;

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.page_loading_view);

        mRecyclerView = view.findViewById(R.id.recommend_list_view);
        mRecyclerView.setPtrEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());

        //轮播图
        mBannerView = new HomeBannerView(getContext());
        mAdapter.addHeaderView(mBannerView);

        mRecyclerView.setAdapter(mAdapter);

        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        // A refresh during a running request reaches here after onRefresh has already cleared the
        // rows, so the list stays empty until the running request appends its result.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        // 轮播图
        mBannerView.refreshView();
        HomeRecommendListApi.getRecommendList(new HttpDelegate<HomeRecommendListDTO>() {
            @Override
            public void onRequestSuccess(HomeRecommendListDTO dto) {
                super.onRequestSuccess(dto);
                ArrayList<HomeRecommendInfo> recommendInfoArrayList = dto.data;
                // A null or empty result leaves the current rows. After a refresh that means an
                // empty list under the banner.
                if (recommendInfoArrayList != null && !recommendInfoArrayList.isEmpty()) {
                    mAdapter.setData(recommendInfoArrayList);
                }
            }

            @Override
            public void onRequestFinish() {
                // Clears the guard so a later refresh or retry can load, and ends the refresh and
                // page-loading indicators.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestError(BaseDTO errorDTO) {
                // Errors switch the page view to its network-error state, and its retry click
                // calls loadData again.
                mPageLoadingView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception e) {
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
        // Clearing first is needed because setData appends, so reloading without this would
        // duplicate every row.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        public MYAdapter(List<MYData> data) {
            super(R.layout.home_recommend_module_view, data);
        }

        /**
         * Holds the last list passed to setData. It is only written in this class.
         */
        public ArrayList<HomeRecommendInfo> mRecommendInfoList;

        public void setData(ArrayList<HomeRecommendInfo> recommendInfoList) {
            mRecommendInfoList = recommendInfoList;
            // Appends rather than replaces, so callers that want a fresh list must clear the data
            // first, as onRefresh does.
            addData(recommendInfoList);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MYData item) {
            HomeRecommendModuleView itemView = (HomeRecommendModuleView) helper.itemView;
            itemView.setData((HomeRecommendInfo) item);
            // The module view is built in code with no parent, so it is given full-width,
            // content-height params on each bind.
            itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // Returns the custom module view for this layout. Other layouts, such as the banner
            // header, go through the default path.
            if (R.layout.home_recommend_module_view == layoutResId) {
                return new HomeRecommendModuleView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
