/*
 * Requests one page of the bookshelf from book/shelf; HttpClient attaches the stored token, if
 * any, as a header.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.HomeBookShelfDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class HomeBookShelfApi {

    /**
     * 当前用户书架的第 page 页
     */
    public static void getBookList(int page, HttpDelegate<HomeBookShelfDTO> delegate) {
        HttpClient.post("book/shelf", HomeBookShelfDTO.class, delegate, "page", page);
    }
}
