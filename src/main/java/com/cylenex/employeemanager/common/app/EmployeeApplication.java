/*
 * Acts as the application object. At start-up it initialises the local cache, push, IM and
 * analytics, then registers itself on EventBus. Global results arrive as MessageEvents on the main
 * thread. An ended session triggers logout, and a version-too-low result is re-posted for open
 * screens to handle. logout notifies the back end without waiting, clears local login state, stops
 * chat and push, and restarts the task at the login screen.
 */
package com.cylenex.employeemanager.common.app;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;
import com.cylenex.yasinframe.activitystack.ActivityStack;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.app.FraApplication;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.utils.CacheUtil;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用入口（清单中声明）：初始化推送、聊天和友盟统计，处理登录失效 / 版本过低两类全局事件，
 * 并提供退出登录。
 */
public class EmployeeApplication extends FraApplication {

    /**
     * 友盟 AppKey（占位，发布时替换）
     */
    private static final String UMENG_APPKEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "Umeng";

    @Override
    public void onCreate() {
        super.onCreate();
        //本地缓存（隐私协议是否已同意、聊天账号等）
        CacheUtil.init(this, "employee_cache");
        //极光推送
        JPushInterface.init(this);
        //极光IM
        JMessageClient.init(this);
        //友盟统计：只预初始化，页面统计由 BaseActivity 手动上报
        UMConfigure.setLogEnabled(AppConfig.DEBUG);
        // Only pre-initialisation is done here. Page collection is set to manual, so page views
        // are recorded only where code reports them.
        UMConfigure.preInit(this, UMENG_APPKEY, UMENG_CHANNEL);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        // Registration is what lets onMessageEvent receive events posted from anywhere in the app.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    public static EmployeeApplication getInstance() {
        // The cast holds only while this class is the application declared in the manifest.
        return (EmployeeApplication) FraApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * ApiObserver 的全局结果：118 登录失效，119 版本过低
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both branches compare on event.ctrl; any other event is ignored here.
        if ("STATUS_NOTSPECS_PARAM_TOKEN".equals(event.ctrl)) {
            // Several requests can report the ended session; the first one logs out.
            if (LoginInfoManager.getInstance().getLoginInfo() != null) {
                logout();
            }
        } else if ("APP_VERSION_STATUS".equals(event.ctrl)) {
            // Every live BaseActivity checks the version on this event.
            EventBus.getDefault().post(new MessageEvent(null, "APP_HANE_NEW_VERSION"));
        }
    }

    /**
     * 退出登录：通知后台（logOut），清除登录信息，退出聊天，停止推送，回到登录页
     */
    public void logout() {
        // The back end ends this device's session; the answer is not waited for.
        RetrofitClient.createService(ApiService.class).logOut(NetUtils.getRequestBody())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, t -> { });
        // Clearing login info first means later session-ended events find it null and do not log
        // out a second time.
        LoginInfoManager.getInstance().clearLoginInfo();
        JMessageClient.logout();
        JPushInterface.stopPush(this);
        // Every tracked activity is finished before the login screen starts, so none of the old
        // screens remain behind it.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(this, LoginActivity_new.class);
        // NEW_TASK is required because the Intent is started from an application Context rather
        // than an Activity; CLEAR_TASK then empties that task, so Back from the login screen
        // leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
