/*
 * Lets the user pick a person to handle a repair work order, either from the staff tied to that
 * order or by a search, and submits that choice. The order code and operate id arrive as intent
 * extras set by startIntent. The pull-to-refresh layout drives loading: a refresh empties the
 * shared list, resets the page to 1 and captures the search text, and load-more asks for the next
 * page. getStaffList picks the request from the captured searchKey, and both requests report to
 * requestimpl, which appends results, advances pageNumber and switches between the list and the
 * empty view. Submit sends the selected person's phone through RepairModel.repairOperate and
 * closes the screen on success.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.ChooseRepairStaffAdapter;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairQueryEmpListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;

public class ChooseRepairReceiveStaffActivity extends BaseActivity {
    ImageView ivRight;
    EditText etSearch;
    RecyclerView rcStaff;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;
    private ChooseRepairStaffAdapter chooseRepairStaffAdapter;
    private String intentOperateId, intentWorkorderCode;
    /**
     * The same list instance is handed to the adapter. Refreshes clear it and responses append to
     * it in place, so it must never be reassigned.
     */
    private ArrayList<RepairQueryEmpListBean.ResultBean.ListBean> queryEmpListBeans;
    /**
     * The next page to request. It starts at 0, but a refresh sets it to 1 before the first
     * request, and only a successful response advances it.
     */
    private int pageNumber;
    /**
     * Captured only when a refresh starts. Editing the field alone does not change what load-more
     * fetches.
     */
    private String searchKey = "";
    private RepairModel repairModel;
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_24_choose_repair_receive_staff;
    }

    /**
     * The work order code comes before the operate id here, and each is stored under its own extra
     * key.
     */
    public static void startIntent(Activity activity, String intentWorkorderCode, String intentOperateId) {
        activity.startActivity(new Intent(activity, ChooseRepairReceiveStaffActivity.class).putExtra("intentOperateId", intentOperateId).putExtra("intentWorkorderCode", intentWorkorderCode));
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        tvTitle.setText("选择处理人");
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChooseStaff is null until the user picks someone, and that case shows the
                // "choose a person" toast instead of submitting.
                if (chooseRepairStaffAdapter != null && chooseRepairStaffAdapter.getChooseStaff() != null) {
                    // Only the work order code, the operate id and the chosen person's phone carry
                    // values. Every other text argument is empty and one argument is null.
                    repairModel.repairOperate(ChooseRepairReceiveStaffActivity.this, intentWorkorderCode, intentOperateId, "",
                            chooseRepairStaffAdapter.getChooseStaff().getEmpPhone(), "", "", "", "",
                            "", "", "", "", "", null, new ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    ResponseBean responseBean = (ResponseBean) o;
                                    handleResponse(responseBean);
                                }

                                public void handleResponse(ResponseBean responseBean) {
                                    finish();
                                    ToastUtils.showToast(responseBean.getMsg());
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils.showToast(msg);
                                }
                            });

                } else {
                    ToastUtils.showToast(" 请选择人员");
                }
            }
        });
        tvLeft.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        // The extras are read before the first refresh below, because getStaffList needs
        // intentWorkorderCode.
        intentOperateId = getIntent().getStringExtra("intentOperateId");
        intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");
        rcStaff.setLayoutManager(new LinearLayoutManager(this));
        repairModel = new RepairModel();
        queryEmpListBeans = new ArrayList<>();
        chooseRepairStaffAdapter = new ChooseRepairStaffAdapter(this, queryEmpListBeans);
        rcStaff.setAdapter(chooseRepairStaffAdapter);
        // footer shown while loading more
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(loadingView);
        refresh.setEnableLoadmore(true);
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The old rows are cleared and shown as gone before page 1 is requested, so a slow
                // response never mixes with stale rows.
                queryEmpListBeans.clear();
                chooseRepairStaffAdapter.notifyDataSetChanged();
                pageNumber = 1;
                searchKey = etSearch.getText().toString();
                getStaffList(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests whatever pageNumber the last successful response left. After a refresh
                // returns page 1, the value is 2, so this asks for page 2.
                getStaffList(pageNumber);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the search box reloads automatically. Because searchKey is re-read as
                // "", the list goes back to the work order's own staff.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    refresh.startRefresh();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored and fall through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching with an empty box is refused and the action consumed. An empty box
                    // already reloads the full list through the text watcher.
                    if (TextUtils.isEmpty(v.getText())) {
                        ToastUtils.showToast("请输入要搜索的姓名、手机号、岗位");
                        return true;
                    }
                    //隐藏键盘
                    hideKeyboard();
                    refresh.startRefresh();
                }
                return false;
            }
        });
        // Starts the first load through onRefresh, so the initial fetch follows the same
        // reset-and-query path as a manual pull.
        refresh.startRefresh();
    }

    /**
     * With no search text at the last refresh, this lists staff for the work order. Otherwise it
     * searches by that text. Both paths report to requestimpl.
     */
    private void getStaffList(int pageNumber) {
        if (TextUtils.isEmpty(searchKey)) {
            repairModel.repairQueryEmpList(this, pageNumber, intentWorkorderCode, requestimpl);
        } else {
            repairModel.queryEmpInfo(this, pageNumber, searchKey, requestimpl);
        }
    }

    /**
     * Shared by both query paths in getStaffList, so this one callback handles each page whether
     * it came from the order's staff list or from a search.
     */
    ResultCallback requestimpl = new ResultCallback() {
        @Override
        public void onSuccess(Object o) {
            RepairQueryEmpListBean queryEmpListBean = (RepairQueryEmpListBean) o;
            handleStaffList(queryEmpListBean);
        }

        public void handleStaffList(RepairQueryEmpListBean queryEmpListBean) {
            // Both indicators are stopped whichever one started the request, because the same
            // callback serves refresh and load-more.
            refresh.finishLoadmore();
            refresh.finishRefreshing();
            // Each new entry's check flag is cleared before it is appended, so loaded rows start
            // unselected.
            for (RepairQueryEmpListBean.ResultBean.ListBean listBean : queryEmpListBean.getResult().getList()
                    ) {
                listBean.setCheck(false);
            }
            queryEmpListBeans.addAll(queryEmpListBean.getResult().getList());
            chooseRepairStaffAdapter.notifyDataSetChanged();
            // Advanced only here, on success. For example, a refresh sets it to 1, a success makes
            // it 2, and the next load-more asks for page 2.
            pageNumber++;
            // The check uses the adapter's total count, not this page's size. A load-more page
            // that comes back empty therefore keeps earlier rows visible, and only a load with no
            // rows at all shows the empty view.
            if (chooseRepairStaffAdapter.getItemCount() == 0) {
                rcStaff.setVisibility(View.GONE);
                rlEmptyContent.setVisibility(View.VISIBLE);
            } else {
                rcStaff.setVisibility(View.VISIBLE);
                rlEmptyContent.setVisibility(View.GONE);
            }
        }

        // pageNumber is left unchanged on failure, so the next load-more asks for the same page
        // again.
        @Override
        public void onError(String msg) {
            refresh.finishLoadmore();
            refresh.finishRefreshing();
            ToastUtils.showToast(msg);
        }
    };

}
