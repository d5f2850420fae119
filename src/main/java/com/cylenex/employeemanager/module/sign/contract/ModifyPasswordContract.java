/*
 * Declares the view, model and presenter roles of a password-reset flow. The view supplies the
 * phone, the code and both password entries, shows dialogs and messages, and is told when the
 * reset is done. The model requests a code and performs the reset, each as an observable of a map.
 * The presenter is bound to both through BasePresenter and declares the sending, confirming and
 * validation steps.
 */
package com.cylenex.employeemanager.module.sign.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;

import rx.Observable;

import java.util.HashMap;

/**
 * 忘记密码契约文件
 */
public interface ModifyPasswordContract {
    interface View2 extends BaseView {
        String getPhone();

        String getVerifyCode();

        String getNewPassword();

        String getConfirmPassword();

        void clearPasswordInput();

        void showDialog(String msg);

        void dismissDialog();

        void showMessage(String msg);

        void onPasswordReset();
    }

    interface Model extends BaseModel {
        /**
         * Arguments run phone, password, then code, which differs from the order of the view's
         * getters.
         */
        Observable<HashMap<Object, Object>> resetPassword(String phone, String password, String code);

        Observable<HashMap<Object, Object>> requestVerifyCode(String phone);
    }

    abstract class Presenter extends BasePresenter<ModifyPasswordContract.Model, ModifyPasswordContract.View2> {
        public Presenter() {
        }

        public abstract void sendVerifyCode(String phone);

        public abstract void confirmChangePassword();

        public abstract boolean checkPhoneNumValidity();

        public abstract boolean checkVerifyCodeValidity();

        public abstract boolean checkPasswordValidity();

        public abstract boolean confirmNewPassword();
    }
}
