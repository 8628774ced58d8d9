// Stand-in for the ad SDK's config (com.ax.ad.cpc.sdk.AxAdConfig): holds the ad server host only.
package com.ax.ad.cpc.sdk;

public class AxAdConfig {
    private static final AxAdConfig sInstance = new AxAdConfig();
    private String host;

    public static AxAdConfig getInstance() {
        return sInstance;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
