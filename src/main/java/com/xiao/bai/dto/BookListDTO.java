/*
 * Search reply whose data field holds the matched books.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.BookInfo;

import java.util.ArrayList;

public class BookListDTO extends BaseDTO {
    public ArrayList<BookInfo> data;
}
