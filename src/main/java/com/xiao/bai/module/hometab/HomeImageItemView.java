/*
 * Card for a selected home item, showing an image, a title, a view count, and a line with the
 * category and creation time. setData with a HomeSelectedItemInfo stores the item and fills the
 * views. A tap opens the item's share-detail page, whose address is built from its draft_id.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiao.bai.R;
import com.xiao.bai.model.home.HomeSelectedItemInfo;
import com.xiao.bai.model.home.ZItemInfo;
import com.xiao.bai.utils.UiNavigation;

import java.util.Calendar;
import java.util.Locale;

public class HomeImageItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView mProductImageView;
    private TextView mTitleView;
    private TextView mHotNumView;
    private TextView mDescView;
    private HomeSelectedItemInfo mItemInfo;


    public HomeImageItemView(Context context) {
        this(context, null);
    }

    public HomeImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_image_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mTitleView = findViewById(R.id.title_view);
        mHotNumView = findViewById(R.id.hot_num_view);
        mDescView = findViewById(R.id.desc_view);
        setOnClickListener(this);
    }

    /**
     * A null item is ignored, so the card keeps showing what it showed before.
     */
    public void setData(HomeSelectedItemInfo info) {
        if (info == null) {
            return;
        }

        mItemInfo = info;
        refreshProductView();
    }

    public void setData(ZItemInfo info) {
    }

    private void refreshProductView() {
        if (mItemInfo == null) {
            return;
        }
        Glide.with(this).load(mItemInfo.getImageUrl()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).fallback(R.drawable.place_holder).centerCrop().into(mProductImageView);
        // The title view is hidden when the title is empty.
        mTitleView.setVisibility(TextUtils.isEmpty(mItemInfo.title) ? GONE : VISIBLE);
        mTitleView.setText(mItemInfo.title);

        mHotNumView.setText(mItemInfo.view_count);
        // creatime is in seconds. A catname of "Tips" produces "Tips | " followed by the time in
        // yyyy-MM-dd HH:mm:ss form.
        mDescView.setText(mItemInfo.catname + " | " + timeStamp2Date(mItemInfo.creatime));
    }

    @Override
    public void onClick(View v) {
        // Only items with a non-empty draft_id open a page.
        if (mItemInfo != null && !TextUtils.isEmpty(mItemInfo.draft_id)) {
            UiNavigation.startActivityWithUri(getContext(), "https://share.example/v2/share/details_new/id/" + mItemInfo.draft_id + ".html");
        }
    }

    /**
     * 时间戳转为时间
     */
    public static String timeStamp2Date(long sec) {
        // Multiplies seconds by 1000 to get milliseconds, so 90 becomes 90000. The calendar uses
        // the device's default time zone, and HH gives a 24-hour clock.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(sec * 1000);
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
    }

}
