/*
 * Starts a forced app update from server-supplied AppUpdateInfo. checkAppInfo copies the APK's
 * URL, name, version, size and description into a DownloadManager.Builder, sets notification,
 * dialog and listener options, then builds the manager and starts the download in one chained
 * call.
 */
package com.xiao.bai.induce

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.xiao.bai.R
import java.io.File

/**
 * Holds no state, so callers use checkAppInfo through the companion without creating an instance.
 */
class AppUpDate {
    companion object {
        /**
         * Declares NameNotFoundException for Java callers.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun checkAppInfo(act: Activity, info: AppUpdateInfo): Boolean? {
            //构建全量更新参数
            val builder: DownloadManager.Builder = DownloadManager.Builder(act)
            builder.apkUrl(info.downloadUrl)
                .apkName(info.apkName)
                .smallIcon(R.mipmap.ic_launcher)
                .showNewerToast(false)
                .apkVersionCode(info.versionCode)
                .apkVersionName(info.versionName)
                .apkSize(info.apkSize)
                .apkDescription(info.info)
                .enableLog(true)
                .jumpInstallPage(true)
                .showBgdToast(false)
                //强制更新,不可调过
                .forcedUpgrade(true)
            builder
                .dialogButtonTextColor(Color.WHITE)
                .showNotification(true)
                .onDownloadListener(object : OnDownloadListener {
                    override fun start() {
                    }

                    override fun downloading(max: Int, progress: Int) {
                    }

                    override fun done(apk: File) {
                    }

                    override fun cancel() {
                    }

                    override fun error(e: Throwable) {
                    }
                })
                .onButtonClickListener(object : OnButtonClickListener {
                    override fun onButtonClick(id: Int) {
                    }
                })
            // The safe call skips download and returns null when build() yields null; otherwise
            // the result of download() is returned.
            return builder.build()?.download()
        }
    }
}
