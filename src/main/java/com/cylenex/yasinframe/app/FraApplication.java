package com.cylenex.yasinframe.app;

import android.app.Application;
import android.content.Context;

import com.oubowu.slideback.ActivityHelper;
import com.cylenex.yasinframe.activitystack.ActivityStack;
import com.cylenex.yasinframe.config.AppConfig;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * 框架层 Application：保存全局 Context，登记 Activity 生命周期（左滑返回要用），
 * 并给带 "Domain-Name: commonAPI" 头的接口指定公共服务地址。
 */
public class FraApplication extends Application {

    private static FraApplication instance;

    /**
     * 左滑返回用来找到上一个界面
     */
    private static ActivityHelper activityHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activityHelper = new ActivityHelper();
        registerActivityLifecycleCallbacks(activityHelper);
        // getStartPage, login and logOut always go to the common server, even after login
        // switches the base URL to the private one. AppConfig.HOST must be set before this runs.
        RetrofitUrlManager.getInstance().putDomain("commonAPI", AppConfig.HOST);
    }

    public static FraApplication getInstance() {
        return instance;
    }

    /**
     * 全局 Context（Application 本身）
     */
    public static Context getContext() {
        return instance;
    }

    public static ActivityHelper getActivityHelper() {
        return activityHelper;
    }

    /**
     * 退出应用：关闭管理栈中的所有界面
     */
    public void exitApp() {
        ActivityStack.getInstance().finishAll();
    }
}
