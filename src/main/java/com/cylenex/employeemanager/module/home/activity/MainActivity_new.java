/*
 * Hosts the three-page main screen: a ViewPager with message, home and profile pages, switched by
 * a bottom tab bar. Startup resumes JPush if needed, sets the push alias, registers with EventBus,
 * sends the device registration to the server for the logged-in employee, and logs into JMessage
 * if no IM user is present. Selecting a page, by swiping or by tapping a tab, goes through
 * onPageSelected to changeButtomStates. That method restyles the tabs and moves the visible hint
 * from the old fragment to the new one, tracked in oldPosition. A second back press within two
 * seconds exits.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.employeemanager.module.home.adapter.MainFragmentPageAdapter_new;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.module.sign.model.LoginJIMController;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.ScrollbleViewPager;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */

public class MainActivity_new extends BaseActivity {
    ScrollbleViewPager viewPager;
    ImageView ivTab1;
    TextView newMsgNumber;
    RelativeLayout rlTab1;
    TextView tvTab1;
    LinearLayout llTab1;
    ImageView ivTab2;
    RelativeLayout rlTab2;
    TextView tvTab2;
    LinearLayout llTab2;
    ImageView ivTab3;
    RelativeLayout rlTab3;
    TextView tvTab3;
    LinearLayout llTab3;

    private MainFragmentPageAdapter_new adapter;
    /**
     * Index of the page whose fragment last got a visible hint. -1 means no page has been selected
     * yet.
     */
    private int oldPosition = -1;
    /**
     * Set by the first back press and cleared 2000 ms later by a delayed task on mHandler.
     */
    private boolean isShowFinish = false;// 是否已经提示过一次退出
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // ===========极光推送-start=========================================================================
        if (JPushInterface.isPushStopped(EmployeeApplication.getContext())) {
            // Push delivery is resumed if it was stopped, so the alias below and the registration
            // sent in addJpushEmp have an effect.
            JPushInterface.resumePush(EmployeeApplication.getContext());
        }
        // The alias is the device's JPush registration id, the same value that addJpushEmp sends
        // with the employee id.
        JPushInterface.setAlias(EmployeeApplication.getContext(), JPushInterface.getRegistrationID(this), null);//给用户起别名,以便给推送
        // The check avoids registering twice, which EventBus rejects, in case initData runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // ===========极光推送-end===========================================================================

        adapter = new MainFragmentPageAdapter_new(getSupportFragmentManager());
        adapter.addFragment();
        viewPager.setAdapter(adapter);
        // With a limit of 3 and three pages, every page stays alive when others are shown.
        viewPager.setOffscreenPageLimit(3);

        // 滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every page change, whether from a swipe or from changeTab, goes through here to
                // keep the tab bar and fragment hints in step.
                changeButtomStates(position);
            }
        });

        initListener();
        // Styles the home tab right away. If setCurrentItem below triggers onPageSelected(1), the
        // oldPosition guard in notifyChildFragment stops the visible hints being applied twice.
        changeButtomStates(1);
        // 加载界面时选中Tab首页
        viewPager.setCurrentItem(1, false);

        // 保存启动云推送信息，便于极光推送
        addJpushEmp();

        // Logs into JMessage only when no IM user is signed in. Both callbacks are empty, so the
        // result does not change this screen.
        if (JMessageClient.getMyInfo() == null) {
            LoginJIMController.loginJIM(new LoginJIMController.LoginJIMControllerCallBack() {
                @Override
                public void loginIMSuccess() {
                }

                @Override
                public void loginIMFailed() {
                }
            });
        }
    }

    /**
     * 保存启动云推送信息
     */
    private void addJpushEmp() {
        // Each level of the login info is checked in turn, so the request is sent only when an
        // employee id is present.
        if (LoginInfoManager.getInstance().getLoginInfo() != null) {
            if (LoginInfoManager.getInstance().getLoginInfo().getResult() != null) {
                if (!TextUtils.isEmpty(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId())) {
                    RequestBody body = NetUtils.createRequestBody(
                            "employeeId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),
                            "pushType", "Android",
                            "registrationId", JPushInterface.getRegistrationID(this),
                            "tags", "");
                    // Runs on the schedulers that RxSchedulers sets up and is tied to this
                    // activity's lifecycle. The response and any failure are not acted on.
                    RetrofitClient.createService(ApiService.class)
                            .addJpushEmp(body)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindToLifecycle())
                            .subscribe(new ApiObserver() {
                                @Override
                                public void onSuccess(Object data) {
                                    ResponseBean responseBean = (ResponseBean) data;
                                    handleResponse(responseBean);
                                }

                                public void handleResponse(ResponseBean response) {
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                }
                            });
                }
            }
        }
    }

    /**
     * Index 0 is messages, 1 is home and 2 is profile. For example, position 1 gives tab 2 its
     * pressed icon and #FB6920 text, while tabs 1 and 3 get normal icons and #666666.
     */
    private void changeButtomStates(int position) {
        ivTab1.setImageResource(position == 0 ? R.drawable.image_main_msg_press : R.drawable.image_main_msg_nor);
        ivTab2.setImageResource(position == 1 ? R.drawable.image_main_home_press : R.drawable.image_main_home_nor);
        ivTab3.setImageResource(position == 2 ? R.drawable.image_main_me_press : R.drawable.image_main_me_nor);
        tvTab1.setTextColor(position == 0 ? Color.parseColor("#FB6920") : Color.parseColor("#666666"));
        tvTab2.setTextColor(position == 1 ? Color.parseColor("#FB6920") : Color.parseColor("#666666"));
        tvTab3.setTextColor(position == 2 ? Color.parseColor("#FB6920") : Color.parseColor("#666666"));

        notifyChildFragment(position);
    }

    public void initListener() {
        // 设置Tab的点击事件，告诉Fragment改变主布局
        llTab1.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                changeTab(0);
                EventBus.getDefault().post(new MessageEvent("hiddenChangedStatus", "MainActivity_new"));
            }
        });

        llTab2.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The home tab also posts refreshRepairNumber, before switching and before the
                // hiddenChangedStatus event that every tab posts.
                EventBus.getDefault().post(new MessageEvent("refreshRepairNumber", "MainActivity"));
                changeTab(1);
                EventBus.getDefault().post(new MessageEvent("hiddenChangedStatus", "MainActivity_new"));
            }
        });

        llTab3.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                changeTab(2);
                EventBus.getDefault().post(new MessageEvent("hiddenChangedStatus", "MainActivity_new"));
            }
        });
    }

    /**
     * 改变Tab切换ViewPager界面
     */
    public void changeTab(int position) {
        // Positions outside 0..2 are ignored. Nothing happens while the adapter has no pages, so
        // the pager is never pointed at a page that does not exist.
        if (position >= 0 && position <= 2) {
            if (adapter.getList().size() == 0) {
                return;
            }
            // 设置 Fragment切换
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * 滑动状态回调
     *
     * @param position 新选中的页面位置
     */
    private void notifyChildFragment(int position) {
        // Repeated selection of the same page is skipped, so a fragment is not told it became
        // visible twice.
        if (oldPosition == position)
            return;
        // Every page must be a BaseFragment because of this cast. The new page is marked visible,
        // then the old one hidden unless there was none (-1). Example: moving from 1 to 2 shows
        // fragment 2, hides fragment 1 and leaves oldPosition at 2.
        BaseFragment currFragment = (BaseFragment) adapter.getItem(position);
        currFragment.setUserVisibleHint(true);
        if (oldPosition != -1) {
            BaseFragment lastFragment = (BaseFragment) adapter.getItem(oldPosition);
            lastFragment.setUserVisibleHint(false);
        }
        oldPosition = position;
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onBackPressed() {
        if (!isShowFinish) {// 未提示过退出时
            isShowFinish = true;// 标记已提示退出
            ToastUtils.showToast("再按一次退出");// 提示
            // If no second press comes within 2000 ms, this task resets the flag, and the next
            // back press only shows the toast again.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowFinish = false;// 重置退出提示标记
                }
            }, 2000);// 设置2秒

        } else {
            // Clears the pending reset before leaving so it does not run after the activity
            // finishes.
            mHandler.removeCallbacksAndMessages(null);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters here so EventBus no longer holds this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 更新消息状态
     */
    public void refreshUnReadMsgNumber() {
        // Without a signed-in IM user there is no count to show, so the badge is hidden.
        if (JMessageClient.getMyInfo() == null) {
            newMsgNumber.setVisibility(View.GONE);
            return;
        }
        if (JMessageClient.getAllUnReadMsgCount() > 0) {
            newMsgNumber.setVisibility(View.VISIBLE);
            // The badge is capped at two digits. For example, 5 unread shows "5" and 150 shows
            // "99".
            newMsgNumber.setText(JMessageClient.getAllUnReadMsgCount() <= 99 ? "" + JMessageClient.getAllUnReadMsgCount() : "99");
        } else {
            newMsgNumber.setVisibility(View.GONE);
        }

    }
}
