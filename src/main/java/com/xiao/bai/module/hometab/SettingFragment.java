/*
 * Settings screen: findViews fills the version label from the package manager, setListeners opens
 * the feedback page and sends version taps to ClickHandler, and process does nothing.
 */
package com.xiao.bai.module.hometab;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.xiao.bai.R;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.utils.ClickHandler;

/**
 * 设置页面: 意见反馈和版本号
 */
public class SettingFragment extends BaseFragment {

    private View mFeedBackView;
    private TextView mVersionView;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void findViews(View contentView) {
        mFeedBackView = contentView.findViewById(R.id.setting_feed_back);
        mVersionView = contentView.findViewById(R.id.setting_version);
        // Reads versionName of this app's own package, for example "1.2.0" gives "当前版本 1.2.0"; if
        // the lookup fails, the label keeps its layout text.
        try {
            mVersionView.setText("当前版本 " + getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    public void setListeners() {
        mFeedBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new FeedBackActivity from this fragment's context.
                startActivity(new Intent(getContext(), FeedBackActivity.class));
            }
        });
        // 三次点击(5秒内)弹出环境选择
        mVersionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickHandler.INSTANCE.handleClick(getContext());
            }
        });
    }

    @Override
    public void process() {
    }
}
