package com.cylenex.employeemanager.module.repairs.presenter;

import com.cylenex.employeemanager.module.repairs.contract.CannotDoRepairContract;
import com.cylenex.yasinframe.mvpframe.data.entity.OperateRepairResultBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;

import d.ab;

import f.c.b_2;

import java.util.Map;

/**
 * Presenter for submitting a repair that cannot be done. mModel, mView and mRxManager come from
 * the contract's Presenter base.
 */
public class CannotDoRepairPresenterImpl extends CannotDoRepairContract.Presenter {
    @Override
    public void onStart() {

    }

    /**
     * 修漏不了类型提交
     * @param repairCode
     * @param tagFrom
     * @param unfinishedRemarkRes
     */
    @Override
    public void cannotDoRepair(String repairCode, String tagFrom, String unfinishedRemarkRes) {

        // Any emitted result counts as success. The bean is not inspected, so the view only learns
        // that the submit returned.
        mRxManager.add(mModel.submitCannotDoRepair(repairCode,tagFrom,unfinishedRemarkRes)
                .a(new b_2<OperateRepairResultBean>() {
                    @Override
                    public void call(OperateRepairResultBean repairResultBean) {
                        mView.onSubmitSuccess();
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only the message reaches the view, and Throwable.getMessage() may be
                        // null.
                        mView.showError(e.getMessage());
                    }
                }));
    }

    @Override
    public void uploadImages(Map<String, ab> params) {

        // This uses uploadImages2, while CloseRepairPresenterImpl uses uploadImages3 for the same
        // contract method.
        mRxManager.add(mModel.uploadImages2(params)
                .a(new b_2<UploadImageBean>() {
                    @Override
                    public void call(UploadImageBean exitBean) {
                        // getResult() is passed to the view as one unparsed string.
                        String imageStr = exitBean.getResult();
                        mView.showImageUrls(imageStr);
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                }));
    }
}
