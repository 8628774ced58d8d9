/*
 * Holds one activity entry, read from the activityLink and materialLink keys into url and
 * image_url.
 */
package com.xiao.bai.model.home;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;

public class HomeActivityListInfo extends MYData {
    @SerializedName("activityLink")
    public String url;
    @SerializedName("materialLink")
    public String image_url;
}
