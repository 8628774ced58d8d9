/*
 * Recommendation group: its own recommendId, a title and the books it lists.
 */
package com.xiao.bai.model;

import java.util.ArrayList;

public class HomeRecommendInfo extends MYData {
    public String recommendId;
    public String title;
    public ArrayList<BookInfo> books;
}
