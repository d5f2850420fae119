/*
 * Helpers for Activities and the device: the soft keyboard, the dialer, a network check through
 * NetUtils, version and device details, and the app's storage directory. Methods without a Context
 * argument use FraApplication.getContext. Several methods only forward to another, so behaviour
 * changes belong in the target method.
 */
package com.cylenex.yasinframe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylenex.yasinframe.app.FraApplication;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;

import java.io.File;

/**
 * 界面与设备相关的小工具：软键盘、拨号、网络、版本与设备信息、本地目录。
 * 同一操作的几个名字交给同一个实现。
 */
public class ActivityUtils {

    public static Context getContext() {
        return FraApplication.getContext();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so the keyboard can
        // be hidden anyway.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * 关闭界面前收起软键盘
     */
    public static void beforeFinish(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * Forwards to hideSoftKeyboard and does nothing else.
     */
    public static void finishActivity(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * 为当前获得焦点的输入框弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no target, so the call does nothing.
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call. A null phone gives the URI text tel:null.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtils.isConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static int getVersionCode() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 设备 IMEI；没有权限或取不到时为空串
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the IMEI without phone-state permission throws SecurityException, a
            // RuntimeException, which the catch turns into the empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 应用自己的本地根目录（外部存储的应用目录，没有时用内部存储）
     */
    public static String getRootDir() {
        Context context = getContext();
        // getExternalFilesDir returns null when external storage is not available, which is why
        // the internal files directory is the fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getBaseDir() {
        return getRootDir();
    }

    public static String getCachePath() {
        return getRootDir();
    }

    /**
     * 图片保存目录
     */
    public static String getSavePath() {
        // AppConfig.picCachePath is appended with no separator added, so any slash must come from
        // that value.
        return getRootDir() + AppConfig.picCachePath;
    }
}
