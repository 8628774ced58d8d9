/*
 * Holds one catalog entry; getImageUrl returns logo unchanged, so it can be null.
 */
package com.xiao.bai.model.home;

import com.xiao.bai.model.MYData;

public class HomeTypeInfo extends MYData {

    public String title;
    public String logo;
    public String view_count;
    public String catalog_link;
    public long creatime;
    public String draft_id;

    public String getImageUrl() {
        return logo;
    }
}
