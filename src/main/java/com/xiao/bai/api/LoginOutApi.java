/*
 * Posts to user/logout and reports only the common code and message through BaseDTO.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class LoginOutApi {

    public static void getLoginOut(HttpDelegate<BaseDTO> delegate) {
        HttpClient.post("user/logout", BaseDTO.class, delegate);
    }
}
