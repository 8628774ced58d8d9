/*
 * Asks app/version for the newest version of the app id held in the request object; only that id
 * is sent, as a form field.
 */
package com.xiao.bai.api;

import com.xiao.bai.induce.AppUpGradeDto;
import com.xiao.bai.induce.VersionReq;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class VersionApi {

    /**
     * 查询 appId 的最新版本
     */
    public static void getNewestVersion(VersionReq req, HttpDelegate<AppUpGradeDto> delegate) {
        HttpClient.post("app/version", AppUpGradeDto.class, delegate, "appId", req.getAppId());
    }
}
