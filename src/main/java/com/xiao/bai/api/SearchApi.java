/*
 * Posts a keyword and page number to book/search; HttpClient URL-encodes the keyword as UTF-8.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.BookListDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class SearchApi {

    public static void searchBooks(String keyword, int page, HttpDelegate<BookListDTO> delegate) {
        HttpClient.post("book/search", BookListDTO.class, delegate, "keyword", keyword, "page", page);
    }
}
