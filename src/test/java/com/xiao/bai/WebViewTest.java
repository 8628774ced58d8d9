/*
 * Clicks the home tab's bottom banner, builds WebViewActivity from the intent it started, and
 * checks the header title and that the page's WebView loaded the same url.
 */
package com.xiao.bai;

import android.content.Intent;
import android.webkit.WebView;

import com.xiao.bai.module.hometab.HomeTabActivity;
import com.xiao.bai.module.webview.WebViewActivity;
import com.xiao.bai.uiwidget.CommonHeader;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the web view screen, as the home header's bottom banner opens it. */
public class WebViewTest extends AppCase {

    @Test
    public void bottomBannerOpensNewsPageWithTitleInHeader() {
        HomeTabActivity home = HomeTabTest.start();
        home.findViewById(R.id.bottom_banner_view).performClick();
        Intent intent = nextStarted();
        String url = intent.getStringExtra("url");
        assertTrue(url.contains("/edu/news.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("设计资讯", ((CommonHeader) web.findViewById(R.id.header)).getTitleTextView().getText().toString());
        // The WebView is looked up by type under its container rather than by id.
        WebView page = (WebView) find(web.findViewById(R.id.web_view_container), v -> v instanceof WebView).get(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
