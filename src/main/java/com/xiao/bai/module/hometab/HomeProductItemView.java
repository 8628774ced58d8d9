/*
 * A clickable product card: the constructors inflate the item layout into this LinearLayout and
 * look up its views, setData stores a product and fills those views, and a tap opens the coupon
 * link for the product's goodsId. Each price text is prefixed with the currency string resource.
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
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.xiao.bai.R;
import com.xiao.bai.api.CouponLinkApi;
import com.xiao.bai.model.home.MYProductInfo;
import com.xiao.bai.utils.MYDecimalFormat;

public class HomeProductItemView extends LinearLayout implements View.OnClickListener {
    private MYProductInfo mProductInfo;
    private int mPaddingGap = UIUtils.dp2px(5.0F);

    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;
    private TextView mCouponView, mCommissionView;
    private TextView mPriceView;
    private DeleteLineTextView mOriginalSalePrice;

    public HomeProductItemView(Context context) {
        this(context, null);
    }

    public HomeProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here, so every instance inflates the layout and listens for its
     * own clicks.
     */
    public HomeProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_product_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = findViewById(R.id.product_name_view);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mPriceView = findViewById(R.id.product_price_view);
        mOriginalSalePrice = findViewById(R.id.original_sale_price);
        setOnClickListener(this);
    }

    /**
     * A null product is ignored, so the card keeps showing the product it had before.
     */
    public void setData(MYProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        mProductInfo = productInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) {
            return;
        }
        // The placeholder covers the time while the image loads, a failed load and a null URL.
        Glide.with(this).load(mProductInfo.getFirstPic()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).fallback(R.drawable.place_holder).into(mProductImageView);
        mProductNameView.setText(mProductInfo.name == null ? "" : mProductInfo.name.trim());
        String couponTxt = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.coupon);
        mCouponView.setText(couponTxt);
        // The coupon and commission chips appear only for amounts above zero; a coupon of 0 hides
        // its chip even though the text is still set.
        mCouponView.setVisibility(mProductInfo.coupon>0?VISIBLE:GONE);
        String commissionTxt = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.commission);
        mCommissionView.setVisibility(mProductInfo.commission>0?VISIBLE:GONE);
        mCommissionView.setText(commissionTxt);

        // The struck-through original price appears only when market_price is above zero.
        mOriginalSalePrice.setVisibility(mProductInfo.market_price>0?VISIBLE:GONE);
        mOriginalSalePrice.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getMarketPrice());
        mPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getSalePrice());

    }


    @Override
    public void onClick(View v) {
        // A tap before setData, or with an empty goodsId, does nothing.
        if(mProductInfo!=null && !TextUtils.isEmpty(mProductInfo.goodsId)) {
            CouponLinkApi.openCouponLink(getContext(), mProductInfo.goodsId);
        }
    }

}
