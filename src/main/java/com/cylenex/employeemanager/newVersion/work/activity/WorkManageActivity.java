/*
 * Shows work orders as WorkManageFragment pages in a ViewPager under a MagicIndicator tab strip.
 * With a "roomId" extra, there is one "room" page, the tabs are hidden and there is no filter
 * button. Otherwise four status pages are built, and a successful queryIsParent call inserts a
 * "child" page at index 3. fragments and mTabList are parallel lists; getStatusByIndex turns a
 * label back into its status key. onResume writes to-do and in-progress counts into the first two
 * labels. The shared moreFilterBean is reset on every page change and replaced by filter results
 * that arrive through EventBus.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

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
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.fragment.WorkManageFragment;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryWorkorderCountBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.MoreFilterBean;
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
import org.greenrobot.eventbus.Subscribe;

public class WorkManageActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    MagicIndicator tabsType;
    ViewPager vpWorkManage;

    /**
     * Indexed in step with mTabList: position i here is the page whose label is mTabList.get(i),
     * and inserts must update both lists at the same index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private CommonNavigator commonNavigator;
    private RepairModel repairModel;
    private List<String> mTabList = new ArrayList<>();
    /**
     * Public, so other classes can read the active filter; it is replaced wholesale rather than
     * edited in place.
     */
    public MoreFilterBean moreFilterBean;

    public String intentFrom;//从哪个页面跳来的
    public String roomId;//投诉报修赋值

    @Override
    public int getLayoutId() {
        return R.layout.activity_270_work_manage;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent().hasExtra("intentFrom")) {
            intentFrom = getIntent().getStringExtra("intentFrom");
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (repairModel == null) {
            repairModel = new RepairModel();
        }
        // Sets default filters before any page loads; onPageSelected repeats this, so filters
        // never carry over between tabs.
        moreFilterBeanInit();
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // In room mode, mTabList stays empty, so the navigator shows no titles.
                return mTabList == null ? 0 : mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTabList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.title_right_button_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below carries
                        // pager scrolls back to the indicator.
                        vpWorkManage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Draws a 15dp by 3dp orange line with 2dp rounded corners under the selected
                // title.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA6622"));
                return indicator;
            }
        });
        tabsType.setNavigator(commonNavigator);

        // The roomId extra picks the single-page room mode; onResume checks the same extra to skip
        // the count query.
        if (getIntent().hasExtra("roomId")) {
            tvTitle.setText("投诉报修");
            roomId = getIntent().getStringExtra("roomId");
            WorkManageFragment workManageFragment = WorkManageFragment.newInstance("room");
            fragments.add(workManageFragment);
            tabsType.setVisibility(View.GONE);
        } else {
            tvTitle.setText("工单管理");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("筛选");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens FilterActivity with the current filter and the status key of the
                    // visible page; its result comes back through onMessageEvent.
                    startActivity(new Intent(WorkManageActivity.this, FilterActivity.class).putExtra("moreFilterBean", moreFilterBean).putExtra("queryStatus",getStatusByIndex(vpWorkManage.getCurrentItem())));
                }
            });
            WorkManageFragment workManageFragment = WorkManageFragment.newInstance("todo");
            fragments.add(workManageFragment);
            WorkManageFragment workManageFragment1 = WorkManageFragment.newInstance("doing");
            fragments.add(workManageFragment1);
            WorkManageFragment workManageFragment2 = WorkManageFragment.newInstance("done");
            fragments.add(workManageFragment2);
            WorkManageFragment workManageFragment4 = WorkManageFragment.newInstance("history");
            fragments.add(workManageFragment4);
            mTabList.add("待办");
            mTabList.add("处理中");
            mTabList.add("已处理");
            mTabList.add("历史派单");
            //判断是否有部门工单权限，有则多添加一个tab
            repairModel.queryIsParent(this, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    addChildTab((ResponseBean) result);
                }

                public void addChildTab(ResponseBean result) {
                    if(fragments.size()>3){
                    WorkManageFragment workManageFragment5 = WorkManageFragment.newInstance("child");
                    fragments.add(3, workManageFragment5);
                    mTabList.add(3, "部门工单");
                    // Both the pager adapter and the title navigator must be notified, since each
                    // keeps its own count.
                    adapter.notifyDataSetChanged();
                    tabsType.getNavigator().notifyDataSetChanged();}
                }

                @Override
                public void onError(String message) {

                }
            });
        }
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Ids come from the status key's hash rather than the position, so after the child tab
            // is inserted, the history page keeps its id while moving from 3 to 4. In room mode,
            // mTabList is empty and the id is the position.
            @Override
            public long getItemId(int position) {
                return position < mTabList.size() ? getStatusByIndex(position).hashCode() : position;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reports each fragment's current index so the pager can move existing pages after
                // an insert; a fragment no longer in the list is dropped with POSITION_NONE.
                int index = fragments.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }
        };
        vpWorkManage.setAdapter(adapter);

        tabsType.setBackgroundColor(Color.parseColor("#ffffff"));
        ViewPagerHelper.bind(tabsType, vpWorkManage);

        vpWorkManage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs discards any filter set on the previous tab, then the newly
                // selected page reloads through initData.
                moreFilterBeanInit();
                ((WorkManageFragment) fragments.get(position)).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    String getStatusByIndex(int index) {
        String queryStatus = "";
        if (mTabList.get(index).contains("待办")) {
            queryStatus = "todo";
        } else if (mTabList.get(index).contains("处理中")) {
            queryStatus = "doing";
        } else if (mTabList.get(index).contains("已处理")) {
            queryStatus = "done";
        } else if (mTabList.get(index).contains("部门工单")) {
            queryStatus = "child";
        } else if (mTabList.get(index).contains("历史派单")) {
            queryStatus = "history";
        }
        return queryStatus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped in room mode because mTabList is empty there, and the set(0) and set(1) calls
        // below would throw.
        if (!getIntent().hasExtra("roomId")) {
            if (repairModel == null) {
                repairModel = new RepairModel();
            }
            repairModel.queryWorkorderCount(this, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    onWorkorderCountResult((QueryWorkorderCountBean) result);
                }

                public void onWorkorderCountResult(QueryWorkorderCountBean result) {
                    // Counts above 99 are capped in the label; a negative count drops the suffix.
                    // For example, 150 gives "待办(99+)", 7 gives "待办(7)" and -1 gives plain "待办".
                    // Indices 0 and 1 are to-do and in-progress in both tab layouts, because the
                    // child tab is inserted at 3.
                    if (result.getResult().getTodoAmount() >= 0) {
                        mTabList.set(0, "待办(" + (result.getResult().getTodoAmount() > 99 ? "99+" : result.getResult().getTodoAmount()) + ")");
                    } else {
                        mTabList.set(0, "待办");
                    }

                    if (result.getResult().getDoingAmount() >= 0) {
                        mTabList.set(1, "处理中(" + (result.getResult().getDoingAmount() > 99 ? "99+" : result.getResult().getDoingAmount()) + ")");
                    } else {
                        mTabList.set(1, "处理中");
                    }

                    // Only the labels changed, so only the navigator is refreshed, not the pager
                    // adapter.
                    commonNavigator.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onError(String message) {

                }
            });
        }
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only events whose ctrl is "FilterActivity" are handled; they carry the chosen
        // MoreFilterBean, and only the visible page reloads.
        if ("FilterActivity".equals(event.ctrl)) {
            moreFilterBean = (MoreFilterBean) event.message;
            ((WorkManageFragment) fragments.get(vpWorkManage.getCurrentItem())).initData();
        }
    }

    /**
     * The default filter is the "ZJZX" sort entry with an all-types entry whose id is empty; a
     * fresh object is created each time, not reset in place.
     */
    void moreFilterBeanInit() {
        moreFilterBean = new MoreFilterBean();
        MoreFilterBean.FilterBean filterBean = new MoreFilterBean.FilterBean();
        filterBean.setId("ZJZX");
        filterBean.setName("智能排序");
        moreFilterBean.setTimeBean(filterBean);
        MoreFilterBean.FilterBean typeBean = new MoreFilterBean.FilterBean();
        typeBean.setId("");
        typeBean.setName("全部");
        moreFilterBean.setTypeBean(typeBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from delivering events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
