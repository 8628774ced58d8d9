/*
 * Header for the home list, holding an auto-playing, looping banner and up to four activity
 * images. refreshHeaderData sends two independent requests: the banner reply replaces mBanners and
 * redraws the banner, and the activity reply fills the image slots. The banner's item adapter and
 * its click handler both index into mBanners by position, so they match the URL list that
 * getImageUrl builds from the same list. Each activity image keeps its entry as its view tag, and
 * onClick reads that tag to open the entry's url.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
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
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.UiNavigation;

import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.banner_view)
    BannerView mBannerView;
    private SimpleDraweeView[] mImages;
    /**
     * Set only from a non-empty banner reply, and null until the first one arrives.
     */
    private ArrayList<HomeBannerInfo> mBanners;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_headre_view, this);
        ButterKnife.bind(this);

        // Four slots found by the ids named image_0 to image_3. All of them stay hidden until
        // activity data arrives.
        mImages = new SimpleDraweeView[4];
        for (int i = 0; i < mImages.length; i++) {
            mImages[i] = findViewById(UIUtils.getIdByName("image_" + i));
            mImages[i].setVisibility(GONE);
            mImages[i].setOnClickListener(this);
        }

        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setOnItemClickListener(this);
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String url, int position) {
                return initiateBannerView(context, mBanners.get(position));
            }
        });
    }

    /**
     * Builds one banner page. The placeholder drawable is set as the background, behind the image,
     * while Glide loads the banner's image URL, cropped to fill the view.
     */
    private View initiateBannerView(Context context, Object obj) {
        HomeBannerInfo bean = (HomeBannerInfo) obj;
        ImageView img = new ImageView(context);
        img.setBackground(getResources().getDrawable(R.drawable.place_holder));
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bean.getImageUrl()).into(img);
        return img;
    }


    public void refreshHeaderData() {
        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO result) {
                super.onRequestSuccess(result);
                ArrayList<HomeBannerInfo> banners = result.list;
                // An empty or missing list keeps the banners already shown.
                if (banners != null && !banners.isEmpty()) {
                    mBanners = banners;
                    refreshBannerView();
                }
            }
        });

        HomeActivityListApi.getActivityList(1, new HttpDelegate<HomeActivityListDTO>() {
            @Override
            public void onRequestSuccess(HomeActivityListDTO result) {
                refreshActivityView(result.data);
            }
        });
    }

    private void refreshBannerView() {
        mBannerView.setVisibility(mBanners == null || mBanners.isEmpty() ? GONE : VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(2.6f);
    }

    private void refreshActivityView(ArrayList<HomeActivityListInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Shows one slot per entry, up to four, and hides the rest; two entries show image_0 and
        // image_1 and hide the other two. A null entry leaves its slot visible with its previous
        // image and tag.
        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView imageView = mImages[i];
            if (i < list.size()) {
                imageView.setVisibility(VISIBLE);
                HomeActivityListInfo info = list.get(i);
                if (info != null) {
                    Glide.with(this).load(info.image_url).apply(getOptions()).into(imageView);
                    imageView.setTag(info);
                }
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns the banners' image URLs in banner order, or null when there are no banners.
     */
    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) {
            return null;
        }

        ArrayList<String> imageUrls = new ArrayList<>();
        for (HomeBannerInfo banner : mBanners) {
            imageUrls.add(banner.getImageUrl());
        }
        return imageUrls;
    }

    private RequestOptions getOptions() {
        // Rounds the activity images' corners with a radius of 16 pixels.
        return RequestOptions.bitmapTransform(new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int position) {
        HomeBannerInfo info = mBanners.get(position);
        UiNavigation.startProductListActivity(getContext(), info.topicId);
    }

    @Override
    public void onClick(View v) {
        // A slot that never received an entry has no tag, so clicking it does nothing.
        HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
        if (info != null) {
            UiNavigation.startActivityWithUri(getContext(), info.url);
        }
    }
}
