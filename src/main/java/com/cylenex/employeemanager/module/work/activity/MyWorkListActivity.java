/*
 * Tabbed screen for the user's own work, built like the managed-work screen but with four
 * MyWorkListFragment pages created by type. After the pager and tabs are set up, the intent's
 * position extra picks the starting tab, and a jpushId extra triggers a request that marks that
 * push message read. A successful mark posts a MessageEvent on the default EventBus; a failure is
 * ignored.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.fragment.MyWorkListFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作：待办、超时、已完成、待审核四个标签页（MyWorkListFragment 类型 1-4）。
 * Extras: position (int, the tab shown first, default 0); jpushId (the push message that opened
 * this screen, marked read when not empty); isMine is sent by the message screens but changes
 * nothing here, since this list always shows the user's own work.
 */
public class MyWorkListActivity extends BaseActivity {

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

        tvTitle.setText("我的工作");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Types and titles are paired by index: "1" 待办, "2" 超时, "3" 已完成, "4" 待审核.
        String[] types = {"1", "2", "3", "4"};
        String[] names = {"待办", "超时", "已完成", "待审核"};
        for (int i = 0; i < types.length; i++) {
            fragments.add(MyWorkListFragment.newInstance(types[i]));
            titles.add(names[i]);
        }
        // All four pages are kept alive rather than rebuilt when the user moves between tabs.
        vpWork.setOffscreenPageLimit(fragments.size());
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
        tabsWork.setupWithViewPager(vpWork);

        int position = getIntent().getIntExtra("position", 0);
        // Out-of-range positions are ignored and the first tab stays; example: 4 or -1 shows 待办, 2
        // shows 已完成.
        if (position >= 0 && position < fragments.size()) {
            // Set after the adapter and tabs exist, so the matching tab is selected as well.
            vpWork.setCurrentItem(position);
        }

        //极光push接进来的：标记消息已读
        String jpushId = getIntent().getStringExtra("jpushId");
        // A null or empty jpushId sends no request.
        if (!TextUtils.isEmpty(jpushId)) {
            markJpushRead(jpushId);
        }
    }

    private void markJpushRead(String jpushId) {
        // The body carries only the message id under "jpushId", and the request is tied to this
        // activity's lifecycle through bindToLifecycle.
        RetrofitClient.createService(ApiService.class)
                .markJpushRead(NetUtils.createRequestBody("jpushId", jpushId))
                .compose(RxSchedulers.<ResponseBean>ioToMain())
                .compose(this.<ResponseBean>bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        // The same event the web view sends, so message lists refresh their read marks.
                        EventBus.getDefault().post(new MessageEvent("jpushId", "jpushId"));
                    }

                    // A failed mark is dropped without a message; the screen works the same either
                    // way.
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }
}
