/*
 * Reply of book/recommend: recommendation groups in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendListDTO extends BaseDTO {
    public ArrayList<HomeRecommendInfo> data;
}
