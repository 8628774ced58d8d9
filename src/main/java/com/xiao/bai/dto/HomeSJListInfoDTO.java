/*
 * Reply of sj/home: a single combined page object in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomeSJListInfo;

public class HomeSJListInfoDTO extends BaseDTO {
    public HomeSJListInfo data;
}
