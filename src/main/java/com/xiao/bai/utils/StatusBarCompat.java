/*
 * Moves a top bar's content below the status bar when the window draws behind it.
 */
package com.xiao.bai.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏适配
 */
public class StatusBarCompat {

    /**
     * 页面内容延伸到状态栏下时, 给顶部导航加上状态栏的高度
     */
    public static void adjustTopNavigationHeight(Activity activity, View view) {
        // Nothing changes unless the decor view has SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN set, that is,
        // unless content is laid out under the status bar.
        if (activity == null || view == null
                || (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            return;
        }
        // The height comes from the platform's dimen resource. If that resource is missing, both
        // adjustments below add 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows, because MATCH_PARENT and WRAP_CONTENT are negative constants.
        // For example, a 48px bar under a 24px status bar becomes 72px tall with 24px more top
        // padding. Each call adds the height again, so a second call doubles the offset.
        if (params != null && params.height > 0) {
            params.height += height;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
