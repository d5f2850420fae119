/*
 * Keeps login information as a lazily created singleton backed by a LoginInfoStore. saveLoginInfo
 * caches a bean and hands it to the store, and getLoginInfo replaces the cached bean with whatever
 * the store returns. clearLoginInfo clears the store, the cached bean, sessionKey and the
 * singleton reference.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import android.text.TextUtils;

import com.cylenex.yasinframe.utils.LoginInfoStore;

public class LoginInfoManager {


    private LoginInfoBean mLoginInfoBean;
    private static LoginInfoManager mLoginInfoManager;

    private LoginInfoStore sp_LoginInfo = new LoginInfoStore();

    private String sessionKey;

    private LoginInfoManager() {
    }

    public static LoginInfoManager getInstance(){

        // The outer check skips locking once an instance exists; the inner check stops a thread
        // that waited on the lock from building a second one.
        if(mLoginInfoManager==null){
            synchronized (LoginInfoManager.class){
                if(mLoginInfoManager==null){
                    mLoginInfoManager = new LoginInfoManager();
                }
            }
        }
        return mLoginInfoManager;
    }

    public void saveLoginInfo(LoginInfoBean loginInfoBean){
        // A null bean is ignored, leaving both the cache and the store as they were.
        if(loginInfoBean!=null){
            mLoginInfoBean = loginInfoBean;
            sp_LoginInfo.saveLoginInfo(loginInfoBean);
        }

    }
    public void clearLoginInfo(){
        sp_LoginInfo.clearLoginInfo();
        mLoginInfoBean = null;
        // After this, the next getInstance builds a fresh manager, while references already held
        // still point to the old one.
        mLoginInfoManager = null;
        sessionKey= null;
    }
    /**
     * 从本地存储读取登录信息
     * @return  LoginInfoBean
     */
    public LoginInfoBean getLoginInfo(){
        mLoginInfoBean = sp_LoginInfo.getLoginInfo();
        return mLoginInfoBean;
    }

    /**
     * sessionKey 为空时重新读取登录信息
     * @return sessionKey
     */
    public String getSession(){
        if(TextUtils.isEmpty(sessionKey)) {
            getLoginInfo();
        }
        return sessionKey;
    }
}
