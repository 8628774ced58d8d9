/*
 * Reply of designer/list: one page of designers in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.DesignerInfo;

import java.util.ArrayList;

public class DesignerListDTO extends BaseDTO {
    public ArrayList<DesignerInfo> data;
}
