/*
 * Validates a password-reset form and sends it to the server. Phone, new password, confirmation
 * and code are read from mView each time, not kept here. sendVerifyCode and confirmChangePassword
 * run the checks, show a progress dialog and subscribe to a model request. The subscription goes
 * into mRxManager. Both success and error close the dialog through the View2 cast of mView.
 * Responses are maps carrying "msg" and "status". Failed checks return false and tell the view
 * nothing.
 */
package com.cylenex.employeemanager.module.sign.presenter;

import android.text.TextUtils;

import com.cylenex.employeemanager.module.sign.contract.ModifyPasswordContract;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.Map;

public class ChangePasswordPresenterImpl extends ModifyPasswordContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void sendVerifyCode(String phoneCode) {
        // The phone is judged from mView.getPhone(), not from the phoneCode argument that is sent.
        // If the check fails, the inputs are left untouched.
        if (!checkPhoneNumValidity()) return;
        // The password fields are cleared and reset before the request goes out, so a new code
        // always starts with empty password input.
        mView.clearPasswordInput();
        mView.onPasswordReset();
        mView.showDialog("发送短信...");
        mRxManager.add(((ModifyPasswordContract.Model) mModel).requestVerifyCode(phoneCode).subscribe(bean -> {
                    ((ModifyPasswordContract.View2) mView).dismissDialog();
                    String msg = (String) bean.get("msg");
                    ToastUtils.showToast(msg);
                    Object status = bean.get("status");
                    // status may arrive as a number such as a Double, so it goes through its
                    // string form: 1.0 gives "1.0", then the Double 1.0, then the int 1.
                    int i = new Double(status.toString()).intValue();
                    if (i == 1) {
                        Map result = (Map) bean.get("result");
                    }
                }, throwable -> {
                    ((ModifyPasswordContract.View2) mView).dismissDialog();
                    ((ModifyPasswordContract.View2) mView).showError(throwable.getMessage());
                }
        ));
    }

    @Override
    public void confirmChangePassword() {
        // && short-circuits in this order, so the first failed rule stops the rest, and no request
        // or dialog is started.
        if (checkPhoneNumValidity() && checkPasswordValidity() && checkVerifyCodeValidity() && confirmNewPassword()) {
            String phoneNumString = mView.getPhone();
            String passwordString = mView.getNewPassword();
            String verifyCode = mView.getVerifyCode();
            mView.showDialog("提交中...");
            mRxManager.add(((ModifyPasswordContract.Model) mModel).resetPassword(phoneNumString, passwordString, verifyCode).subscribe(bean -> {
                        ((ModifyPasswordContract.View2) mView).dismissDialog();
                        String msg = (String) bean.get("msg");
                        ToastUtils.showToast(msg);
                        ((ModifyPasswordContract.View2) mView).showMessage(msg);
                    }, throwable -> {
                        ((ModifyPasswordContract.View2) mView).dismissDialog();
                        ((ModifyPasswordContract.View2) mView).showError(throwable.getMessage());
                    }
            ));
        }
    }

    @Override
    public boolean confirmNewPassword() {
        String newPassword = mView.getNewPassword();
        if (TextUtils.isEmpty(newPassword)) {
            return false;
        }
        String confirmPassword = mView.getConfirmPassword();
        if (!newPassword.equals(confirmPassword)) {
            return false;
        }
        return true;
    }


    @Override
    public boolean checkPhoneNumValidity() {
        String uInfo = mView.getPhone();
        if (TextUtils.isEmpty(uInfo)) {
            return false;
        }
        if (!uInfo.startsWith("1")) {
            return false;
        }
        if (uInfo.length() != 11) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkVerifyCodeValidity() {
        String checkCode = mView.getVerifyCode();
        if (TextUtils.isEmpty(checkCode)) {
            return false;
        }
        if (checkCode.length() != 6) {
            return false;
        }
        return true;
    }


    @Override
    public boolean checkPasswordValidity() {
        String passwordString = mView.getNewPassword();
        if (TextUtils.isEmpty(passwordString)) {
            return false;
        }
        if (passwordString.length() < 6) {
            return false;
        }
        return true;

    }

}
