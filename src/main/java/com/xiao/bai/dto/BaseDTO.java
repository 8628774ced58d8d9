package com.xiao.bai.dto;

/**
 * 接口返回的公共部分：code 为 0 表示成功，其它为错误码，message 为提示信息。
 */
public class BaseDTO {
    public int code;
    public String message;
}
