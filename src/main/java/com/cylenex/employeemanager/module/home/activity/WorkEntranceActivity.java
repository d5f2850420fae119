/*
 * Entry screen for work management: three rows open different work lists, and a header button
 * opens the add-work screen. initData binds the views, installs every listener through
 * initListener and hides the llWgldgz row. Each onResume then calls judgeEmpLevel, which sends the
 * logged-in employee's id to the server. The row is shown only when the answer's isLowLevel value
 * converts to something other than 1. empLevel keeps the last answer and starts at 1, matching the
 * hidden row.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.activity.AddWorkActivity_new;
import com.cylenex.employeemanager.module.work.activity.AddWorkHistoryActivity;
import com.cylenex.employeemanager.module.work.activity.MyManageWorkListActivity_new;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.JudgeEmpLevelBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import okhttp3.RequestBody;

public class WorkEntranceActivity extends BaseActivity {


    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout llWdgz;
    LinearLayout llWzpdgz;
    LinearLayout llWgldgz;


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_entrance;
    }


    @Override
    protected void initData() {
        // Must come before initListener, which dereferences the bound views.
        ButterKnife.bind(this);
        initListener();
        // Hidden by default, so the row stays out of sight while the level request is pending or
        // after it fails.
        llWgldgz.setVisibility(View.GONE);
    }

    /**
     * Besides the click handlers, this sets the header text and turns tvRight into a visible plain
     * text button with no background.
     */
    public void initListener() {
        tvTitle.setText("工作管理");
        tvRight.setText("新增工作");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));
        tvRight.setBackground(null);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkEntranceActivity.this, AddWorkActivity_new.class));
            }
        });
        tvLeft.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                finish();
            }
        });
        //我的工作
        llWdgz.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Passes 0 as the "position" extra to MyWorkListActivity.
                startActivity(new Intent(WorkEntranceActivity.this, MyWorkListActivity.class).putExtra("position", 0));
            }
        });
        //我指派的工作
        llWzpdgz.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(WorkEntranceActivity.this, AddWorkHistoryActivity.class));
            }
        });
        //我管理的工作
        llWgldgz.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(WorkEntranceActivity.this, MyManageWorkListActivity_new.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // The level is queried again on every resume, so a change on the server takes effect when
        // the user comes back to this screen.
        super.onResume();
        judgeEmpLevel();
    }

    /**
     * Holds the last level reported by the server. Its starting value of 1 agrees with the row
     * being hidden in initData.
     */
    private int empLevel = 1;//1 为低级员工，不显示我管理的工作
    public void judgeEmpLevel(){
        // The request body carries a single field, the empId from the cached login info.
        RequestBody body = NetUtils.createRequestBody("empId",LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());
        RetrofitClient.createService(ApiService.class)
                .judgeEmpLevel(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast expects judgeEmpLevel to emit a JudgeEmpLevelBean; any other
                        // result type throws ClassCastException here.
                        applyEmpLevel((JudgeEmpLevelBean) result);
                    }

                    public void applyEmpLevel(JudgeEmpLevelBean bean){
                        // Going through Double accepts fractional forms: 1.0 becomes 1 and hides
                        // the row, 0 shows it, and 2.5 truncates to 2 and also shows it.
                        WorkEntranceActivity.this.empLevel = Double.valueOf(bean.getResult().getIsLowLevel()).intValue();
                        if (WorkEntranceActivity.this.empLevel == 1) {
                            WorkEntranceActivity.this.llWgldgz.setVisibility(View.GONE);
                        } else {
                            WorkEntranceActivity.this.llWgldgz.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure only shows the error message, leaving empLevel and the row's
                        // visibility as they were.
                        ToastUtils.showToast(t.getMessage());
                    }
                });
    }
}
