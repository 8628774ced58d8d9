/*
 * Requests the category tree from category/list with no parameters and delivers a CategoryListDTO
 * on the main thread.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.CategoryListDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class CategoryListApi {

    public static void getCategoryList(HttpDelegate<CategoryListDTO> delegate) {
        HttpClient.post("category/list", CategoryListDTO.class, delegate);
    }
}
