/*
 * Supplies a fixed set of three pages to a ViewPager. addFragment fills the list with the
 * conversation list, home and my pages, in that order. getItem, getCount and getPageTitle all read
 * by the same index, so titles[i] labels fragments[i]. Returning POSITION_NONE makes the pager
 * treat every page as changed whenever notifyDataSetChanged is called.
 */
package com.cylenex.employeemanager.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cylenex.employeemanager.Jchat.activity.fragment.ConversationListFragment;
import com.cylenex.employeemanager.module.home.fragment.HomeFragment_new;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.module.my.fragment.MyFragment_new;

import java.util.ArrayList;

public class MainFragmentPageAdapter_new extends FragmentPagerAdapter {
    public String[] titles={"消息","首页","我的"};

    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    public MainFragmentPageAdapter_new(FragmentManager fm) {
        super(fm);
    }

    /**
     * Call this once before the adapter is used, because getCount is zero until then. A second
     * call appends three more pages, and the indices 3 to 5 then run past the three titles.
     */
    public void addFragment() {
        fragments.add(ConversationListFragment.newInstance());
        fragments.add(HomeFragment_new.newInstance());
        fragments.add(MyFragment_new.newInstance());
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int i = position;
        return titles[i];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * Returns the adapter's own list rather than a copy, so changes a caller makes alter what the
     * pager serves.
     */
    public ArrayList<BaseFragment> getList() {
        return fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
