/*
 * Shows a paged list of equipment for one inspection item, lets the user pick equipment by tapping
 * or by multi-select, and confirms the choice by scanning a QR code before opening the inspection
 * operation screen. initView wires the refresh layout, adapter, select-all checkbox and buttons,
 * and initData starts the first refresh, which pulls pages through getInspectDetail into
 * listBeans. Taps or the OK button request camera and storage permissions and then launch
 * CaptureActivity. The scan result comes back as an EventBus event that onMessageEvent checks
 * against the chosen or checked items. pageNumber, listBeans and chooseEq are shared between these
 * callbacks.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.ZXing.activity.CaptureActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqInspectDetailOperationActivity;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqInspectDetailListDataAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import rx.functions.Action1;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EqInspectDetailFragment extends BaseFragment {

    /**
     * Combined with itemStatus, this forms the fromActivity extra for the scanner and the suffix
     * of the scan event ctrl that onMessageEvent accepts.
     */
    public String TAG = "EqInspectDetailFragment";

    @BindView(R.id.rv_eq_list)
    RecyclerView rvEqList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    private EqModel eqModel;

    /**
     * Next page to request: reset to 1 on refresh and incremented only when a reply for the
     * expected page is accepted.
     */
    private int pageNumber;
    private EqInspectDetailListDataAdapter eqInspectListDataAdapter;
    /**
     * Backing list handed to the adapter; pages are appended here and the select-all listener and
     * the OK button walk it.
     */
    private ArrayList<EqInspectListDetailBean.ResultBean.ListBean> listBeans;
    private String itemId;
    /**
     * Compared with "weijian": that value enables tapping and is sent as status "1", any other
     * value as "2".
     */
    private String itemStatus;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Item tapped outside multi-select mode, set only after permissions are granted, and matched
     * against the scanned equipment id.
     */
    private EqInspectListDetailBean.ResultBean.ListBean chooseEq;


    /**
     * Arguments travel in the Bundle so initView can read them back after the fragment is
     * recreated.
     */
    public static EqInspectDetailFragment newInstance(String itemId, String itemStatus) {
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        args.putString("itemStatus", itemStatus);
        EqInspectDetailFragment fragment = new EqInspectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_252_inspect_list_detail;
    }

    Unbinder unbinder;

    @Override
    protected void initView(View passedView) {
        unbinder = ButterKnife.bind(this, passedView);

        eqModel = new EqModel();

        // initView can run again for a new view while the fragment stays registered until
        // onDestroy, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅注册
            EventBus.getDefault().register(this);
        }

        itemId = getArguments().getString("itemId");
        itemStatus = getArguments().getString("itemStatus");

        rvEqList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        //刷新view
        refresh.setBottomView(new LoadingView(getActivity()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The list is cleared and the page reset before the request, so a refresh never
                // mixes old and new rows.
                refresh.finishRefreshing();
                listBeans.clear();
                eqInspectListDataAdapter.notifyDataSetChanged();
                pageNumber = 1;
                getInspectDetail(pageNumber);
                // Going through the select-all listener, this also unchecks every item left in the
                // list.
                cbCheck.setChecked(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Reuses pageNumber, which already points past the last accepted page.
                refresh.finishLoadmore();
                getInspectDetail(pageNumber);
            }

        });

        listBeans = new ArrayList<>();
        eqInspectListDataAdapter = new EqInspectDetailListDataAdapter(getActivity(), listBeans);
        rvEqList.setAdapter(eqInspectListDataAdapter);


        eqInspectListDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (itemStatus.equals("weijian")) {
                    //只有未检状态下才可以调用摄像头
                    if (eqInspectListDataAdapter.isShowCheckBox() == true) {
                        // In multi-select mode a tap only toggles that item, then the select-all
                        // box is synced to whether every item is now checked.
                        EqInspectListDetailBean.ResultBean.ListBean listBean = eqInspectListDataAdapter.getmData().get(position);
                        listBean.setChecked(!listBean.isChecked());
                        eqInspectListDataAdapter.notifyDataSetChanged();
                        // Detached while syncing, because its listener would otherwise set every
                        // item to the box's new state and undo the individual toggle.
                        cbCheck.setOnCheckedChangeListener(null);
                        if (eqInspectListDataAdapter.getCheckItem().size() == eqInspectListDataAdapter.getItemCount()) {
                            cbCheck.setChecked(true);
                        } else {
                            cbCheck.setChecked(false);
                        }
                        cbCheck.setOnCheckedChangeListener(onCheckedChangeListener);
                    } else {
                        // RxPermissions emits one Boolean telling whether all three permissions
                        // were granted.
                        new RxPermissions(getActivity()).request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onPermission((Boolean) o);
                            }

                            public void onPermission(Boolean granted) {
                                if (granted == true) {
                                    chooseEq = eqInspectListDataAdapter.getmData().get(position);
                                    startActivity(new Intent(getActivity(), CaptureActivity.class).putExtra("fromActivity", (TAG + itemStatus)));//设备巡检
                                } else {
                                    ToastUtils.showToast("您没有授权访问相机权限，请在设置中打开授权");
                                }
                            }
                        });
                    }
                }
            }
        });

        // Attached after the adapter exists, since the listener notifies it.
        cbCheck.setOnCheckedChangeListener(onCheckedChangeListener);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the items through the select-all listener before leaving multi-select
                // mode.
                cbCheck.setChecked(false);
                llCheck.setVisibility(View.GONE);
                eqInspectListDataAdapter.setShowCheckBox(false);
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning starts only if at least one item is checked; otherwise a toast asks the
                // user to choose equipment.
                boolean hasCheckedOne = false;
                for (EqInspectListDetailBean.ResultBean.ListBean listBean : listBeans) {
                    if (listBean.isChecked() == true) {
                        hasCheckedOne = true;
                        break;
                    }
                }
                if (hasCheckedOne == true) {
                    new RxPermissions(getActivity()).request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onPermission((Boolean) o);
                        }

                        public void onPermission(Boolean granted) {
                            if (granted == true) {
                                startActivity(new Intent(getActivity(), CaptureActivity.class).putExtra("fromActivity", (TAG + itemStatus)));//设备巡检
                            } else {
                                ToastUtils.showToast("您没有授权访问相机权限，请在设置中打开授权");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("请选择要巡检的设备");
                }
            }
        });
    }


    /**
     * 巡检任务设备列表
     */
    @Override
    public void initData() {
        // Triggers onRefresh, which loads page 1.
        refresh.startRefresh();
    }

    public void getInspectDetail(int pageNumber) {
        // Captured so the callback can tell which page this reply answers.
        final int requestedPage = pageNumber;

        eqModel.getInspectDetail(this, pageNumber, itemId, itemStatus.equals("weijian") ? "1" : "2", new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((EqInspectListDetailBean) o);
            }

            public void handleResult(EqInspectListDetailBean o) {
                // A reply for a page other than the one now expected belongs to a superseded request.
                if (requestedPage != EqInspectDetailFragment.this.pageNumber) {
                    return;
                }

                // Load-more stays enabled until the server marks this page as the last one.
                refresh.setEnableLoadmore(!o.getResult().isIsLastPage());
                EqInspectDetailFragment.this.pageNumber++;

                // New rows start unchecked even if select-all is on.
                for (EqInspectListDetailBean.ResultBean.ListBean listBean : o.getResult().getList()) {
                    listBean.setChecked(false);
                }
                listBeans.addAll(o.getResult().getList());
                eqInspectListDataAdapter.notifyDataSetChanged();

                // The empty view reflects the whole adapter after the append, not just this page.
                if (eqInspectListDataAdapter.getItemCount() == 0) {
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rlEmptyContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }

        });
    }


    /**
     * Sets every loaded item to the select-all state; item taps detach it while syncing the box so
     * the sync does not overwrite individual choices.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (EqInspectListDetailBean.ResultBean.ListBean listBean : listBeans) {
                listBean.setChecked(isChecked);
            }
            eqInspectListDataAdapter.notifyDataSetChanged();
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("EqInspectDetailOperationActivity".equals(event.ctrl)) {
            // The refresh null check covers events delivered after onDestroyView has unbound the
            // views while the fragment is still registered.
            if (((String) event.getMessage()).equals("refreshEqInspectDetailActivity") && refresh != null) {
                refresh.startRefresh();
            }
        } else if (event.ctrl.equals("CaptureActivityGetSerialNum" + TAG + itemStatus)) {
            String equipId = (String) event.getMessage();//二维码扫描得到的设备id
            if (TextUtils.isEmpty(equipId)) {
                return;
            }

            // Multi-select mode: the scanned id must match one checked item, and then all checked
            // items are opened together with the flag true.
            if (eqInspectListDataAdapter.isShowCheckBox() == true) {
                boolean hasThisOne = false;
                for (EqInspectListDetailBean.ResultBean.ListBean checkItem : eqInspectListDataAdapter.getCheckItem()) {
                    if (checkItem.getEquipId().equals(equipId)) {
                        EqInspectDetailOperationActivity.start(getActivity(), eqInspectListDataAdapter.getCheckItem(), true);
                        hasThisOne = true;
                        break;
                    }
                }
                if (hasThisOne == false) {
                    ToastUtils.showToast("无法识别设备");
                }
            } else {
                // Single mode: only the previously tapped item is opened, with the flag false, and
                // only if its id matches the scan.
                ArrayList<EqInspectListDetailBean.ResultBean.ListBean> checkList = new ArrayList<>();
                if (chooseEq.getEquipId().equals(equipId)) {
                    checkList.add(chooseEq);
                    EqInspectDetailOperationActivity.start(getActivity(), checkList, false);
                } else {
                    ToastUtils.showToast("无法识别设备");
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; EventBus stays registered until onDestroy.
        unbinder.unbind();
    }

    /**
     * Switches to multi-select mode: shows the select/cancel/OK bar and the adapter's checkboxes,
     * which changes what item taps and scan results do.
     */
    public void showCheckBox() {
        llCheck.setVisibility(View.VISIBLE);
        eqInspectListDataAdapter.setShowCheckBox(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
