/*
 * Holds one designer's profile fields as strings; HomeSJListInfo carries one as today_designer.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;

public class HomeDesignerInfo extends MYData{
    public String background_image;
    public String address;
    public String nick_name;
    public String experience;
    public String avatar;
    public String logo;
    public String space;

    public String uid;
}
