/*
 * Persists one LoginInfoBean as Gson JSON, Base64-encoded, under the key LoginInfo in the
 * preferences file xyj_signinfo. It reads the bean back by reversing those steps, and each method
 * fetches its context from FraApplication.
 */
package com.cylenex.yasinframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.cylenex.yasinframe.app.FraApplication;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.widget.toolsfinal.codec.Base64Codec;

/**
 * 描述 : 存储用户登录信息
 */
public class LoginInfoStore {
    /**
     * 保存用户登录信息
     *
     * @param loginInfo 用户登录信息
     */
    public void saveLoginInfo(LoginInfoBean loginInfo) {
        Context context = FraApplication.getContext();
        // Mode 0 equals Context.MODE_PRIVATE; commit() below writes before returning.
        SharedPreferences sp = context.getSharedPreferences("xyj_signinfo", 0);
        sp.edit().putString("LoginInfo", toEncodedJson(loginInfo))
                .commit();
    }

    /**
     * 获取保存的用户登录信息
     *
     * @return 用户登录信息
     */
    public LoginInfoBean getLoginInfo() {
        Context context = FraApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences("xyj_signinfo", 0);
        String loginInfo = sp.getString("LoginInfo", null);
        // An absent or empty value means nothing was saved and is reported as null rather than as
        // an empty bean.
        if (TextUtils.isEmpty(loginInfo)) {
            return null;
        } else {
            Gson gson = new Gson();
            LoginInfoBean mLoginInfo = gson.fromJson(fromEncodedJson(loginInfo), LoginInfoBean.class);
            return mLoginInfo;
        }
    }

    /**
     * 清除保存的用户登录信息
     */
    public void clearLoginInfo() {
        Context context = FraApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences("xyj_signinfo", 0);
        // clear() wipes the whole file, not just the LoginInfo key.
        sp.edit().clear().commit();
    }

    /**
     * Serialize to Base64-encoded json format.
     *
     * @param obj an object
     * @return Base64-encoded json
     */
    private static String toEncodedJson(Object obj) {
        // String.getBytes() here and new String(bytes) in fromEncodedJson both use the platform
        // default charset, so the round trip matches on the same device.
        return Base64Codec.encodeToString(new Gson().toJson(obj).getBytes(), Base64.DEFAULT);
    }

    /**
     * Decode a Base64-encoded json string.
     *
     * @param objString Base64-encoded json
     * @return the decoded json string
     */
    private static String fromEncodedJson(String objString) {
         byte[] bytes=  Base64Codec.decode(objString, Base64.DEFAULT);
        return new String(bytes);
    }
}
