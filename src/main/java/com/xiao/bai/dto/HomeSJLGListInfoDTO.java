/*
 * Reply of sj/selected: one page of selected items in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomeSelectedItemInfo;

import java.util.ArrayList;

public class HomeSJLGListInfoDTO extends BaseDTO {
    public ArrayList<HomeSelectedItemInfo> data;
}
