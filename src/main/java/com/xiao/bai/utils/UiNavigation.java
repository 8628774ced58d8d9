/*
 * Starts the app's screens. Each method builds an explicit Intent, puts the extras the target
 * screen reads under string keys ("url", "title", "cids"), and starts it from the given context.
 * startActivityWithUri sends web links to the in-app WebViewActivity and any other scheme to
 * whatever app handles ACTION_VIEW. None of these methods set FLAG_ACTIVITY_NEW_TASK, so callers
 * pass an Activity context.
 */
package com.xiao.bai.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiao.bai.module.hometab.CategoryProductListActivity;
import com.xiao.bai.module.login.LoginActivity;
import com.xiao.bai.module.search.SearchActivity;
import com.xiao.bai.module.webview.WebViewActivity;
import com.xiao.bai.uiwidget.PhotoViewActivity;

/**
 * 页面跳转
 */
public class UiNavigation {

    public static void startWebViewActivity(Context context, String url) {
        // The title extra is still put, with a null value, so the receiver finds the key but no
        // text.
        startWebViewActivity(context, url, null);
    }

    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * http(s) 链接在应用内的网页打开, 其他链接交给系统
     */
    public static void startActivityWithUri(Context context, String url) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            startWebViewActivity(context, url);
            return;
        }
        // If no installed app can handle the URI, the exception is swallowed and nothing opens.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // 没有能打开它的应用
        }
    }

    public static void startCategoryProductListActivity(Context context, String cids, String title) {
        Intent intent = new Intent(context, CategoryProductListActivity.class);
        intent.putExtra("cids", cids);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 专题商品列表: 专题 id 当作分类 id
     */
    public static void startProductListActivity(Context context, String topicId) {
        // The title is null.
        startCategoryProductListActivity(context, topicId, null);
    }

    public static void startPhotoViewActivity(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
