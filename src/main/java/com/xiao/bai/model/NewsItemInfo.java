/*
 * News entry: a picture URL, a title and a link URL.
 */
package com.xiao.bai.model;

public class NewsItemInfo extends MYData {
    public String picUrl;
    public String title;
    public String url;
}
