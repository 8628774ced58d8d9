/*
 * Posts the given id to ad/page and hands the parsed AdPagesDto to the delegate on the main
 * thread.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.AdPagesDto;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class AdPageDataApi {

    public static void getAdPageData(String id, HttpDelegate<AdPagesDto> delegate) {
        HttpClient.post("ad/page", AdPagesDto.class, delegate, "id", id);
    }
}
