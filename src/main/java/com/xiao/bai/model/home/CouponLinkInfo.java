/*
 * Holds coupon link data for an item: click, item and short URLs, tpwd, and coupon counts kept as
 * strings.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;

public class CouponLinkInfo extends MYData {
    public String couponClickUrl;
    public String couponRemainCount;
    public String couponTotalCount;
    public String itemUrl;
    public String shortUrl;
    public String tpwd;
}
