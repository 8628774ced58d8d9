/*
 * Holds today_designer together with the selected_lists of HomeSelectedItemInfo entries.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;

import java.util.ArrayList;

public class HomeSJListInfo extends MYData {

    public HomeDesignerInfo today_designer;
    public ArrayList<HomeSelectedItemInfo> selected_lists;
}
