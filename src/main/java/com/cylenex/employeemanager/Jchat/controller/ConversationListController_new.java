/*
 * Builds and drives the conversation list. On construction it fetches the conversations from
 * JMessageClient, sorts them, drops the feedback conversation and moves pinned ones to the front
 * in their own order. It then hands the resulting list to a new adapter bound to the list view. As
 * the view's listener, it closes open swipe rows when a drag starts. A click resets the unread
 * count and opens a notice list or a chat screen, and click positions index the same list the
 * adapter shows.
 */
package com.cylenex.employeemanager.Jchat.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.cylenex.employeemanager.Jchat.activity.ChatActivity;
import com.cylenex.employeemanager.Jchat.adapter.ConversationListAdapter_new;
import com.cylenex.employeemanager.Jchat.utils.ConversationComparator;
import com.cylenex.employeemanager.Jchat.utils.TopConvComparator;
import com.cylenex.employeemanager.Jchat.view.SwipeLayoutConv;
import com.cylenex.employeemanager.Jchat.view.ConversationListView;
import com.cylenex.employeemanager.module.home.activity.NoticeListActivity;
import com.cylenex.employeemanager.module.home.activity.NoticeListOfNightReportActivity;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话列表界面的逻辑代码，通过采用 MVC，将界面上要处理的逻辑放到这里。
 */
public class ConversationListController_new extends RecyclerView.OnScrollListener implements OnItemClickListener {
    private ConversationListView mConvListView;
    private Activity mActivity;
    /**
     * Shared with the adapter; onItemClick reads it by position, so it must stay in the adapter's
     * order.
     */
    private List<Conversation> mDatas = new ArrayList<Conversation>();
    private ConversationListAdapter_new mListAdapter;
    private int mWidth;

    public ConversationListController_new(ConversationListView mConvListView,
                                          Activity mActivity, int mWidth) {
        super();
        this.mConvListView = mConvListView;
        this.mActivity = mActivity;
        this.mWidth = mWidth;
        initConvListAdapter();

    }


    /**
     * Scratch lists for one init pass, cleared at its start. Field initializers run before the
     * constructor body, so these lists already exist when the constructor calls
     * initConvListAdapter.
     */
    List<Conversation> topConv = new ArrayList();
    List<Conversation> forCurrent = new ArrayList<>();
    List<Conversation> delFeedBack = new ArrayList<>();

    private void initConvListAdapter() {

        forCurrent.clear();
        topConv.clear();
        delFeedBack.clear();

        // The client can return null; an empty list keeps the later code and the adapter working.
        mDatas = JMessageClient.getConversationList();
        if (mDatas == null) {
            mDatas = new ArrayList<Conversation>();
        }


        if (mDatas != null && mDatas.size() > 0) {
            ConversationComparator mComparator = new ConversationComparator();
            Collections.sort(mDatas, mComparator);

            // A non-empty extra marks a conversation as pinned. A feedback conversation is only
            // collected for removal, never as pinned.
            for (Conversation conv : mDatas) {
                //移除反馈的会话
                if (conv.getTargetId().equals("feedback_Android")) {
                    delFeedBack.add(conv);
                    continue;
                }
                //筛选置顶的会话
                if (!TextUtils.isEmpty(conv.getExtra())) {
                    forCurrent.add(conv);
                }
            }
            // Removal happens after the loop rather than during it, so mDatas is not modified
            // while being iterated. removeAll drops every element equal to a collected one.
            topConv.addAll(forCurrent);
            mDatas.removeAll(forCurrent);
            mDatas.removeAll(delFeedBack);
        }


        if (topConv != null && topConv.size() > 0) {
            TopConvComparator mComparator = new TopConvComparator();
            Collections.sort(topConv, mComparator);

            // Inserting at 0, 1, 2 and so on keeps the pinned order at the top: pinned [P1,P2] and
            // the rest [A,B] give [P1,P2,A,B].
            int i = 0;
            for (Conversation conv : topConv) {
                mDatas.add(i++, conv);
            }
        }

        // The adapter receives mDatas itself, so the list view, the click listener and getAdapter
        // all work on this one list.
        mListAdapter = new ConversationListAdapter_new(mActivity, mDatas, mConvListView);

        mConvListView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Starting a drag closes every swipe row held in the adapter's set.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Guarded because sets may be null.
            if (mListAdapter.sets != null && mListAdapter.sets.size() > 0) {
                for (SwipeLayoutConv item : mListAdapter.sets) {
                    item.close();
                }
            }
        }
    }


    public ConversationListAdapter_new getAdapter() {
        return mListAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        Conversation item = mDatas.get(position);
        // The unread count is reset before the type check, so group conversations are marked read
        // even though nothing opens for them.
        item.resetUnreadCount();

        // Only user conversations open a screen; groups have none here.
        if (!(item.getTargetInfo() instanceof UserInfo))
            return;
        UserInfo userInfo = (UserInfo) item
                .getTargetInfo();
        String tid = userInfo.getUserName();

        Intent intent = new Intent();
        // Four fixed user names open the generic notice list and one opens the night-report list,
        // each passing the name as noticeType. Any other user opens a chat with the title, target,
        // app key and the draft saved for this conversation's id.
        if (tid.equals("ed59405771f0456885a3c724eb3de24a") || tid.equals("9487c7a16b8b4f9f964e7eea242aca11") ||
                tid.equals("3ed155f1bO5b4cd2a87648d6f58ab9db") || tid.equals("151f2534d80c48dc9aBaba6619fb59f7")) {
            intent.setClass(mActivity, NoticeListActivity.class);
            intent.putExtra("noticeType", tid);
        } else if (tid.equals("e273f223455811e98181801844e4dda4")) {
            intent.setClass(mActivity, NoticeListOfNightReportActivity.class);
            intent.putExtra("noticeType", tid);
        } else {
            intent.putExtra("conv_title", item.getTitle());
            intent.putExtra("targetId", tid);
            intent.putExtra("targetAppKey", item.getTargetAppKey());
            intent.putExtra("draft", getAdapter().getDraft(item.getId()));
            intent.setClass(mActivity, ChatActivity.class);
        }
        mActivity.startActivity(intent);
    }


}
