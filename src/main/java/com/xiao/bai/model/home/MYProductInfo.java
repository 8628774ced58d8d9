/*
 * Holds one product's listing data: pictures, titles, prices, coupon value and status, several
 * read from keys such as dtitle, originalPrice, actualPrice, couponPrice and couponLink. The price
 * getters pass the stored doubles to MYDecimalFormat.formatPrice for display, and GiftComparator
 * orders products by status.
 */
package com.xiao.bai.model.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;
import com.xiao.bai.utils.MYDecimalFormat;

import java.util.Comparator;

public class MYProductInfo extends MYData {
    private static final long serialVersionUID = 3110255244755075679L;


    public float commission;

    public String mainPic;
    public String title;

    @SerializedName("dtitle")
    public String name;

    public int status;


    @SerializedName("originalPrice")
    public double market_price;


    @SerializedName("actualPrice")
    public double sale_price;

    @SerializedName("couponPrice")
    public float coupon;


    public String goodsId;


    @SerializedName("couponLink")
    public String url;

    public String marketingMainPic;


    /**
     * Returns mainPic, or an empty string when it is null or empty, so callers never receive null.
     */
    public String getFirstPic() {
        if (mainPic != null && !TextUtils.isEmpty(mainPic)) {
            return mainPic;
        }
        return "";
    }

    /**
     * 获取售价
     */
    public String getSalePrice() {
        return MYDecimalFormat.formatPrice(sale_price);
    }

    /**
     * 获取市场价
     */
    public String getMarketPrice() {
        return MYDecimalFormat.formatPrice(market_price);
    }
    /**
     * True only for a positive original price, so a zero or missing value reads as no market
     * price.
     */
    public boolean hasMarketPrice() {
        return market_price > 0;
    }


    /**
     * Sorts by status in descending order.
     */
    public static class GiftComparator implements Comparator<MYProductInfo> {

        @Override
        public int compare(MYProductInfo obj1, MYProductInfo obj2) {
            try {
                // With statuses 2 and 1 the difference is 1, negated to -1, so the product with
                // status 2 comes first.
                int value = obj1.status - obj2.status;
                return -value;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
