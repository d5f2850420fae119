/*
 * Shows one room's unpaid bills, grouped in a list, and lets the user select single fees, whole
 * groups or everything, with the total recomputed after each change. initData binds views, wires
 * every listener, reads the room extras and then loads the bills, so the adapter and models exist
 * before any callback can run. setCheckButtonAll is the shared step after each selection change,
 * reload or returned edit: it recounts the selection, sets the select-all icon and writes the
 * total. The selected bills then go to a pay-way screen or are shared through the Umeng share
 * board. EventBus messages from payment screens either reload the list or close this screen.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeeChoosePayWayActivity;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.employeemanager.module.proprietorBill.adapter.RoomPaymentListAdapter;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentListBean;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import rx.functions.Action1;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPaymentActivity extends BaseActivity {
    TextView tvLocation;
    RecyclerView rvList;
    LinearLayout llNoOrder;
    ImageView ivSelectAll;
    LinearLayout llSelectAll;
    TextView tvTotalPrice;
    Button tvOk;
    TextView tvLeft;
    TextView tvRight;
    ImageView ivRight;

    private RoomPaymentListAdapter roomPaymentListAdapter;
    private AddTemporaryBillModel addTemporaryBillModel;
    private RoomModel roomModel;
    private String comId, roomId, roomName, roomCode;
    /**
     * Request code for the fee-editing screen; onActivityResult only acts on this code.
     */
    private static final int FORCHOOSEITEM = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_payment_roompayment;
    }

    @Override
    protected void initData() {
        // Registration is guarded so that running initData again does not register this subscriber
        // twice; onDestroy undoes it with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fills the view fields through RoomPaymentActivity_ViewBinding; every view access below
        // depends on this running first.
        ButterKnife.bind(this);
        tvTotalPrice.setText("0.00");
        ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.image_life_payment_select_no));
        // The tag mirrors the select-all icon; the click handler and setCheckButtonAll read and
        // write it as 0 or 1.
        ivSelectAll.setTag(0);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(RoomPaymentActivity.this);
                String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
                String readPermission = "android.permission.READ_EXTERNAL_STORAGE";
                // RxPermissions emits one Boolean for the combined request, true only when both
                // storage permissions are granted, and that value is passed on as the argument
                // here.
                rxPermissions.request(writePermission, readPermission).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            new AlertDialog.Builder(RoomPaymentActivity.this).setTitle("提示: ")
                                    .setMessage("是否确认将账单通过微信分享给业主？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The share flow starts only after the user confirms
                                            // the dialog.
                                            shareBillStart();
                                        }
                                    }).show();

                        } else {
                            ToastUtils.showToast("您没有授权访问权限，请在设置中打开授权");
                        }
                    }
                });
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen needs only the room id.
                startActivity(new Intent(RoomPaymentActivity.this, LifePaymentPayHistoryActivity.class).putExtra("roomId", roomId));
            }
        });
        //获取传递过来的数据
        comId = getIntent().getStringExtra("comId");
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        roomCode = getIntent().getStringExtra("roomCode");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(new int[]{
                Color.parseColor("#FC723F"),
                Color.parseColor("#FF3C00")});
        tvOk.setBackground(gradientDrawable);
        tvLocation.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

            }
        });
//获取房间名字
        tvLocation.setText(roomName);
        rvList.setLayoutManager(new LinearLayoutManager(RoomPaymentActivity.this));
        roomPaymentListAdapter = new RoomPaymentListAdapter(RoomPaymentActivity.this);
        rvList.setAdapter(roomPaymentListAdapter);
        addTemporaryBillModel = new AddTemporaryBillModel();
        roomModel = new RoomModel();
        roomPaymentListAdapter.setClickCallBack(new RoomPaymentListAdapter.ClickCallBack() {
            @Override
            public void onStatusClick(LifePaymentListBean.ResultBean o, int position) {
                List<LifePaymentListBean.ResultBean> data = roomPaymentListAdapter.getData();
                int selectNum = 0;
                // Counts how many fees in the tapped group are selected, so the group can be
                // toggled as a whole.
                for (LifePaymentListBean.ResultBean.ListBean listBean : data.get(position).getList()) {
                    if (listBean.isSelectValue()) {
                        selectNum++;
                    }
                }

                for (LifePaymentListBean.ResultBean.ListBean listBean : data.get(position).getList()) {
                    // If every fee in the group is selected, all are cleared; otherwise all are
                    // selected. For example, 2 of 3 selected gives 2 != 3, so all three become
                    // selected.
                    listBean.setSelectValue(selectNum != data.get(position).getList().size());
                }
                roomPaymentListAdapter.notifyItemChanged(position);
                // Recomputes the total and the select-all icon after the group change.
                setCheckButtonAll(data);

            }
        });
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 1.选中状态
                 * 0.未选中状态
                 */
                if ((int) ivSelectAll.getTag() == 1) {
                    ivSelectAll.setTag(0);
                    ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.image_life_payment_select_no));
                } else {
                    ivSelectAll.setTag(1);
                    ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.image_life_payment_select_yes));
                }
                for (LifePaymentListBean.ResultBean resultBean : roomPaymentListAdapter.getData()) {
                    for (LifePaymentListBean.ResultBean.ListBean listBean : resultBean.getList()) {
                        listBean.setSelectValue((int) ivSelectAll.getTag() == 1);
                    }
                }
                roomPaymentListAdapter.notifyDataSetChanged();
                // Recomputes the total from the items that were just changed.
                setCheckButtonAll(roomPaymentListAdapter.getData());
            }
        });
        roomPaymentListAdapter.setOnItemClickListener(new OnItemClickListener<LifePaymentListBean.ResultBean>() {
            @Override
            public void onItemClick(LifePaymentListBean.ResultBean o, int position) {
                Intent intent = new Intent(RoomPaymentActivity.this, ChooseFeeItemActivity.class);
                // Sends the whole group and its list position so the edited group can be put back
                // into the same slot in onActivityResult.
                intent.putExtra("itemListBean", o);
                intent.putExtra("itemListBeanPosition", position);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("comId", comId);
                intent.putExtra("roomCode", roomCode);
                startActivityForResult(intent, FORCHOOSEITEM);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the selected fees across all groups, in list order.
                List<LifePaymentListBean.ResultBean.ListBean> choose = new ArrayList<>();
                for (LifePaymentListBean.ResultBean resultBean:roomPaymentListAdapter.getData()){
                    for (LifePaymentListBean.ResultBean.ListBean listBean:resultBean.getList()){
                        if (listBean.isSelectValue()){
                            choose.add(listBean);
                        }
                    }
                }
                if (choose.size()==0){
                    ToastUtils.showToast("请选择账单");
                    return;
                }
                startActivity(new Intent(RoomPaymentActivity.this, RoomFeeChoosePayWayActivity.class)
                        .putExtra("roomName", roomName).putExtra("roomId", roomId)
                        .putExtra("roomNo", roomCode).putExtra("chooseList", (Serializable) choose)
                        .putExtra("money", tvTotalPrice.getText().toString()));
            }
        });
        // Initial load, done after all listeners are in place.
        getAccountListNew();
    }

    void getAccountListNew() {
        showCommenWaitDialog();
        addTemporaryBillModel.getAccountListNew(RoomPaymentActivity.this, roomCode,
                new ResultCallback<LifePaymentListBean>() {
                    @Override
                    public void onSuccess(LifePaymentListBean lifePaymentListBean) {
                        handleAccountList(lifePaymentListBean);
                    }

                    public void handleAccountList(LifePaymentListBean lifePaymentListBean) {
                        dismissCommenWaitDialog();
                        // A null or empty result shows the empty view and clears the adapter;
                        // setCheckButtonAll still handles null and resets the total to 0.00.
                        if (lifePaymentListBean.getResult() == null || lifePaymentListBean.getResult().size() <= 0) {
                            llNoOrder.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                            roomPaymentListAdapter.clear();
                            roomPaymentListAdapter.notifyDataSetChanged();
                        } else {
                            llNoOrder.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                            roomPaymentListAdapter.clear();
                            // The list is replaced, not appended to, so a reload after a payment
                            // event drops bills that are already paid.
                            roomPaymentListAdapter.addAll(lifePaymentListBean.getResult());
                            roomPaymentListAdapter.notifyDataSetChanged();
                        }
                        // Selection flags in the new data decide the total and the select-all
                        // state.
                        setCheckButtonAll(lifePaymentListBean.getResult());
                    }

                    @Override
                    public void onError(String msg) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Builds a comma-separated list of the selected bill ids and takes the customer name from the
     * first selected fee that has one; the server returns a share key for those bills.
     */
    void shareBillStart(){
        String custerName = "";
        StringBuffer billIds=new StringBuffer();
        for (LifePaymentListBean.ResultBean resultBean:roomPaymentListAdapter.getData()){
            for (LifePaymentListBean.ResultBean.ListBean listBean:resultBean.getList()){
                if (listBean.isSelectValue()){
                    billIds.append(listBean.getBillId()+",");
                    if (TextUtils.isEmpty(custerName)){
                        custerName=listBean.getCustomerName();
                    }
                }
            }

        }
        // Stops when nothing is selected, which also means the comma removal below always has a
        // trailing comma to remove.
        if (TextUtils.isEmpty(billIds.toString())){
            ToastUtils.showToast("请选择账单");
            return;
        }

        showCommenWaitDialog();
        // A final copy, because the anonymous share callbacks below need it.
        final String ownerName = custerName;
        // Drops the trailing comma, for example "a,b," becomes "a,b".
        roomModel.shareBillStart(this,billIds.deleteCharAt(billIds.length()-1).toString(), new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> stringResponseBean) {
                handleShareResponse(stringResponseBean);

            }

            public void handleShareResponse(ResponseBean<String> stringResponseBean) {
                dismissCommenWaitDialog();
                // The first ShareAction only opens a board limited to WEIXIN; the actual web page
                // is shared from its click callback with whichever platform was chosen.
                new ShareAction(RoomPaymentActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The share key returned by the server, together with the room
                                // code, the logged-in employee id and the room id, forms the query
                                // string of the shared page.
                                String shareKey=stringResponseBean.getResult().toString();

                                String userId = LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId();
                                String url=RetrofitClient.getBaseUrl()+"shareBillService/shareBillHtml" +"?shareKey="
                                        +shareKey +"&roomNo="+roomCode+"&userId="+userId+"&roomId="+roomId;
                                UMWeb umWeb = new UMWeb(url);
                                umWeb.setTitle(roomName+"账单");//标题
                                // The description repeats the total currently shown on screen, so
                                // it matches the selection that was shared.
                                umWeb.setDescription("业主姓名:"+ownerName+"\n收款金额:¥"+tvTotalPrice.getText().toString());//描述

                                umWeb.setThumb(new UMImage(RoomPaymentActivity.this,R.mipmap.ic_launcher));//缩略图
                                new ShareAction(RoomPaymentActivity.this).withMedia(umWeb)
                                        .setPlatform(share_media)//传入平台
                                        .setCallback(umShareListener)//设置回调监听
                                        .share();
                            }
                        }).open();
            }

            @Override
            public void onError(String msg) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Only share errors are reported to the user, as a toast; start, result and cancel are
     * ignored.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(t.getMessage());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FORCHOOSEITEM:
                if (resultCode == Activity.RESULT_OK) {
                    // The edited group returned by the fee-editing screen replaces the original
                    // one at its position.
                    LifePaymentListBean.ResultBean itemListBean =
                            (LifePaymentListBean.ResultBean) data.getSerializableExtra("itemListBean");
                    // Defaults to position 0 if the extra is missing.
                    int itemListBeanPosition = data.getIntExtra("itemListBeanPosition", 0);
                    roomPaymentListAdapter.getData().set(itemListBeanPosition, itemListBean);
                    roomPaymentListAdapter.notifyItemChanged(itemListBeanPosition);
                    // The returned group may have a different selection, so the total and the
                    // select-all icon are recomputed.
                    setCheckButtonAll(roomPaymentListAdapter.getData());
                }
                break;
        }
    }

    /**
     * Walks every fee in every group, counting all fees and the selected ones, and adds up the
     * receivable money of the selected ones. Null input counts as no fees. For example, selected
     * amounts "12.5" and "30" give 42.5, shown as "42.50".
     */
    void setCheckButtonAll(List<LifePaymentListBean.ResultBean> resultBeanList) {
        int selectNum = 0;
        int allNum = 0;
        Double total = 0.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (resultBeanList != null) {
            for (LifePaymentListBean.ResultBean resultBean : resultBeanList) {
                for (LifePaymentListBean.ResultBean.ListBean listBean : resultBean.getList()) {
                    if (listBean.isSelectValue()) {
                        selectNum++;
                        // Receivable money is stored as text and parsed here for each selected
                        // fee.
                        total = total + Double.valueOf(listBean.getReceivableMoney());
                    }
                    allNum++;
                }
            }
        }
        // Select-all is shown as checked only when at least one fee exists and every fee is
        // selected; an empty list leaves it unchecked.
        if (selectNum == 0 || selectNum != allNum) {
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.image_life_payment_select_no));
            ivSelectAll.setTag(0);
        } else {
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.image_life_payment_select_yes));
            ivSelectAll.setTag(1);
        }
        // The "0.00" pattern always gives two decimals, so 0.0 is shown as "0.00".
        tvTotalPrice.setText(decimalFormat.format(new BigDecimal(total.doubleValue())) + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 如果需要，在销毁时注销订阅者
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent even) {
        if ("ChooseFeeItemActivity".equals(even.ctrl) && "payOrderCloudAccountSuccess".equals(even.getMessage())) {
            // A payment from the fee-editing screen changes which bills are open, so the list is
            // reloaded.
            getAccountListNew();
        }
        if ("PayStatusActivity".equals(even.ctrl) && "LifePaymentSuccess".equals(even.getMessage())) {
            getAccountListNew();
        }
        if ("RoomFeePaySuccessActivity".equals(even.ctrl) && "PaySuccess".equals(even.getMessage())) {
            // A completed room-fee payment closes this screen instead of reloading it.
            finish();
        }
    }
}
