/*
 * Loads the warning list for the logged-in employee when the presenter starts and pushes it to the
 * view. The model supplies the request, and its subscription is registered with mRxManager so it
 * is managed along with the presenter's others. Success goes to showContent and failure to
 * showError with the exception's message.
 */
package com.cylenex.employeemanager.module.home.presenter;

import com.cylenex.employeemanager.module.home.warning.WarningContract;
import com.cylenex.yasinframe.mvpframe.data.entity.JinJiYuJingBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;

import rx.functions.Action1;

public class JinJiYuJingPresenterIml extends WarningContract.WarningPresenter {

    @Override
    public void onStart() {
        // Reads the employee id through the login singleton's chain of getters, so login info and
        // its result must already be present when onStart runs.
        warningList(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());
    }

    @Override
    public void warningList(String employeeId) {
        synchronized (this) {
            mRxManager.add(((WarningContract.WarningModel) mModel).getWarningList(employeeId).subscribe(new Action1() {
                @Override
                public void call(Object result) {
                    onWarningListLoaded((JinJiYuJingBean) result);
                }

                public void onWarningListLoaded(JinJiYuJingBean bean) {
                    mView.showContent(bean);
                }

            }, new Action1() {
                @Override
                public void call(Object result) {
                    onWarningListError((Throwable) result);
                }

                public void onWarningListError(Throwable e) {
                    mView.showError(e.getMessage());
                }
            }));
        }
    }
}
