/*
 * Tab bar item: a title and separate images for the selected and unselected states.
 */
package com.xiao.bai.model;

public class MYTabBarIcon extends MYData {
    public String title;
    public String imageSelected;
    public String imageUnselected;
}
