/*
 * Image entry with title, thumb and integer w_size and h_size, filled by exact JSON field names.
 */
package com.xiao.bai.model;

public class HomeImageInfo extends MYData {
    public String title;
    public String thumb;
    public int w_size;
    public int h_size;
}
