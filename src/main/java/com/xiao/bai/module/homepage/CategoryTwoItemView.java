/*
 * Renders one subcategory grid cell, with a name, an icon and an optional background image from a
 * MYCategoryInfo. A tap opens the product list for that category, using its id and name. setData
 * must run before a tap does anything, because onClick depends on mCategoryInfo.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.model.MYCategoryInfo;
import com.xiao.bai.utils.UiNavigation;

public class CategoryTwoItemView extends FrameLayout implements View.OnClickListener {

    private TextView mItemView;
    private MYCategoryInfo mCategoryInfo;
    private ImageView mImageView;
    private ImageView mBgImageView;
    private boolean isSelect;

    private OnCategoryClickListener mListener;

    public interface OnCategoryClickListener {
        void onCategoryClickListener(MYCategoryInfo categoryInfo);
    }

    public CategoryTwoItemView(Context context) {
        this(context, null);
    }

    public CategoryTwoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.category_two_item_view, this);
        mItemView = findViewById(R.id.item_view);
        mImageView = findViewById(R.id.sub_category_icon);
        mBgImageView = findViewById(R.id.sub_category_bg_view);
        setOnClickListener(this);
    }

    /**
     * A null category returns early and leaves the previous binding in place, so a recycled cell
     * would still show its old category.
     */
    public void setData(MYCategoryInfo categoryInfo) {
        if (categoryInfo == null) {
            return;
        }
        mCategoryInfo = categoryInfo;
        mItemView.setText(mCategoryInfo.category_name);
        // With a background image, the icon is loaded unchanged on top of it. Without one, the
        // icon is center-cropped to fill its view, and a background left from an earlier category
        // is cleared.
        if (!TextUtils.isEmpty(categoryInfo.bg_thumb)) {
            Glide.with(this).load(categoryInfo.bg_thumb).into(mBgImageView);
            Glide.with(this).load(categoryInfo.app_thumb).into(mImageView);
        } else {
            Glide.with(this).clear(mBgImageView);
            Glide.with(this).load(categoryInfo.app_thumb).centerCrop().into(mImageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (mCategoryInfo != null) {
            // Passes the bound category's id and name to the product-list screen.
            UiNavigation.startCategoryProductListActivity(getContext(),
                    mCategoryInfo.id, mCategoryInfo.category_name);
        }
    }
}
