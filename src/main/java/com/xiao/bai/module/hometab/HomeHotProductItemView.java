/*
 * Product card that shows an item's first picture, title, coupon and commission amounts, and its
 * original and sale prices. setData stores the item and redraws every part at once, so the same
 * card can be reused for another item. Tapping the card opens the coupon link for the item's
 * goodsId.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.xiao.bai.R;
import com.xiao.bai.api.CouponLinkApi;
import com.xiao.bai.model.home.MYProductInfo;
import com.xiao.bai.utils.MYDecimalFormat;

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private MYProductInfo mCurrentItemInfo;
    private SimpleDraweeView mSkuImageView;
    private TextView mTitleTextView;
    private DeleteLineTextView mSecondKillOriginalPriceView;
    private TextView mSecondKillSalePriceView;
    private TextView mCouponView;
    private TextView mCommissionView;

    public HomeHotProductItemView(Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.home_hot_product_item_view, this);
        initView();
    }

    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOriginalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);

        // The whole card is the click target, and onClick acts on whichever item was set last.
        setOnClickListener(this);
    }

    public void setData(MYProductInfo info) {
        mCurrentItemInfo = info;
        showItem();
    }

    private void showItem() {
        // The placeholder shows while the picture loads, when loading fails and when the picture
        // URL is null.
        Glide.with(this).load(mCurrentItemInfo.getFirstPic()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).fallback(R.drawable.place_holder).into(mSkuImageView);
        // An empty title hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(mCurrentItemInfo.title)) {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title);
        } else {
            mTitleTextView.setVisibility(GONE);
        }

        setSecondKillPrice();
    }

    /**
     * 秒杀价格
     */
    private void setSecondKillPrice() {
        // Each label's text is set even when the label is hidden, so a reused card never keeps an
        // earlier item's amount. A coupon or commission of zero or less hides its label.
        String couponStr = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);
        mCouponView.setText(couponStr);
        mCouponView.setVisibility(mCurrentItemInfo.coupon <= 0 ? GONE : VISIBLE);

        String commissionStr = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);
        mCommissionView.setVisibility(mCurrentItemInfo.commission <= 0 ? GONE : VISIBLE);
        mCommissionView.setText(commissionStr);

        // The struck-through original price appears only for a positive market_price. The sale
        // price is shown for every item.
        mSecondKillOriginalPriceView.setVisibility(mCurrentItemInfo.market_price > 0 ? VISIBLE : GONE);
        mSecondKillOriginalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());
        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // A tap on an item with no goodsId is ignored.
        if (mCurrentItemInfo != null && !TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
            CouponLinkApi.openCouponLink(getContext(),mCurrentItemInfo.goodsId);
        }
    }
}
