// Stand-in for the ad SDK's inter ad listener (com.ax.mylibrary.core.listener).
package com.ax.mylibrary.core.listener;

public interface InterListener {
    void onAdStartRequest(String platform);

    void onAdLoaded(String platform);

    void onAdFailed(String platform, String error);

    void onAdExpose(String platform);

    void onAdClicked(String platform);

    void onAdClose(String platform);

    void onAdFailedAll();
}
