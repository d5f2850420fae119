/*
 * Searches equipment by number or name and shows the results in a paged, pull-to-refresh list. A
 * keyboard search action stores the text and starts a refresh. The refresh listener clears the
 * list, resets to page 1 and calls getEqList, while load-more asks for the next page with the same
 * text. Each reply appends to the shared listBeans, advances pageNumber and toggles the empty
 * view. Tapping a result either hands it back to the caller or opens its detail screen.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.Jchat.utils.ChatUtils;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqListFragmentDataAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索设备列表
 */
public class EqListSearchActivity extends BaseActivity {

    EditText internalEtSearch;
    ImageView internalIvClear;
    RelativeLayout internalRvHolder;
    TextView tvCancle;
    LinearLayout searchBar;
    RecyclerView rvEqList;
    RelativeLayout rlEmptyContent;
    TwinklingRefreshLayout refresh;

    private EqListFragmentDataAdapter eqListFragmentDataAdapter;
    private String searchText;
    private EqModel eqModel;
    /**
     * Next page to request: set to 1 on refresh and raised by one after each successful page.
     */
    private int pageNumber;
    /**
     * Counts refreshes. A response whose request was sent before the latest refresh is ignored.
     */
    private int requestSeq;
    /**
     * Backing list shared with the adapter. It is cleared only on refresh and appended only by
     * handleList, each time followed by notifyDataSetChanged.
     */
    private ArrayList<EqListBean.ResultBean.ListBean> listBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_25_eq_list_search;
    }

    @Override
    protected void initData() {
        // Fills the view fields, so it must run before any of them is touched below.
        ButterKnife.bind(this);
        eqModel = new EqModel();
        internalEtSearch.setHint("输入编号、名称查询");
        internalIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                internalEtSearch.setText(null);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvEqList.setLayoutManager(new LinearLayoutManager(this));
        //刷新控件配置
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        // The listener reads listBeans and the adapter only when it fires, which happens after
        // they are created further down.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                listBeans.clear();
                eqListFragmentDataAdapter.notifyDataSetChanged();
                pageNumber = 1;
                // Raising requestSeq before the request makes replies from earlier searches stale:
                // a page-1 reply sent with seq 1 is dropped once a new search has raised it to 2.
                requestSeq++;
                getEqList(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Load-more reuses the current requestSeq, so its reply is kept unless a refresh
                // starts meanwhile.
                getEqList(pageNumber);
            }
        });
        listBeans = new ArrayList<>();
        eqListFragmentDataAdapter = new EqListFragmentDataAdapter(this, listBeans);
        rvEqList.setAdapter(eqListFragmentDataAdapter);
        eqListFragmentDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 设置返回结果
                if (getIntent().getBooleanExtra("IsFromAddEqFix", false)) {

                    setResult(RESULT_OK, new Intent().putExtra("eqBean", (Serializable) listBeans.get(position)));
                    finish();
                } else {
                    EqDetailActivity.start(EqListSearchActivity.this, listBeans.get(position).getEquipId());
                }
            }
        });
        internalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action triggers a query. Empty text just shows a hint
                // toast and sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText())) {
                        ToastUtils.showToast("请输入编号、名称查询");
                    } else {
                        searchText = v.getText().toString();
                        // Starting the refresh runs onRefresh, which resets paging and fetches
                        // with the new searchText.
                        refresh.startRefresh();
                        ChatUtils.hideKeyboard(EqListSearchActivity.this);
                    }
                }
                return TextUtils.isEmpty(v.getText());
            }
        });
    }

    public void getEqList(int pageNumber) {

        // Captures the sequence at send time so onSuccess and onError can drop replies from an
        // older refresh.
        final int seq = requestSeq;
        eqModel.getEqList(this, "", "", pageNumber, searchText, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (seq != requestSeq) return;
                handleList((EqListBean) result);
            }

            @Override
            public void onError(String errorMsg) {
                if (seq != requestSeq) return;
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                ToastUtils.showToast(errorMsg);
            }

            public void handleList(EqListBean result) {
                refresh.finishRefreshing();
                refresh.finishLoadmore();

                // Load-more stays enabled only while the server reports more pages.
                refresh.setEnableLoadmore(!result.getResult().isIsLastPage());
                // Advances the activity field, not the parameter, so the next load-more asks for
                // the following page: refresh requests 1, and success sets 2.
                EqListSearchActivity.this.pageNumber += 1;
                listBeans.addAll(result.getResult().getList());
                eqListFragmentDataAdapter.notifyDataSetChanged();

                // Checked after appending, so the empty view shows only when the whole list, not
                // just this page, is empty.
                if (eqListFragmentDataAdapter.getItemCount() <= 0)
                    rlEmptyContent.setVisibility(View.VISIBLE);
                else
                    rlEmptyContent.setVisibility(View.GONE);
            }
        });
    }

}
