/*
 * Pairs a dataType code with the item read from the body key.
 */
package com.xiao.bai.model.home;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;

public class ZHomeListInfo extends MYData {
    public int dataType;
    @SerializedName("body")
    public ZItemInfo list;
}
