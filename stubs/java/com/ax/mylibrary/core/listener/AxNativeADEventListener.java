// Stand-in for the ad SDK's native ad event listener (com.ax.mylibrary.core.listener).
package com.ax.mylibrary.core.listener;

import com.qq.e.comm.util.AdError;

public interface AxNativeADEventListener {
    void onADError(AdError error);

    void onADExposed();

    void onADStatusChanged();

    void onADClicked();
}
