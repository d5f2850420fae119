package com.cylenex.employeemanager.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.fragment.HomeFragment_new;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.module.my.fragment.MyFragment_new;

import java.util.ArrayList;

/**
 * Pager adapter for the three main tabs. titles is matched to fragments by index, so addFragment
 * must add pages in the same order as titles.
 */
public class MainFragmentPageAdapter_new extends FragmentPagerAdapter {
    public String[] titles={"消息","首页","我的"};

    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    public MainFragmentPageAdapter_new(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must run before the pager first asks for getCount. Each call appends three more fragments,
     * but titles still has only three entries.
     */
    public void addFragment() {
        fragments.add(chatPage());
        fragments.add(HomeFragment_new.newInstance());
        fragments.add(MyFragment_new.newInstance());
    }
    /**
     * Until the chat part (issue 16) is in the build, ConversationListFragment is found by name;
     * without it tab 0 shows its empty layout (ChatPending).
     */
    private static BaseFragment chatPage() {
        try {
            return (BaseFragment) Class.forName("com.cylenex.employeemanager.Jchat.activity.fragment.ConversationListFragment").getMethod("newInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            return new ChatPending();
        }
    }

    public static class ChatPending extends BaseFragment {
        @Override
        protected int getLayoutRes() {
            return R.layout.chat_fragment_conv_list_new;
        }

        @Override
        protected void initView(android.view.View rootView) {
        }

        @Override
        protected void initData() {
        }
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


    public ArrayList<BaseFragment> getList() {
        return fragments;
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed whenever
     * notifyDataSetChanged is called.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
