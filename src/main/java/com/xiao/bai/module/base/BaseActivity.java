/*
 * Base for the app's activities: on create it styles the status bar from two overridable hooks,
 * after setContentView it picks up the header view, and it owns one lazily created, non-cancelable
 * progress dialog. mHeader is set only in setContentView, so subclasses must call that before
 * using mHeader or initTitleBar.
 */
package com.xiao.bai.module.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.xiao.bai.R;
import com.xiao.bai.uiwidget.CommonHeader;

/**
 * Activity基类: 标题栏、加载框和状态栏样式
 */
public class BaseActivity extends SwipeBackActivity {

    /**
     * 布局里 id 为 header 的标题栏, 布局里没有时为 null
     */
    protected CommonHeader mHeader;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View header = findViewById(R.id.header);
        // A view with that id that is not a CommonHeader is ignored, and mHeader stays null.
        mHeader = header instanceof CommonHeader ? (CommonHeader) header : null;
    }

    /**
     * 默认标题为页面的 label, 子类可以改
     */
    public void initTitleBar() {
        if (mHeader != null) {
            // getTitle is the activity label unless setTitle changed it.
            mHeader.getTitleTextView().setText(getTitle());
        }
    }

    public void showProgressLoading() {
        // One dialog is created and reused for later show calls, so dismiss hides the same
        // instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 状态栏颜色; 透明(0)时内容延伸到状态栏下, 标题栏由 StatusBarCompat 让出状态栏高度
     */
    public int preferredStatusBarBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * 状态栏图标: 0 浅色, 2 深色
     */
    public int preferredStatusBarStyle() {
        return 2;
    }

    private void initStatusBar() {
        Window window = getWindow();
        int color = preferredStatusBarBackgroundColor();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int flags = 0;
        // Example: returning Color.TRANSPARENT gives alpha 0, so the layout extends under the
        // status bar.
        if (Color.alpha(color) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (preferredStatusBarStyle() == 2) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Sets the whole flag set on the decor view, replacing any system UI flags set there
        // before.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
