/*
 * Promotion entry with a name, icon and cid, plus the inherited id.
 */
package com.xiao.bai.model;

public class MYPromote extends MYData {
    public String name;
    public String icon;
    public String cid;
}
