// Stand-in for the ad SDK's interstitial helper (com.ax.mylibrary.core.helper.AdHelperInter): no ads, every
// load answers "no ad" at once (onAdStartRequest, then onAdFailedAll).
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.mylibrary.core.listener.InterListener;

public class AdHelperInter {
    private final InterListener mListener;

    public AdHelperInter(Activity activity, InterListener listener) {
        mListener = listener;
    }

    public void load() {
        mListener.onAdStartRequest("none");
        mListener.onAdFailedAll();
    }
}
