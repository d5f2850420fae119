/*
 * Has the same shape as the cannot-handle contract, applied to closing a repair. Images go up as
 * multipart bodies through uploadImages and uploadImages3. closeRepair and submitCloseRepair then
 * carry the repair code, a description and the image URL string, and the view is told through
 * showImageUrls and onSubmitSuccess.
 */
package com.cylenex.employeemanager.module.repairs.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;
import com.cylenex.yasinframe.mvpframe.data.entity.OperateRepairResultBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;

import okhttp3.RequestBody;

import java.util.Map;

/**
 *   关闭故障 契约类
 */

public interface CloseRepairContract {
    interface View2 extends BaseView {
        void showImageUrls(String imageUrls);
        void onSubmitSuccess();
    }

    abstract class Presenter extends BasePresenter<Model,View2> {
        public abstract void uploadImages(Map<String, RequestBody> stringRequestBodyMap);

        /**
         * The second argument carries the close description, the value the model method names
         * closeRepairDesc.
         */
        public abstract void closeRepair(String repairCode, String cannotDoRepairDesc, String imageUrls);
    }

    interface Model extends BaseModel {
        rx.Observable<UploadImageBean> uploadImages3(Map<String, RequestBody> stringRequestBodyMap);

        rx.Observable<OperateRepairResultBean> submitCloseRepair(String repairCode, String closeRepairDesc, String imageUrls);
    }
}
