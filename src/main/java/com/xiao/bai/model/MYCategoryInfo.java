/*
 * Category node parsed recursively: cen_category holds children of the same type, so nesting can
 * go to any depth.
 */
package com.xiao.bai.model;

import java.util.ArrayList;

/**
 * 分类，cen_category 为子分类，isSelect 只在本地使用
 */
public class MYCategoryInfo extends MYData {
    public String category_name;
    /**
     * Gson leaves this false when the JSON has no such field.
     */
    public boolean isSelect;
    public ArrayList<MYCategoryInfo> cen_category;
    public String bg_thumb;
    public String app_thumb;
}
