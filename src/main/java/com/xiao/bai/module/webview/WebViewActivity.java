/*
 * Web page screen: it sets its title from the intent and, on first creation only, adds a
 * WebViewFragment whose arguments are the intent extras.
 */
package com.xiao.bai.module.webview;

import android.os.Bundle;

import com.xiao.bai.R;
import com.xiao.bai.module.base.BaseActivity;

/**
 * 网页页面: extra "url" 交给 WebViewFragment, extra "title" 显示在标题栏
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        initTitleBar();
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second fragment.
        if (savedInstanceState == null) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.web_view_container, fragment).commit();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Replaces the label set by super; with no title extra the title shows empty.
        mHeader.getTitleTextView().setText(getIntent().getStringExtra("title"));
    }
}
