/*
 * Detail record with string fields like the listing item, plus location, work times, description
 * and contact, and a nested company object filled from the company JSON field.
 */
package com.xiao.bai.model;

public class ZPJobDetailInfo extends MYData {
    public String title;
    public String settlementmethod;
    public String term;
    public String location;
    public String sexrestriction;
    public String price;
    public String priceunit;
    public String worktimes;
    public String workaddress;
    public String jobdescription;
    public String contact;
    public Company company;

    /**
     * Static, so it can be created without a ZPJobDetailInfo instance; it carries its own
     * inherited id.
     */
    public static class Company extends MYData {
        public String logourl;
        public String name;
        public String score;
        public String industrytype;
    }
}
