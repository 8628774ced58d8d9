// Stand-in for the ad SDK's preferences helper (com.ax.ad.cpc.util.PreferencesUtils): stores strings in
// SharedPreferences; init(Context) must be called once from the Application.
package com.ax.ad.cpc.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences("ax_ad", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }
}
