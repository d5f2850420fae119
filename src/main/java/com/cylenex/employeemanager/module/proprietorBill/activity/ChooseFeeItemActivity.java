/*
 * Lets the user choose which bills of one fee item to settle, then either hands the edited
 * selection back to the caller or pays it from a prestore balance. initData reads the room
 * identifiers and a LifePaymentListBean.ResultBean from the intent and lists its bills. Each tap
 * rewrites the bills' selection flags in place, so the chosen bills always run from the top of the
 * list. For item types "1" and "2" it may load a prestore subject into the tag of tvPreYuE. The
 * confirm button checks that subject's balance against the selected total and calls
 * payOrderCloudAccount.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeePaySuccessActivity;
import com.cylenex.employeemanager.module.proprietorBill.adapter.ChooseFeeItemAdapter;
import com.cylenex.employeemanager.module.proprietorBill.model.AddTemporaryBillModel;
import com.cylenex.yasinframe.json.JsonUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.NewLifePayOrderDetailsDataBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.PrepaymentBeforeCostBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.PrestoreSubjectListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.view.AppDialogs;
import com.cylenex.yasinframe.view.FraToolBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseFeeItemActivity extends BaseActivity {


    @BindView(R.id.toolBar)
    FraToolBar toolBar;
    @BindView(R.id.tv_PrepaymentInstructions)
    TextView tvPrepaymentInstructions;
    @BindView(R.id.switch_prepay)
    Switch switchPrepay;
    @BindView(R.id.tv_pre_yu_e)
    TextView tvPreYuE;
    @BindView(R.id.ll_per)
    RelativeLayout llPer;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Model that sends the prestore display query, the subject list query and the payment request.
     */
    private AddTemporaryBillModel addTemporaryBillModel;
    /**
     * Company id from the intent; it is only used to ask whether prestore deduction is displayed.
     */
    private String comId;
    /**
     * Room name, code and id go into the payment request; roomCode also keys the subject query and
     * is passed as roomNo to the success screen.
     */
    private String roomName;
    private String roomCode;
    private String roomId;
    /**
     * Bill group from the caller. Taps change its ListBean selection flags in place, and this same
     * object is either returned as the result or serialized for payment.
     */
    private LifePaymentListBean.ResultBean itemListBean;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // EventBus.register throws if the subscriber is already registered, so this check keeps a
        // repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        comId = getIntent().getStringExtra("comId");
        roomCode = getIntent().getStringExtra("roomCode");
        addTemporaryBillModel = new AddTemporaryBillModel();
        // The confirm button gets a two-color gradient that runs from bottom-left to top-right.
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.BL_TR);
        gd.setColors(new int[]{Color.parseColor("#FC723F"), Color.parseColor("#FF3C00")});
        btnOk.setBackground(gd);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        itemListBean = (LifePaymentListBean.ResultBean) getIntent().getSerializableExtra("itemListBean");
        // Defaults to 0 when missing. It is not used here except to be echoed back with the
        // result, so the caller can tell which group was edited.
        int itemListBeanPosition = getIntent().getIntExtra("itemListBeanPosition", 0);
        // A null or empty bill list shows the empty view and skips both the adapter and the
        // prestore query, but the confirm button is still wired below.
        if (itemListBean.getList() != null && itemListBean.getList().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            llNoOrder.setVisibility(View.GONE);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            ChooseFeeItemAdapter adapter = new ChooseFeeItemAdapter(this);
            rvList.setAdapter(adapter);
            // The adapter holds the same ListBean objects, so flag changes made in the click
            // listener show after notifyDataSetChanged without re-adding anything.
            adapter.addAll(itemListBean.getList());
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    //点击订单时，一定要保证前面都选择上；后面没选择
                    int limitNumInt = Integer.valueOf(itemListBean.getLimitNum());
                    // limitNum is parsed on every tap, and a non-numeric value throws
                    // NumberFormatException. Tapping inside the first limitNum rows resets the
                    // selection to exactly those rows, so they cannot be deselected. Example: with
                    // limitNum 2 and five rows, tapping row 1 selects rows 0 and 1, clears rows 2
                    // to 4, and shows a toast asking for at least 2 bills.
                    if (position < limitNumInt) {
                        //点击到前面的
                        for (int x = 0; x < itemListBean.getList().size(); x++) {
                            itemListBean.getList().get(x).setSelectValue(false);
                        }
                        for (int x = 0; x < itemListBean.getList().size(); x++) {
                            if (x < Integer.valueOf(itemListBean.getLimitNum())) {
                                itemListBean.getList().get(x).setSelectValue(true);
                            }
                        }
                        ToastUtils.showToast("至少选择" + itemListBean.getLimitNum() + "个账单");
                    } else {
                        //点击到后面的
                        for (int x = 0; x < itemListBean.getList().size(); x++) {
                            // Tapping a later row selects every row above it, toggles the tapped
                            // row and clears every row below, so the selection stays a run from
                            // the top. Example: with limitNum 2 and rows 0 to 4, tapping an
                            // unselected row 3 selects rows 0 to 3 and clears row 4. Tapping row 3
                            // again leaves rows 0 to 2 selected.
                            if (x < position) {
                                itemListBean.getList().get(x).setSelectValue(true);
                            }
                        }
                        ((LifePaymentListBean.ResultBean.ListBean) item).setSelectValue(!(((LifePaymentListBean.ResultBean.ListBean) item).isSelectValue()));
                        for (int x = 0; x < itemListBean.getList().size(); x++) {
                            if (x > position) {
                                itemListBean.getList().get(x).setSelectValue(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // Prestore deduction is only considered for item types "2" and "1". For any other
            // type, llPer's visibility is left as the layout sets it.
            if ("2".equals(itemListBean.getItemType()) || "1".equals(itemListBean.getItemType())) {
                addTemporaryBillModel.prepaymentBeforeCost(this, comId, new ResultCallback() {
                    @Override
                    public void onSuccess(Object paramObject) {
                        PrepaymentBeforeCostBean preCost = (PrepaymentBeforeCostBean) paramObject;
                        // Only an isDisplay of "1" shows the section. The subject number requested
                        // next depends on the item type: "34" for "2" and "33" for "1".
                        if ("1".equals(preCost.getResult().getIsDisplay())) {
                            llPer.setVisibility(View.VISIBLE);
                            //显示预缴抵扣
                            tvPrepaymentInstructions.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppDialogs.showPrepaymentDialog(ChooseFeeItemActivity.this);
                                }
                            });
                            if ("2".equals(itemListBean.getItemType())) {
                                getPrestoreSubjectList("34");
                            }
                            if ("1".equals(itemListBean.getItemType())) {
                                getPrestoreSubjectList("33");
                            }
                        } else {
                            llPer.setVisibility(View.GONE);
                        }
                    }

                    // A failed display query leaves llPer and the balance tag untouched.
                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        } else {
            rvList.setVisibility(View.GONE);
            llNoOrder.setVisibility(View.VISIBLE);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when llPer and all its ancestors are visible. The prestore
                // path therefore needs the section shown and the switch on; otherwise the
                // selection goes back to the caller with RESULT_OK.
                if (llPer.isShown() && switchPrepay.isChecked()) {
                    //开启预缴抵扣
                    List<LifePaymentListBean.ResultBean.ListBean> selectList = new ArrayList<>();
                    BigDecimal selectPayMoney = BigDecimal.ZERO;
                    for (LifePaymentListBean.ResultBean.ListBean listBean : itemListBean.getList()) {
                        if (listBean.isSelectValue()) {
                            selectList.add(listBean);
                            // Receivable amounts are parsed and summed as decimals. For example, 12.5
                            // and 30 give 42.5, which is sent as "42.5".
                            selectPayMoney = selectPayMoney.add(BigDecimal.valueOf(Double.valueOf(listBean.getReceivableMoney())));
                        }
                    }
                    // With no bill selected, nothing is sent.
                    if (selectList.size() == 0) {
                        ToastUtils.showToast("请选择账单");
                    } else {
                        // The tag is the subject chosen in getPrestoreSubjectList. It is null if
                        // no subject matched, the subject query failed, or it has not returned
                        // yet. Example: a balance of "40" against a selected total of 42.5
                        // compares below zero, so the insufficient-balance toast appears and
                        // nothing is paid. A balance of "42.5" passes, because equal amounts
                        // compare as 0.
                        PrestoreSubjectListBean.ResultBean tag = (PrestoreSubjectListBean.ResultBean) tvPreYuE.getTag();
                        if (tag == null || BigDecimal.valueOf(Double.valueOf(tag.getBalance())).compareTo(selectPayMoney) < 0) {
                            ToastUtils.showToast("预缴余额不足，请充值");
                        } else {
                            // toPlainString keeps exponent notation out of the amount, and the
                            // selected beans are sent as one JSON array string.
                            payOrderCloudAccount(selectPayMoney.toPlainString(), JsonUtils.toJson(selectList), tag);
                        }
                    }
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("itemListBean", itemListBean).putExtra("itemListBeanPosition", itemListBeanPosition));
                    finish();
                }
            }
        });
    }

    /**
     * Sends the prestore payment for the selected bills and shows a wait dialog until the
     * callback. Besides the room fields and item type, it passes fixed empty strings and "1", plus
     * the subject's prestore id and its whole balance. On success it posts a
     * "payOrderCloudAccountSuccess" event for subscribers, opens the success screen with the
     * amount and payment-way label, and finishes. On error it dismisses the dialog and shows the
     * server message, and the screen stays open.
     */
    private void payOrderCloudAccount(final String amount, String dataList, PrestoreSubjectListBean.ResultBean tag) {
        showCommenWaitDialog();
        addTemporaryBillModel.payOrderCloudAccount(this, roomName, roomCode, roomId, itemListBean.getItemType(), "", "", dataList, "", "1",
                tag.getCustomerPrestoreId(), tag.getBalance(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object paramObject) {
                        dismissCommenWaitDialog();
                        NewLifePayOrderDetailsDataBean cloudPayResultBean = (NewLifePayOrderDetailsDataBean) paramObject;
                        EventBus.getDefault().post(new MessageEvent("payOrderCloudAccountSuccess", "ChooseFeeItemActivity"));
                        startActivity(new Intent(ChooseFeeItemActivity.this, RoomFeePaySuccessActivity.class).putExtra("paymoney", amount).putExtra("payway", "预缴抵扣").putExtra("roomId", roomId).putExtra("roomNo", roomCode));
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        dismissCommenWaitDialog();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Loads the room's prestore subjects by roomCode and keeps the one whose subject number equals
     * itemType. It shows that subject's balance and stores the bean as the tvPreYuE tag that the
     * confirm button reads. If several subjects match, the last one wins; if none match, the text
     * and tag keep their previous values.
     */
    private void getPrestoreSubjectList(final String itemType) {
        addTemporaryBillModel.getPrestoreSubjectList(this, roomCode, new ResultCallback() {
            @Override
            public void onSuccess(Object paramObject) {
                PrestoreSubjectListBean prestoreSubjectListBean = (PrestoreSubjectListBean) paramObject;
                if (prestoreSubjectListBean.getResult() != null && prestoreSubjectListBean.getResult().size() > 0) {
                    // A null or empty result skips this block and changes nothing.
                    llPer.setVisibility(View.VISIBLE);
                    for (PrestoreSubjectListBean.ResultBean bean : prestoreSubjectListBean.getResult()) {
                        if (itemType.equals(bean.getSubjectnumber())) {
                            tvPreYuE.setText("余额: ¥ " + bean.getBalance());
                            tvPreYuE.setTag(bean);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On error the balance reads 0, and the cleared tag makes the confirm check reject
                // prestore payment.
                tvPreYuE.setText("余额: ¥ 0");
                tvPreYuE.setTag(null);
            }
        });
    }

    /**
     * Layout resource for this screen; it must contain every view id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_fee_item;
    }
}
