/*
 * Requests recommendation groups, each with its own books, from book/recommend without parameters.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.HomeRecommendListDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class HomeRecommendListApi {

    public static void getRecommendList(HttpDelegate<HomeRecommendListDTO> delegate) {
        HttpClient.post("book/recommend", HomeRecommendListDTO.class, delegate);
    }
}
