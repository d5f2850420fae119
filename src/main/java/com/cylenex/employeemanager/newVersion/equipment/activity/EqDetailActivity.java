/*
 * Shows one piece of equipment across four swipeable pages: basic info, inspection, maintenance
 * and repair records, each built from the equipment code in the launch intent. start() stores that
 * code under "eqCode", and initData reads it back. initData then fills fragments and mDataList in
 * the same order, so index i of one names index i of the other. It puts a FragmentPagerAdapter
 * over the pages and a CommonNavigator tab strip over the titles, then binds the two so that a
 * swipe or a tab tap moves both.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqDetailFragment;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqDetailInspectListFragment;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqDetailMaintainListFragment;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqDetailRepairListFragment;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;
import com.cylenex.yasinframe.widget.magicindicator.ViewPagerHelper;
import com.cylenex.yasinframe.widget.magicindicator.buildins.UIUtil;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.cylenex.yasinframe.widget.magicindicator.ext.titles.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情：设备信息、巡检档案、保养档案、维修档案四个页签，都按设备编号查询
 */
public class EqDetailActivity extends BaseActivity {
    MagicIndicator tabsEqDetail;
    ViewPager vpEqDetail;
    TextView tvLeft;
    TextView tvTitle;

    /**
     * Filled in parallel by initData. The pager counts fragments and the tab strip counts
     * mDataList, so the two lists must keep the same length and order or a tab would point at a
     * missing page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();

    /**
     * The key "eqCode" must match the one initData reads. The value reaches all four pages
     * unchanged.
     */
    public static void start(Context context, String equipId) {
        Intent intent = new Intent(context, EqDetailActivity.class);
        intent.putExtra("eqCode", equipId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_25_eq_detail;
    }

    /**
     * Finds the views first, because the listeners and adapters below use them. After that it
     * builds the pages, the pager and the tab strip.
     */
    @Override
    protected void initData() {
        tabsEqDetail = (MagicIndicator) findViewById(R.id.tabs_eq_detail);
        vpEqDetail = (ViewPager) findViewById(R.id.vp_eq_detail);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText("设备详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extra is absent, getStringExtra returns null, and all four pages are created with
        // a null code.
        String eqCode = getIntent().getStringExtra("eqCode");
        fragments.add(EqDetailFragment.newInstance("设备信息", eqCode));
        fragments.add(EqDetailInspectListFragment.newInstance(eqCode));
        fragments.add(EqDetailMaintainListFragment.newInstance(eqCode));
        fragments.add(EqDetailRepairListFragment.newInstance(eqCode));
        mDataList.add("设备信息");
        mDataList.add("巡检档案");
        mDataList.add("保养档案");
        mDataList.add("维修档案");

        // Returns the same instances kept in fragments for each position, so the list must be
        // complete before the adapter is set.
        vpEqDetail.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Every tab queries once; keeping all pages alive avoids querying again on each swipe back.
        vpEqDetail.setOffscreenPageLimit(fragments.size() - 1);

        tabsEqDetail.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The pivot keeps the selected title about 65% across when the strip scrolls. Adjust mode
        // spreads the titles across the full width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title switches between the normal and selected colours set below as the
                // pager moves to or from its page.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.title_right_button_bg));
                // index is final and captured per title, so each tap moves the pager to that
                // title's own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpEqDetail.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line uses the fixed 15dp width set below instead of following each title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA6622"));
                return indicator;
            }
        });
        tabsEqDetail.setNavigator(commonNavigator);
        // Called after setNavigator so that pager scrolling and page changes drive the tab strip.
        ViewPagerHelper.bind(tabsEqDetail, vpEqDetail);
    }
}
