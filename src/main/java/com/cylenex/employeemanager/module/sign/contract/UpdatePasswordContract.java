/*
 * Declares a smaller contract for changing a known password: the presenter takes the old and new
 * passwords, the model sends the update as an observable map, and the view is told of success or
 * shown a message.
 */
package com.cylenex.employeemanager.module.sign.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;

import rx.Observable;

import java.util.HashMap;

/**
 * 更新密码契约文件
 */
public interface UpdatePasswordContract {
    interface View2 extends BaseView {
        void onPasswordUpdated();

        void showMessage(String msg);
    }

    interface Model extends BaseModel {
        Observable<HashMap<Object, Object>> requestPasswordUpdate(String oldPassword, String newPassword);
    }


    abstract class Presenter extends BasePresenter<UpdatePasswordContract.Model, UpdatePasswordContract.View2> {
        public abstract void updatePassword(String oldPassword, String newPassword);
    }
}
