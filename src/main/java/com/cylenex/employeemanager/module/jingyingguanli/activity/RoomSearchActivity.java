/*
 * Searches rooms by keyword within the building given by the buildId extra and shows the matches
 * in a list, with a tappable history of past keywords. initData binds the views, wires the
 * listeners and fills the history tags. The search button, the keyboard search action and a
 * history tag each save the keyword, rebuild the tags and call queryRoomByOwnerInfo, while
 * pull-to-refresh repeats the query without touching history. The query hides the history panel,
 * and its callback replaces roomCarlist and switches between the list and the empty view. Clearing
 * the text field brings the history panel back.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.adapter.RoomSearchAdapter;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryRoomByOwnerInfoBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.CacheUtil;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.OnItemClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * 房间搜索页面
 */
public class RoomSearchActivity extends BaseActivity  {
    TextView tvLeft;
    EditText internalEtSearch;
    LinearLayout internalIvSearchIcon;
    ImageView internalIvClear;
    RelativeLayout internalRvHolder;
    TextView tvSearch;
    LinearLayout searchBar;
    RecyclerView rvList;
    ImageView ivEmptyStatus;
    TextView tvEmptyTips;
    RelativeLayout rlEmptyContent;
    TwinklingRefreshLayout refresh;
    TagFlowLayout tflFlowlayout;
    LinearLayout includeViewRoomSearch;
    ImageView ivRoomSearchClear;
    private RoomSearchAdapter mAdapter;
    /**
     * Created on the first query and reused for later ones.
     */
    private RoomModel roomModel;
    private TagAdapter<String> mFlowLayoutAdapter;
    /**
     * Snapshot of the cached history loaded by initFlowLayout; tag positions index into this list,
     * so it is reloaded together with the tag adapter.
     */
    private ArrayList<String> localSearchHistory;

    /**
     * Read once from the launching intent and sent with every query; it is null when the caller
     * passed no buildId extra.
     */
    private String buildId;
    /**
     * Holds the current results shown by mAdapter; each response clears it before adding the new
     * rows, so results never pile up across searches.
     */
    ArrayList<QueryRoomByOwnerInfoBean.ResultBean> roomCarlist = new ArrayList<>();

    @Override
    protected void initData() {
        // Must run first, because every listener below dereferences the bound view fields.
        ButterKnife.bind(this);
        // 获取buildId房间楼栋id
        buildId = getIntent().getStringExtra("buildId");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        internalIvClear.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Setting null empties the field, which fires afterTextChanged below and brings
                // the history panel back.
                internalEtSearch.setText(null);
            }
        });
        //监听文本框内容变化
        internalEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the empty case switches panels: typing again shows the clear icon but
                // leaves the history visible and results hidden until a new search runs.
                if (internalEtSearch.getText().length() > 0) {
                    internalIvClear.setVisibility(View.VISIBLE);
                } else {
                    internalIvClear.setVisibility(View.GONE);
                    // 显示搜索和历史记录
                    includeViewRoomSearch.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    rlEmptyContent.setVisibility(View.GONE);
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected before anything is saved, so an empty keyword never
                // reaches the history cache or the query from this button.
                if (TextUtils.isEmpty(internalEtSearch.getText().toString())) {
                    ToastUtils.showToast("请输入要搜索的内容！");
                    return;
                }
                // The keyword is saved before the tags are rebuilt so the updated history shows at
                // once, and the query follows.
                CacheUtil.addSearchHistory(internalEtSearch.getText().toString());
                initFlowLayout();
                queryRoomByOwnerInfo(internalEtSearch.getText().toString());
            }
        });

        // 监听键盘搜索按钮
        internalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The empty check runs for every editor action, not only search, so with an empty
                // field any action shows the toast and is consumed.
                if (TextUtils.isEmpty(internalEtSearch.getText().toString())) {
                    ToastUtils.showToast("请输入要搜索的内容！");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CacheUtil.addSearchHistory(internalEtSearch.getText().toString());
                    initFlowLayout();
                    queryRoomByOwnerInfo(internalEtSearch.getText().toString());
                    return true;
                }
                // With text present, actions other than search are left to the default handling.
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomSearchAdapter(this, roomCarlist);
        rvList.setAdapter(mAdapter);
        // Load-more is switched off, so only the pull-down header starts a request, and that
        // repeats the current keyword without saving it to history.
        refresh.setEnableLoadmore(false);
        refresh.setAutoLoadMore(false);
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(internalEtSearch.getText().toString())) {
                    ToastUtils.showToast("请输入要搜索的内容！");
                    // The header is stopped here because no request will run to stop it.
                    refresh.finishRefreshing();
                    return;
                }
                queryRoomByOwnerInfo(internalEtSearch.getText().toString());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // Items are cast to result beans; the room id goes to the detail screen as the
                // roomId extra.
                QueryRoomByOwnerInfoBean.ResultBean bean = (QueryRoomByOwnerInfoBean.ResultBean) item;
                startActivity(new Intent(RoomSearchActivity.this,RoomDetailActivity.class).putExtra("roomId",bean.getRoomId()));
            }
        });

        ivRoomSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提示是否删除
                new AlertDialog.Builder(RoomSearchActivity.this)
                        .setTitle("提示: ")
                        .setMessage("确定清空记录？")
                        .setCancelable(false) // 设置是否可通过点击 Back 键取消
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The cache is cleared first so that initFlowLayout then reloads
                                // the now-empty history and the tags disappear.
                                CacheUtil.clearSearchHistory();
                                initFlowLayout();
                            }
                        }).show();
            }
        });


        // 搜索历史
        tflFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes localSearchHistory, the same list the current tag adapter was
                // built from, so the tapped tag's text fills the field and shows the clear icon.
                internalEtSearch.setText(localSearchHistory.get(position));
                CacheUtil.addSearchHistory(internalEtSearch.getText().toString());
                // Rebuilding replaces localSearchHistory and the adapter together, which keeps
                // later tag positions in step with the list.
                initFlowLayout();
                queryRoomByOwnerInfo(internalEtSearch.getText().toString());
                return true;
            }
        });
        // Shows the saved history as soon as the screen opens.
        initFlowLayout();

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the keyboard.
                hideKeyboard();
            }
        });

    }

    /**
     * Runs one search for keyword within buildId. The history panel is hidden first so the list or
     * empty view can show when the answer arrives; a wait dialog covers the request and both
     * callbacks dismiss it.
     */
    void queryRoomByOwnerInfo(String keyword) {
        includeViewRoomSearch.setVisibility(View.GONE);
        if (roomModel == null) {
            roomModel = new RoomModel();
        }
        showCommenWaitDialog();
        roomModel.queryRoomByOwnerInfo(this, keyword, buildId, new ResultCallback<QueryRoomByOwnerInfoBean>() {
            @Override
            public void onSuccess(QueryRoomByOwnerInfoBean result) {
                handleResult(result);
            }

            private void handleResult(QueryRoomByOwnerInfoBean result) {
                // Both callbacks stop the wait dialog, the refresh header and the load-more
                // footer, since this one method serves the button, the keyboard, the tags and
                // pull-to-refresh.
                dismissCommenWaitDialog();
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                // Zero rows hides rvList and shows rlEmptyContent; one or more rows does the
                // reverse.
                if (result.getResult().size() == 0) {
                    rvList.setVisibility(View.GONE);
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    rlEmptyContent.setVisibility(View.GONE);
                }
                // The shared list is replaced in place and the adapter is told that everything
                // changed.
                roomCarlist.clear();
                roomCarlist.addAll(result.getResult());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                // On error the list contents stay as they were and only the message is shown.
                dismissCommenWaitDialog();
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * Reloads search history from the cache and builds a fresh TagAdapter over it; it runs at
     * start and after each change to the history so the tags and localSearchHistory stay in step.
     */
    void initFlowLayout() {
        localSearchHistory = CacheUtil.getSearchHistory();
        mFlowLayoutAdapter = new TagAdapter<String>(localSearchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag layout is inflated without attaching it to the parent, then its
                // background, colors and size are set in code.
                TextView tv = (TextView) LayoutInflater.from(RoomSearchActivity.this).inflate(R.layout.item_room_search_history_tag_tfl,
                        tflFlowlayout, false);
                GradientDrawable shape = new GradientDrawable();   //创建shape
                shape.setColor(Color.parseColor("#F2F2F2"));  //填充色
                // Corner radius and height are given in dp and converted to pixels for the device,
                // e.g. 3dp becomes 6px at a density of 2.
                shape.setCornerRadius(DensityUtil.dp2px(RoomSearchActivity.this, 3));
                // 背景设置
                tv.setBackground(shape);
                tv.setText(s);
                // 字体颜色
                tv.setTextColor(Color.parseColor("#222222"));
                tv.setHeight(DensityUtil.dp2px(RoomSearchActivity.this, 30));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                // TextView.setTextSize(float) takes the value in sp.
                tv.setTextSize(14);
                return tv;
            }
        };
        // At most one tag can be selected at a time.
        tflFlowlayout.setMaxSelectCount(1);
        tflFlowlayout.setAdapter(mFlowLayoutAdapter);
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; it has to contain every id the view binding requires,
        // or binding throws.
        return R.layout.activity_30_room_search;
    }
}
