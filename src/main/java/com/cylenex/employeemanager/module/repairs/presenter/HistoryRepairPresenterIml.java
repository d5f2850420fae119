/*
 * Loads the current employee's repair history and passes the raw response map to the view. onStart
 * asks for orders assigned to the logged-in employee with status "1".
 */
package com.cylenex.employeemanager.module.repairs.presenter;

import com.cylenex.employeemanager.module.repairs.contract.HistoryRepairListContract;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;

import rx.functions.Action1;

import java.util.HashMap;

public class HistoryRepairPresenterIml extends HistoryRepairListContract.Presenter {

    @Override
    public void onStart() {
        // Login info must already be loaded, because the chain of getters is dereferenced without
        // checks.
        getHistoryRepairData(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "1");
    }

    @Override
    public void getHistoryRepairData(String assignedTo, String status) {

        mRxManager.add(mModel.fetchHistoryRepairData(assignedTo,status)
                .subscribe(new Action1<HashMap<Object, Object>>() {
                    // mView must also implement HistoryRepairListContract.View2, otherwise this
                    // cast throws ClassCastException.
                    @Override
                    public void call(HashMap<Object, Object> stringObjectMap) {
                           ((HistoryRepairListContract.View2)mView).showContent(stringObjectMap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.showError(e.getMessage());
                    }
                }));
    }

}
