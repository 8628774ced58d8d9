/*
 * Posts account and password as form fields to user/login; LoginActivity stores the returned user
 * on success.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.LoginDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class LoginApi {

    public static void login(String account, String password, HttpDelegate<LoginDTO> delegate) {
        HttpClient.post("user/login", LoginDTO.class, delegate, "account", account, "password", password);
    }
}
