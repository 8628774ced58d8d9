/*
 * Requests one page of home activities from home/activity, with the page number as a form field.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.HomeActivityListDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class HomeActivityListApi {

    public static void getActivityList(int page, HttpDelegate<HomeActivityListDTO> delegate) {
        HttpClient.post("home/activity", HomeActivityListDTO.class, delegate, "page", page);
    }
}
