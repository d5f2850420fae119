/*
 * Loads the evaluation of one repair order and shows it, using the repair code that the view
 * supplies when the presenter starts. The raw response arrives as a map, and its status value
 * decides between building an EvaluateBean and showing null. Errors reach the view as a message
 * only.
 */
package com.cylenex.employeemanager.module.repairs.presenter;

import com.cylenex.employeemanager.module.repairs.contract.EvaluateContract;
import com.cylenex.yasinframe.json.JsonUtils;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.EvaluateBean;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评价
 */

public class EvaluatePresenterImpl extends EvaluateContract.Presenter {

    @Override
    public void onStart() {
        // The repair code comes from the view, so the view must be attached and able to answer by
        // the time onStart runs.
        findEvaluate(mView.getRepairCode());
    }

    @Override
    public void findEvaluate(String repairCode) {

        mRxManager.add(mModel.fetchEvaluate(repairCode)
                .subscribe(new Action1<HashMap<Object, Object>>() {
                    @Override
                    public void call(HashMap<Object, Object> stringObjectMap) {
                        // status must be present, because toString is called on it directly.
                        Logger.d(stringObjectMap.get("status").toString());
                        // The check compares text, so a numeric 1 stored as a double (giving
                        // "1.0") passes, while a status held as the string "1" or the integer 1
                        // goes to the null branch.
                        if (String.valueOf(stringObjectMap.get("status")).equals("1.0")) {
                            Map tempStr = (Map) stringObjectMap.get("result");
                            EvaluateBean evaluateBean = new EvaluateBean();
                            // An empty-string evaluateDesc cannot fill the list-typed field, so
                            // the bean is built by hand with an empty list and the createTime and
                            // evaluateScore copied as text. Both of those keys must be present.
                            if ("".equals(tempStr.get("evaluateDesc"))) {
                                evaluateBean.setCreateTime(tempStr.get("createTime").toString());
                                evaluateBean.setEvaluateDesc(new ArrayList<String>());
                                evaluateBean.setEvaluateScore(tempStr.get("evaluateScore").toString());
                            } else {
                                // Otherwise the result map is serialized back to JSON and parsed
                                // into EvaluateBean, so its keys must match the bean's fields.
                                String tempString = JsonUtils.toJson(stringObjectMap.get("result"));
                                evaluateBean = JsonUtils.jsonToBean(tempString, EvaluateBean.class);
                            }
                            mView.showContent(evaluateBean);
                        } else {
                            // For any other status the view receives null and must handle a null
                            // bean.
                            mView.showContent(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.showError(e.getMessage());
                    }
                }));
    }
}
