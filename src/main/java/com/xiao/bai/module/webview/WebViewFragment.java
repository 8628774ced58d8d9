/*
 * Fragment whose content view is a WebView built in code; the BaseFragment hooks configure it and
 * then load the url argument.
 */
package com.xiao.bai.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xiao.bai.module.base.BaseFragment;

/**
 * 网页: 打开参数 "url"
 */
public class WebViewFragment extends BaseFragment {

    private WebView mWebView;

    @Override
    protected View getContentView() {
        return new WebView(getContext());
    }

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void findViews(View contentView) {
        // The cast holds because getContentView returns a WebView.
        mWebView = (WebView) contentView;
    }

    @Override
    public void setListeners() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接继续在这里打开
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void process() {
        mWebView.loadUrl(getStringArgument("url"));
    }
}
