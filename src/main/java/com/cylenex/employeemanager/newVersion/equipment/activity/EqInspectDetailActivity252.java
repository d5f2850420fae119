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
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqInspectDetailFragment;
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
 * 巡检计划详情：未检、已检两个页签列出计划里的设备；未检页可批量巡检
 */
public class EqInspectDetailActivity252 extends BaseActivity {
    MagicIndicator tabsEqInspectDetail;
    ViewPager vpEqInspectDetail;
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();

    public static void start(Context context, String planName, String itemId) {
        Intent intent = new Intent(context, EqInspectDetailActivity252.class);
        intent.putExtra("planName", planName);
        intent.putExtra("itemId", itemId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_252_eq_inspect_detail;
    }

    @Override
    protected void initData() {
        tabsEqInspectDetail = (MagicIndicator) findViewById(R.id.tabs_eq_inspect_detail);
        vpEqInspectDetail = (ViewPager) findViewById(R.id.vp_eq_inspect_detail);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);

        tvTitle.setText(getIntent().getStringExtra("planName"));
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String itemId = getIntent().getStringExtra("itemId");
        final EqInspectDetailFragment weijianFragment = EqInspectDetailFragment.newInstance(itemId, "weijian");
        fragments.add(weijianFragment);
        fragments.add(EqInspectDetailFragment.newInstance(itemId, "yijian"));
        mDataList.add("未检");
        mDataList.add("已检");

        // 批量巡检只在未检页：勾选多台设备后一起扫码登记
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("批量巡检");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weijianFragment.showCheckBox();
            }
        });

        vpEqInspectDetail.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        tabsEqInspectDetail.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.title_right_button_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpEqInspectDetail.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
        tabsEqInspectDetail.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabsEqInspectDetail, vpEqInspectDetail);
        vpEqInspectDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvRight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
