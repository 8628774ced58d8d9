/*
 * Serializable base that gives every model a string id, so models can be passed as Intent or
 * Bundle extras.
 */
package com.xiao.bai.model;

import java.io.Serializable;

/**
 * 所有数据模型的基类
 */
public class MYData implements Serializable {
    public String id;
}
