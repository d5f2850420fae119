/*
 * Launch screen that leads the user to the main screen or the login screen. The flow starts once,
 * from onResume. If the privacy agreement is accepted and the device is online, permissions are
 * requested and then the version is checked. A newer version opens the update dialog; every other
 * outcome starts a five-second countdown. Offline, it goes straight to the countdown. The
 * countdown, or a tap on its label, calls goNext. goNext logs in again with the stored credentials
 * and opens the main screen, or opens the login screen. A "NetStatus" EventBus event runs the
 * agreement step again.
 */
package com.cylenex.employeemanager.module.welcome.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.repository.activity.StudyOnlineWebViewActivity;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.SpUtils;
import com.cylenex.yasinframe.mvpframe.StatusBarUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.StartPageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.VersionUpdateBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.CacheUtil;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
import com.cylenex.yasinframe.view.UpdateDialog;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SplashActivity_new extends BaseActivity {
    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
     */
    NetUtils.NetWorkStateReceiver netWorkStateReceiver;
    @BindView(R.id.app_splash)
    ImageView appSplash;
    Intent intentUpdateService;
    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    /**
     * Created lazily once and reused, so only one timer ever runs.
     */
    private CountDownTimer countDownTimer;
    protected RxPermissions rxPermissions;
    private UpdateDialog updateAppDialog;
    /**
     * Kept so the dismiss listener can read the compulsory flag.
     */
    private VersionUpdateBean versionUpdateBeanNative;
    /**
     * The privacy dialog, kept so a repeat call doesn't stack a second one.
     */
    private Dialog dialog;
    /**
     * onResume runs again after every return to this screen (the agreement page, the permission
     * prompts). This flag makes sure the flow starts only the first time.
     */
    private boolean flowStarted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_new;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.parseColor("#EBF8FF"));
        netWorkStateReceiver = new NetUtils.NetWorkStateReceiver();
        // 注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Watches connectivity changes for the lifetime of this activity.
        registerReceiver(netWorkStateReceiver, filter);
        if (rxPermissions == null)
            rxPermissions = new RxPermissions(this);
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvDaojishi.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The timer is cancelled before goNext so its onFinish can't call goNext a second
                // time.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                goNext();
            }
        });
        // finish() only schedules closing. The setup above has already run, and onDestroy undoes
        // it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }


    public void goLoginActivity() {
        Intent intent = new Intent(SplashActivity_new.this, LoginActivity_new.class);
        startActivity(intent);
        // Finishing the splash keeps Back from returning to it.
        finish();
    }

    public void goMainActivity() {
        Intent intent = new Intent(SplashActivity_new.this, MainActivity_new.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!flowStarted) {
            flowStarted = true;
            showPrivacyAgreementDialog();
        }
    }

    void showPrivacyAgreementDialog() {
        boolean isShown = CacheUtil.isPrivacyAgreementShown();
        // Once the agreement has been accepted, later launches skip the dialog and go straight to
        // the network check.
        if (isShown) {
            if (NetUtils.isConnected(this)) { //检测网络
                requestPermission();
            } else {
                startCountDownTimer();
            }
        } else {
            // A NetStatus event can call this again while the dialog is open.
            if (dialog != null && dialog.isShowing()) return;
            dialog = AppDialogs.showPrivacyDialog(this, new AppDialogs.PrivacyListener() {
                @Override
                public void onLinkClick() {
                    // Opens the agreement page at AppConfig.HOST + "agreement.jsp" with its title
                    // bar shown; the dialog stays open behind it.
                    startActivity(new Intent(SplashActivity_new.this, StudyOnlineWebViewActivity.class).
                            putExtra("webUrl", AppConfig.HOST + "agreement.jsp").
                            putExtra("showTitle", true));
                }

                //拒绝，直接关闭
                @Override
                public void onRefuse() {
                    dialog.dismiss();
                    finish();
                }

                //同意之后检查网络，申请权限
                @Override
                public void onAgree() {
                    dialog.dismiss();
                    // Recording acceptance here is what lets later launches skip the dialog.
                    CacheUtil.setPrivacyAgreementShown(true);
                    if (NetUtils.isConnected(SplashActivity_new.this)) { //检测网络
                        requestPermission();
                    } else {
                        // Offline, the permission request and version check are skipped and the
                        // countdown runs alone.
                        startCountDownTimer();
                    }
                }
            });
        }

    }


    @Subscribe
    @SuppressWarnings("unused")
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only the "NetStatus" control string reacts. It reruns the agreement check, which can
        // restart the permission and version steps.
        if ("NetStatus".equals(event.ctrl)) {
            showPrivacyAgreementDialog();
        }
    }

    public void requestPermission() {
        // RxPermissions emits a single Boolean for the whole group, true only when all four
        // permissions are granted.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Both outcomes continue to checkVersion; denial only adds a toast.
                        if (granted) {
                            checkVersion();
                        } else {
                            ToastUtils.showToast("您没有授权相应权限，请在设置中打开授权");
                            checkVersion();
                        }
                    }
                });
    }

    @Override
    public void checkVersion() {
        // The start-page image is fetched at the same time, and its result doesn't affect the
        // version flow.
        getStartPageImage();
        RetrofitClient.createService(ApiService.class).
                checkAppUpdate().
                compose(RxSchedulers.ioToMain()).
                compose(bindToLifecycle()).subscribe(new ApiObserver<VersionUpdateBean>() {
            @Override
            public void onSuccess(VersionUpdateBean versionUpdateBean) {
                if (versionUpdateBean.getResult().getVersionMes() != null) {
                    if (!TextUtils.isEmpty(versionUpdateBean.getResult().getVersionMes().getVersionNum())) {
                        // The server's version number is parsed as an int and compared with the
                        // local version code. Server "12" against local 11 opens the dialog; "11"
                        // or lower, a missing version or an empty number all start the countdown.
                        if (Integer.parseInt(versionUpdateBean.getResult().getVersionMes().getVersionNum()) > ActivityUtils.getVersionCode()) {
                            showUpdateDialog(versionUpdateBean);
                            return;
                        }
                    }
                }
                startCountDownTimer();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed version check still moves on, so the network can't hold the user on
                // this screen.
                startCountDownTimer();
            }
        });
    }

    public void getStartPageImage() {
        RetrofitClient.createService(ApiService.class).
                getStartPage().
                compose(RxSchedulers.ioToMain()).
                compose(bindToLifecycle()).
                subscribe(new ApiObserver<StartPageBean>() {
                    @Override
                    public void onSuccess(StartPageBean bean) {
                        // Only the first page image is used. A null or empty list leaves the
                        // layout's default splash image.
                        if (bean.getResult() != null)
                            if (bean.getResult().getPageList() != null)
                                if (bean.getResult().getPageList().size() > 0) {

                                    GlideUtils.loadImageWithCache(SplashActivity_new.this, bean.getResult().getPageList().get(0).getImageUrl(), appSplash);
                                }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @Override
    public void showUpdateDialog(VersionUpdateBean versionUpdateBean) {
        this.versionUpdateBeanNative = versionUpdateBean;
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The dialog is built once from the first bean passed in and reused
                            // after that; the dismiss listener is set again on each call.
                            if (updateAppDialog == null)
                                updateAppDialog = new UpdateDialog(SplashActivity_new.this, versionUpdateBean);
                            if (!updateAppDialog.isShowing())
                                updateAppDialog.show();
                            updateAppDialog.setOnDismissListener(new DialogInterface.
                                    OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // After a compulsory update's dialog is dismissed, no
                                    // countdown starts, so the user can't get past this screen.
                                    if (!versionUpdateBeanNative.getResult().getVersionMes()
                                            .isVersionCompel()) {//强制更新后,不弹轮询
                                        startCountDownTimer();
                                    }
                                }
                            });

                        } else {
                            // Without storage permission a compulsory update can't proceed, so the
                            // activity closes; an optional one just continues.
                            if (versionUpdateBean.getResult().getVersionMes().isVersionCompel()) {
                                ToastUtils.showToast("您没有授权相应权限，请在设置中打开授权");
                                finish();
                            } else {
                                startCountDownTimer();
                            }
                        }
                    }
                });
    }


    public void startCountDownTimer() {
        tvDaojishi.setVisibility(View.VISIBLE);
        if (countDownTimer == null) {
            // Five seconds in one-second ticks. onTick shows whole seconds truncated, so 4999 ms
            // shows "4s".
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvDaojishi.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    tvDaojishi.setVisibility(View.GONE);
                    goNext();
                }
            };
        }
        // Cancelling first makes a repeat call restart the full five seconds instead of being
        // ignored.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void goNext() {
        // No stored login leads straight to the login screen. Otherwise the stored phone and
        // password are sent again to refresh the session.
        LoginInfoBean loginInfo = LoginInfoManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            goLoginActivity();
        } else {
            login(loginInfo.getResult().getPhone(), loginInfo.getResult().getEmpPassword());

        }

    }

    public void login(String phone, String password) {
        // The form fields are "phone" and "empPassword".
        RequestBody body = NetUtils.createRequestBody("phone", phone, "empPassword", password);
        RetrofitClient.createService(ApiService.class).
                loginByMobile(body).
                compose(RxSchedulers.ioToMain()).
                compose(bindToLifecycle()).
                subscribe(new ApiObserver<LoginInfoBean>() {
                    @Override
                    public void onSuccess(LoginInfoBean bean) {
                        //登录成功后开启极光推送的服务
                        if (JPushInterface.isPushStopped(EmployeeApplication.getContext())) {
                            JPushInterface.resumePush(EmployeeApplication.getContext());
                        }
                        String alias = JPushInterface.getRegistrationID(SplashActivity_new.this);
                        JPushInterface.setAlias(EmployeeApplication.getContext(), alias, null);
                        // The fresh login is saved first, so the "lastPhone" read just after comes
                        // from the new data.
                        LoginInfoManager.getInstance().saveLoginInfo(bean);
                        //保存登录信息
                        SpUtils.getPreferences(EmployeeApplication.getContext()).
                                put("lastPhone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone());
                        goMainActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any login failure falls back to the login screen.
                        goLoginActivity();
                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the analytics onResume call, but is reported at onStop.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // initData always registers this receiver, so an unconditional unregister matches it.
        unregisterReceiver(netWorkStateReceiver);
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        if (intentUpdateService != null)
            stopService(intentUpdateService);
        // Stopping the timer keeps onFinish from navigating after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (updateAppDialog != null && updateAppDialog.isShowing())
            updateAppDialog.cancel();
        super.onDestroy();
    }
}
