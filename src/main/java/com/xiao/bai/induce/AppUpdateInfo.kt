/*
 * Serializable update record; checkAppInfo passes its download, name, version, size and info
 * fields to the downloader.
 */
package com.xiao.bai.induce

import java.io.Serializable

class AppUpdateInfo(
    var id: Int,
    var info: String,
    var apkSize: String,
    var versionCode: Int,
    var versionName: String,
    var apkName: String,
    var downloadUrl: String,
    var reviewData: String,
    var status: Int,
    var createTime: String,
    var updateTime: String,
    var pkg:String
) : Serializable
