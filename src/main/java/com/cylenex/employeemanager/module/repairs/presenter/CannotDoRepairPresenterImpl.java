/*
 * Sends a repair order's "cannot repair" result and uploads images for it, then reports each
 * outcome to the view. Each method subscribes to an observable from mModel and hands the
 * subscription to mRxManager. A successful submit calls onSubmitSuccess, a successful upload
 * passes the result string to showImageUrls, and any error passes only the throwable's message to
 * showError.
 */
package com.cylenex.employeemanager.module.repairs.presenter;

import com.cylenex.employeemanager.module.repairs.contract.CannotDoRepairContract;
import com.cylenex.yasinframe.mvpframe.data.entity.OperateRepairResultBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;

import okhttp3.RequestBody;

import rx.functions.Action1;

import java.util.Map;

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

        // The three arguments go to submitCannotDoRepair unchanged. The emitted
        // OperateRepairResultBean is never read, so any item that arrives counts as success.
        mRxManager.add(mModel.submitCannotDoRepair(repairCode,tagFrom,unfinishedRemarkRes)
                .subscribe(new Action1<OperateRepairResultBean>() {
                    @Override
                    public void call(OperateRepairResultBean repairResultBean) {
                        mView.onSubmitSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // getMessage can return null, so showError must accept a null message.
                        mView.showError(e.getMessage());
                    }
                }));
    }

    @Override
    public void uploadImages(Map<String, RequestBody> params) {

        // This screen uploads through uploadImages2. The result string is handed to the view as
        // is, with no parsing or splitting here.
        mRxManager.add(mModel.uploadImages2(params)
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
