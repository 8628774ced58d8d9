/*
 * Reply of posts/list: one page of posts in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.home.HomePostsListInfo;

import java.util.ArrayList;

public class HomePostsListDTO extends BaseDTO {
    public ArrayList<HomePostsListInfo> data;
}
