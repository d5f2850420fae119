/*
 * Declares paged loading of the repair history list. The page number and type travel as strings
 * from presenter to model, and the view receives the result as the raw HashMap with no typed bean
 * in between.
 */
package com.cylenex.employeemanager.module.repairs.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;

import java.util.HashMap;

/**
 *   维修记录的请求接口数据
 */
public interface HistoryRepairListContract {

    interface View2 extends BaseView {
        void showContent(HashMap<Object,Object> result);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void getHistoryRepairData(String currentPage, String type);
    }

    interface Model extends BaseModel {
        rx.Observable<HashMap<Object,Object>> fetchHistoryRepairData(String currentPage, String type);

    }
}
