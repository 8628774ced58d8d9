/*
 * Holds one home banner, read partly from the banner key, with topic fields, a link and two
 * optional image lists.
 */
package com.xiao.bai.model.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class HomeBannerInfo extends MYData {

    @SerializedName("banner")
    public String preview;
    public String topicId;
    public String topicName;
    public String url;
    public ArrayList<String> bannerList;
    public ArrayList<String> topBanner;

    /**
     * Tries the preview string first, then the first bannerList entry, then the first topBanner
     * entry.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(preview)) {
            return preview;
        }
        if (bannerList != null && !bannerList.isEmpty()) {
            return bannerList.get(0);
        }
        if (topBanner != null && !topBanner.isEmpty()) {
            return topBanner.get(0);
        }
        // Gives an empty string, not null, when none of the three sources has an image, e.g.
        // preview empty and both lists null.
        return "";
    }
}
