/*
 * Book entry used by search, the shelf and recommendations; every field arrives as a string.
 */
package com.xiao.bai.model;

public class BookInfo extends MYData {
    public String name;
    public String imageUrl;
    public String readProgress;
    public String createTime;
    public String description;
}
