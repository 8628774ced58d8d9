/*
 * Reply of product/list: one product list object in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomeProductListInfo;

public class HomeProductListDTO extends BaseDTO {
    public HomeProductListInfo data;
}
