/*
 * Designer entry; Gson matches fields by these exact names, so renaming one stops it from being
 * filled.
 */
package com.xiao.bai.model;

public class DesignerInfo extends MYData {
    public String avatar;
    public String nick_name;
    public String address;
    public String charge;
    public String space;
}
