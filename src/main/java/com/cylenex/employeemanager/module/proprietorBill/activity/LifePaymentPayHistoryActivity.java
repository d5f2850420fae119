/*
 * Shows a room's payment history for one selected year and lets the user open a past entry.
 * initData binds the views, takes the room id from the launching intent, sets the year label to
 * the current year and loads that year. Picking another year through the label rewrites the label
 * and reloads. Every load goes through queryCloudPayListNew with the label's text, so the label is
 * the only place the selected year is kept. A DOINVOICING_SUCCESS event triggers the same reload
 * for the year shown.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.proprietorBill.adapter.PaymentPayHistoryListAdapter;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentpayHistoryListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.FraToolBar;
import com.cylenex.yasinframe.widget.pickerview.TimePickerView;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;
import com.cylenex.yasinframe.widget.toolsfinal.DateUtils2;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LifePaymentPayHistoryActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    FraToolBar toolBar;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PaymentPayHistoryListAdapter paymentPayHistoryListAdapter;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    private AddTemporaryBillModel addTemporaryBillModel;
    /**
     * Taken from the "roomId" intent extra and passed unchanged to every history request. It is
     * null when the extra is missing.
     */
    private String roomId;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        roomId = getIntent().getStringExtra("roomId");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //今天
        tvYear.setText(DateUtils2.getYear(new Date()) + "");
        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // format and type are instance fields declared further down. Field initializers
                // run at construction, so they already hold "yyyy" and YEAR when this click runs.
                // The chosen string replaces the label and is then used as the query year.
                OptionPicker.show(LifePaymentPayHistoryActivity.this, 2019, type, format, new OptionPicker.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tvYear.setText(date);
                        queryCloudPayListNew( tvYear.getText().toString());
                    }
                });
            }
        });
        paymentPayHistoryListAdapter = new PaymentPayHistoryListAdapter();
        paymentPayHistoryListAdapter.setMactivity(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(paymentPayHistoryListAdapter);
        queryCloudPayListNew( tvYear.getText().toString());
        paymentPayHistoryListAdapter.setOnItemClickListener(new OnItemClickListener<LifePaymentpayHistoryListBean.ResultBean.ListBean>() {
            @Override
            public void onItemClick(LifePaymentpayHistoryListBean.ResultBean.ListBean meterReadingListBean, int position) {
                // Only entries whose isWxPay value is null or empty open the detail screen, with
                // their billOrderId. Taps on other entries do nothing.
                if (TextUtils.isEmpty(meterReadingListBean.getIsWxPay())) {
                    startActivity(new Intent(LifePaymentPayHistoryActivity.this, LifePaymentPayHistoryDetailActivity.class).putExtra("billOrderId", meterReadingListBean.getBillOrderId()));
                }
            }
        });

    }

    private String format = "yyyy";
    private TimePickerView.TimeType type = TimePickerView.TimeType.YEAR;


    @Override
    public int getLayoutId() {
        return R.layout.activity_life_payment_pay_histroy;
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Putting the constant first means a null ctrl is simply ignored instead of throwing.
        if ("DOINVOICING_SUCCESS".equals(event.getCtrl())) {
           queryCloudPayListNew( tvYear.getText().toString());
        }
    }

    void queryCloudPayListNew(String mReq) {
        // The adapter is emptied before the request is sent, so rows from the previous year never
        // mix with the new ones. The wait dialog is dismissed in both callback branches.
        showCommenWaitDialog();
        paymentPayHistoryListAdapter.clear();
        // The model is created on the first load and reused for later year changes and event
        // reloads.
        if (addTemporaryBillModel == null) {
            addTemporaryBillModel = new AddTemporaryBillModel();
        }
        addTemporaryBillModel.queryCloudPayListNew(this, roomId, mReq, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response must be a LifePaymentpayHistoryListBean, or this cast throws
                // ClassCastException.
                handleResult((LifePaymentpayHistoryListBean) response);
            }

            void handleResult(LifePaymentpayHistoryListBean lifePaymentpayHistoryListBean) {
                dismissCommenWaitDialog();
                // A null list and an empty list both take the empty-state branch: rvList is hidden
                // and llNoOrder shown. Otherwise the rows are appended to the already-cleared
                // adapter and the list is shown.
                if (lifePaymentpayHistoryListBean.getResult().getList() != null && lifePaymentpayHistoryListBean.getResult().getList().size() > 0) {
                    paymentPayHistoryListAdapter.addAll(lifePaymentpayHistoryListBean.getResult().getList());
                    paymentPayHistoryListAdapter.notifyDataSetChanged();
                    rvList.setVisibility(View.VISIBLE);
                    llNoOrder.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                // A failure only closes the dialog and toasts the error text. List and empty-state
                // visibility stay as they were.
                dismissCommenWaitDialog();
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus only when currently registered, so no unregister
        // call is made for an activity that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
