/*
 * Base for the app's screens. onCreate registers the activity with EventBus and with the chat
 * client's event receiver, pushes it on ActivityStack, applies a white immersive status bar,
 * attaches a left-edge slide-back layout on most screens, builds a shared wait dialog and then
 * calls the subclass's initData. onDestroy releases those registrations and the stack entry. A
 * MessageEvent whose ctrl is "APP_HANE_NEW_VERSION" starts checkVersion, which fetches the server
 * version and, when it is newer, requests storage permissions before showing an UpdateDialog. A
 * login-state event with reason user_logout shows a non-cancelable notice whose button exits the
 * app.
 */
package com.cylenex.yasinframe.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.oubowu.slideback.widget.SlideBackLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.cylenex.yasinframe.activitystack.ActivityStack;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.app.FraApplication;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.StatusBarUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.VersionUpdateBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.UpdateDialog;
import com.cylenex.yasinframee.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public abstract class BaseActivity extends RxFragmentActivity {

    /**
     * Set in onCreate to the subclass's simple class name. Besides naming the screen, it decides
     * whether a slide-back layout is attached.
     */
    protected String TAG;

    /**
     * 拦截左滑的布局
     */
    public SlideBackLayout mSlideBackLayout;

    /**
     * 等待Dialog
     */
    Dialog commenWaitdialog;

    /**
     * 检测版本更新
     */
    UpdateDialog updateAppDialog;


    /**
     * Layout resource passed to setContentView in onCreate. This happens before initData, so
     * subclasses can look up views there.
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(getLayoutId());
        //设置状态栏颜色
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtils.setImmersive(this);//设置沉浸式状态栏



        JMessageClient.registerEventReceiver(this);
        //加入到Activity管理栈中
        ActivityStack.getInstance().push(this);
        //以上内容都是初始化当前界面需要做的操作，可以根据自己的项目对其进行增删
        TAG = this.getClass().getSimpleName();

        // A screen whose simple name contains any of these four strings gets no slide-back layout,
        // so mSlideBackLayout stays null for it. Matching is by substring, so a name such as
        // "LoginActivity_newFoo" is excluded too.
        if (!TAG.contains("MainActivity_new") && !TAG.contains("SplashActivity_new")
                && !TAG.contains("StudyOnlineWebViewActivity") &&
                !TAG.contains("LoginActivity_new")) {
            mSlideBackLayout = com.oubowu.slideback.SlideBackHelper.attach(this, FraApplication.getActivityHelper(),  //mSlideBackLayout默认拦截左滑
                    new com.oubowu.slideback.SlideConfig.Builder().rotateScreen(false).edgeOnly(true).lock(false).edgePercent(0.2f).slideOutPercent(0.5f).create()
                    , new com.oubowu.slideback.callbak.OnSlideListenerAdapter() {
                        @Override
                        public void onSlide(float percent) {
                            super.onSlide(percent);
                            hideKeyboard(); //左滑关闭隐藏软键盘
                        }
                    });

        }

        //初始化等待Dialog
        commenWaitdialog = new Dialog(this, R.style.DialogNoTitleRoundCornerStyle);
        commenWaitdialog.setOwnerActivity(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wait_common_layout, null);
        commenWaitdialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.dialog_content_tv);
        tv.setText("正在加载...");
        commenWaitdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        //所有的初始化操作
        initData();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime class name, so each subclass is reported separately.
        // onPause ends the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * 开启等待Dialog
     */
    public void showCommenWaitDialog() {
        // Relies on onCreate having built the dialog. Because initData runs after that, subclasses
        // may call this from initData. The isShowing check means repeated calls show the dialog
        // once.
        if (!commenWaitdialog.isShowing()) {
            commenWaitdialog.show();
        }
    }

    /**
     * 关闭等待Dialog
     */
    public void dismissCommenWaitDialog() {
        // Null-checked so it can run from onDestroy. Dismissing a dialog that is not showing has
        // no effect.
        if (commenWaitdialog != null) {
            commenWaitdialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // The keyboard is hidden on every stop, including when another activity covers this one.
        hideKeyboard();     //界面停止时关闭软键盘
        super.onStop();
        // Null on the screens excluded in onCreate.
        if (mSlideBackLayout != null) {
            mSlideBackLayout.isComingToFinish();
        }
    }

    /**
     * 所有的初始化操作都应该放在这里，例如初始化数据，或者是设置一些监听的回调
     */
    protected abstract void initData();

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: the chat receiver, the ActivityStack entry and the EventBus
        // registration are released, and then the wait dialog is dismissed.
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        //先从ActivityStack 中移除
        ActivityStack.getInstance().remove(this);

        if (EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        dismissCommenWaitDialog();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The constant is placed first, so a null ctrl gives false instead of an exception. Other
        // ctrl values are ignored.
        if ("APP_HANE_NEW_VERSION".equals(event.ctrl)) {
            checkVersion();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        // The local chat login record is cleared whenever the event carries user info, whatever
        // the reason. Only user_logout then shows a dialog.
        if (event.getMyInfo() != null) {
            //清除聊天相关的登录用户本地记录
            JMessageClient.logout();
        }

        switch (reason) {
            case user_logout:
                //弹出对话框提示用户
                new AlertDialog.Builder(this)
                        .setTitle("提示: ")
                        .setMessage("您的账号在其他设备上登录")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Ends the whole app, not just this screen, once the user
                                // acknowledges the notice.
                                FraApplication.getInstance().exitApp();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Each call makes a fresh request. bindToLifecycle ties the subscription to this activity, and
     * a failed request shows nothing to the user.
     */
    public void checkVersion() {
        RetrofitClient.create(ApiService.class)
                .checkAppUpdate()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<VersionUpdateBean>() {
                    @Override
                    public void onSuccess(VersionUpdateBean versionBean) {
                        //获取版本号
                        String vcodes = versionBean.getResult().getVersionMes().getVersionNum();
                        // Versions are compared as integers. A server value "105" against a local
                        // code of 104 shows the dialog; a server value of 104 or lower shows
                        // nothing.
                        int vcode = Integer.parseInt(vcodes);
                        if (vcode > ActivityUtils.getVersionCode()) {
                            //需要更新
                            showUpdateDialog(versionBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void showUpdateDialog(VersionUpdateBean versionBean) {

        // Both storage permissions are requested together. The callback receives one Boolean,
        // which is true only when both are granted.
        RxPermissions permissionsRequester = new RxPermissions(this);
        permissionsRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The dialog is built once per activity and kept. Later checks reuse
                            // the instance built with the first versionBean.
                            if (updateAppDialog == null) {
                                updateAppDialog = new UpdateDialog(BaseActivity.this, versionBean);
                            }
                            if (!updateAppDialog.isShowing()) {
                                updateAppDialog.show();
                            }
                        } else {
                            // Denial closes this screen only when the update is marked compulsory;
                            // otherwise nothing happens.
                            if (versionBean.getResult().getVersionMes().isVersionCompel()) {
                                ToastUtils.showToast("您没有授权相应权限，请在设置中打开授权");
                                finish();
                            }
                        }
                    }
                });

    }
}
