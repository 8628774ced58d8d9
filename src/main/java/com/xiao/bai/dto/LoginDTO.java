/*
 * Reply of user/login: the user, token included, in data.
 */
package com.xiao.bai.dto;

import com.xiao.bai.model.UserInfo;

public class LoginDTO extends BaseDTO {
    public UserInfo data;
}
