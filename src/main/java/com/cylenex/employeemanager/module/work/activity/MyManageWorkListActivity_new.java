/*
 * Tabbed screen for the work the user manages, with three fragments, 未完成, 超时 and 已完成, in a
 * ViewPager whose tabs come from a TabLayout. Fragments and tab titles live in two lists filled in
 * step, and the pager adapter reads both by position. The back view closes the screen.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.fragment.MyManageDoneWorkListFragment;
import com.cylenex.employeemanager.module.work.fragment.MyManageOvertimeWorkListFragment;
import com.cylenex.employeemanager.module.work.fragment.MyManageReadyWorkListFragment;
import com.cylenex.yasinframe.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我管理的工作：未完成、超时、已完成三个标签页
 */
public class MyManageWorkListActivity_new extends BaseActivity {

    TextView tvLeft;
    TextView tvTitle;
    TabLayout tabsWork;
    ViewPager vpWork;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_tab_list;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabsWork = (TabLayout) findViewById(R.id.tabs_work);
        vpWork = (ViewPager) findViewById(R.id.vp_work);

        tvTitle.setText("我管理的工作");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fragments and titles are paired by index.
        fragments.add(MyManageReadyWorkListFragment.newInstance());
        titles.add("未完成");
        fragments.add(MyManageOvertimeWorkListFragment.newInstance());
        titles.add("超时");
        fragments.add(MyManageDoneWorkListFragment.newInstance());
        titles.add("已完成");

        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // destroy and rebuild their views.
        vpWork.setOffscreenPageLimit(fragments.size());
        // FragmentPagerAdapter finds fragments it already attached in the fragment manager by
        // position and reuses them instead of calling getItem, so after recreation the new list
        // entries are only used for positions not restored.
        vpWork.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tabs are built from the adapter's getPageTitle, one per page.
        tabsWork.setupWithViewPager(vpWork);
    }
}
