/*
 * Reply of sj/type: one page of type entries in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomeTypeInfo;

import java.util.ArrayList;

public class HomeSJTypeListDTO extends BaseDTO {
    public ArrayList<HomeTypeInfo> data;
}
