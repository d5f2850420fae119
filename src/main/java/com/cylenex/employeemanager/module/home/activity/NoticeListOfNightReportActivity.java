/*
 * Shows a two-tab night report screen. Each tab holds a NoticeListOfNightReportFragment built with
 * "0" or "1", paged by vpNotice and labelled by a MagicIndicator strip built from CHANNELS.
 * initData binds the views, fills the shared fragments list and wires the pager adapter and the
 * CommonNavigator. It then links indicator and pager with ViewPagerHelper, and only after that
 * selects the tab named by the "position" extra. Back navigation finishes the screen and, when the
 * "fromNotification" extra is true, also starts MainActivity_new.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cylenex.employeemanager.module.home.fragment.NoticeListOfNightReportFragment;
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
import java.util.Arrays;
import java.util.List;

public class NoticeListOfNightReportActivity extends BaseActivity {


    MagicIndicator tabsNotice;
    ViewPager vpNotice;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;


    /**
     * Pages in tab order. The pager adapter reads this list while the title strip reads CHANNELS,
     * so the two must keep the same length and order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private FragmentPagerAdapter adapter;
    /**
     * Tab labels in display order: index 0 labels the fragment built with "0", index 1 the one
     * built with "1".
     */
    private final static String[] CHANNELS = new String[]{"未报岗","已报岗"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Starting tab, taken from the launching Intent in initData.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticelistof_nightreport;
    }

    @Override
    protected void initData() {
        // Must run first, because every view field used below stays null until binding fills it
        // in.
        ButterKnife.bind(this);
        tvTitle.setText("夜间报岗");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The two fragments differ only in the string passed to newInstance. "0" is added first so
        // it sits under CHANNELS[0].
        NoticeListOfNightReportFragment pendingExamineFragment = NoticeListOfNightReportFragment.newInstance("0");
        NoticeListOfNightReportFragment myVacationBookingFragment = NoticeListOfNightReportFragment.newInstance("1");


        fragments.add(pendingExamineFragment);
        fragments.add(myVacationBookingFragment);


        // getItem returns the instances already held in fragments rather than building new ones,
        // and getCount follows the list. Any new page therefore has to be added to fragments
        // before setAdapter runs.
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
        vpNotice.setAdapter(adapter);

        tabsNotice.setBackgroundColor(Color.parseColor("#ffffff"));
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the label list is null, which leaves the strip without titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            //标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_normal));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.title_right_button_bg));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpNotice.setCurrentItem(index);

                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置viewpager的indicator样式类型
                indicator.setMode(2);//随着滑动，宽度不会随内容的大小而变化
                //设置indicatotr的高度
                indicator.setLineHeight(UIUtil.dip2px(context,3.0));
                //设置indicatord宽度
                indicator.setLineWidth(UIUtil.dip2px(context,15.0));
                //设置圆角大小
                indicator.setRoundRadius(UIUtil.dip2px(context,2.0));
                //下面是设置动画效果
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //通过Color.parseColor设置线的颜色
                indicator.setColors(Color.parseColor("#FB6920"));
                return indicator;
            }
        });
        tabsNotice.setNavigator(commonNavigator);
        // The bind runs before the initial setCurrentItem below, so the starting tab is applied
        // with pager and indicator already linked.
        ViewPagerHelper.bind(tabsNotice, vpNotice);
        // Defaults to 0, the first tab, when the extra is absent. ViewPager keeps the item within
        // its page count, so a value such as 5 selects index 1, the last page.
        position = getIntent().getIntExtra("position",0);
        vpNotice.setCurrentItem(position);


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The extra defaults to false, so without it the screen only finishes. With it set to
        // true, MainActivity_new is started after the superclass back handling and before
        // finish().
        if(getIntent().getBooleanExtra("fromNotification",false)){
            startActivity(new Intent(this,MainActivity_new.class));
        }
        finish();
    }
}
