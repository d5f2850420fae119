/*
 * ViewPager adapter that serves pages from a caller-supplied fragment list, with optional tab
 * titles from a parallel string list. The page count is the size of the fragment list. Titles are
 * read by the same index, so the tab list must be at least as long whenever it is given.
 */
package com.cylenex.yasinframe.widget.toolsfinal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Desc: Viewpager 和 fragmentadapter 的通用适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    protected List<Fragment> mFragmentList;
    protected List<String> mTabList;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Passing null for the titles makes getPageTitle return null for every page.
        this(fm, fragmentList, null);
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> tabList) {
        super(fm);
        mFragmentList = fragmentList;
        mTabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList == null ? null : mTabList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Because no page is ever reported as unchanged, ViewPager treats all of them as changed
        // after notifyDataSetChanged and rebuilds them, so edits to mFragmentList become visible.
        return POSITION_NONE; // 此方法return POSITION_NONE 主要是当notifyDataSetChanged后，ViewPager 会调用这个方法
    }
}
