/*
 * Reply of category/list with the top-level categories in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.MYCategoryInfo;

import java.util.ArrayList;

public class CategoryListDTO extends BaseDTO {
    public ArrayList<MYCategoryInfo> data;
}
