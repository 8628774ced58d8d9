/*
 * Holds a titled post section with two HomeImageInfo lists, data and lists read from templateList,
 * plus an untyped mAdData slot.
 */
package com.xiao.bai.model.home;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.HomeImageInfo;
import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class HomePostsListInfo extends MYData {

    public String title;
    public ArrayList<HomeImageInfo> data;
    @SerializedName("templateList")
    public ArrayList<HomeImageInfo> lists;
    public Object mAdData;
}
