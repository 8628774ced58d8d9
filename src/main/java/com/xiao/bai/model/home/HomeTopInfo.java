/*
 * Holds the home header data: promotes, banners and activitys, the last two as image and target
 * URL pairs.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;
import com.xiao.bai.model.MYPromote;

import java.util.ArrayList;

public class HomeTopInfo extends MYData {

    public ArrayList<MYPromote> promotes;

    public ArrayList<BannerInfo> banners;
    public ArrayList<BannerInfo>  activitys;
    /**
     * Non-static inner class, so each instance belongs to an enclosing HomeTopInfo.
     */
    public class BannerInfo extends MYData {
        public String img_url;
        public String target_url;
    }
}
