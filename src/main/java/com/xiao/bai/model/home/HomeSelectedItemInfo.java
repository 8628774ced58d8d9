/*
 * Holds one selected item; its counts are kept as strings and it has two long time fields,
 * creatime and creattime.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class HomeSelectedItemInfo extends MYData {

    public String title;
    public String draft_id;
    public String img;
    public String uid;
    public String nick_name;
    public long creatime;
    public long creattime;
    public String url;
    public String comment_count;
    public String view_count;
    public String catname;
    public String collect_count;
    public String label;

    public ArrayList<String> logo;
    /**
     * Prefers the first logo entry and falls back to img, which may itself be null, when logo is
     * null or empty.
     */
    public String getImageUrl() {
        if (logo != null && !logo.isEmpty()) {
            return logo.get(0);
        }

        return img;
    }
}
