/*
 * Category detail reply: the images sit one level deeper, and either level is null when the JSON
 * omits it.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.HomeImageInfo;

import java.util.ArrayList;

/**
 * 列表包在 data.data 里
 */
public class CategoryDetailListDTO extends BaseDTO {
    public DetailList data;

    public static class DetailList {
        public ArrayList<HomeImageInfo> data;
    }
}
