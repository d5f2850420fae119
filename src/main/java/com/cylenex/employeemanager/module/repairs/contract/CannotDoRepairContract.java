/*
 * Declares the three roles of the cannot-handle submission. The presenter's uploadImages and
 * cannotDoRepair pair with the model's uploadImages2 and submitCannotDoRepair, each of which
 * returns an RxJava Observable. The view gets the uploaded image URLs as one string through
 * showImageUrls and learns of the finished submit through onSubmitSuccess.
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
 *   不能处理故障 契约类
 */

public interface CannotDoRepairContract {
    interface View2 extends BaseView {
        void showImageUrls(String imageUrls);
        void onSubmitSuccess();
    }

    abstract class Presenter extends BasePresenter<Model,View2> {
        public abstract void uploadImages(Map<String, RequestBody> stringRequestBodyMap);

        public abstract void cannotDoRepair(String repairCode,String cannotDoRepairDesc,String imageUrls);
    }

    interface Model extends BaseModel {
        rx.Observable<UploadImageBean> uploadImages2(Map<String, RequestBody> stringRequestBodyMap);

        rx.Observable<OperateRepairResultBean> submitCannotDoRepair(String repairCode, String cannotDoRepairDesc, String imageUrls);
    }
}
