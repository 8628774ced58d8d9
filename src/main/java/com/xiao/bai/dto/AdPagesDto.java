/*
 * Reply of ad/page: the common code and message plus one ad page model in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.AdPagesModel;

public class AdPagesDto extends BaseDTO {
    public AdPagesModel data;
}
