/*
 * Declares how a repair's evaluation is loaded. findEvaluate takes the repair code the view
 * supplies, and the model returns an untyped HashMap Observable, while showContent takes an
 * EvaluateBean, so a conversion sits between model and view.
 */
package com.cylenex.employeemanager.module.repairs.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;
import com.cylenex.yasinframe.mvpframe.data.entity.EvaluateBean;

import java.util.HashMap;

/**
 *   用户还原评论信息
 */
public interface EvaluateContract {

    interface View2 extends BaseView {
        String getRepairCode();
        void showContent(EvaluateBean result);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {
        public abstract void findEvaluate(String repairCode);
    }

    interface Model extends BaseModel {
        rx.Observable<HashMap<Object,Object>> fetchEvaluate(String repairCode);

    }
}
