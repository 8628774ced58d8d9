/*
 * Counts taps in a process-wide singleton. When three taps arrive within five seconds of the first
 * tap, it opens a dialog that switches the ad server host between two environments. After every
 * third tap the count is reset, whether or not the dialog opened.
 */
package com.xiao.bai.utils

import android.app.AlertDialog
import android.content.Context
import com.ax.ad.cpc.sdk.AxAdConfig
import com.ax.ad.cpc.util.LogUtils
import com.ax.ad.cpc.util.PreferencesUtils

/**
 * 手势检测
 */
object ClickHandler {
    private var clickCount = 0
    private var firstClickTime = 0L
    private var clickMaxCount = 3
    /**
     * Window in milliseconds, measured from the first tap of the current run.
     */
    private var clickMaxTime = 5 * 1000
    /**
     * 用户点击空间
     * @param context
     */
    fun handleClick(context: Context) {
        val currentTime = System.currentTimeMillis()
        if (clickCount == 0) {
            firstClickTime = currentTime
        }
        clickCount++
        LogUtils.i("点击次数$clickCount")
        LogUtils.i("currentTime$currentTime")
        LogUtils.i("firstClickTime$firstClickTime")
        if (clickCount >= clickMaxCount) {
            // With taps at 0, 1000 and 2000 ms, 2000 < 5000 and the dialog opens. If the third tap
            // comes at 6000 ms instead, all three taps are discarded rather than the window
            // sliding forward.
            if (currentTime - firstClickTime < clickMaxTime) {
                showSelectionDialog(context)
                reset(currentTime)
            } else {
                reset(currentTime)
            }
        }
    }

    private fun reset(currentTime: Long) {
        clickCount = 0
        firstClickTime = currentTime
    }

    private fun showSelectionDialog(context: Context) {
        val options = arrayOf<CharSequence>("正式", "测试")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("请选择环境")
            .setSingleChoiceItems(options, -1) { _, _ -> }
            .setPositiveButton("确认") { dialog, _ ->
                val checkedItemPosition = (dialog as AlertDialog).listView.checkedItemPosition
                // checkedItemPosition is -1 when no option was picked, so confirming with nothing
                // selected leaves the host unchanged.
                if (checkedItemPosition == 0) {
                    // The host is set both on the live AxAdConfig and in preferences under
                    // spAdHostKey.
                    AxAdConfig.getInstance().host = "http://prod-adserver.example/"
                    PreferencesUtils.putString(
                        "spAdHostKey",
                        "http://prod-adserver.example/"
                    )
                } else if (checkedItemPosition == 1) {
                    AxAdConfig.getInstance().host = "http://test-adserver.example/"
                    PreferencesUtils.putString(
                        "spAdHostKey",
                        "http://test-adserver.example/"
                    )
                }
            }.setOnDismissListener {

            }
            .setNegativeButton("取消", null).show()
    }
}
