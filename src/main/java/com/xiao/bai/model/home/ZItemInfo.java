/*
 * Holds one feed item and resolves its link, image and aspect ratio from several optional sources.
 * getImageUrl and getRatio both prefer the preview key and use the first coverArr entry only when
 * preview is empty. When preview is present, getRatio takes the origin size instead, so the image
 * and the ratio can come from different sources.
 */
package com.xiao.bai.model.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class ZItemInfo extends MYData {

    public String authorAvatar;
    public String authorName;
    public String catname;
    public ArrayList<CoveArr> coverArr;
    public String detailUrl;

    @SerializedName("view_count")
    public String hotNum;


    public String originCover;
    public int originWidth;
    public int originheight;

    @SerializedName("preview")
    public String thumbCover;


    public String title;

    @SerializedName("creatime")
    public String time;

    @SerializedName("url")
    public String webUrl;

    public ArrayList<String> logo;




    /**
     * Returns the first logo entry when present, otherwise the url value, or detailUrl when url is
     * empty.
     */
    public String getUrl() {
        if (logo != null && !logo.isEmpty()){
            return logo.get(0);
        }
        return TextUtils.isEmpty(webUrl) ? detailUrl : webUrl;
    }

    /**
     * Falls back step by step: first cover size, then origin size, then 1.
     */
    public float getRatio() {
        if (TextUtils.isEmpty(thumbCover)) {
            if (coverArr != null && !coverArr.isEmpty()) {
                // Width over height of the first cover, e.g. 600 by 400 gives 1.5; float division
                // means a zero height yields Infinity or NaN rather than an exception.
                return ((float) coverArr.get(0).width/(float) coverArr.get(0).height);
            }
        }
        // Both origin sizes must be nonzero; otherwise the ratio defaults to 1, a square.
        if (originheight != 0 && originWidth != 0) {
            return ((float) originWidth/(float) originheight);
        }

        return 1;
    }

    /**
     * When preview is empty and coverArr is null or empty, returns thumbCover itself, which may be
     * null or empty.
     */
    public String getImageUrl() {
        if (TextUtils.isEmpty(thumbCover)) {
            if (coverArr != null && !coverArr.isEmpty()) {
                return coverArr.get(0).cover;
            }
        }

        return  thumbCover;
    }

    /**
     * Package-private inner class holding one cover's URL and pixel size.
     */
    class CoveArr extends MYData {
        public String cover;
        public int height;
        public int width;
    }
}
