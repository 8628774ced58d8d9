/*
 * Main screen that hosts four bottom tabs in a MYTabHost, each backed by a fragment class.
 * onCreate sets up the host against the support fragment manager before refreshTabIcon adds the
 * tabs. It then starts a version check and hands the reply to AppUpDate. Other screens switch tabs
 * through setCurrentTab, and back must be pressed twice within two seconds to leave.
 */
package com.xiao.bai.module.hometab;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xiao.bai.R;
import com.xiao.bai.api.VersionApi;
import com.xiao.bai.induce.AppUpDate;
import com.xiao.bai.induce.AppUpGradeDto;
import com.xiao.bai.induce.VersionReq;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.module.base.SwipeBackActivity;
import com.xiao.bai.module.homepage.CategoryFragment;
import com.xiao.bai.module.webview.WebViewFragment;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.MYUtils;

@SwipeBackActivity.DisableSwipeBack
public class HomeTabActivity extends BaseActivity implements MYTabHost.OnTabWillChangeListener {

    private SimpleDraweeView mHomePageBottomBarBg;
    private View mHomePageTabBarLine;
    private MYTabHost mTabHost;
    /**
     * Sized 5, but only four tabs are built, so slot 4 stays null.
     */
    private TabBarItemView[] mTabViews = new TabBarItemView[5];
    /**
     * One URL per tab in tab order; each is passed to that tab's fragment as the "url" argument.
     */
    private String [] mTabUrl ={"http://www.shop.example/index.php?r=index/wap","http://www.shop.example/index.php?r=nine/wap","http://www.shop.example/index.php?r=index/lay"
            ,"http://www.shop.example/index.php?r=user/index"
    };
    /**
     * Time of the back press that showed the exit toast; it is 0 until then, so the first press
     * always shows the toast.
     */
    private long mBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        mTabHost = findViewById(android.R.id.tabhost);
        mHomePageBottomBarBg = findViewById(R.id.homepage_bottom_bar_bg);
        mHomePageTabBarLine = findViewById(R.id.homepage_tabbar_line);
        // setup has to run before refreshTabIcon adds tabs to the host.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        refreshTabIcon();
        VersionApi.getNewestVersion(new VersionReq(getPackageName()), new HttpDelegate<AppUpGradeDto>() {
            @Override
            public void onRequestSuccess(AppUpGradeDto dto) {
                super.onRequestSuccess(dto);
                try {
                    // A NameNotFoundException from the update check is caught and ignored, and the
                    // tabs are unaffected.
                    AppUpDate.Companion.checkAppInfo(HomeTabActivity.this, dto.getData());
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        });
    }

    /**
     * 更新Tab
     */
    private void refreshTabIcon() {
        TabBarItemInfo[] tabBars = new TabBarItemInfo[5];
        String[] texts = getResources().getStringArray(R.array.homepage_tab_texts);

        tabBars[0] = new TabBarItemInfo(R.drawable.icon_tab_bar_home, texts[0], HomePostsListFragment.class);
        tabBars[1] = new TabBarItemInfo(R.drawable.icon_tab_bar_category, texts[1], CategoryFragment.class);
        tabBars[2] = new TabBarItemInfo(R.drawable.icon_tab_bar_plus, texts[2],HomeVideoListFragment.class);
        tabBars[3] = new TabBarItemInfo(R.drawable.icon_tab_bar_me, texts[3],  SettingFragment.class);

        // tabBars.length - 1 is 4, so the loop covers indices 0 to 3, the four filled entries,
        // which also matches the four URLs.
        for (int i = 0; i <tabBars.length-1; i++) {
            TabBarItemInfo itemInfo = tabBars[i];
            mTabViews[i] = new TabBarItemView(this);
            mTabViews[i].setDefaultIconAndText(itemInfo.iconResId, itemInfo.text);
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(String.valueOf(i)).setIndicator(mTabViews[i]);
            Bundle args = new Bundle();
            args.putString("url", mTabUrl[i]);

            // Each tab is tagged with its index as text, from "0" to "3".
            mTabHost.addTab(tabSpec, itemInfo.fragment, args);
        }
        mTabHost.setOnTabWillChangeListener(this);
        mTabHost.setCurrentTab(0);
    }





    /**
     * Acts only when the tab that is already selected is chosen again, and returns when that tab
     * has no fragment yet.
     */
    @Override
    public void onTabWillChange(int index) {
        if (index == mTabHost.getCurrentTab()) {
            Fragment fragment = mTabHost.getFragment(index);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof WebViewFragment) {
            }
        }
    }


    /**
     * The null check makes a call that arrives before onCreate has found the tab host do nothing;
     * HomePostsListFragment uses this method to jump to tab 1.
     */
    public void setCurrentTab(int index) {
        if (mTabHost != null) {
            mTabHost.setCurrentTab(index);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        long disTime = currentTime - mBackPressTime;
        // Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the second press
        // leaves; a press 2,001 ms or more after the toast shows it again and restarts the window.
        if (disTime > 2000) {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Describes one tab: its icon, its label and the fragment class to create. showTopView and
     * badgeNumberMode set their flags and return the same object so calls can be chained.
     */
    private static class TabBarItemInfo {
        int iconResId;
        String text;
        Class<?> fragment;

        boolean showTopView;
        boolean badgeNumberMode;

        TabBarItemInfo(int iconResId, String text, Class<?> fragment) {
            this.iconResId = iconResId;
            this.text = text;
            this.fragment = fragment;
        }

        TabBarItemInfo showTopView() {
            showTopView = true;
            return this;
        }

        TabBarItemInfo badgeNumberMode() {
            badgeNumberMode = true;
            return this;
        }
    }
}
