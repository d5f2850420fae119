/*
 * Signs the current user into JMessage IM with the IM name and password from the stored login
 * info, and reports the result through LoginJIMControllerCallBack. When either credential is empty
 * it fails at once without a network call. On a successful login it caches the password and the
 * avatar path before reporting success. The callback may be null, and every report checks for
 * that.
 */
package com.cylenex.employeemanager.module.sign.model;

import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.utils.CacheUtil;

import java.io.File;

public class LoginJIMController {

    public static void loginJIM(LoginJIMControllerCallBack callBack) {
        final String imnumber = LoginInfoManager.getInstance().getLoginInfo().getResult().getImName();
        final String password = LoginInfoManager.getInstance().getLoginInfo().getResult().getImPwd();
        Logger.e("JMessageClient---imnumber---" + imnumber);
        if (TextUtils.isEmpty(imnumber) || TextUtils.isEmpty(password)) {
            if (callBack != null) {
                callBack.loginIMFailed();
            }
        } else {
            JMessageClient.login(imnumber, password, new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    Logger.e("JMessageClient---" + status + "----" + desc);
                    // Status 0 is treated as success; any other code only logs desc and reports
                    // failure.
                    if (status == 0) {
                        CacheUtil.savePassword(password); //im登录保存密码

                        //保存user头像路径
                        File avatarFile = JMessageClient.getMyInfo().getAvatarFile();
                        // When the account has no avatar file, null is stored as the cached avatar
                        // path.
                        if (avatarFile != null) {
                            CacheUtil.saveAvatarPath(avatarFile.getAbsolutePath());
                        } else {
                            CacheUtil.saveAvatarPath(null);
                        }

                        if (callBack != null) {
                            callBack.loginIMSuccess();
                        }
                    } else {
                        if (callBack != null) {
                            callBack.loginIMFailed();
                        }
                    }
                }
            });
        }
    }

    /**
     * For a non-null callback, each loginJIM call reports through exactly one of these methods,
     * possibly later from the asynchronous login result.
     */
    public interface LoginJIMControllerCallBack {
        void loginIMSuccess();

        void loginIMFailed();
    }
}
