/*
 * Requests one page of products from product/list; the reply wraps a single HomeProductListInfo
 * object, not a list.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.HomeProductListDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class HomeProductListApi {

    public static void getHomeProductList(int page, HttpDelegate<HomeProductListDTO> delegate) {
        HttpClient.post("product/list", HomeProductListDTO.class, delegate, "page", page);
    }
}
