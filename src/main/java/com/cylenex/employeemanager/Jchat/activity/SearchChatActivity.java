/*
 * Searches the signed-in user's JMessage conversations by their shown name and opens the one
 * tapped. A search runs only when the keyboard's search action fires. It reloads the conversation
 * list, sorts it, keeps the one-to-one conversations whose shown name contains the trimmed query,
 * and shows them through a new ConversationListAdapter. mDatas is shared state: the search fills
 * it, a row click reads from it by position, and the clear button empties it. Five fixed usernames
 * are notice accounts. The search matches them by a fixed label instead of their title, and a tap
 * on one opens a notice list instead of a chat.
 */
package com.cylenex.employeemanager.Jchat.activity;

import android.content.Intent;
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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.cylenex.employeemanager.Jchat.adapter.ConversationListAdapter;
import com.cylenex.employeemanager.Jchat.utils.ConversationComparator;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.NoticeListActivity;
import com.cylenex.employeemanager.module.home.activity.NoticeListOfNightReportActivity;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 搜索
 * */
public class SearchChatActivity extends BaseActivity {
    /**
     * These view fields stay package-visible and non-final because SearchChatActivity_ViewBinding
     * assigns them during ButterKnife.bind and sets them to null on unbind.
     */
    TextView tvCancle;
    LinearLayout searchBar;
    TextView tvSubTitle;
    ListView convListView;
    /**
     * Holds the matches of the latest search; each search clears it first and copies it into
     * mDatas at the end.
     */
    List<Conversation> searchConv;
    ProgressBar internalSearchProgress;
    ImageView ivRepositoryDataStatus;
    TextView tvRepositorydataStatus;
    LinearLayout llRepositoryNodataStatus;
    LinearLayout internalIvSearchIcon;
    EditText internalEtSearch;
    ImageView internalIvClear;
    RelativeLayout internalRvHolder;
    /**
     * Backs the current adapter, so a row position from the list view indexes straight into it.
     */
    private List<Conversation> mDatas = new ArrayList<Conversation>();
    /**
     * Stays null until the first search; afterTextChanged and internal_iv_clear test it to know
     * whether results were ever shown.
     */
    private ConversationListAdapter mListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_chat;
    }

    @Override
    protected void initData() {
        // Must run before any listener is attached, because it assigns internalEtSearch,
        // convListView and tvCancle, which are null until then.
        ButterKnife.bind(this);
        searchConv = new ArrayList<>();
        internalEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The subtitle follows the count of the last search's results, not the new text,
                // because editing alone does not run a new search.
                if (mListAdapter != null) {
                    if (mListAdapter.getCount() <= 0) {
                        findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.tv_sub_title).setVisibility(View.VISIBLE);
                    }
                }

                // The clear icon shows only while the box holds at least one character.
                if (internalEtSearch.getText().length() > 0) {
                    internalIvClear.setVisibility(View.VISIBLE);
                } else {
                    internalIvClear.setVisibility(View.GONE);
                }
            }
        });
        internalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action goes
                // straight to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast and consumes the event without touching the
                    // results.
                    if (TextUtils.isEmpty(textView.getText())) {
                        ToastUtils.showToast("请输入要搜索的内容！");
                        return true;
                    }
                    // With no logged-in user, the no-data panel is shown instead of querying
                    // conversations.
                    if (JMessageClient.getMyInfo() == null) {
                        findViewById(R.id.ll_repository_nodata_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                        return true;
                    }
                    searchConv.clear();
                    mDatas = JMessageClient.getConversationList();
                    // A null list from the SDK is replaced by an empty one, so the clear and
                    // addAll below always have a list to work on.
                    if (mDatas == null) {
                        mDatas = new ArrayList<Conversation>();
                    }
                    if (mDatas != null && mDatas.size() > 0) {
                        ConversationComparator comparator = new ConversationComparator();
                        // Sorting happens before filtering, so searchConv receives its matches in
                        // the comparator's order.
                        Collections.sort(mDatas, comparator);
                        for (Conversation conv : mDatas) {
                            // Conversations whose target is not a UserInfo (groups) are skipped.
                            if (!(conv.getTargetInfo() instanceof UserInfo))
                                continue;
                            String username = ((UserInfo) conv.getTargetInfo()).getUserName();
                            String convName = "";
                            // These five usernames are matched against a fixed label instead of
                            // conv.getTitle(). For example, typing part of one of those labels
                            // returns that notice conversation.
                            if (username.equals("ed59405771f0456885a3c724eb3de24a")) {
                                convName = "工作通知";
                            } else if (username.equals("9487c7a16b8b4f9f964e7eea242aca11")) {
                                convName = "报修通知";
                            } else if (username.equals("3ed155f1bO5b4cd2a87648d6f58ab9db")) {
                                convName = "系统通知";
                            } else if (username.equals("151f2534d80c48dc9aBaba6619fb59f7")) {
                                convName = "新闻公告";
                            } else if (username.equals("e273f223455811e98181801844e4dda4")) {
                                convName = "夜间报岗";
                            } else {
                                convName = conv.getTitle();
                            }
                            // This is a case-sensitive substring test against the trimmed query.
                            // For example, " Li " becomes "Li", which matches the title "Li Wei"
                            // but not "li wei".
                            if (convName.contains(textView.getText().toString().trim())) {
                                searchConv.add(conv);
                            }
                        }
                    }
                    // mDatas is cleared and refilled instead of reassigned, so it ends up holding
                    // exactly the matches, and the adapter is rebuilt over it.
                    mDatas.clear();
                    mDatas.addAll(searchConv);
                    mListAdapter = new ConversationListAdapter(SearchChatActivity.this, mDatas);
                    convListView.setAdapter(mListAdapter);
                    // Zero matches show the no-data panel and hide the subtitle; any match does
                    // the reverse.
                    if (mListAdapter.getCount() <= 0) {
                        findViewById(R.id.ll_repository_nodata_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_repository_nodata_status).setVisibility(View.GONE);
                        findViewById(R.id.tv_sub_title).setVisibility(View.VISIBLE);
                    }
                    hideKeyboard();
                }
                // Returns false even after a handled search, which leaves the event to the default
                // handling.
                return false;
            }
        });

        convListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes mDatas directly, because mDatas holds exactly the rows given
                // to the adapter.
                Conversation conv = mDatas.get(i);
                String username = ((UserInfo) conv.getTargetInfo()).getUserName();
                // The first four notice accounts open NoticeListActivity with the username as
                // noticeType, and their unread count is reset.
                if (username.equals("ed59405771f0456885a3c724eb3de24a") || username.equals("9487c7a16b8b4f9f964e7eea242aca11") || username.equals("3ed155f1bO5b4cd2a87648d6f58ab9db") || username.equals("151f2534d80c48dc9aBaba6619fb59f7")) {
                    intent.setClass(SearchChatActivity.this, NoticeListActivity.class);
                    intent.putExtra("noticeType", username);
                    conv.resetUnreadCount();
                } else if (username.equals("e273f223455811e98181801844e4dda4")) {
                    intent.setClass(SearchChatActivity.this, NoticeListOfNightReportActivity.class);
                    intent.putExtra("noticeType", username);
                    conv.resetUnreadCount();
                } else {
                    // An ordinary conversation opens ChatActivity with its title, target username,
                    // app key and any draft the adapter kept for its id.
                    intent.putExtra("conv_title", conv.getTitle());
                    intent.putExtra("targetId", username);
                    intent.putExtra("targetAppKey", conv.getTargetAppKey());
                    intent.putExtra("draft", mListAdapter.getDraft(conv.getId()));
                    intent.setClass(SearchChatActivity.this, ChatActivity.class);
                }
                startActivity(intent);
            }
        });
        tvCancle.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Cancel closes the screen the same way the back key does, including hiding the
                // keyboard.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling runs.
        hideKeyboard();
    }

    /**
     * The generated binding calls this when the clear icon is clicked. It empties the query and,
     * if a search has run, clears the results.
     */
    public void internal_iv_clear() {
        // Setting the text to null empties the box, so afterTextChanged runs and hides the clear
        // icon.
        internalEtSearch.setText(null);
        if (mListAdapter != null) {
            findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
            mDatas.clear();
            // A new adapter over the emptied mDatas replaces the old one, so the list shows no
            // rows.
            mListAdapter = new ConversationListAdapter(SearchChatActivity.this, mDatas);
            convListView.setAdapter(mListAdapter);
        }
    }
}
