/*
 * Shows one ad image that is fetched on request and opens a web page when tapped. The constructor
 * inflates the layout and sends clicks from both the image and the close button to one handler.
 * refreshView asks the ad API for the banner. On success it either loads the image with Glide and
 * keeps the link in mUrl, or hides the image. onClick reads mUrl, so a tap before any successful
 * refresh does nothing.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.api.AdPageDataApi;
import com.xiao.bai.dto.AdPagesDto;
import com.xiao.bai.model.AdPagesModel;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.UiNavigation;

public class HomeBannerView extends FrameLayout implements View.OnClickListener {

    private ImageView mImageView;
    private View mCloseView;

    /**
     * Link opened on an image tap. It is set only when a response carries a non-empty image URL,
     * so a later empty response hides the image but leaves the old value here.
     */
    private String mUrl;

    public HomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_branner_view, this);

        mImageView = findViewById(R.id.image_view);
        mCloseView = findViewById(R.id.close_brn);

        mImageView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
    }

    /**
     * Nothing in this class hides the close button again once this has shown it.
     */
    public void showCloseBtn() {
        mCloseView.setVisibility(View.VISIBLE);
    }

    public void refreshView() {
        // The id string is passed as is. The two overrides below return false for needShowError
        // and true for skipServerRepair, and HttpDelegate decides what those flags change.
        AdPageDataApi.getAdPageData("1003403000001", new HttpDelegate<AdPagesDto>() {
            @Override
            public void onRequestSuccess(AdPagesDto dto) {
                AdPagesModel modelObject = dto.data;
                // A null data object and an empty imageUrl both set the image to GONE, while this
                // frame itself stays visible.
                if (modelObject != null && !TextUtils.isEmpty(modelObject.imageUrl)) {
                    mImageView.setVisibility(VISIBLE);
                    // 显示图片
                    Glide.with(getContext()).load(modelObject.imageUrl).into(mImageView);
                    mUrl = modelObject.downloadUrl;
                } else {
                    mImageView.setVisibility(GONE);
                }
            }

            @Override
            protected boolean needShowError() {
                return false;
            }

            @Override
            public boolean skipServerRepair() {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Close hides the image and this whole view. Any other click can only come from the image
        // and opens mUrl in a web view when it is non-empty.
        if (v.getId() == R.id.close_brn) {
            mImageView.setVisibility(GONE);
            setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(mUrl)) {
                UiNavigation.startWebViewActivity(getContext(), mUrl);
            }
        }
    }
}
