/*
 * Shows a paged, searchable staff list above a horizontal strip of already chosen staff. The user
 * toggles people in and out of that selection, and the selection is returned as the
 * "mChoosedDataList" extra. The chosen list arrives from the caller in the "staffList" extra. Each
 * loaded page marks rows as selected when their rid matches a chosen entry, and taps and strip
 * deletions keep the select flags and the chosen list in step. getEmpList fetches pages by
 * startNumber, which refresh resets and each successful load advances, and the search text comes
 * back from SearchStaffActivity through onActivityResult.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.adapter.SelectionOfStaffAdapter;
import com.cylenex.employeemanager.module.work.adapter.SelectionOfStaffChoosedAdapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffListBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import okhttp3.RequestBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择员工列表界面
 */

public class SelectionOfStaffActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the search screen; onActivityResult acts only on OK results carrying this
     * code.
     */
    private static final int GETSRARCHHISTORY = 1001; //搜索
    LinearLayout llSearch;
    RecyclerView rvChooseStaff;
    RecyclerView rvStaff;
    TwinklingRefreshLayout refresh;
    TextView tvLeft;
    TextView tvRight;
    TextView tvTitle;

    private List<SelectStaffListBean.Staff> mstaffDataList;
    private SelectionOfStaffAdapter mstaffDataListAdapter;
    private List<SelectStaffListBean.Staff> mChoosedDataList;
    private SelectionOfStaffChoosedAdapter mChoosedAdapter;
    /**
     * Page number sent as startNum, with a page size of 10; 1 is the first page.
     */
    private int startNumber = 1;//请求起始位置
    /**
     * Search filter sent with every page request; an empty string is sent when no search is
     * active.
     */
    private String searchDetail = ""; //搜索详情
    private String rid;
    private boolean isChooseChecker;//是否选择审核人
    /**
     * Scratch list used while removing one person from mChoosedDataList, so that the chosen list
     * object itself is never replaced.
     */
    private List<SelectStaffListBean.Staff> bridgeList = new ArrayList<>(); //临时中间集合集合


    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_of_staff;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        isChooseChecker = getIntent().getBooleanExtra("isChooseChecker",false);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));
        tvRight.setBackground(null);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When picking a reviewer, more than one chosen entry blocks the confirm and keeps
                // the screen open.
                if (isChooseChecker && mChoosedDataList.size() > 1){ //如果选择是审核人则不能选择多个人
                    ToastUtils.showToast("只能选择一个审核人员");
                    return;
                }
                // The cast relies on the chosen list being Serializable so it can travel in the
                // intent.
                setResult(RESULT_OK,new Intent().putExtra("mChoosedDataList",(Serializable)mChoosedDataList));
                finish();
            }
        });
        startNumber = 1;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStaff.setLayoutManager(linearLayoutManager);
        mstaffDataList = new ArrayList<>();
        mstaffDataListAdapter = new SelectionOfStaffAdapter(this, mstaffDataList);
        rvStaff.setAdapter(mstaffDataListAdapter);
        mstaffDataListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a selected row removes every chosen entry with the same rid. For chosen
                // [A, B] and a tap on B, bridgeList becomes [A] and is copied back. The list is
                // cleared and refilled rather than reassigned, so the object given to
                // mChoosedAdapter remains the one being changed.
                if (mstaffDataList.get(position).isSelect()){
                    mstaffDataList.get(position).setSelect(false);
                    bridgeList.clear();
                    for (int i = 0;i < mChoosedDataList.size(); i++){
                        if (!mChoosedDataList.get(i).getRid().equals(mstaffDataList.get(position).getRid())){
                            bridgeList.add(mChoosedDataList.get(i));
                        }
                    }
                    mChoosedDataList.clear();
                    mChoosedDataList.addAll(bridgeList);
                }else {
                    mstaffDataList.get(position).setSelect(true);
                    // Selecting appends the row's own object, so the list row and the strip share
                    // one instance and its select flag.
                    mChoosedDataList.add(mstaffDataList.get(position));
                }
                mstaffDataListAdapter.notifyDataSetChanged();
                mChoosedAdapter.notifyDataSetChanged();
            }
        });
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh clears the rows, restarts at page 1 and drops any search filter.
                mstaffDataList.clear();
                mstaffDataListAdapter.notifyDataSetChanged();
                startNumber = 1;
                searchDetail = "";
                getEmpList(startNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more requests the page after the last successful one, because startNumber
                // advances only on success.
                getEmpList(startNumber);
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChooseStaff.setLayoutManager(linearLayoutManager1);
        // The caller must pass a non-empty "staffList" extra, because its final element is removed
        // here before the list backs the chosen strip.
        mChoosedDataList = (List<SelectStaffListBean.Staff>) getIntent().getSerializableExtra("staffList");
        mChoosedDataList.remove(mChoosedDataList.size() - 1);
        mChoosedAdapter = new SelectionOfStaffChoosedAdapter(this, mChoosedDataList);
        rvChooseStaff.setAdapter(mChoosedAdapter);
        mChoosedAdapter.setOnDeletClickListener(new SelectionOfStaffChoosedAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // Select flags are cleared before the entry is removed, because the lookup reads
                // mChoosedDataList.get(position), which would point at a different entry after
                // removal.
                for (SelectStaffListBean.Staff staff : mstaffDataList){
                    if (mChoosedDataList.get(position).getRid().equals(staff.getRid())){
                        staff.setSelect(false);
                    }
                }
                mstaffDataListAdapter.notifyDataSetChanged();
                mChoosedDataList.remove(position);
                mChoosedAdapter.notifyDataSetChanged();
            }
        });
        // An empty or absent rid leaves that parameter out of every page request.
        rid = getIntent().getStringExtra("rid");
        if (isChooseChecker){
            tvTitle.setText("审核人员");
        }else {
            tvTitle.setText("指定人员");
        }
        // Placed after mChoosedDataList and rid are set, because a refresh runs onRefresh, which
        // loads page 1 using rid and marks rows against the chosen list.
        refresh.startRefresh();
        llSearch.setOnClickListener(this);
    }

    private void getEmpList(int startNum){
        // Builds the body from key/value pairs and adds rid only when it is non-empty.
        RequestBody request = TextUtils.isEmpty(rid) ? NetUtils.getRequestBody("search",searchDetail,"startNum",startNum + "","pageSize","10")
                : NetUtils.getRequestBody("search",searchDetail,"rid",rid,"startNum",startNum + "","pageSize","10");
        RetrofitClient.create(ApiService.class)
                .getEmpList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        loadStaffPage((SelectStaffListBean) o);
                    }

                    public void loadStaffPage(SelectStaffListBean data) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Load-more stays enabled until the server reports the last page.
                        refresh.setEnableLoadmore(!data.getResult().isLastPage());
                        List<SelectStaffListBean.Staff> list = data.getResult().getList();
                        // A new row is marked selected if any chosen entry shares its rid. The
                        // inner loop stops at the first match, so a row stays selected only when a
                        // match was found; when nothing is chosen, every row is unselected.
                        for (SelectStaffListBean.Staff staff : list){
                            if (mChoosedDataList.size() > 0){
                                for (SelectStaffListBean.Staff staff1 : mChoosedDataList){
                                    if (staff1.getRid().equals(staff.getRid())){
                                        staff.setSelect(true);
                                        break;
                                    }else {
                                        staff.setSelect(false);
                                    }
                                }
                            }else {
                                staff.setSelect(false);
                            }
                        }
                        mstaffDataList.addAll(list);
                        mstaffDataListAdapter.notifyDataSetChanged();
                        // Advances only after a successful page. Starting from 1, two loads leave
                        // startNumber at 3 for the next load-more.
                        startNumber++;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the indicators stop and startNumber stays put, so the next
                        // load-more retries the same page.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case GETSRARCHHISTORY:
                    if (data != null){
                        // A new search clears the rows and reloads page 1 directly instead of
                        // going through onRefresh, so the returned searchDetail is kept rather
                        // than reset.
                        searchDetail = data.getStringExtra("searchDetail");
                        mstaffDataList.clear();
                        mstaffDataListAdapter.notifyDataSetChanged();
                        startNumber = 1;
                        getEmpList(startNumber);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_search:
                // The chosen term comes back through onActivityResult under GETSRARCHHISTORY.
                startActivityForResult(new Intent(SelectionOfStaffActivity.this, SearchStaffActivity.class),GETSRARCHHISTORY);
                break;
        }
    }
}
