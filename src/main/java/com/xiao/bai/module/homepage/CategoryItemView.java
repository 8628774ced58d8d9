/*
 * Shows one image card, with a title and an image taken from a HomeImageInfo. The image keeps the
 * source's width-to-height ratio and gets rounded corners. A tap opens a photo viewer for the
 * image URL, but only after setData has stored data with a non-empty thumb.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.xiao.bai.R;
import com.xiao.bai.model.HomeImageInfo;
import com.xiao.bai.model.MYCategoryInfo;
import com.xiao.bai.utils.UiNavigation;

public class CategoryItemView extends FrameLayout implements View.OnClickListener {

    private TextView mItemView;
    private HomeImageInfo mImageInfo;
    private SimpleDraweeView mImageView;

    private OnCategoryClickListener mListener;

    public interface OnCategoryClickListener {
        void onCategoryClickListener(MYCategoryInfo categoryInfo);
    }

    public CategoryItemView(Context context) {
        this(context, null);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.category_item_view, this);
        mItemView = findViewById(R.id.item_view);
        mImageView = findViewById(R.id.sub_category_icon);
        setOnClickListener(this);
    }

    public void setData(HomeImageInfo imageInfo) {
        if (imageInfo == null) {
            return;
        }
        mImageInfo = imageInfo;
        mItemView.setText(mImageInfo.title);

        // The float casts keep the fraction: a 300 by 200 image gives 1.5 rather than the integer
        // 1. The drawee view then sizes its height from its width using this ratio.
        float aspectRatio = (float) imageInfo.w_size / (float) imageInfo.h_size;
        mImageView.setAspectRatio(aspectRatio);
        // Glide center-crops the image to the view and then rounds its corners with a 6 dp radius,
        // converted to pixels.
        Glide.with(this).load(imageInfo.thumb).apply(new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(UIUtils.dp2px(6.0f)))).into(mImageView);
    }


    @Override
    public void onClick(View v) {
        // A null or empty thumb makes the tap do nothing.
        if (mImageInfo != null && !TextUtils.isEmpty(mImageInfo.thumb)) {
            UiNavigation.startPhotoViewActivity(getContext(), mImageInfo.thumb);
        }
    }
}
