/*
 * Requests the home banners from home/banner; the parsed reply carries them in its list field, not
 * data.
 */
package com.xiao.bai.api;

import com.xiao.bai.dto.HomeBannerInfoDTO;
import com.xiao.bai.network.HttpClient;
import com.xiao.bai.network.HttpDelegate;

public class HomeBannerInfoApi {

    public static void getHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        HttpClient.post("home/banner", HomeBannerInfoDTO.class, delegate);
    }
}
