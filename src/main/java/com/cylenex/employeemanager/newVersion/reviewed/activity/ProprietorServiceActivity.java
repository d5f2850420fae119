/*
 * Owner-service screen. Two entries at the top open registration review and the work-order manager
 * in owner mode. Below them, a tab bar sits over two face-photo review lists. initData finds the
 * views, wires the clicks and builds one ReviewListFragment page per status with a matching title.
 * It then hands the pager to the TabLayout, which takes its tab labels from getPageTitle.
 */
package com.cylenex.employeemanager.newVersion.reviewed.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.work.activity.WorkManageActivity;
import com.cylenex.employeemanager.newVersion.reviewed.fragment.ReviewListFragment;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * des:业主服务。上方两个入口：注册审核（ReviewRegisterListActivity）和业主工单（WorkManageActivity，
 * intentFrom=proprietorService）；下方是人脸照片审核列表，待审核（"1"）与已审核（"2"）两个标签页。
 */
public class ProprietorServiceActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvRegisterReview;
    TextView tvProprietorWorkorder;
    TabLayout tabsReviewPhoto;
    ViewPager vpReviewPhoto;

    /**
     * Filled once in initData. getItem and getPageTitle both index these with the same position.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_proprietor_service;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRegisterReview = (TextView) findViewById(R.id.tv_register_review);
        tvProprietorWorkorder = (TextView) findViewById(R.id.tv_proprietor_workorder);
        tabsReviewPhoto = (TabLayout) findViewById(R.id.tabs_review_photo);
        vpReviewPhoto = (ViewPager) findViewById(R.id.vp_review_photo);

        // The back control only closes this screen.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //注册审核
        tvRegisterReview.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(ProprietorServiceActivity.this, ReviewRegisterListActivity.class));
            }
        });
        //业主工单：工单管理页按 intentFrom 查询人脸审核工单
        tvProprietorWorkorder.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(ProprietorServiceActivity.this, WorkManageActivity.class)
                        .putExtra("intentFrom", "proprietorService"));
            }
        });

        // ReviewListAdapter hides reviewer and result for status "1", so "1" is the list still to
        // be reviewed and "2" the reviewed one. Fragments and titles are paired by index.
        fragments.add(ReviewListFragment.newInstance("1"));
        titles.add("待审核");
        fragments.add(ReviewListFragment.newInstance("2"));
        titles.add("已审核");

        // Returns the two instances built above for each position. getPageTitle supplies the text
        // of each tab.
        vpReviewPhoto.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // Called after setAdapter so the TabLayout builds its tabs from the adapter's titles. From
        // then on, tab taps and swipes stay in step.
        tabsReviewPhoto.setupWithViewPager(vpReviewPhoto);
    }
}
