/*
 * Assembles the home page header: an auto-playing, looping banner carousel, a designer block, a
 * fixed bottom banner and up to four rounded activity images. refreshHeaderData makes two
 * independent requests. The banner response replaces mBanners and redraws the carousel, and the
 * activity response fills the image slots. Banner pages and banner clicks both index into
 * mBanners. Each activity image carries its HomeActivityListInfo as its view tag, so the shared
 * onClick can route the tap.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.BannerView;
import com.xiao.bai.R;
import com.xiao.bai.api.HomeActivityListApi;
import com.xiao.bai.api.HomeBannerInfoApi;
import com.xiao.bai.dto.HomeActivityListDTO;
import com.xiao.bai.dto.HomeBannerInfoDTO;
import com.xiao.bai.model.home.HomeActivityListInfo;
import com.xiao.bai.model.home.HomeBannerInfo;
import com.xiao.bai.model.home.HomeDesignerInfo;
import com.xiao.bai.module.homepage.HomeDesignerView;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.UiNavigation;

import java.util.ArrayList;

public class ZHomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.banner_view)
    BannerView mBannerView;
    /**
     * Holds the banner list from the last non-empty response; carousel positions index directly
     * into it.
     */
    private ArrayList<HomeBannerInfo> mBanners;
    @BindView(R.id.design_view)
    HomeDesignerView mDesignView;

    @BindView(R.id.bottom_banner_view)
    ImageView mBottomBannerView;
    /**
     * Four activity image slots, found by the ids image_0 to image_3 and hidden until data
     * arrives.
     */
    private SimpleDraweeView[] mImages;

    public ZHomeHeaderView(Context context) {
        this(context, null);
    }

    public ZHomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.z_home_headre_view, this);
        ButterKnife.bind(this);
        mBottomBannerView.setOnClickListener(this);

        mImages = new SimpleDraweeView[4];
        for (int i = 0; i < mImages.length; i++) {
            // Ids are resolved by name, so the layout must define image_0 through image_3 or the
            // next line fails on a null view.
            mImages[i] = findViewById(UIUtils.getIdByName("image_" + i));
            mImages[i].setVisibility(View.GONE);
            mImages[i].setOnClickListener(this);
        }
        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setIndicatorDotColor(0xfffefefe, 0xfffc9132);
        mBannerView.setOnItemClickListener(this);
        // The adapter ignores the URL string it is handed and builds the page from mBanners at the
        // same position, so mBanners must stay in step with the data given to setData.
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String item, int pos) {
                return initiateBannerView(context, mBanners.get(pos));
            }
        });
    }

    private View initiateBannerView(Context context, Object obj) {
        HomeBannerInfo bannerInfo = (HomeBannerInfo) obj;
        ImageView imageView = new ImageView(context);
        // The placeholder is set as the background, so it shows behind the image while Glide loads
        // into the foreground.
        imageView.setBackground(getResources().getDrawable(R.drawable.place_holder));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bannerInfo.getImageUrl()).into(imageView);
        return imageView;
    }

    private void refreshBannerView() {
        // An empty or missing list hides the carousel. The carousel data is the matching list of
        // image URLs from getImageUrl.
        mBannerView.setVisibility(mBanners == null || mBanners.isEmpty() ? GONE : VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(1.85f);
    }

    public void refreshDesigner(HomeDesignerInfo designerInfo) {
        mDesignView.setData(designerInfo);
    }

    private void refreshActivityView(ArrayList<HomeActivityListInfo> activityList) {
        // An empty or null list returns early and leaves the slots as they were.
        if (activityList == null || activityList.isEmpty()) return;
        // Slot i shows entry i: with three entries, image_0 to image_2 become visible and image_3
        // is hidden.
        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView imageView = mImages[i];
            if (i < activityList.size()){
                imageView.setVisibility(View.VISIBLE);
                final HomeActivityListInfo info = activityList.get(i);
                // A null entry leaves its slot visible with no new image or tag.
                if (info != null) {
                    Glide.with(this).load(info.image_url).apply(getOptions()).into(imageView);
                    imageView.setTag(info);
                }
            }else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public ArrayList<String> getImageUrl() {
        // Returns null rather than an empty list when there are no banners.
        if (mBanners == null || mBanners.isEmpty()) {
            return null;
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        for (HomeBannerInfo bannerInfo : mBanners) {
            imageUrls.add(bannerInfo.getImageUrl());
        }
        return imageUrls;
    }

    public void refreshHeaderData(){
        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO result) {
                super.onRequestSuccess(result);
                // Empty or missing results keep the previous banners on screen.
                if (result.list != null && !result.list.isEmpty()) {
                    mBanners = result.list;
                    refreshBannerView();
                }
            }
        });
        // Runs alongside the banner request; the two responses may arrive in either order because
        // they update separate views.
        HomeActivityListApi.getActivityList(1, new HttpDelegate<HomeActivityListDTO>() {
            @Override
            public void onRequestSuccess(HomeActivityListDTO result) {
                refreshActivityView(result.data);
            }
        });
    }

    private RequestOptions getOptions(){
        // Glide's RoundedCorners takes a radius in pixels, here 16.
        return RequestOptions.bitmapTransform(new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int position) {
        HomeBannerInfo info = mBanners.get(position);
        // A banner without a URL opens a product list for its topicId; a banner with a URL opens a
        // web view.
        if (TextUtils.isEmpty(info.url)) {
            UiNavigation.startProductListActivity(getContext(), info.topicId);
        } else {
            UiNavigation.startWebViewActivity(getContext(), info.url);
        }
    }

    @Override
    public void onClick(View v) {
        // The bottom banner always opens the same news page under a fixed title.
        if (v.getId()==R.id.bottom_banner_view){
            String url ="https://jeapp.justeasy.cn/edu/news.html?page=1&curtime=1634661355978&referer=android&uid=10001&isBigScreen=1&nonce=YOUR_NONCE&version=1.4.5&username=sample_user&token=YOUR_TOKEN&isfrom=collegeBase";
            UiNavigation.startWebViewActivity(getContext(), url, "设计资讯");
            return;
        }
        // Any other clicked view is an activity slot whose tag was set in refreshActivityView; a
        // slot without a tag does nothing.
        HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
        if (info!=null){
            UiNavigation.startActivityWithUri(getContext(),info.url);
        }
    }
}
