// Stand-in for the ad SDK's native ad helper (com.ax.mylibrary.core.helper.AdHelperNativePro): no ads,
// every request answers "no ad" at once (onAdStartRequest, then onAdFailedAll).
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.mylibrary.core.listener.NativeListener;

public class AdHelperNativePro {
    public AdHelperNativePro(Activity activity) {
    }

    public void getNative(NativeListener listener) {
        listener.onAdStartRequest("none");
        listener.onAdFailedAll();
    }
}
