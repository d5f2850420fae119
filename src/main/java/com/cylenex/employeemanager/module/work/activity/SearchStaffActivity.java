/*
 * Lets the user pick a search term for the staff list, either by typing and pressing the
 * keyboard's search action or by tapping a tag from a history list loaded from the server. The
 * chosen term goes back to the caller as the "searchDetail" result extra, and the screen then
 * finishes. initData binds the views, wires the cancel, field and editor listeners, and attaches a
 * flow-layout adapter backed by mHistoryVals before requesting the history. The success callback
 * appends to that same list and notifies the adapter. The delete icon's click reaches onClick
 * through the view binding and asks the server to clear the history.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffHistoryBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.api.ApiService;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工搜索界面
 */

public class SearchStaffActivity extends BaseActivity {

    TagFlowLayout mFlowLayout;
    ImageView iv_delet;
    EditText internalEtSearch;
    TextView tvCancle;
    LinearLayout searchBar;
    /**
     * Backing list for tagAdapter; history strings are appended here and the adapter is notified,
     * so a tag's position indexes straight into this list.
     */
    private List<String> mHistoryVals;
    private TagAdapter<String> tagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_staff;
    }

    @Override
    protected void initData() {
        // Must run first, because the view fields stay null until binding assigns them and every
        // listener below uses them.
        ButterKnife.bind(this);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internalEtSearch.setText(null);
                ActivityUtils.hideSoftInput(SearchStaffActivity.this);
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the
                // caller's onActivityResult ignores it.
                finish();
            }
        });
        internalEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internalEtSearch.setFocusable(true);
                internalEtSearch.requestFocus();
                ActivityUtils.showSoftInput(SearchStaffActivity.this);
            }
        });
        internalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty field shows a prompt
                // toast and keeps the screen open; otherwise the trimmed text is returned under
                // the "searchDetail" key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText())) {
                        ToastUtils.showToast("请输入要搜索的内容！");
                    } else {
                        ActivityUtils.hideSoftInput(SearchStaffActivity.this);
                        internalEtSearch.clearFocus();
                        setResult(RESULT_OK, new Intent().putExtra("searchDetail", v.getText().toString().trim()));
                        finish();
                    }
                }
                // Returns true only when the field is empty, which reports the action as handled
                // in that case.
                return TextUtils.isEmpty(v.getText());
            }
        });
        mHistoryVals = new ArrayList<>();
        tagAdapter = new TagAdapter<String>(mHistoryVals) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchStaffActivity.this)
                        .inflate(R.layout.flowlayout_search_staff_history,
                                mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // Uses the same "searchDetail" extra as the typed search, so the caller handles
                // both paths identically.
                setResult(RESULT_OK, new Intent().putExtra("searchDetail", mHistoryVals.get(position)));
                finish();
                return false;
            }
        });
        // Called after the adapter is set, so items appended on success appear when
        // notifyDataChanged runs.
        getHistoryRecord();
    }

    /**
     * Sends a request body built with no parameters to fetch the saved history. Results arrive on
     * the schedulers set by applySchedulers, and the subscription is tied to the activity through
     * bindToLifecycle.
     */
    private void getHistoryRecord() {
        RequestBody request = NetUtils.getRequestBody();
        RetrofitClient.create(ApiService.class)
                .getSearchList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        loadHistory((SelectStaffHistoryBean) o);
                    }

                    public void loadHistory(SelectStaffHistoryBean data) {
                        // Each record contributes its searchDetail text, appended after any
                        // entries already in the list.
                        for (SelectStaffHistoryBean.HistoryRecordTxt info : data.getResult()) {
                            mHistoryVals.add(info.getSearchDetail());
                        }
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only shows the exception message; the history list is left
                        // unchanged.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Asks the server to clear the history. On success only the tag views are removed from the
     * flow layout.
     */
    private void deleteSearchList() {
        RequestBody request = NetUtils.getRequestBody();
        RetrofitClient.create(ApiService.class)
                .deleteSearchList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onDeleteResult((ResponseBean) o);
                    }

                    public void onDeleteResult(ResponseBean data) {
                        mFlowLayout.removeAllViews();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Click target that SearchStaffActivity_ViewBinding wires to the delete icon; any other id
     * falls through with no action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delet:
                deleteSearchList();
                break;
        }
    }
}
