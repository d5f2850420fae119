/*
 * Shows a room's paid bills in four swipeable tabs, each a RoomFeeHistoryFragment for the same
 * roomNo and one fee-type code. initData builds the fragments and the tab titles in two lists that
 * must match by index, since the pager adapter reads fragments and the navigator adapter reads
 * mTabList. ViewPagerHelper.bind keeps the tab strip in step with swipes, while tapping a title
 * moves the pager, so either control drives the other.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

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
import com.cylenex.employeemanager.module.jingyingguanli.fragment.RoomFeeHistoryFragment;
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

public class RoomFeeHistoryActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    MagicIndicator magicindicator;
    ViewPager viewpager;
    /**
     * Pages by position; getItem returns these prebuilt instances, so each tab keeps one fragment
     * object.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    /**
     * Titles by the same index as fragments; adding a page means adding a title at the same
     * position.
     */
    private List<String> mTabList = new ArrayList<>();

    private String roomId;
    private String roomNo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_fee_history;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        roomId = getIntent().getStringExtra("roomId");
        roomNo = getIntent().getStringExtra("roomNo");
        tvTitle.setText("已缴账单");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Codes are -1 for all, and 0, 1 and 2 for the property, water and electricity tabs titled
        // below.
        fragments.add(RoomFeeHistoryFragment.newInstance("-1",roomNo));
        fragments.add(RoomFeeHistoryFragment.newInstance("0",roomNo));
        fragments.add(RoomFeeHistoryFragment.newInstance("1",roomNo));
        fragments.add(RoomFeeHistoryFragment.newInstance("2",roomNo));
        mTabList.add("全部");
        mTabList.add("物业费");
        mTabList.add("水费");
        mTabList.add("电费");
        // getCount follows fragments.size(), so the pager has exactly as many pages as fragments
        // added above.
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
        viewpager.setAdapter(adapter);
        magicindicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no tabs for a null list; here the list is created with the activity, so
                // the count is 4.
                return mTabList == null ? 0 : mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorFlipPagerTitleView switches the title between the normal and selected
                // colours set below as its page is left or selected.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTabList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.title_right_button_bg));
                // Tapping a title selects its page; index is final so each listener keeps its own
                // tab number.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // dip2px turns dp into pixels for this screen, giving an underline 3dp high and
                // 15dp wide with 2dp rounded corners.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0D));
                indicator.setLineWidth(UIUtil.dip2px(context, 15.0D));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0D));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA6622"));
                return indicator;
            }
        });
        magicindicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicindicator, viewpager);
    }

}
