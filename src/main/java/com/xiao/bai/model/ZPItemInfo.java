/*
 * Listing item whose fields, price included, all arrive as strings named exactly as in the JSON,
 * so no numbers are parsed here.
 */
package com.xiao.bai.model;

public class ZPItemInfo extends MYData {
    public String title;
    public String companyname;
    public String price;
    public String priceunit;
    public String term;
    public String settlementmethod;
    public String sexrestriction;
    public String workaddress;
    public String imgurl;
}
