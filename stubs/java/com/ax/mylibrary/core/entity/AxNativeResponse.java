// Stand-in for the ad SDK's native ad (com.ax.mylibrary.core.entity.AxNativeResponse): the stand-in
// never fills an ad, so no instance is ever made.
package com.ax.mylibrary.core.entity;

import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.AxNativeADEventListener;

import java.util.List;

public interface AxNativeResponse {
    List<String> getImageUrl();

    String getTitle();

    String getDesc();

    void setAxNativeADEventListener(ViewGroup container, AxNativeADEventListener listener);
}
