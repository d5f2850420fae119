/*
 * Fetches the details of one historical repair order and shows them, and can mark that order's
 * push message as read. onStart loads the details for the repair code taken from the view. The
 * detail response is a raw map, which is converted into a HistoryRepairDetailBean only when its
 * status means success. Otherwise the view is given null.
 */
package com.cylenex.employeemanager.module.repairs.presenter;

import com.cylenex.employeemanager.module.repairs.contract.HistoryRepairDetailContract;
import com.cylenex.yasinframe.json.JsonUtils;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.HistoryRepairDetailBean;

import rx.functions.Action1;

import java.util.HashMap;

/**
 * 历史报修列表详情
 */

public class HistoryRepairOrderDetailPresenterImpl extends HistoryRepairDetailContract.Presenter{

    @Override
    public void onStart() {
        findQCXRepairDetail(mView.getRepairCode());
    }

    @Override
    public void jpushIsRead(String repairCode) {

        // This is fire and forget: both the result and any error are ignored, so the view never
        // learns whether marking as read worked.
        mRxManager.add(mModel.markMessageRead(repairCode)
                .subscribe(new Action1<HashMap<Object, Object>>() {
                    @Override
                    public void call(HashMap<Object, Object> stringObjectMap) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                }));
    }

    @Override
    public void findQCXRepairDetail(String repairCode) {
        mRxManager.add(mModel.fetchRepairDetail(repairCode)
                .subscribe(new Action1<HashMap<Object, Object>>() {
                    @Override
                    public void call(HashMap<Object, Object> stringObjectMap) {

                        Logger.e(stringObjectMap.toString());

                        Logger.e(""+stringObjectMap.get("status"));

                        // Success is either a numeric status whose text is "1.0" or a status that
                        // is exactly the String "1". A status of Integer 1 would become "1" in the
                        // first test and fail both tests.
                        if ("1.0".equals("" + stringObjectMap.get("status"))
                                || "1".equals(stringObjectMap.get("status"))) {
                            Logger.e("解析成功,状态码为1");
                            // The whole response map, status included, is round-tripped through
                            // JSON into the bean, not just its result entry.
                            HistoryRepairDetailBean bean = JsonUtils.fromJson(JsonUtils.toJson(stringObjectMap), HistoryRepairDetailBean.class);
                            mView.showContent(bean);
                        } else {
                            Logger.e("解析成功,但状态码不为1");
                            // A response with a non-success status still counts as a handled
                            // reply, and the view gets null.
                            mView.showContent(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e("解析失败");
                        mView.showError(e.getMessage());
                    }
                }));
    }
}
