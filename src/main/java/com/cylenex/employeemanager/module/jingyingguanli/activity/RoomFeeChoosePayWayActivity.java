/*
 * Takes payment for the fee rows picked on the previous screen: it shows the amount, prefills the
 * payer and lets the user pick one of four methods, which are WeChat QR, WeChat client, Alipay QR
 * and Alipay client. On commit it creates an order from the rows serialized to JSON. QR methods
 * then open a web page for that order. Client methods instead ask the server for a pay payload,
 * then open the Alipay cashier page or launch a WeChat mini program. The chosen method label and
 * the order number are kept in fields, and every later onResume uses them to poll the order
 * status. A paid status opens the success screen and closes this one.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5webview.X5WebViewActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.json.JsonUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.LifePayPayStatusDataBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.NewLifePayOrderDetailsDataBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.PayMethodBean;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认收款
 */
public class RoomFeeChoosePayWayActivity extends BaseActivity {


    /**
     * Rows selected on the previous screen: LifePaymentListBean rows from RoomPaymentActivity,
     * RoomFeeListBean rows from RoomFeeDetailActivity. initData replaces this with the "chooseList"
     * extra, so it is null when that extra is absent; the check further down covers that case.
     */
    ArrayList<?> chooseList = new ArrayList<>();

    /**
     * Bound by the generated binding class. Row clicks in onClick check one box and clear the
     * other three, and payOrderCloudAccount reads these boxes to pick the method.
     */
    CheckBox cbCheckWeixin;
    RelativeLayout rlWeixin;
    CheckBox cbCheckZhifubao;
    RelativeLayout rlZhifubao;
    Button btnCommit;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    CheckBox cbCheckWeixinDaishou;
    RelativeLayout rlWeixinDaishou;
    EditText etJiaokuanren;
    EditText etBeizhu;
    ImageView ivType;
    TextView tvType;
    TextView tvMoney;
    CheckBox cbCheckZhifubaoDaishou;
    RelativeLayout rlZhifubaoDaishou;
    /**
     * Room fields and money come from intent extras in initData and are passed on unchanged to the
     * pay web page and the success screen.
     */
    private String roomName;
    private String roomId;
    private String roomNo;
    private AddTemporaryBillModel addTemporaryBillModel;
    private String feeType;
    private String money;


    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_fee_choose_pay_way;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        roomNo = getIntent().getStringExtra("roomNo");
        feeType = getIntent().getStringExtra("feeType");
        money = getIntent().getStringExtra("money");
        // The unchecked cast accepts any serialized list; its rows are only ever handled through
        // JSON round trips.
        chooseList = (ArrayList) getIntent().getSerializableExtra("chooseList");

        tvTitle.setText("确认收款");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the money extra as given; the server's realMoney is used only for the QR web page.
        tvMoney.setText("¥ " + money);

        // The payer field is prefilled from the first selected row only, read through JSON as
        // either kind of row has a customerName. The cursor is moved to the end so typing appends
        // to the name.
        if (chooseList != null && chooseList.size() > 0) {
            etJiaokuanren.setText(JsonUtils.fromJson(JsonUtils.toJson(chooseList.get(0)), LifePaymentListBean.ResultBean.ListBean.class).getCustomerName());
            if (!TextUtils.isEmpty(etJiaokuanren.getText().toString())) {
                etJiaokuanren.setSelection(etJiaokuanren.getText().toString().length());
            }
        }
    }

    /**
     * Label of the chosen method, set before the order request is sent. Once non-empty it is not
     * cleared here, so every later resume calls findOrderPaySuccess, which stays silent until an
     * order number exists.
     */
    String needCheckWay = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the web page, the Alipay cashier or WeChat lands here and triggers the
        // status check.
        if (!TextUtils.isEmpty(needCheckWay)) {
            findOrderPaySuccess(needCheckWay);
        }
    }

    /**
     * Server code of the chosen method, also appended to the QR page URL.
     */
    String payType = "";

    /**
     * 支付，生成订单流水
     */
    void payOrderCloudAccount() {
        // The boxes are tested in the order WeChat QR, WeChat client, Alipay QR, Alipay client.
        // The client options stop with a toast when their app is missing, so no order is created
        // in that case.
        if (cbCheckWeixin.isChecked()) {
            //微信二维码收款
            payType = "weChat_qr";
            needCheckWay = "微信二维码收款";
        }
        if (cbCheckWeixinDaishou.isChecked()) {
            //微信收款
            if (isWeixinAvilible(this)) {
                needCheckWay = "微信收款";
                payType = "weChat";
            } else {
                ToastUtils.showToast("请安装微信客户端");
                return;
            }
        }

        if (cbCheckZhifubao.isChecked()) {
            //支付宝二维码收款
            payType = "alipay_qr";
            needCheckWay = "支付宝二维码收款";
        }
        if (cbCheckZhifubaoDaishou.isChecked()) {
            //支付宝
            if (checkAliPayInstalled(this)) {
                needCheckWay = "支付宝收款";
                payType = "alipay";
            } else {
                ToastUtils.showToast("请安装支付宝客户端");
                return;
            }
        }
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showToast("请选择支付方式");
            return;
        }
        // A new model per commit; the overload below reads it when it sends the request.
        addTemporaryBillModel = new AddTemporaryBillModel();
        payOrderCloudAccount(JsonUtils.listToJson(chooseList));
    }


    /**
     * Order number of the last created order. findOrderPaySuccess does nothing while it is empty,
     * so polling starts only after handleOrderCreated runs.
     */
    private String payOrderNumber;

    /**
     * The wait dialog shown here is dismissed in both callbacks. Payer and remark come from the
     * edit texts; the other positional arguments are fixed values whose meaning lies in
     * AddTemporaryBillModel.
     */
    private void payOrderCloudAccount(String payList) {
        showCommenWaitDialog();
        addTemporaryBillModel.payOrderCloudAccountNew(this, roomName, roomNo, roomId, etJiaokuanren.getText().toString()
                , etBeizhu.getText().toString(), "", "", "", payList, "", "0", "", "", new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleOrderCreated((NewLifePayOrderDetailsDataBean) data);
            }

            public void handleOrderCreated(NewLifePayOrderDetailsDataBean data) {
                dismissCommenWaitDialog();
                payOrderNumber = data.getResult().getOrderNo();
                // Client options need a second request for the pay payload; QR options go straight
                // to the web page built from the order.
                if (cbCheckWeixinDaishou.isChecked() || cbCheckZhifubaoDaishou.isChecked()) {
                    payMethod(data.getResult().getOrderNo());
                } else {
                    // Query values other than the remark are appended unencoded. The payway label
                    // only distinguishes the WeChat and Alipay QR choices.
                    startActivity(new Intent(RoomFeeChoosePayWayActivity.this, RoomFeePayWebViewActivity.class)
                            .putExtra("webUrl", RetrofitClient.getBaseUrl() + "managementViewService/addCloudCostOrder?empId=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId()
                                    + "&payType=" + payType
                                    + "&orderNo=" + data.getResult().getOrderNo()
                                    + "&realMoney=" + data.getResult().getRealMoney()
                                    + "&remark=" + Uri.encode(data.getResult().getRemark())).putExtra("paymoney", data.getResult().getRealMoney())
                            .putExtra("payway", cbCheckWeixin.isChecked() ? "微信收款" : "支付宝收款")
                            .putExtra("roomId", roomId).putExtra("roomNo", roomNo));

                }
            }

            @Override
            public void onError(String error) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(error);
            }
        });
    }


    private RoomModel roomModel;

    /**
     * Sends "1" when the Alipay client box is checked and "2" otherwise, with the order number.
     * The response is read according to whichever box is checked when it arrives.
     */
    void payMethod(String payid) {
        showCommenWaitDialog();
        new RoomModel().payMethod(this, cbCheckZhifubaoDaishou.isChecked() ? "1" : "2", payid, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePayMethod((ResponseBean) data);
            }

            public void handlePayMethod(ResponseBean data) {
                dismissCommenWaitDialog();
                //需要跳转收银台去支付
                if (cbCheckZhifubaoDaishou.isChecked()) {
                    // For Alipay the result is taken as a cashier URL string and opened in the
                    // in-app web view.
                    String url = (String) data.getResult();
                    Intent intent = new Intent(RoomFeeChoosePayWayActivity.this, X5WebViewActivity.class);
                    intent.putExtra("webUrl", url);
                    intent.putExtra("title", "支付宝支付");
                    startActivity(intent);
                } else if (cbCheckWeixinDaishou.isChecked()) {
                    //跳转小程序支付
                    PayMethodBean p = JsonUtils.fromJson(JsonUtils.toJson(data.getResult()), PayMethodBean.class);
                    // For WeChat the result is re-read as PayMethodBean, and its URL-decoded url
                    // becomes the mini program page path.
                    goToxiaochengxu(p.getAppid(), URLDecoder.decode(p.getUrl()));
                }
            }

            @Override
            public void onError(String error) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(error);
            }
        });
    }

    //跳小程序
    public void goToxiaochengxu(String id, String path) {
        // Checks for the WeChat app again, since this method is public and may be reached without
        // the check made in payOrderCloudAccount.
        if (isWeixinAvilible(this)) {
            final IWXAPI api;
            api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id; // 填小程序原始id
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // 0 selects the release build of the mini program in the WeChat SDK.
            req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
            api.sendReq(req);

        } else {
            ToastUtils.showToast("请安装微信客户端");
        }
    }

    /**
     * 判断是否安装支付宝
     *
     * @param context
     * @return true 为已经安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Reports true when any activity resolves a view intent for the alipays scheme, so it
        // tests for a handler of that scheme and not for a package name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * Scans every installed package for the exact name com.tencent.mm. A null or empty list gives
     * false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private PayReq mPayReq;

    /**
     * The binding class wires the four method rows and the commit button to this method.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The commit is refused while the payer field is empty, and the field's hint is
                // shown as the message.
                if (TextUtils.isEmpty(etJiaokuanren.getText().toString())) {
                    ToastUtils.showToast(etJiaokuanren.getHint().toString());
                    return;
                }
                payOrderCloudAccount();
                break;
            // Each row case makes its own box the only one checked of the four.
            case R.id.rl_weixin:
                cbCheckWeixin.setChecked(true);
                cbCheckWeixinDaishou.setChecked(false);
                cbCheckZhifubao.setChecked(false);
                cbCheckZhifubaoDaishou.setChecked(false);
                break;
            case R.id.rl_weixin_daishou:
                cbCheckWeixin.setChecked(false);
                cbCheckWeixinDaishou.setChecked(true);
                cbCheckZhifubao.setChecked(false);
                cbCheckZhifubaoDaishou.setChecked(false);
                break;
            case R.id.rl_zhifubao:
                cbCheckWeixin.setChecked(false);
                cbCheckWeixinDaishou.setChecked(false);
                cbCheckZhifubao.setChecked(true);
                cbCheckZhifubaoDaishou.setChecked(false);
                break;
            case R.id.rl_zhifubao_daishou:
                cbCheckWeixin.setChecked(false);
                cbCheckWeixinDaishou.setChecked(false);
                cbCheckZhifubao.setChecked(false);
                cbCheckZhifubaoDaishou.setChecked(true);
                break;
        }
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Closes this screen when RoomFeePaySuccessActivity posts PaySuccess.
        if ("RoomFeePaySuccessActivity".equals(messageEvent.ctrl)) {
            if ("PaySuccess".equals(messageEvent.getMessage())) {
                //支付成功，关闭此页
                finish();
            }
        }
    }

//    ======================支付成功回调===================================
//   支付回调，这里只有成功的前提下，在跳转支付成功页面
private void findOrderPaySuccess(String payWay) {
    // payWay is the needCheckWay label. Before an order has been created there is nothing to
    // query.
    if (TextUtils.isEmpty(payOrderNumber)) {
        return;
    }
    // Created lazily on the first check and reused on every later resume.
    if (null == roomModel) roomModel = new RoomModel();
    roomModel.getStatusByPayId(this, payOrderNumber, new ResultCallback() {
        @Override
        public void onSuccess(Object data) {
            handlePayStatus((LifePayPayStatusDataBean) data);
        }

        public void handlePayStatus(LifePayPayStatusDataBean data) {
            // Only orderStatus "1" counts as paid. Any other value shows a syncing toast and keeps
            // this screen, so the next resume checks again.
            if ("1".equals(data.getResult().getOrderStatus())) {
                ToastUtils.showToast("支付成功");
                // Passes the intent's money, not the server's realMoney, along with the method
                // label.
                startActivity(new Intent(RoomFeeChoosePayWayActivity.this, RoomFeePaySuccessActivity.class)
                        .putExtra("paymoney", money)
                        .putExtra("payway", payWay)
                        .putExtra("roomId", roomId).putExtra("roomNo", roomNo));
                finish();
            } else {
                ToastUtils.showToast("支付结果正在同步");
            }
        }

        @Override
        public void onError(String error) {
            // Shows the error only; the next resume retries the query.
            ToastUtils.showToast(error);
        }
    });
}
//    ======================支付成功回调===================================

}
