// Stand-in for the ad SDK's banner helper (com.ax.mylibrary.core.helper.AdHelperBanner): no ads, every
// request answers "no ad" at once (onAdStartRequest, then onAdFailedAll); the container is left as it is.
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.BannerListener;

public class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    private AdHelperBanner() {
    }

    public void show(Activity activity, ViewGroup container, BannerListener listener) {
        listener.onAdStartRequest("none");
        listener.onAdFailedAll();
    }
}
