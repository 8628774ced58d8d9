/*
 * A card for one job listing drawn over a background image. setData copies the title, price, price
 * unit, a joined description line and the work address into the bound text views, and has Glide
 * load the image URL into the background. The constructor must inflate before binding so the ids
 * exist.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.model.ZPItemInfo;

public class ZPImageItemView extends FrameLayout {

    @BindView(R.id.job_title_view)
    TextView mJobTitleView;

    @BindView(R.id.job_desc_view)
    TextView mJobDescView;

    @BindView(R.id.job_price_view)
    TextView mJobPriceView;

    @BindView(R.id.job_price_unit_view)
    TextView mJobPriceUnitView;

    @BindView(R.id.job_address_view)
    TextView mJobAddressView;

    @BindView(R.id.job_bg_view)
    ImageView mJobBgView;

    public ZPImageItemView(Context context) {
        this(context, null);
    }

    public ZPImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.zp_image_item_view, this);
        ButterKnife.bind(this);
    }

    public void setData(ZPItemInfo info) {
        // A null item keeps whatever the card showed before, which matters if the card is reused.
        if (info == null) {
            return;
        }
        mJobTitleView.setText(info.title);
        mJobPriceView.setText(info.price);
        mJobPriceUnitView.setText(info.priceunit);
        // Joins with " | "; term "A", settlement "B" and restriction "C" give "A | B | C", an
        // order that differs from the detail screen.
        mJobDescView.setText(info.term + " | " + info.settlementmethod + " | " + info.sexrestriction);
        mJobAddressView.setText(info.workaddress);
        Glide.with(this).load(info.imgurl).into(mJobBgView);
    }
}
