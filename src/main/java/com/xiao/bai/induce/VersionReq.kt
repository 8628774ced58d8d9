package com.xiao.bai.induce

class VersionReq(appId: String?) {
    val appId: String? = appId
}
