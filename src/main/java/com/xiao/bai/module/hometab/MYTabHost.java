/*
 * Bottom tab host that records each tab's tag in insertion order, so a tab's fragment can be found
 * by position, and calls a listener before each tab switch. setup must run before getFragment,
 * because getFragment reads the fragment manager that setup stores.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import java.util.ArrayList;

/**
 * 底部 Tab: 切换前通知 OnTabWillChangeListener, 可按位置取 Tab 的 Fragment
 */
public class MYTabHost extends FragmentTabHost {

    private FragmentManager mFragmentManager;
    private ArrayList<String> mTags = new ArrayList<>();
    private OnTabWillChangeListener mOnTabWillChangeListener;

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mFragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tag is recorded before the superclass adds the tab, so index i matches the i-th
        // addTab call.
        mTags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    /**
     * 位置 index 的 Tab 的 Fragment, 还没创建时为 null
     */
    public Fragment getFragment(int index) {
        // An index outside the added tabs throws IndexOutOfBoundsException from the list.
        return mFragmentManager.findFragmentByTag(mTags.get(index));
    }

    @Override
    public void setCurrentTab(int index) {
        // Runs before the superclass switches, so the listener still sees the old tab as current.
        if (mOnTabWillChangeListener != null) {
            mOnTabWillChangeListener.onTabWillChange(index);
        }
        super.setCurrentTab(index);
    }

    public void setOnTabWillChangeListener(OnTabWillChangeListener listener) {
        mOnTabWillChangeListener = listener;
    }

    public interface OnTabWillChangeListener {
        void onTabWillChange(int index);
    }
}
