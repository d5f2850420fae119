/*
 * Sends an old and new password to the model and routes the reply to the view: success, a server
 * message or an error. The subscription goes into mRxManager.
 */
package com.cylenex.employeemanager.module.sign.presenter;

import com.cylenex.employeemanager.module.sign.contract.UpdatePasswordContract;

public class ModifyPasswordPresenterImpl extends UpdatePasswordContract.Presenter {

    @Override
    public void onStart() {
    }


    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        mRxManager.add(((UpdatePasswordContract.Model) mModel).requestPasswordUpdate(oldPassword, newPassword).subscribe(bean -> {
            // The status must print exactly as "1.0", which is how a Double 1 prints; an Integer 1
            // prints as "1" and goes to the message branch.
            if (String.valueOf(bean.get("status")).equals("1.0")) {
                ((UpdatePasswordContract.View2) mView).onPasswordUpdated();
            } else {
                ((UpdatePasswordContract.View2) mView).showMessage(bean.get("msg").toString());
            }
        }, throwable -> {
            ((UpdatePasswordContract.View2) mView).showError(throwable.getMessage());
        }));
    }
}
