/*
 * Groups the paged list requests: each method posts a page number, and for two of them a category
 * string cids, to its own endpoint and parses the reply into the matching DTO on the main thread.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.CategoryDetailListDTO;
import com.xiao.bai.dto.DesignerListDTO;
import com.xiao.bai.dto.HomePostsListDTO;
import com.xiao.bai.dto.HomeSJLGListInfoDTO;
import com.xiao.bai.dto.HomeSJListInfoDTO;
import com.xiao.bai.dto.HomeSJTypeListDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

/**
 * 分页列表，page 从 1 开始
 */
public class ProductListApi {

    /**
     * 分类 cids 下的图片
     */
    public static void getCategoryDetailList(String cids, int page, HttpDelegate<CategoryDetailListDTO> delegate) {
        // cids is sent as given; if it is null, HttpClient leaves it out of the form and only page
        // is posted.
        HttpClient.post("category/detail", CategoryDetailListDTO.class, delegate, "cids", cids, "page", page);
    }

    public static void getHomeDesignerList(int page, HttpDelegate<DesignerListDTO> delegate) {
        HttpClient.post("designer/list", DesignerListDTO.class, delegate, "page", page);
    }

    public static void getHomePostsList(int page, HttpDelegate<HomePostsListDTO> delegate) {
        HttpClient.post("posts/list", HomePostsListDTO.class, delegate, "page", page);
    }

    /**
     * 精选列表
     */
    public static void getSJLGHomeList(int page, HttpDelegate<HomeSJLGListInfoDTO> delegate) {
        HttpClient.post("sj/selected", HomeSJLGListInfoDTO.class, delegate, "page", page);
    }

    /**
     * 今日设计师和精选
     */
    public static void getTabSJHomeList(int page, HttpDelegate<HomeSJListInfoDTO> delegate) {
        // Unlike the other methods here, the reply is one HomeSJListInfo object, not a list.
        HttpClient.post("sj/home", HomeSJListInfoDTO.class, delegate, "page", page);
    }

    /**
     * 类型 cids 下的列表
     */
    public static void getTabSJTypeHomeList(String cids, int page, HttpDelegate<HomeSJTypeListDTO> delegate) {
        HttpClient.post("sj/type", HomeSJTypeListDTO.class, delegate, "cids", cids, "page", page);
    }
}
