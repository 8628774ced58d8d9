/*
 * Shows one recommended job as a card: the constructors inflate the item layout into this frame
 * and bind its child views, and setData then fills the text fields and starts loading the
 * background image from a ZPItemInfo. Each setData call overwrites the previous content, so the
 * same view can be reused for another item.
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

public class ZPRecommendItemView extends FrameLayout {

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

    public ZPRecommendItemView(Context context) {
        this(context, null);
    }

    public ZPRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because the bound child views exist only once the
        // layout is attached to this frame.
        inflate(context, R.layout.zp_recommend_item_view, this);
        ButterKnife.bind(this);
    }

    public void setData(ZPItemInfo info) {
        // A null item leaves whatever was shown before on screen.
        if (info == null) {
            return;
        }

        mJobTitleView.setText(info.title);
        mJobPriceView.setText(info.price);
        mJobPriceUnitView.setText(info.priceunit);
        // Joins three fields with " | "; string concatenation turns a null field into the text
        // "null".
        mJobDescView.setText(info.term + " | " + info.settlementmethod + " | " + info.sexrestriction);
        mJobAddressView.setText(info.workaddress);

        Glide.with(this).load(info.imgurl).into(mJobBgView);
    }
}
