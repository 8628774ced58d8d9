/*
 * Reply of product/coupon carrying the coupon and item links in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.CouponLinkInfo;

public class CouponLinkDTO extends BaseDTO {
    public CouponLinkInfo data;
}
