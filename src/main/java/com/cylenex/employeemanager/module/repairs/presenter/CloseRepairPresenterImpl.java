/*
 * Sends a repair order's close result and uploads images for it, then forwards each outcome to the
 * view. Both methods subscribe to an mModel observable and register the subscription with
 * mRxManager. Success calls onSubmitSuccess or showImageUrls, and every error reaches showError as
 * just the throwable's message.
 */
package com.cylenex.employeemanager.module.repairs.presenter;

import com.cylenex.employeemanager.module.repairs.contract.CloseRepairContract;
import com.cylenex.yasinframe.mvpframe.data.entity.OperateRepairResultBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;

import okhttp3.RequestBody;

import rx.functions.Action1;

import java.util.Map;

public class CloseRepairPresenterImpl extends CloseRepairContract.Presenter{

    @Override
    public void onStart() {

    }

    /**
     * 隐患关闭提交
     * @param repairCode
     * @param tagFrom
     * @param unfinishedRemarkRes
     */
    @Override
    public void closeRepair(String repairCode, String tagFrom, String unfinishedRemarkRes) {
        // The arguments are passed to submitCloseRepair unchanged. The returned bean is ignored,
        // so any emission is reported as success.
        mRxManager.add(mModel.submitCloseRepair(repairCode,tagFrom,unfinishedRemarkRes)
                .subscribe(new Action1<OperateRepairResultBean>() {
                    @Override
                    public void call(OperateRepairResultBean repairResultBean) {
                        mView.onSubmitSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only the message is shown, and it may be null.
                        mView.showError(e.getMessage());
                    }
                }));
    }

    @Override
    public void uploadImages(Map<String, RequestBody> params) {
        // This screen uploads through uploadImages3. The getResult string goes straight to
        // showImageUrls.
        mRxManager.add(mModel.uploadImages3(params)
                .subscribe(new Action1<UploadImageBean>() {
                    @Override
                    public void call(UploadImageBean exitBean) {
                        String imageStr = exitBean.getResult();
                        mView.showImageUrls(imageStr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.showError(e.getMessage());
                    }
                }));
    }
}
