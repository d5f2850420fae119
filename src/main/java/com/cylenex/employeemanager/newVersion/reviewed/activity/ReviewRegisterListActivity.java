/*
 * Builds a two-tab screen of registration review lists: a pending tab and a reviewed tab, each
 * backed by a ReviewRegisterListFragment created with the argument "0" or "1". initData binds the
 * views and wires the back button. It then fills two parallel lists, fragments and tab titles,
 * whose indexes must line up. The fragments go to a FragmentPagerAdapter on the ViewPager, and a
 * MagicIndicator tab strip is built from the titles. ViewPagerHelper then ties the strip to the
 * pager so swipes and taps stay in step.
 */
package com.cylenex.employeemanager.newVersion.reviewed.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.reviewed.fragment.ReviewRegisterListFragment;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;
import com.cylenex.yasinframe.widget.magicindicator.ViewPagerHelper;
import com.cylenex.yasinframe.widget.magicindicator.buildins.UIUtil;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.cylenex.yasinframe.widget.magicindicator.ext.titles.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:注册审核列表
 */
public class ReviewRegisterListActivity extends BaseActivity {
    MagicIndicator tabsReviewType;
    ViewPager vpReview;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout llReviewContent;
    /**
     * Pages in tab order; index 0 is the "0" fragment, shown under the first title in mDataList.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, read by index in the navigator adapter; it needs one entry per fragment, or a
     * page would have no tab or a tab would have no page.
     */
    private List<String> mDataList = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    @Override
    protected void initData() {
        // Fills the view fields through ReviewRegisterListActivity_ViewBinding; every view access
        // below depends on this running first, because the fields stay null until then.
        ButterKnife.bind(this);
        tvTitle.setText("注册审核");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llReviewContent.setVisibility(View.VISIBLE);

        // The order here fixes the page order: position 0 is the "0" list, titled 待审核 below, and
        // position 1 is the "1" list, titled 已审核.
        fragments.add(ReviewRegisterListFragment.newInstance("0"));
        fragments.add(ReviewRegisterListFragment.newInstance("1"));

        mDataList.add("待审核");
        mDataList.add("已审核");

        // Serves the fragments built above rather than creating new ones, so getItem(1) returns
        // the "1" instance added earlier and getCount is 2.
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

        vpReview.setAdapter(adapter);

        tabsReviewType.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the two titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_normal));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.title_right_button_bg));
                // Tapping a title jumps the pager to the same index, which is why title index and
                // fragment index must agree.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpReview.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                //设置标题指示线的位置
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                // MODE_EXACTLY keeps the line at the fixed 15dp width set here instead of sizing
                // it to the title; dip2px converts each dp value to pixels for the device density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Giving the two ends of the line different interpolators lets them move at
                // different paces, so the line stretches and then shrinks as it slides between
                // tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA6622"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mAdapter);
        tabsReviewType.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the strip so the indicator follows
        // swipes; without it, only taps would move the pager and the strip would not track it.
        ViewPagerHelper.bind(tabsReviewType, vpReview);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in ReviewRegisterListActivity_ViewBinding.
        return R.layout.activity_30_review_register_list;
    }
}
