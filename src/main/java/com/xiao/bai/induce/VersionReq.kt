/*
 * Request body carrying only an app id, which may be null.
 */
package com.xiao.bai.induce

class VersionReq(val appId: String?)
