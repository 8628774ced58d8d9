/*
 * Reply of home/banner; the banners are read from the JSON field named list.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class HomeBannerInfoDTO extends BaseDTO {
    public ArrayList<HomeBannerInfo> list;
}
