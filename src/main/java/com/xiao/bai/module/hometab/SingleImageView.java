/*
 * Shows one home-page item as a center-cropped image and opens the item's web page when tapped.
 * The constructor inflates the layout, binds mImageView and installs the click listener. setData
 * stores the item and loads its image with Glide. The listener reads that stored item at click
 * time, so taps before setData do nothing.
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
import com.xiao.bai.R;
import com.xiao.bai.model.home.HomeSelectedItemInfo;
import com.xiao.bai.utils.UiNavigation;

/**
 * 首页的单张图片展示
 */
public class SingleImageView extends FrameLayout {
    @BindView(R.id.image_view)
    ImageView mImageView;

    private HomeSelectedItemInfo mItemInfo;

    public SingleImageView(Context context) {
        this(context, null);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, because the binding looks up
        // image_view as a required child and fails if it is absent.
        inflate(context, R.layout.single_image_view, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap needs both a stored item and a non-empty url; otherwise it is ignored.
                if (mItemInfo != null && !TextUtils.isEmpty(mItemInfo.url)) {
                    UiNavigation.startWebViewActivity(getContext(), mItemInfo.url);
                }
            }
        });
    }

    public void setData(HomeSelectedItemInfo info) {
        // A null item is ignored, so the image and click target already shown stay in place.
        if (info == null) return;
        mItemInfo = info;
        // The same place_holder drawable covers the loading state, a failed load and a null image
        // URL.
        Glide.with(this).load(mItemInfo.getImageUrl())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .centerCrop()
                .into(mImageView);
    }
}
