/*
 * Shows the details of one paid life-payment order. initData binds the views, gives the two action
 * buttons an outline and calls getDetail, which shows a wait dialog and asks AddTemporaryBillModel
 * for the order named by the billOrderId intent extra. On success, showDetail closes the dialog,
 * copies the result's fields into the text views, shows the two number rows only when their values
 * are non-empty, and makes tvLookFee open the bill list for the same order. A
 * "DOINVOICING_SUCCESS" event runs getDetail again, so the page refreshes in place.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentPrepayHistoryListDetailBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.FraToolBar;

import org.greenrobot.eventbus.EventBus;

public class LifePaymentPayHistoryDetailActivity extends BaseActivity {
    FraToolBar toolBar;
    TextView tvTopMoney;
    TextView tvZichanmingcheng;
    TextView tvZichanbianhao;
    TextView tvYezhuxingming;
    TextView tvJifeizhouqi;
    TextView tvYingfuzonge;
    TextView tvShifuzonge;
    TextView tvJiaokuanren;
    TextView tvShoukaunren;
    TextView tvBeizhu;
    TextView tvDingdanhao;
    LinearLayout llDingdanhao;
    TextView tvZhifuliushuihao;
    LinearLayout llZhifuliushuihao;
    TextView tvZhifufangshi;
    TextView tvZhifujine;
    TextView tvZhifushijian;

    TextView tvLookFee;
    TextView tvFaPiao;


    /**
     * Read once in initData from the intent, and null if the extra is absent. Every getDetail call
     * passes it to the model as it is.
     */
    String billOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_payment_pay_histroy_detail;
    }


    @Override
    protected void initData() {
        // This must run before any view field is used. It fills every field through the activity's
        // _ViewBinding constructor, so without it the toolbar call below would hit null.
        ButterKnife.bind(this);
        billOrderId=getIntent().getStringExtra("billOrderId");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Outlined background shared by both action buttons
        GradientDrawable gd = new GradientDrawable();
        // The radius and stroke width are given in dp and converted to pixels, so the outline
        // looks the same on screens of different density.
        gd.setCornerRadius(DensityUtil.dpToPx(5.0f));
        gd.setColor(Color.WHITE);
        gd.setStroke(DensityUtil.dpToPx(0.5f),Color.parseColor("#fb6920"));

        // Both views get the same GradientDrawable object, so any later change to its state shows
        // on both buttons.
        tvLookFee.setBackground(gd);
        tvFaPiao.setBackground(gd);
        getDetail();
    }

    void getDetail(){
        // The dialog opened here is closed in showDetail on success or in onError on failure.
        showCommenWaitDialog();
        new AddTemporaryBillModel().getByOrderIdDetail(this, billOrderId, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast assumes the model passes this bean type. Any other type throws
                // ClassCastException here.
                showDetail((LifePaymentPrepayHistoryListDetailBean) response);
            }

            @Override
            public void onError(String errMessage) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(errMessage);
            }
        });
    }

    public void showDetail(LifePaymentPrepayHistoryListDetailBean bean) {
        dismissCommenWaitDialog();

        // When the result is null, the method returns after closing the dialog. The views stay
        // empty on the first load and keep their earlier values on a refresh.
        LifePaymentPrepayHistoryListDetailBean.ResultBean detail = bean.getResult();
        if(detail==null){
            return;
        }
        // The same payMoney value also fills tvShifuzonge and tvZhifujine below.
        tvTopMoney.setText(detail.getPayMoney());
        tvZichanmingcheng.setText(detail.getRoomInfo());
        tvZichanbianhao.setText(detail.getSourceSn());
        tvYezhuxingming.setText(detail.getOwnerName());

        // The two cycle ends are joined by a hyphen, so a start "A" and an end "B" show as "A-B".
        // A null end prints as the text "null".
        tvJifeizhouqi.setText(detail.getBillCycleStart()+"-"+detail.getBillCycleEnd());
        tvYingfuzonge.setText(detail.getReceivableMoney());
        tvShifuzonge.setText(detail.getPayMoney());
        tvJiaokuanren.setText(detail.getCustomerName());
        tvShoukaunren.setText(detail.getReceiveMan());
        tvBeizhu.setText(detail.getConfirmReceiveNote());
        // These rows are only ever made visible here, never hidden. After a refresh that returns
        // an empty number, the row stays shown with its earlier text.
        if(!TextUtils.isEmpty(detail.getOutTradeNo())){
            llDingdanhao.setVisibility(View.VISIBLE);
            tvDingdanhao.setText(detail.getOutTradeNo());
        }
        if(!TextUtils.isEmpty(detail.getOrderTradeNo())){
            llZhifuliushuihao.setVisibility(View.VISIBLE);
            tvZhifuliushuihao.setText(detail.getOrderTradeNo());
        }
        tvZhifufangshi.setText(detail.getPayTypes());
        tvZhifujine.setText(detail.getPayMoney());
        tvZhifushijian.setText(detail.getReceiveTime());

        // The listener is replaced on every showDetail and captures the current detail, so after a
        // refresh it opens the list for the latest bill order id.
        tvLookFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LifePaymentPayHistoryDetailActivity.this,LifePaymentPayHistoryBillListActivity.class).putExtra("billOrderId",detail.getBillOrderId()));
            }
        });
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Putting the constant first keeps a null ctrl from throwing.
        if ("DOINVOICING_SUCCESS".equals(messageEvent.getCtrl())) {
            getDetail();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only when the activity is currently registered on the default bus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
