/*
 * Logged-in user; CurrentUserApi.saveUser stores its id, name and token in preferences.
 */
package com.xiao.bai.model;

/**
 * 登录用户，token 随每个请求发送
 */
public class UserInfo extends MYData {
    public String name;
    public String token;
}
