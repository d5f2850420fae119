/*
 * Shows the user's score and four work counts from the todayRepair request. The views are first
 * filled with zeros; one request keyed by the employee id then replaces them on success, while a
 * failure keeps the zeros and shows the error message as a toast. The request is tied to the
 * activity's lifecycle through bindToLifecycle.
 */
package com.cylenex.employeemanager.module.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.TodayDoneBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

/**
 *    desc   :我的积分：积分与工单、工作、评价、超时数量，取自 baseService/todayRepair
 */
public class MyScoresActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvScore;
    TextView tvWkOrderCount;
    TextView tvJobCount;
    TextView tvEvaluateCount;
    TextView tvOverCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_scores;
    }

    @Override
    protected void initData() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvWkOrderCount = (TextView) findViewById(R.id.tv_wk_order_count);
        tvJobCount = (TextView) findViewById(R.id.tv_job_count);
        tvEvaluateCount = (TextView) findViewById(R.id.tv_evaluate_count);
        tvOverCount = (TextView) findViewById(R.id.tv_over_count);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passing null shows "0" in every field, so the screen is complete even when there is no
        // login or the request fails.
        showContent(null);

        LoginInfoBean loginInfoBean = LoginInfoManager.getInstance().getLoginInfo();
        // Without a login result no request is sent and the zeros stay.
        if (loginInfoBean == null || loginInfoBean.getResult() == null) {
            return;
        }
        // The body carries the employee id under "employeeId"; the scheduler and lifecycle
        // transformers are composed before subscribe so both apply to the callbacks below.
        RetrofitClient.createService(ApiService.class)
                .getTodayRepair(NetUtils.createRequestBody("employeeId", loginInfoBean.getResult().getEmpId()))
                .compose(RxSchedulers.<TodayDoneBean>applySchedulers())
                .compose(this.<TodayDoneBean>bindToLifecycle())
                .subscribe(new ApiObserver<TodayDoneBean>() {
                    @Override
                    public void onSuccess(TodayDoneBean todayDoneBean) {
                        // A null result also goes through showContent and shows zeros again.
                        showContent(todayDoneBean.getResult());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * A missing value shows as "0".
     */
    private void showContent(TodayDoneBean.ResultBean result) {
        // Example: a result with score "" and wkOrderCount "12" shows "0" and "工单数量：12"; a null
        // result shows "0" in all five views.
        tvScore.setText(orZero(result == null ? null : result.getScore()));
        tvWkOrderCount.setText("工单数量：" + orZero(result == null ? null : result.getWkOrderCount()));
        tvJobCount.setText("工作数量：" + orZero(result == null ? null : result.getJobCount()));
        tvEvaluateCount.setText("评价数量：" + orZero(result == null ? null : result.getEvaluateCount()));
        tvOverCount.setText("超时数量：" + orZero(result == null ? null : result.getOverCount()));
    }

    private static String orZero(String value) {
        // Null and the empty string both count as missing here.
        return TextUtils.isEmpty(value) ? "0" : value;
    }
}
