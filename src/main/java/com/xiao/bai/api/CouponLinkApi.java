/*
 * Fetches coupon details for one product and opens the coupon click link through UiNavigation with
 * the caller's context, falling back to the plain item link when the coupon link is empty.
 */
package com.xiao.bai.api;

import android.content.Context;
import android.text.TextUtils;

import com.xiao.bai.dto.CouponLinkDTO;
import com.xiao.bai.model.home.CouponLinkInfo;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.UiNavigation;

public class CouponLinkApi {

    /**
     * 取商品 goodsId 的领券链接并打开；没有券时打开商品链接
     */
    public static void openCouponLink(final Context context, String goodsId) {
        HttpClient.post("product/coupon", CouponLinkDTO.class, new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO dto) {
                CouponLinkInfo info = dto.data;
                // A successful reply without data opens nothing, and so does one where both links
                // are empty.
                if (info == null) {
                    return;
                }
                String url = TextUtils.isEmpty(info.couponClickUrl) ? info.itemUrl : info.couponClickUrl;
                if (!TextUtils.isEmpty(url)) {
                    UiNavigation.startActivityWithUri(context, url);
                }
            }
        }, "goodsId", goodsId);
    }
}
