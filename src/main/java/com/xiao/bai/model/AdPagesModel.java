/*
 * Ad page content: an image to show and a download link, plus the inherited id.
 */
package com.xiao.bai.model;

public class AdPagesModel extends MYData {
    public String imageUrl;
    public String downloadUrl;
}
