// Stand-in for the ad SDK's banner ad listener (com.ax.mylibrary.core.listener).
package com.ax.mylibrary.core.listener;

public interface BannerListener {
    void onAdStartRequest(String platform);

    void onAdLoaded(String platform);

    void onAdFailed(String platform, String error);

    void onAdExpose(String platform);

    void onAdClicked(String platform);

    void onAdClose(String platform);

    void onAdFailedAll();
}
