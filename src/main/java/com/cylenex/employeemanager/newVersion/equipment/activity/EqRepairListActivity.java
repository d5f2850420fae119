package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.equipment.fragment.EqRepairListFragment;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

public class EqRepairListActivity extends BaseActivity {
    MagicIndicator tabsEqType;
    ViewPager vpEqRepairList;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    public TextView tvRight;

    /**
     * Page i shows fragments.get(i) under the tab titled mDataList.get(i), so both lists must be
     * filled in the same order and to the same length.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    /**
     * Holds the flag carried by the most recent check-mode event posted here. It is reset to false
     * whenever a page other than the first is selected.
     */
    public boolean isBatchCommitOrder = false;   //是否多选派单

    @Override
    public int getLayoutId() {
        return R.layout.activity_252_eq_repair_list;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        tvTitle.setText("设备工单");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("批量选择");
        tvRight.setBackground(null);
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode and posts the new value. For example, the first tap
                // turns false into true, shows the cancel label and posts true; the second tap
                // posts false and restores the label.
                isBatchCommitOrder = !isBatchCommitOrder;

                if (isBatchCommitOrder) {

                    tvRight.setText("取消");
                } else {
                    tvRight.setText("批量选择");
                }

                EventBus.getDefault().post(new MessageEvent(isBatchCommitOrder, "EqRepairListActivityChangeTodoCheckMode"));
            }
        });

        // Each fragment gets its own status string. The order of these four adds fixes the page
        // order and must match the titles added below.
        EqRepairListFragment eqRepairListTodoFragment=EqRepairListFragment.newInstance("todo");
        fragments.add(eqRepairListTodoFragment);
        EqRepairListFragment eqRepairListDoingFragment= EqRepairListFragment.newInstance("doing");
        fragments.add(eqRepairListDoingFragment);
        EqRepairListFragment eqRepairListDoneFragment= EqRepairListFragment.newInstance("done");
        fragments.add(eqRepairListDoneFragment);
        EqRepairListFragment eqRepairListAllFragment= EqRepairListFragment.newInstance("history");
        fragments.add(eqRepairListAllFragment);

        mDataList.add("待办");
        mDataList.add("处理中");
        mDataList.add("已处理");
        mDataList.add("历史派单");

        // The adapter returns the instances already in the list. FragmentPagerAdapter calls
        // getItem only for a position whose fragment the fragment manager does not already hold,
        // so after the activity is recreated the restored fragments are shown instead of these.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        vpEqRepairList.setAdapter(adapter);

        tabsEqType.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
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

                        // Tapping a title moves the pager to that page, which fires onPageSelected
                        // below just as a swipe does.
                        vpEqRepairList.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (15dp converted to
                // pixels) instead of at the width of the title.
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
        tabsEqType.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and page changes to the indicator, so the highlighted
        // title and the line follow swipes.
        ViewPagerHelper.bind(tabsEqType, vpEqRepairList);
        vpEqRepairList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Only the first page supports batch selection. Selecting any other page resets
                // the flag and the label and posts false every time, even if the mode was already
                // off. For example, with batch mode on at page 0, swiping to page 1 sets the flag
                // to false, posts false and hides the button; swiping back shows the button with
                // its default label and the mode off.
                if (i == 0) {
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    isBatchCommitOrder = false;
                    tvRight.setText("批量选择");
                    EventBus.getDefault().post(new MessageEvent(false, "EqRepairListActivityChangeTodoCheckMode"));
                    tvRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
