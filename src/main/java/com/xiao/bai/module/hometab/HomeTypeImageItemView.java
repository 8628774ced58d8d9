/*
 * Row view for one HomeTypeInfo. It inflates its own layout once, and setData stores the item and
 * fills the image, title, view count, creation time and video icon from it. A click opens a detail
 * page built from the item's draft_id through UiNavigation. Clicks do nothing until an item with a
 * non-empty draft_id has been set.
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
import com.xiao.bai.R;
import com.xiao.bai.model.home.HomeTypeInfo;
import com.xiao.bai.model.home.ZItemInfo;
import com.xiao.bai.utils.UiNavigation;

import java.util.Locale;

public class HomeTypeImageItemView extends LinearLayout implements View.OnClickListener {

    private HomeTypeInfo   mItemInfo;

    private SimpleDraweeView mProductImageView;
    private TextView mTitleView;
    private TextView mHotNumView;
    private TextView mDescView;
    private View mVideoIconView ;

    public HomeTypeImageItemView(Context context) {
        this(context, null);
    }

    public HomeTypeImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views are found once and reused on each setData.
     */
    public HomeTypeImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_image_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mTitleView = findViewById(R.id.title_view);
        mHotNumView = findViewById(R.id.hot_num_view);
        mDescView = findViewById(R.id.desc_view);
        mVideoIconView = findViewById(R.id.video_icon_view) ;
        // The whole row is the click target.
        setOnClickListener(this);
    }

    public void setData(HomeTypeInfo data) {
        // A null item is ignored, and the view keeps showing the previous item.
        if (data == null) {
            return;
        }
        mItemInfo = data;
        refreshProductView();
    }


    private void refreshProductView() {
        if (null == mItemInfo) {
            return;
        }

        // Glide shows place_holder while loading, after a failed load and when the URL is null,
        // and center-crops the image into the drawee view.
        Glide.with(this)
                .load(mItemInfo.getImageUrl())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .centerCrop()
                .into(mProductImageView);


        // An empty title hides the text view so it takes no space.
        mTitleView.setVisibility(TextUtils.isEmpty(mItemInfo.title)? GONE: VISIBLE);
        mTitleView.setText(mItemInfo.title);
        mHotNumView.setText(mItemInfo.view_count);

        // creatime is passed as seconds since the epoch.
        mDescView.setText(timeStamp2Date(mItemInfo.creatime));

        // The video icon shows only when catalog_link is non-empty.
        mVideoIconView.setVisibility(TextUtils.isEmpty(mItemInfo.catalog_link) ? GONE : VISIBLE );
    }

    public void setData(ZItemInfo data) {

    }

    @Override
    public void onClick(View v) {

        // Both conditions must hold, so a click before setData or on an item without draft_id does
        // nothing.
        if((null != mItemInfo) && (! TextUtils.isEmpty(mItemInfo.draft_id))){

            StringBuilder productDetailUrl = new StringBuilder();
            productDetailUrl.append("https://app.share-host.example/v2/share/details_new/id/");
            productDetailUrl.append(mItemInfo.draft_id);
            productDetailUrl.append(".html");

            UiNavigation.startActivityWithUri(getContext(), productDetailUrl.toString());
        }
    }


    /*
     * 将时间戳转化为Date 日期
     */
    public static String timeStamp2Date(long timestamp) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.ENGLISH);
        // Seconds are multiplied into the milliseconds Calendar expects, so 90 becomes 90000. The
        // calendar uses the device's default time zone, and the pattern prints 24-hour time.
        calendar.setTimeInMillis(timestamp * 1000);
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss",calendar).toString();
    }
}
