// Stand-in for the ad SDK's log helper (com.ax.ad.cpc.util.LogUtils): writes to android.util.Log.
package com.ax.ad.cpc.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AxAd";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
