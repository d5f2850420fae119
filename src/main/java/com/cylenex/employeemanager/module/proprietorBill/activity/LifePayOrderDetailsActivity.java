/*
 * Shows the details of one paid bill, identified by the billId intent extra. initData wires the
 * back button, asks queryCloudPayDetail for the bill, and fills the text views from its result in
 * the callback. The prestore deduction block appears only when isUsePrestore is "1". The meter
 * reading block appears only for item types "1" and "2", where usage is the current reading minus
 * the last one. A failed query shows the server message and leaves the views as the layout defines
 * them.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.mvpframe.data.entity.room.NewLifePayOrderDetailsBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.FraToolBar;

public class LifePayOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.toolBar)
    FraToolBar toolBar;
    @BindView(R.id.tv_lifepay_order_jiaofeixiangmu)
    TextView tvLifepayOrderJiaofeixiangmu;
    @BindView(R.id.tv_lifepay_order_jiaofeizhouqi)
    TextView tvLifepayOrderJiaofeizhouqi;
    @BindView(R.id.tv_lifepay_order_jiaofeishijian)
    TextView tvLifepayOrderJiaofeishijian;
    @BindView(R.id.tv_lifepay_order_yingshoujine)
    TextView tvLifepayOrderYingshoujine;
    @BindView(R.id.tv_lifepay_order_youhuidikou)
    TextView tvLifepayOrderYouhuidikou;
    @BindView(R.id.tv_lifepay_order_shishoujine)
    TextView tvLifepayOrderShishoujine;
    @BindView(R.id.tv_lifepay_order_jiaofeiqudao)
    TextView tvLifepayOrderJiaofeiqudao;
    @BindView(R.id.ll_jiaofei_dikou)
    LinearLayout llJiaofeiDikou;
    @BindView(R.id.tv_bencidushu)
    TextView tvBencidushu;
    @BindView(R.id.tv_shangcidushu)
    TextView tvShangcidushu;
    @BindView(R.id.tv_yonglaing)
    TextView tvYonglaing;
    @BindView(R.id.ll_yongliang)
    LinearLayout llYongliang;
    @BindView(R.id.cv_type_info)
    CardView cvTypeInfo;
    @BindView(R.id.tv_lifepay_order_chongdikemu)
    TextView tvLifepayOrderChongdikemu;
    @BindView(R.id.tv_lifepay_order_chongdi)
    TextView tvLifepayOrderChongdi;
    @BindView(R.id.ll_lifepay_order_go_details)
    LinearLayout llLifepayOrderGoDetails;
    /**
     * Bill to query; it is null if the extra is missing, and it is passed to the query as is.
     */
    String billId;
    AddTemporaryBillModel addTemporaryBillModel;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        billId = getIntent().getStringExtra("billId");
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llLifepayOrderGoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The model is built only once, even if initData runs again.
        if (addTemporaryBillModel == null) {
            addTemporaryBillModel = new AddTemporaryBillModel();
        }
        addTemporaryBillModel.queryCloudPayDetail(this, billId, new ResultCallback() {
            @Override
            public void onSuccess(Object paramObject) {
                NewLifePayOrderDetailsBean bean = (NewLifePayOrderDetailsBean) paramObject;
                // A missing result returns without touching any view, so the layout's own text
                // stays.
                if (bean.getResult() == null) { return; }
                tvLifepayOrderJiaofeixiangmu.setText("缴费项目：" + bean.getResult().getItemTypeName());
                tvLifepayOrderJiaofeizhouqi.setText(bean.getResult().getStartDate() + " - " + bean.getResult().getEndDate());
                tvLifepayOrderJiaofeishijian.setText(bean.getResult().getOperateTime());
                // Money fields are shown exactly as received, with the unit appended and no number
                // formatting.
                tvLifepayOrderYingshoujine.setText(bean.getResult().getReceivableMoney() + "元");
                tvLifepayOrderYouhuidikou.setText(bean.getResult().getDiscountMoney() + "元");
                tvLifepayOrderShishoujine.setText(bean.getResult().getActualMoney() + "元");
                tvLifepayOrderJiaofeiqudao.setText(bean.getResult().getTradeName());
                // Only an isUsePrestore of exactly "1" shows the deduction subject and amount.
                // Null, empty or any other value hides the block.
                if (!TextUtils.isEmpty(bean.getResult().getIsUsePrestore()) && "1".equals(bean.getResult().getIsUsePrestore())) {
                    llJiaofeiDikou.setVisibility(View.VISIBLE);
                    tvLifepayOrderChongdikemu.setText(bean.getResult().getPrestoreSubject());
                    tvLifepayOrderChongdi.setText("￥" + bean.getResult().getPrestoreMoney());
                } else {llJiaofeiDikou.setVisibility(View.GONE);}
                if ("2".equals(bean.getResult().getItemType()) || "1".equals(bean.getResult().getItemType())) {
                    llYongliang.setVisibility(View.VISIBLE);
                    tvBencidushu.setText(bean.getResult().getCurrentNumber());
                    tvShangcidushu.setText(bean.getResult().getLastNumber());
                    // Both readings must parse as numbers; a null or non-numeric reading throws
                    // inside the callback. Example: a current reading of "125.5" and a last
                    // reading of "100" give 25.5, shown as "25.50". String.format uses the default
                    // locale, so the decimal separator can differ by device.
                    Double current = Double.valueOf(bean.getResult().getCurrentNumber());
                    Double last = Double.valueOf(bean.getResult().getLastNumber());
                    String usage = String.format("%.2f", current - last);
                    tvYonglaing.setText(usage);
                } else {llYongliang.setVisibility(View.GONE);}
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Layout resource for this screen; it must contain every view id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_lifepay_order_details;
    }
}
