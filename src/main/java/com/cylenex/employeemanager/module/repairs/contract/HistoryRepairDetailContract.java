/*
 * Declares the loading of one historical repair's detail, plus marking a message as read. The
 * model returns both results as untyped HashMap Observables, while showContent takes a
 * HistoryRepairDetailBean. jpushIsRead is protected, so only presenter subclasses and this package
 * can call it; its message id pairs with markMessageRead's firstMsgId.
 */
package com.cylenex.employeemanager.module.repairs.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;
import com.cylenex.yasinframe.mvpframe.data.entity.HistoryRepairDetailBean;

import java.util.HashMap;

/**
 *   维修记录的请求接口数据
 */
public interface HistoryRepairDetailContract {

    interface View2 extends BaseView {
        String getRepairCode();
        void showContent(HistoryRepairDetailBean result);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void findQCXRepairDetail(String repairCode);
        protected abstract void jpushIsRead(String msgId);
    }

    interface Model extends BaseModel {
        rx.Observable<HashMap<Object,Object>> fetchRepairDetail(String repairCode);

        rx.Observable<HashMap<Object,Object>> markMessageRead(String firstMsgId);


    }
}
