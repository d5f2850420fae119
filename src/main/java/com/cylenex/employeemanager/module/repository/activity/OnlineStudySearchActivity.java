/*
 * Provides a search screen for knowledge articles and exams. Entering a keyword and pressing the
 * keyboard's search action queries RepositoryModelImpl, then shows either a list of results or an
 * empty state. Tapping a result builds a URL from AppConfig.HOST plus the item's address, adds the
 * employee id, posts it on EventBus with the tag "ONLINESTUDYSEARCH", and closes the screen. The
 * adapter field is shared between the search callback and the click handler, which relies on its
 * ordering of knowledge items and exams.
 */
package com.cylenex.employeemanager.module.repository.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repository.adapter.SearchKnowledgeAdapter;
import com.cylenex.employeemanager.module.repository.model.RepositoryModelImpl;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.StatusBarUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.SearchKnowledgeBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索当前页面
 */

public class OnlineStudySearchActivity extends BaseActivity {
    /**
     * These views are assigned by OnlineStudySearchActivity_ViewBinding when ButterKnife.bind runs
     * in initData, and they stay null until then.
     */
    EditText internalEtSearch;
    LinearLayout internalIvSearchIcon;
    ImageView internalIvClear;
    RelativeLayout internalRvHolder;
    TextView tvCancle;
    LinearLayout searchBar;
    ListView lvList;
    ProgressBar internalSearchProgress;
    ImageView ivRepositoryDataStatus;
    TextView tvRepositorydataStatus;
    LinearLayout llRepositoryNodataStatus;

    /**
     * The adapter is null until a search returns results, and a new one replaces it on each such
     * search.
     */
    private SearchKnowledgeAdapter onlineStudySearchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_study_search;
    }

    @Override
    protected void initData() {
        // Binding has to happen first, because every listener below is attached to a bound view.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.background_gray));
        tvCancle.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                hideKeyboard();
                finish();
            }
        });
        internalIvClear.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Clearing the text triggers afterTextChanged, which then hides this clear icon.
                internalEtSearch.setText(null);
            }
        });
        internalEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (internalEtSearch.getText().length() > 0) {
                    internalIvClear.setVisibility(View.VISIBLE);
                } else {
                    internalIvClear.setVisibility(View.GONE);
                }
            }
        });
        internalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Every other action falls through and returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The emptiness check runs before trim, so input made only of spaces passes
                    // and is sent as an empty query.
                    if (TextUtils.isEmpty(v.getText())) {
                        ToastUtils.showToast("请输入要搜索的内容！");
                        return true;
                    }
                    internalSearchProgress.setVisibility(View.VISIBLE);
                    // The query is trimmed, put on the schedulers that RxSchedulers supplies, and
                    // tied to the activity lifecycle with bindToLifecycle.
                    RepositoryModelImpl.searchKnowledge(v.getText().toString().trim())
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindToLifecycle())
                            .subscribe(new ApiObserver<SearchKnowledgeBean>() {
                                @Override
                                public void onSuccess(SearchKnowledgeBean searchKnowledgeBean) {
                                    handleSearchResult(searchKnowledgeBean);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    // On failure the empty state is shown in place of the list,
                                    // and the spinner is stopped.
                                    lvList.setVisibility(View.GONE);
                                    llRepositoryNodataStatus.setVisibility(View.VISIBLE);
                                    internalSearchProgress.setVisibility(View.GONE);
                                }

                                /**
                                 * 执行搜索成功后要执行的操作
                                 * @param searchKnowledgeBean
                                 */
                                private void handleSearchResult(SearchKnowledgeBean searchKnowledgeBean) {
                                    internalSearchProgress.setVisibility(View.GONE);
                                    // Results exist if the two lists together hold at least one
                                    // item. For example, 2 knowledge items and 0 exams give 2, so
                                    // the list is shown. Both lists must be non-null.
                                    if (searchKnowledgeBean.getResult().getExam().size() + searchKnowledgeBean.getResult().getKnowLedge().size() > 0) {
                                        lvList.setVisibility(View.VISIBLE);
                                        llRepositoryNodataStatus.setVisibility(View.GONE);
                                        onlineStudySearchAdapter = new SearchKnowledgeAdapter(OnlineStudySearchActivity.this, searchKnowledgeBean);
                                        lvList.setAdapter(onlineStudySearchAdapter);
                                        onlineStudySearchAdapter.notifyDataSetChanged();
                                    } else {
                                        llRepositoryNodataStatus.setVisibility(View.VISIBLE);
                                        // The earlier adapter, if any, is kept and refreshed, but
                                        // the list is hidden, so its old rows are not visible.
                                        if (onlineStudySearchAdapter != null) {
                                            onlineStudySearchAdapter.notifyDataSetChanged();
                                        }
                                        lvList.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
                // Returning false after a search lets the default handling of the editor action
                // continue.
                return false;
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String url;
                // Positions are read as all knowledge items first, then exams. With 3 knowledge
                // items, position 2 maps to knowledge item 2 and position 4 maps to exam 4 − 3 =
                // 1.
                if (position < onlineStudySearchAdapter.getSearchKnowledge().getResult().getKnowLedge().size()) {
                    SearchKnowledgeBean.ResultBean.KnowLedgeBean knowLedgeBean =
                            onlineStudySearchAdapter.getSearchKnowledge().getResult().getKnowLedge().get(position);
                    // The first character of the relative address is dropped and the rest is
                    // appended to HOST. For example, "/a/b" becomes HOST + "a/b". The address must
                    // be non-empty.
                    url = AppConfig.HOST + knowLedgeBean.getUrlAddress().substring(1, knowLedgeBean.getUrlAddress().length());
                    // The employee id goes after "&" if the URL already has a query string, and
                    // after "?" if it does not.
                    if (url.contains("?")) {
                        MessageEvent messageEvent = new MessageEvent(url + "&empId=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "ONLINESTUDYSEARCH");
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        MessageEvent messageEvent = new MessageEvent(url + "?empId=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "ONLINESTUDYSEARCH");
                        EventBus.getDefault().post(messageEvent);
                    }
                } else {
                    SearchKnowledgeBean.ResultBean.ExamBean examBean =
                            onlineStudySearchAdapter.getSearchKnowledge().getResult().getExam()
                                    .get(position - onlineStudySearchAdapter.getSearchKnowledge().getResult().getKnowLedge().size());
                    url = AppConfig.HOST + examBean.getH5Address().substring(1, examBean.getH5Address().length());
                    if (url.contains("?")) {
                        MessageEvent messageEvent = new MessageEvent(url + "&empId=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "ONLINESTUDYSEARCH");
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        MessageEvent messageEvent = new MessageEvent(url + "?empId=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "ONLINESTUDYSEARCH");
                        EventBus.getDefault().post(messageEvent);
                    }
                }
                // The screen closes right after the event is posted, so whichever subscriber
                // handles "ONLINESTUDYSEARCH" opens the URL.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden while the views still exist, before the superclass tears the
        // activity down.
        hideKeyboard();
        super.onDestroy();
    }
}
