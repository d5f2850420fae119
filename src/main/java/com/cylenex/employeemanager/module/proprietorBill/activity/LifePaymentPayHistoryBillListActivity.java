/*
 * Lists the bills inside one paid order and opens the order details screen for a tapped bill.
 * initData reads the order id from the "billOrderId" extra, sets up the list and its click
 * handler, and creates the model. It then calls getByBills, which fetches the bills for that id
 * and swaps them into the adapter. After each successful response, the adapter's contents decide
 * whether the list or the empty layout is shown.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.proprietorBill.adapter.PaymentPayHistoryBillListAdapter;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentpayHistoryBillListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.FraToolBar;

import org.greenrobot.eventbus.EventBus;

public class LifePaymentPayHistoryBillListActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    FraToolBar toolBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PaymentPayHistoryBillListAdapter paymentPayHistoryBillListAdapter;
    @BindView(R.id.tv_empty_repair)
    TextView tvEmptyRepair;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Order id from the launching intent, and the only request parameter getByBills sends.
     */
    String billOrderId;
    AddTemporaryBillModel addTemporaryBillModel;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        billOrderId = getIntent().getStringExtra("billOrderId");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        paymentPayHistoryBillListAdapter = new PaymentPayHistoryBillListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(paymentPayHistoryBillListAdapter);
        // A tapped bill opens LifePayOrderDetailsActivity, passing its billId under the "billId"
        // extra.
        paymentPayHistoryBillListAdapter.setOnItemClickListener(new OnItemClickListener<LifePaymentpayHistoryBillListBean.ResultBean>() {
            @Override
            public void onItemClick(LifePaymentpayHistoryBillListBean.ResultBean resultBean, int position) {
                //进入订单详情页面
                startActivity(new Intent(LifePaymentPayHistoryBillListActivity.this, LifePayOrderDetailsActivity.class).putExtra("billId", resultBean.getBillId()));
            }
        });

        // The model must exist before getByBills runs, because that method uses it without a null
        // check.
        addTemporaryBillModel = new AddTemporaryBillModel();

        // 支付历史账单列表
        getByBills();
    }

    void getByBills() {
        // This class makes the request only once per initData, and there is no wait dialog around
        // it.
        addTemporaryBillModel.livingPayServiceGetByBills(this, billOrderId, new ResultCallback() {

            @Override
            public void onSuccess(Object response) {
                handleResult((LifePaymentpayHistoryBillListBean) response);
            }

            void handleResult(LifePaymentpayHistoryBillListBean lifePaymentpayHistoryBillListBean) {
                // A null result leaves the adapter untouched, so its earlier contents (empty on
                // the first load) decide visibility below. A non-null result replaces all rows.
                if (lifePaymentpayHistoryBillListBean.getResult() != null) {
                    paymentPayHistoryBillListAdapter.clear();
                    paymentPayHistoryBillListAdapter.addAll(lifePaymentpayHistoryBillListBean.getResult());
                    paymentPayHistoryBillListAdapter.notifyDataSetChanged();
                }

                // Visibility follows the adapter's data rather than the response. A non-null but
                // empty result and a null first result both show llEmpty.
                if (paymentPayHistoryBillListAdapter.getData().size() > 0){
                    llEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // Errors only produce a toast, and neither the list nor the empty layout changes
                // visibility.
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_payment_pay_histroy_bill_list;
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus only when currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
