/*
 * Holds one page of home items with the paging counters currPage, totalpages and totalCount.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class HomeListInfo extends MYData {

    public int currPage;
    public int totalpages;
    public int totalCount;
    public ArrayList<HomeItemInfo> dataList;
}
