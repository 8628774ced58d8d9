/*
 * Parses three home models with Gson and checks which field each getter picks when several are
 * present. ZItemInfo chooses its image, ratio and link by precedence. HomeBannerInfo falls back
 * across three image fields to an empty string, and HomeSelectedItemInfo prefers its first logo
 * over img.
 */
package com.xiao.bai;

import com.google.gson.Gson;
import com.xiao.bai.model.home.HomeBannerInfo;
import com.xiao.bai.model.home.HomeSelectedItemInfo;
import com.xiao.bai.model.home.ZItemInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The image, link and ratio choices of the models, read from JSON as the app reads them. */
public class ModelsTest extends AppCase {

    private static final Gson GSON = new Gson();

    @Test
    public void zItemInfoPrefersPreviewThenFirstCoverAndLogoThenUrlThenDetailUrl() {
        ZItemInfo preview = GSON.fromJson("{preview:'p.png', coverArr:[{cover:'c.png', width:600, height:400}],"
                + " originWidth:300, originheight:600, url:'u', detailUrl:'d', logo:['l']}", ZItemInfo.class);
        assertEquals("p.png", preview.getImageUrl());
        // With a preview, the ratio comes from originWidth over originheight: 300 / 600 = 0.5. The
        // first logo wins as url over url and detailUrl.
        assertEquals(0.5f, preview.getRatio(), 0);
        assertEquals("l", preview.getUrl());

        ZItemInfo cover = GSON.fromJson("{coverArr:[{cover:'c.png', width:600, height:400}], originWidth:300, originheight:600,"
                + " url:'u', detailUrl:'d'}", ZItemInfo.class);
        assertEquals("c.png", cover.getImageUrl());
        // Without a preview, the first cover gives the image and its width over height gives 600 /
        // 400 = 1.5; url wins over detailUrl.
        assertEquals(1.5f, cover.getRatio(), 0);
        assertEquals("u", cover.getUrl());

        ZItemInfo none = GSON.fromJson("{originWidth:300, detailUrl:'d'}", ZItemInfo.class);
        assertNull(none.getImageUrl());
        // With no image, the ratio falls back to 1 even though originWidth is set, and detailUrl
        // is the last link left.
        assertEquals(1f, none.getRatio(), 0);
        assertEquals("d", none.getUrl());
    }

    @Test
    public void bannerImageIsBannerThenBannerListThenTopBanner() {
        assertEquals("b", GSON.fromJson("{banner:'b', bannerList:['l'], topBanner:['t']}", HomeBannerInfo.class).getImageUrl());
        // An empty banner string counts as absent, so bannerList's first entry is used.
        assertEquals("l", GSON.fromJson("{banner:'', bannerList:['l'], topBanner:['t']}", HomeBannerInfo.class).getImageUrl());
        assertEquals("t", GSON.fromJson("{bannerList:[], topBanner:['t']}", HomeBannerInfo.class).getImageUrl());
        // With none of the three fields present, the result is an empty string, not null.
        assertEquals("", GSON.fromJson("{}", HomeBannerInfo.class).getImageUrl());
    }

    @Test
    public void selectedItemImageIsFirstLogoElseImg() {
        assertEquals("l", GSON.fromJson("{logo:['l'], img:'i'}", HomeSelectedItemInfo.class).getImageUrl());
        // An empty logo list falls back to img.
        assertEquals("i", GSON.fromJson("{logo:[], img:'i'}", HomeSelectedItemInfo.class).getImageUrl());
    }
}
