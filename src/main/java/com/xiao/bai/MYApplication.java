/*
 * Application entry point that stores itself in a static field, then initialises the UI helper,
 * the preferences helper and Fresco before any activity runs.
 */
package com.xiao.bai;

import android.app.Application;

import com.ax.ad.cpc.util.PreferencesUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mia.commons.utils.UIUtils;

public class MYApplication extends Application {

    private static MYApplication sInstance;

    public static MYApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so getInstance() is non-null for CurrentUserApi and
        // HttpClient.
        sInstance = this;
        UIUtils.init(this);
        PreferencesUtils.init(this);
        Fresco.initialize(this);
    }
}
