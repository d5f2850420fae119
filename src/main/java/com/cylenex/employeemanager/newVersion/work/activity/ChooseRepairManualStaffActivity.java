/*
 * Shows the staff who can receive one repair item and hands the chosen person back to the screen
 * that opened it. The repair type and item id come in as intent extras, and
 * RepairModel.queryReceiver uses them to fetch candidates while a wait dialog is shown. A
 * successful response builds a new adapter over the returned list. Commit then returns the
 * selected entry's phone as the "staffPhone" extra with RESULT_OK and finishes, so the caller must
 * start this screen for a result to read it.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.ChooseRepairManualStaffAdapter;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairQueryManualEmpListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

public class ChooseRepairManualStaffActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in initData and null before that call.
     */
    RecyclerView rcManualStaff;
    Button btnCommit;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    private ChooseRepairManualStaffAdapter chooseRepairStaffAdapter;
    /**
     * Read once from the intent and passed unchanged to the query. A missing extra arrives as
     * null.
     */
    private String fixType, fixCommId;
    private RepairModel repairModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_24_choose_repair_manual_staff;
    }

    @Override
    protected void initData() {
        // Must run first, because every line below dereferences a bound view.
        ButterKnife.bind(this);
        tvTitle.setText("选择处理人");
        tvLeft.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
        fixType = getIntent().getStringExtra("fixType");
        fixCommId = getIntent().getStringExtra("fixCommId");
        rcManualStaff.setLayoutManager(new LinearLayoutManager(this));
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stays null until the query succeeds. A tap while loading, or after
                // an error, therefore falls through to the "choose a person" toast, just like a
                // tap with nothing selected.
                if (chooseRepairStaffAdapter != null && chooseRepairStaffAdapter.getChooseStaff() != null) {
                    setResult(RESULT_OK, new Intent().putExtra("staffPhone", chooseRepairStaffAdapter.getChooseStaff().getEmployeePhone()));
                    finish();
                } else {
                    ToastUtils.showToast(" 请选择人员");
                }
            }
        });
        repairModel = new RepairModel();
        // Both callbacks dismiss this dialog, so it closes on success and on failure alike.
        showCommenWaitDialog();
        repairModel.queryReceiver(this, fixType, fixCommId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                RepairQueryManualEmpListBean queryEmpListBean = (RepairQueryManualEmpListBean) o;
                handleStaffList(queryEmpListBean);
            }

            public void handleStaffList(RepairQueryManualEmpListBean queryEmpListBean) {
                dismissCommenWaitDialog();
                // Every returned entry's check flag is cleared before the adapter sees the list,
                // so the screen opens with nothing selected whatever the server sent.
                for (RepairQueryManualEmpListBean.ResultBean listBean : queryEmpListBean.getResult()
                        ) {
                    listBean.setCheck(false);
                }
                // A fresh adapter is built for each response rather than refilling an existing
                // one, and getChooseStaff is read from it at commit time.
                chooseRepairStaffAdapter = new ChooseRepairManualStaffAdapter(ChooseRepairManualStaffActivity.this, queryEmpListBean.getResult());
                rcManualStaff.setAdapter(chooseRepairStaffAdapter);
            }

            @Override
            public void onError(String msg) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(msg);
            }
        });
    }

}
