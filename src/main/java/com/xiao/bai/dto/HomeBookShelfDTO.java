/*
 * Reply of book/shelf: one shelf object, holding its books, in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.HomeBookShelf;

public class HomeBookShelfDTO extends BaseDTO {
    public HomeBookShelf data;
}
