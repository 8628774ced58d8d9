/*
 * Pager adapter that forwards each page request to the subclass's getItemFragment, with pages
 * typed as BaseFragment.
 */
package com.xiao.bai.module.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xiao.bai.module.base.BaseFragment;

/**
 * ViewPager 的 Fragment 适配器; 当前页的 Fragment 才收到 setUserVisibleHint(true)
 */
public abstract class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public TabFragmentPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment for a position is not already in
        // the manager, so getItemFragment should return a new instance.
        return getItemFragment(position);
    }

    public abstract BaseFragment getItemFragment(int position);
}
