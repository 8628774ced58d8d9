/*
 * Shows one news entry as an image and a trimmed title, and opens the entry's url when the view is
 * tapped.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.xiao.bai.R;
import com.xiao.bai.model.NewsItemInfo;
import com.xiao.bai.utils.UiNavigation;

public class HomeNewsItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView mImageView;
    private TextView mTitleView;

    private NewsItemInfo mNewsInfo;
    private int mPaddingGap = UIUtils.dp2px(5.0F);



    public HomeNewsItemView(Context context) {
        this(context, null);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.news_item_view, this);
        mImageView = findViewById(R.id.image_view);
        mTitleView = findViewById(R.id.title_view);
        setOnClickListener(this);
    }

    /**
     * A null item is ignored, so the view keeps showing its previous entry.
     */
    public void setData(NewsItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        this.mNewsInfo = itemInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mNewsInfo == null) {
            return;
        }

        // The place_holder drawable is shown while the image loads, when loading fails, and when
        // picUrl is null.
        Glide.with(this)
                .load(mNewsInfo.picUrl)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mImageView);

        // A null title is shown as empty text.
        mTitleView.setText(mNewsInfo.title == null ? "" : mNewsInfo.title.trim());


    }

    @Override
    public void onClick(View v) {

        // Taps do nothing until an entry with a non-empty url has been set.
        if (mNewsInfo != null && !TextUtils.isEmpty(mNewsInfo.url)) {
            UiNavigation.startActivityWithUri(getContext(), mNewsInfo.url);
        }
    }
}
