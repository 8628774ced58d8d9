/*
 * Holds one home list item; image comes from the file key and user_name from commit_user, the
 * other fields map by name.
 */
package com.xiao.bai.model.home;

import com.google.gson.annotations.SerializedName;
import com.xiao.bai.model.MYData;

public class HomeItemInfo extends MYData {

    @SerializedName("file")
    public String image;
    public String content;
    public String title;
    public String label;
    public String ids;
    @SerializedName("commit_user")
    public String user_name;
    public String head_image;

}
