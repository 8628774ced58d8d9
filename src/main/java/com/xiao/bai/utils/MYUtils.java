/*
 * Shows short toasts on the application context from MYApplication.getInstance(), so no Activity
 * is needed. The resource overload looks up the string first, and the network-error variant uses
 * fixed text.
 */
package com.xiao.bai.utils;

import android.widget.Toast;

import com.xiao.bai.MYApplication;

public class MYUtils {

    public static void showToastMessage(String message) {
        Toast.makeText(MYApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(int resId) {
        showToastMessage(MYApplication.getInstance().getString(resId));
    }

    public static void showNetworkErrorToast() {
        showToastMessage("网络不给力，请稍后重试");
    }
}
