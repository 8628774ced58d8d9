/*
 * Wraps the product list read from the list key as MYProductInfo entries.
 */
package com.xiao.bai.model.home;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class HomeProductListInfo extends MYData {

    @SerializedName("list")
    public ArrayList<MYProductInfo> productInfos;
}
