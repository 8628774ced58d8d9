/*
 * Reply of home/activity: one page of activity entries in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomeActivityListInfo;

import java.util.ArrayList;

public class HomeActivityListDTO extends BaseDTO {
    public ArrayList<HomeActivityListInfo> data;
}
